package com.pribetor.ouhe.api;

import com.alibaba.fastjson.JSONObject;
import com.pribetor.ouhe.bean.MyFocusOrFansItem;
import com.pribetor.ouhe.bean.OtherContentReplyItem;
import com.pribetor.ouhe.models.ArticleShortModel;
import com.pribetor.ouhe.models.CommunityArticleFullModel;
import com.pribetor.ouhe.models.CommunityArticleReplyModel;
import com.pribetor.ouhe.models.CommunityContensModel;
import com.pribetor.ouhe.models.CommunityFollowModel;
import com.pribetor.ouhe.models.OssModel;
import com.pribetor.ouhe.models.OtherUserInfoModel;

import java.lang.reflect.Type;

/**
 * The community's backend (base AlphaBallConstants.SERVER_COMMUNITY_URL). Each endpoint's path is
 * its name, and it carries the type that its data is read into.
 */
public class Community {

    public enum Api {
        /** Takes back a like or a collect. */
        cancelLike(Object.class),
        /** The posts I collected, a page at a time. */
        contentCollectList(CommunityContensModel.class),
        /** One post. */
        contentDetail(CommunityArticleFullModel.class),
        /** The posts, a page at a time, with the notices and pinned posts. */
        contentList(CommunityContensModel.class),
        /** One reply. */
        contentReplyDetail(CommunityArticleReplyModel.class),
        /** The replies inside a floor, from a key on. */
        contentReplyDetailList(HttpClient.listOf(CommunityArticleReplyModel.class)),
        /** The replies to a post, from a key on. */
        contentReplyList(HttpClient.listOf(CommunityArticleReplyModel.class)),
        /** Votes on a post. */
        contentVoteReply(JSONObject.class),
        /** Deletes a post of mine. */
        deleteContent(Object.class),
        /** Deletes a reply of mine. */
        deleteContentReply(Object.class),
        /** Follows or unfollows a user. */
        follow(JSONObject.class),
        /** My fans, from a key on. */
        followersList(HttpClient.listOf(MyFocusOrFansItem.class)),
        /** The posts of the users I follow, a page at a time. */
        followingContentList(HttpClient.listOf(ArticleShortModel.class)),
        /** The users I follow. */
        followingList(HttpClient.listOf(CommunityFollowModel.class)),
        /** The users I follow whose names match. */
        followingSearch(HttpClient.listOf(MyFocusOrFansItem.class)),
        /** Likes, collects or reports a post or a reply. */
        handleContent(Object.class),
        /** Where and with which keys to upload images. */
        oss(OssModel.class),
        /** A user's posts, from a key on. */
        otherContentList(HttpClient.listOf(ArticleShortModel.class)),
        /** A user's replies, from a key on. */
        otherContentReplyList(HttpClient.listOf(OtherContentReplyItem.class)),
        /** The users a user follows, from a key on. */
        otherFollowingList(HttpClient.listOf(MyFocusOrFansItem.class)),
        /** A user's page. */
        otherUserInfo(OtherUserInfoModel.class),
        /** Replies to a post or a reply. */
        postContentReply(Object.class),
        /** Lets a user @-mention me, or forbids it. */
        updateAtStatus(JSONObject.class),
        /** My post, fan and follow counts. */
        userInfo(JSONObject.class),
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
