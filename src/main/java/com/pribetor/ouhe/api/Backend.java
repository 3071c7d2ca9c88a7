package com.pribetor.ouhe.api;

import com.alibaba.fastjson.JSONObject;
import com.pribetor.ouhe.models.LoginModel;

import java.lang.reflect.Type;

/**
 * The app's backend (base AlphaBallConstants.SERVER_URL). Each endpoint's path is its name, and it
 * carries the type that its data is read into.
 */
public class Backend {

    public enum Api {
        /** Texts a code to the phone (SmsCodeApiRequest). */
        sendSmsCode(Object.class),
        /** Signs in by password or SMS code (LoginApiRequest). */
        login(LoginModel.class),
        /** Sets a new password, proven by an SMS code (ResetPwdApiRequest). */
        resetPassword(Object.class),
        /** Leaves a message for the staff. */
        leaveMessage(Object.class),
        /** Turns one notification setting on or off. */
        toggleNotification(Object.class),
        /** The matches a note can be about, by match type and leagues (SelectMatchListRequest). */
        selectMatchList(HttpClient.listOf(JSONObject.class)),
        /** Changes the title and text of a note not yet open (NoteEditRequest). */
        noteEdit(Object.class),
        /** One article of the odds school: title, time and content (ContentDetailApiRequest). */
        contentDetail(JSONObject.class);

        private final Type type;

        Api(Type type) {
            this.type = type;
        }

        String path() {
            return name();
        }

        Type type() {
            return type;
        }
    }

    private Backend() {
    }
}
