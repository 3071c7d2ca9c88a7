/*
 * Loads the profile of one user for a profile page. The constructor compares the id with the
 * logged-in user to choose the title and the own-page flag, then starts a request whose result
 * lands in userInfo. editName is separate state that a screen can set and observe.
 */
package com.pribetor.ouhe.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Community;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.OtherUserInfoRequest;
import com.pribetor.ouhe.models.OtherUserInfoModel;
import com.pribetor.ouhe.models.User;
import com.pribetor.ouhe.services.UserService;

public class CommunityUserViewModel extends ViewModel {

    private String mUserId;
    private boolean isMyCenter;
    private String title;
    private MutableLiveData<String> editName = new MutableLiveData<>();
    private MutableLiveData<OtherUserInfoModel> userInfo = new MutableLiveData<>();

    /**
     * Has no no-argument constructor, so obtaining it through a ViewModelProvider needs a factory
     * that supplies the user id.
     */
    public CommunityUserViewModel(String userId) {
        this.mUserId = userId;
        User mUser = UserService.getUserInstance();

        // With no logged-in user, or with a different id, the page counts as someone else's. When
        // a user exists, getUserId() must not be null, since equals is called on it.
        if (mUser != null && mUser.getUserId().equals(mUserId)) {
            title = "我的主页";
            isMyCenter = true;

        } else {
            title = "TA的主页";
            isMyCenter = false;

        }
        // Fetches at once, so userInfo starts loading as soon as the model is built.
        refreshInfo();
    }

    //返回博主信息
    public void refreshInfo() {
        OtherUserInfoRequest request = new OtherUserInfoRequest(mUserId);
        // Failures are ignored and a null result is skipped, so in both cases userInfo keeps its
        // last value.
        HttpClient.request(Community.Api.otherUserInfo, request, new LifefulApiCallBack<>(new ApiCallback<OtherUserInfoModel>() {
            @Override
            public void successCallback(OtherUserInfoModel result) {
                if (result != null) {
                    userInfo.setValue(result);
                }
            }

            @Override
            public void failedCallback(String code, String message) {
            }
        }, null));
    }

    public String getTitle() {
        return title;
    }

    public LiveData<OtherUserInfoModel> getUserInfo() {
        return userInfo;
    }

    public LiveData<String> getEditName() {
        return editName;
    }

    public void setEditName(String editName) {
        this.editName.setValue(editName);
    }

    public void setUserInfo(OtherUserInfoModel userInfo) {
        this.userInfo.setValue(userInfo);
    }

    public boolean isMyCenter() {
        return isMyCenter;
    }

}
