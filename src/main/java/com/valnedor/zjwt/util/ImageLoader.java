/*
 * Fetches a bitmap by streaming its URL off the main thread and sets it on the ImageView back on
 * the main thread.
 */
package com.valnedor.zjwt.util;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.valnedor.zjwt.http.RxUtils;

import io.reactivex.Single;

import java.io.InputStream;
import java.net.URL;

/** The URL is the view's tag: a reused view shows only its last image. */
public class ImageLoader {
    public static void load(ImageView view, String url) {
        view.setTag(url);
        view.setImageDrawable(null);
        Single.fromCallable(() -> {
            try (InputStream in = new URL(url).openStream()) {
                return BitmapFactory.decodeStream(in);
            }
        }).compose(RxUtils::toSimpleSingle).subscribe(bitmap -> {
            // Skips a result whose view has since been tagged with another URL; a failed or
            // undecodable download is only logged.
            if (url.equals(view.getTag())) {
                view.setImageBitmap(bitmap);
            }
        }, e -> DebugUtil.log("ImageLoader", url + ": " + e));
    }
}
