/*
 * Lazily builds one shared ApiRequest carrying the device ID, the operating system, the channel
 * and the version, and returns that same object on every later call.
 */
package com.pribetor.ouhe.services;

import android.content.Context;

import com.pribetor.ouhe.AlphaBallConstants;
import com.pribetor.ouhe.App;
import com.pribetor.ouhe.api.ApiRequest;
import com.pribetor.ouhe.utils.ApiUtils;

public class ApiRequestService {

    private static ApiRequest apiRequestInstance = null;

    /**
     * Only the first call's context is used to compute the device ID. Later calls return the
     * cached object and ignore the context argument.
     */
    public static ApiRequest getApiRequest(Context context) {
        if (apiRequestInstance == null) {
            ApiRequest apiRequest = new ApiRequest();
            apiRequest.setImei(ApiUtils.getUniquePsuedoID(context));
            apiRequest.setOs("android");
            apiRequest.setChannel(AlphaBallConstants.APK_CHANNEL);
            apiRequest.setV("2.5.1");
            apiRequestInstance = apiRequest;
            return apiRequest;
        }

        return apiRequestInstance;
    }

    public static ApiRequest getApiRequest() {
        return getApiRequest(App.getContext());
    }

}
