package de.cyvaza.game;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "ohne";
    public static final String APPLICATION_ID = "de.cyvaza.game";
    public static final int VERSION_CODE = 9;
    public static final String VERSION_NAME = "1.8";

    public static final String NX_MONET_MODE = "aus";
    public static final String NX_CONSUMABLES = "sk_d120,sk_d650,sk_d1400,sk_d3600";
}
