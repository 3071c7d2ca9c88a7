/*
 * Asks the server for the signed-in user's info, copies each field onto the given User, saves it,
 * and then calls the activity's updateUserInfoCallBack. On failure or an empty answer nothing
 * happens, so the user keeps the values it had and the page is not told.
 */
package com.pribetor.ouhe.utils;

import com.pribetor.ouhe.activities.BaseActivity;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.UserInfoApiRequest;
import com.pribetor.ouhe.models.User;
import com.pribetor.ouhe.models.UserInfoModel;
import com.pribetor.ouhe.services.UserService;

/**
 * Fetches the signed-in user's current info (balances, VIP, portrait...), stores it in the user,
 * saves it, and then tells the page through updateUserInfoCallBack.
 */
public class UserUtil {

    public static void updateUserInfo(User user, BaseActivity activity) {
        HttpClient.request(Backend.Api.userInfo, new UserInfoApiRequest(), new LifefulApiCallBack<>(new ApiCallback<UserInfoModel>() {
            @Override
            public void successCallback(UserInfoModel userInfo) {
                // An empty answer changes nothing and skips both the save and the page callback.
                if (userInfo == null) {
                    return;
                }
                // Gold, portrait type and diamonds are copied only when present, so a missing one
                // keeps the old value. Nickname, signature, mobile and the rest are copied even
                // when null.
                if (userInfo.getGold() != null) {
                    user.setGoldCoin(userInfo.getGold().intValue());
                }
                user.setNickname(userInfo.getNikename());
                user.setSignature(userInfo.getSignature());
                user.setMobile(userInfo.getMobile());
                if (userInfo.getNewPortraitType() != null) {
                    user.setNewPortraitType(userInfo.getNewPortraitType());
                }
                user.setNewPortrait(userInfo.getNewPortrait());
                user.setUnreadSize(userInfo.getUnreadSize());
                user.setVipEndTime(userInfo.getVipEndTime());
                user.setCertifiedExpert(userInfo.isCertifiedExpert());
                user.setCash(userInfo.getCash());
                // For example, 12300 from the server is stored as 123.
                if (userInfo.getDiamond() != null) {
                    // As on the personal page: the server counts diamonds in hundredths.
                    user.setDiamond(userInfo.getDiamond() / 100);
                }
                // Boolean.TRUE.equals turns a missing flag into false instead of failing on
                // unboxing.
                user.setSignin(Boolean.TRUE.equals(userInfo.getSignin()));
                user.setIsVip(Boolean.TRUE.equals(userInfo.getVip()));
                // Saving comes before the callback, so the page hears of the change only after the
                // save call has returned.
                UserService.save(activity);
                activity.updateUserInfoCallBack();
            }

            @Override
            public void failedCallback(String code, String message) {
            }
        }, activity));
    }
}
