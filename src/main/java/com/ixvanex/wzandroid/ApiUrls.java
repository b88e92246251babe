/*
 * Builds every server endpoint by appending a path to one base address, which is read once when
 * the class first loads. The endpoints that end in a slash expect the caller to append an id or a
 * category.
 */
package com.ixvanex.wzandroid;

/**
 * The server's addresses, all built from the base address that the server_base_url setting gives.
 */
public final class ApiUrls {
    /**
     * The address is read through IxvanexApp.getAppContext(), so nothing may load this class
     * before IxvanexApp.onCreate has set the instance.
     */
    static final String baseUrl = IxvanexApp.getAppContext().getString(R.string.server_base_url);

    public static final String configUrl = baseUrl + "config";
    public static final String soundPacksUrl = baseUrl + "soundpacks";
    public static final String soundPacksByCategoryUrl = baseUrl + "soundpacks/category/";
    public static final String searchUrl = baseUrl + "search";
    public static final String soundPackUrl = baseUrl + "soundpack/";
    public static final String soundUrl = baseUrl + "sound/";

    /** How long a fetched config stays fresh, in ms: one day. */
    public static final long cacheDuration = 24L * 60 * 60 * 1000;
}
