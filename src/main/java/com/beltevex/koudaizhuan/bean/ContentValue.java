package com.beltevex.koudaizhuan.bean;

/**
 * Marks the screens of this app.
 */
public interface ContentValue {
}
