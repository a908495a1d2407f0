package com.zalrilin.sc3.wdj;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
