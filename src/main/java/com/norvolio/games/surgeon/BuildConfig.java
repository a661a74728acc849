package com.norvolio.games.surgeon;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
