package com.dratetro.popGam;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
