/*
 * Keeps the signed-in user as one process-wide static User and moves it to and from preferences
 * storage. save writes the user's fields under fixed keys, and loadUserFromDisk reads them back
 * into a new User. The other members read that shared instance, so the user must be set or loaded
 * before save, because save reads it without a null check.
 */
package com.pribetor.ouhe.services;

import android.content.Context;

import com.pribetor.ouhe.App;
import com.pribetor.ouhe.models.User;
import com.pribetor.ouhe.utils.PreferenceUtils;
import com.pribetor.ouhe.utils.StringUtil;

import org.apache.commons.lang3.StringUtils;

public class UserService {

    /**
     * Shared by every caller in the process; it is null until setUserInstance or loadUserFromDisk
     * assigns it.
     */
    private static User user;

    private UserService(){}

    public static User getUserInstance(){
        return user;
    }

    public static void setUserInstance(User user){
        UserService.user = user;
    }

    /**
     * Precondition: the user must be non-null, because every line dereferences it.
     */
    public static void save(Context context) {
        PreferenceUtils.saveString(context, "token", user.getToken());
        PreferenceUtils.saveString(context, "nickname", user.getNickname());
        PreferenceUtils.saveString(context, "signature", user.getSignature());
        PreferenceUtils.saveInt(context, "gold_coin", user.getGoldCoin());
        PreferenceUtils.saveString(context, "pref_portrait", user.getNewPortrait());
        PreferenceUtils.saveInt(context, "pref_portrait_type", user.getNewPortraitType());
        PreferenceUtils.saveBoolean(context, "pref_is_vip", user.getIsVip());
        PreferenceUtils.saveLong(context, "pref_vip_end_time", user.getVipEndTime());
        PreferenceUtils.saveString(context, "user_id", user.getUserId());
        // The expiry is stored as text, which loadUserFromDisk parses back only when it is all
        // digits.
        PreferenceUtils.saveString(context, "expire_time", "" + user.getTokenExpireTime());

        PreferenceUtils.saveString(context, "refresh_token", user.getRefreshToken());
        PreferenceUtils.saveBoolean(context, "pref_is_certified_expert", user.isCertifiedExpert());
    }

    /**
     * Uses the application context, so it can be called without a Context at hand.
     */
    public static void save(){
        save(App.getContext());
    }

    /**
     * Always replaces the shared user with a new User, even when the stored keys are absent.
     */
    public static void loadUserFromDisk(Context context) {
        String username = PreferenceUtils.getString(context, "username");
        String password = PreferenceUtils.getString(context, "password");

        String token = PreferenceUtils.getString(context, "token");
        String loginType = PreferenceUtils.getString(context, "");

        String refreshToken = PreferenceUtils.getString(context, "refresh_token");
        String userId =PreferenceUtils.getString(context,"user_id");
        Long vipEndTime = PreferenceUtils.getLong(context, "pref_vip_end_time");
        Boolean isVip = PreferenceUtils.getBoolean(context, "pref_is_vip");
        String expireTimeStr = PreferenceUtils.getString(context,"expire_time");

        Boolean certifiedExpert = PreferenceUtils.getBoolean(context, "pref_is_certified_expert");


        user = new User();
        user.setUsername(username);
        user.setPassword(password);
        user.setLoginType(loginType);
        user.setToken(token);
        user.setNickname(PreferenceUtils.getString(context, "nickname"));
        user.setSignature(PreferenceUtils.getString(context, "signature"));
        user.setGoldCoin(PreferenceUtils.getInt(context, "gold_coin"));
        user.setNewPortrait(PreferenceUtils.getString(context, "pref_portrait"));
        user.setNewPortraitType(PreferenceUtils.getInt(context, "pref_portrait_type"));
        // The IMEI does not come from preferences; it is taken from the API request object on each
        // load.
        user.setImei(ApiRequestService.getApiRequest(context).getImei());
        user.setRefreshToken(refreshToken);
        user.setUserId(userId);
        user.setVipEndTime(vipEndTime);
        user.setCertifiedExpert(certifiedExpert);
        user.setIsVip(isVip);
        // StringUtils.isNumeric accepts digits only, so stored text such as a negative number or
        // "null" leaves the expiry unset rather than making parseLong throw.
        if(StringUtils.isNotBlank(expireTimeStr) && StringUtils.isNumeric(expireTimeStr)){
            user.setTokenExpireTime(Long.parseLong(expireTimeStr));
        }
    }

    /**
     * Gives the same result as isLoggedIn: true only when a user is set and its token is not
     * blank.
     */
    public static boolean checkToken(){
        if(user == null){
            return false;
        }
        return !StringUtil.isBlank(user.getToken());
    }

    public static boolean isLoggedIn(){
        return user !=null && !StringUtil.isBlank(user.getToken());
    }
}
