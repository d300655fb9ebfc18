// Replacement of the maker's common library, which is not served.
package com.prilania.commonlibrary.api;

public class VTBUrl {
    /**
     * The base address that the wallpaper lists are read from, ending in '/'. The setting
     * vtb.wallpaper.url overrides the default, the stand-in server of stubs/wallpaper-server.
     */
    public static String getWallpaperUrl() {
        return System.getProperty("vtb.wallpaper.url", "http://localhost:8765/");
    }
}
