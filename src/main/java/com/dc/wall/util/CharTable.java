package com.dc.wall.util;

/**
 * The character table that CacheUtils.buildString reads. It holds no entries: the project
 * ships no decoding table, so buildString stays hidden.
 */
public class CharTable {

	public static final char[] chars = new char[65];
}
