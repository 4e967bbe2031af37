// Stand-in for the myTarget SDK: loads the data of images (see UrlData for the URLs it reads).
package com.my.target;

import android.content.Context;

import com.my.target.common.models.ImageData;

import java.util.ArrayList;
import java.util.List;

public final class ImageLoader {
    private final List<ImageData> images;

    private ImageLoader(List<ImageData> images) {
        this.images = new ArrayList<>(images);
    }

    public static ImageLoader load(List<ImageData> images) {
        return new ImageLoader(images);
    }

    /**
     * Loads each image that has no data yet; an image that cannot be read keeps none.
     */
    public void start(Context context) {
        for (ImageData image : images) {
            if (image != null && image.getData() == null) image.setData(UrlData.read(image.getUrl()));
        }
    }
}
