package com.prilania.vtbwallpaperfour.utils;

import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class FileUtils {
    /** A new file, not yet written, in the app's folder for edited images. */
    public static File genEditFile() {
        File dir = new File(Environment.getExternalStorageDirectory(), "vtbwallpaper/edit");
        dir.mkdirs();
        return new File(dir, "edit_" + System.currentTimeMillis() + ".jpg");
    }

    /** Where a wallpaper downloaded from url is kept: the pictures folder, under the url's file name. */
    public static File genDownloadFile(String url) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return new File(dir, Uri.parse(url).getLastPathSegment());
    }
}
