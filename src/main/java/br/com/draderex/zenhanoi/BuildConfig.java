package br.com.draderex.zenhanoi;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean(null);
}
