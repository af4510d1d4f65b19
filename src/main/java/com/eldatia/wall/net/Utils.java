/*
 * Empty final class with no members.
 */
package com.eldatia.wall.net;

public final class Utils {
}
