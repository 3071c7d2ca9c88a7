/*
 * Pairs a numeric state with the name shown for it; Serializable, so it can be put into an Intent
 * or Bundle as it is.
 */
package com.pribetor.ouhe.models;

import java.io.Serializable;

/**
 * A state with its display name.
 */
public class Status implements Serializable {
    private String name;
    private Integer value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }
}
