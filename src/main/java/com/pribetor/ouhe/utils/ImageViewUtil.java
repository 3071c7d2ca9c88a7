/*
 * Hands a URL to a Glide RequestManager, which loads it asynchronously into the given ImageView.
 */
package com.pribetor.ouhe.utils;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;

/**
 * Loads images into image views.
 */
public class ImageViewUtil {

    public static void loadImage(RequestManager requestManager, String url, ImageView imageView) {
        requestManager.load(url).into(imageView);
    }
}
