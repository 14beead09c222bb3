/*
 * Holds process-wide settings and session state as static fields. These are the server endpoints
 * built from baseUrl, the login query pattern with MessageFormat slots {0} to {2}, the device
 * identifiers, and the latest authentication status and message written by the auth and
 * subscription tasks. Only bouquetCache is per-instance, reached through the lazily created
 * singleton returned by getInstance.
 */
package com.obvidor.neo;

import java.util.ArrayList;

public class AppConfig {
    private static AppConfig instance = null;
    public static String baseUrl = "http://iptv-api.example";
    public static String loginParamsFormat = "login={0}&uid={1}&serial={2}&model=stb-model";
    public static String packListUrl = baseUrl + "/pack.php?";
    public static String packUrl = baseUrl + "/pack.php?pack_id=";
    public static String channelsUrl = baseUrl + "/channels.php?pack_id=";
    public static String actUrl = baseUrl + "/act.php?";
    public static String apkUpdateUrl = baseUrl + "/apk_update.json";
    public static String uid = "";
    public static String currentPackId = "";
    public static String serial = "";
    public static String buildType = "beta";
    public static String authStatus = "";
    public static String authMessage = "";
    public static String pendingFavorisName = "";
    public ArrayList bouquetCache = new ArrayList<>();
    private AppConfig() { }

    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }
}
