// Stand-in for the myTarget SDK: caches media (video) files in the app's cache folder.
package com.my.target;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public final class MediaCache {
    private static final MediaCache instance = new MediaCache();

    private MediaCache() {
    }

    public static MediaCache getInstance() {
        return instance;
    }

    /**
     * Caches the media of a URL (see UrlData) under its name, or the URL's hash without one.
     * @return the path of the cached file, or null when the media cannot be read
     */
    public Object load(String url, String name, Context context) {
        byte[] data = UrlData.read(url);
        if (data == null) return null;
        File file = new File(new File(context.getCacheDir(), "mytarget"), name != null ? name : Integer.toHexString(url.hashCode()));
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), data);
            return file.getPath();
        } catch (IOException e) {
            Logger.log("Cache " + url + ": " + e);
            return null;
        }
    }
}
