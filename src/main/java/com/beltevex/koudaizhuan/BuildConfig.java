package com.beltevex.koudaizhuan;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
