// Stand-in for the myTarget SDK: reads the content of a "data:" (base64) or "file:" URL. The
// stand-in makes no network traffic, so other URLs give no content.
package com.my.target;

import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

final class UrlData {
    private UrlData() {
    }

    static byte[] read(String url) {
        if (url == null) return null;
        try {
            if (url.startsWith("data:")) {
                int comma = url.indexOf(',');
                return comma < 0 ? null : Base64.decode(url.substring(comma + 1), Base64.DEFAULT);
            }
            if (url.startsWith("file:")) return Files.readAllBytes(new File(url.substring(5)).toPath());
        } catch (IOException | IllegalArgumentException e) {
            Logger.log("Read " + url + ": " + e);
        }
        return null;
    }
}
