package com.pribetor.ouhe.api;

import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Type;

/**
 * The community's backend (base AlphaBallConstants.SERVER_COMMUNITY_URL). Each endpoint's path is
 * its name, and it carries the type that its data is read into.
 */
public class Community {

    public enum Api {
        /** Publishes a post (PostContentApiRequest). */
        postContent(Object.class);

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

    private Community() {
    }
}
