/*
 * Bundles what a reward screen shows and picks, filled through setters. type uses the same split
 * as RewardApiRequest: 1 is a post and 2 is a note. The class is Serializable so it can be written
 * out whole. That works only if payConfig is null or PayConfigModel.Config is itself Serializable,
 * because Java serialization follows every non-transient field.
 */
package com.pribetor.ouhe.bean;

import com.pribetor.ouhe.models.PayConfigModel;

import java.io.Serializable;

/**
 * What a reward screen needs: the post (type 1) or note (type 2) rewarded, its author, how often it was
 * rewarded, my diamonds and the price picked.
 */
public class UserReward implements Serializable {
    /**
     * Boxed id of the rewarded item, null until set.
     */
    private Long sourceId;
    /**
     * Primitive, so an unset type reads 0, which is neither a post nor a note.
     */
    private int type;
    private String nickName;
    private String newPortrait;
    /**
     * Boxed, so a missing avatar type stays null.
     */
    private Integer newPortraitType;
    /**
     * How many times the item was rewarded; it reads 0 when unset.
     */
    private int rewardNumber;
    /**
     * The user's diamond balance held as a long; it reads 0 when unset.
     */
    private long diamond;
    /**
     * The price that was picked; null until one is chosen.
     */
    private PayConfigModel.Config payConfig;

    public Long getSourceId() {
        return sourceId;
    }

    public void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNewPortrait() {
        return newPortrait;
    }

    public void setNewPortrait(String newPortrait) {
        this.newPortrait = newPortrait;
    }

    public Integer getNewPortraitType() {
        return newPortraitType;
    }

    public void setNewPortraitType(Integer newPortraitType) {
        this.newPortraitType = newPortraitType;
    }

    public int getRewardNumber() {
        return rewardNumber;
    }

    public void setRewardNumber(int rewardNumber) {
        this.rewardNumber = rewardNumber;
    }

    public long getDiamond() {
        return diamond;
    }

    public void setDiamond(long diamond) {
        this.diamond = diamond;
    }

    public PayConfigModel.Config getPayConfig() {
        return payConfig;
    }

    public void setPayConfig(PayConfigModel.Config payConfig) {
        this.payConfig = payConfig;
    }
}
