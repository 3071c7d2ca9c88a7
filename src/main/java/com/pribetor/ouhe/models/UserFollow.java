/*
 * Carries a single attentionState value and stays null until it is set; Serializable, so it can be
 * put into an Intent or Bundle.
 */
package com.pribetor.ouhe.models;

import java.io.Serializable;

/**
 * Whether I follow a note's author.
 */
public class UserFollow implements Serializable {
    private Integer attentionState;

    public Integer getAttentionState() {
        return attentionState;
    }

    public void setAttentionState(Integer attentionState) {
        this.attentionState = attentionState;
    }
}
