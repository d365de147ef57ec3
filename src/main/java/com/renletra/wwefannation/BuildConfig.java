package com.renletra.wwefannation;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
