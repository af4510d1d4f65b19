package com.eldatia.wall.bean;

/**
 * A row of the atn table: a finished task's notice.
 */
public class AtnRecord {
	public String name;
	public String atn;
	public int atno;
	public int arp;
	public String pu;
}
