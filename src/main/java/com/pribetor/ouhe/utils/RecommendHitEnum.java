/*
 * Hit-or-miss flag stored as the integer codes 1 and 2, with lookups in both directions.
 */
package com.pribetor.ouhe.utils;

public enum RecommendHitEnum{

    HIT(1),
    MISSED(2),
    ;

    private int value;

    RecommendHitEnum(int value){
        this.value = value;
    }

    public int getValue(){
        return this.value;
    }

    /**
     * Any code other than 1 or 2 returns null.
     */
    public static RecommendHitEnum getFromValue(int value){
        if (value == HIT.value){
            return HIT;
        }else if(value == MISSED.value){
            return MISSED;
        }
        return null;
    }

}
