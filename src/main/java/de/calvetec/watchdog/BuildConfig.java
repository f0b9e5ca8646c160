package de.calvetec.watchdog;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
