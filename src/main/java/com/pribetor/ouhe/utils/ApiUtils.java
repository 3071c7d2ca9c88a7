package com.pribetor.ouhe.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

/**
 * What the requests say about the device.
 */
public class ApiUtils {

    /**
     * An id for this device that needs no permission: the Android id where there is one, else an
     * id made from the build's fields.
     */
    public static String getUniquePsuedoID(Context context) {
        String androidId = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String build = Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        String seed = androidId != null ? androidId : build;
        return new UUID(build.hashCode(), seed.hashCode()).toString();
    }
}
