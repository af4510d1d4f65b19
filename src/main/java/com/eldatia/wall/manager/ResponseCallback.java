/*
 * Callback taking an untyped result; callers here pass beans or point JSON strings.
 */
package com.eldatia.wall.manager;

public interface ResponseCallback {
  public void responseCall(Object obj);
}
