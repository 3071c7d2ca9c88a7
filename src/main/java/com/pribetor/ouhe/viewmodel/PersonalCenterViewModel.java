/*
 * Holds personal-center state: a login flag, the user and three counts kept as strings. The
 * getters return the MutableLiveData itself, so screens both observe and write these values.
 * Nothing here sets them, so each starts null.
 */
package com.pribetor.ouhe.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.pribetor.ouhe.models.User;

public class PersonalCenterViewModel extends ViewModel {
    private MutableLiveData<Boolean> login = new MutableLiveData<>();
    private MutableLiveData<User> user = new MutableLiveData<>();

    private MutableLiveData<String> contentCount = new MutableLiveData<>();
    private MutableLiveData<String> fansCount = new MutableLiveData<>();
    private MutableLiveData<String> focusCount = new MutableLiveData<>();

    public MutableLiveData<Boolean> getLogin() {
        return login;
    }

    public MutableLiveData<User> getUser() {
        return user;
    }

    public MutableLiveData<String> getContentCount() {
        return contentCount;
    }

    public MutableLiveData<String> getFansCount() {
        return fansCount;
    }


    public MutableLiveData<String> getFocusCount() {
        return focusCount;
    }

}
