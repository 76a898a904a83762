package com.bravarix.theme.windows8;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
