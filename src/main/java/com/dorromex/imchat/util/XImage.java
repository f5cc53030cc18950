/*
 * Loads images into ImageViews with Glide, showing the same default drawable while loading and on
 * error. The three loaders differ only in their source and caching: a remote URL with Glide's
 * default disk cache, a remote URL with no disk cache, and a local drawable resource.
 */
package com.dorromex.imchat.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dorromex.imchat.MyApplication;
import com.dorromex.imchat.R;

public class XImage {

    public static void loadImage(ImageView imageView, String url) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.image_default)
                .error(R.drawable.image_default);
        // Binding the request to the application context ties it to the app's lifecycle rather
        // than to the activity or fragment that shows the view.
        Glide.with(MyApplication.getInstance())
                .load(url).apply(requestOptions)
                .into(imageView);
    }

    public static void headImage(ImageView imageView, String url) {
        RequestOptions requestOptions = new RequestOptions();
        // With the disk cache off, a head image is fetched again rather than read from disk when
        // its URL is reused; the memory cache is still used.
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.image_default)
                .error(R.drawable.image_default);
        Glide.with(MyApplication.getInstance())
                .load(url).apply(requestOptions)
                .into(imageView);
    }

    public static void loadLoacalImage(ImageView imageView, int drawableId) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.image_default)
                .error(R.drawable.image_default);
        Glide.with(MyApplication.getInstance())
                .load(drawableId)
                .apply(requestOptions)
                .into(imageView);
    }
}
