/*
 * Match results with their string codes and display labels: win "3", draw "1", lose "0".
 */
package com.pribetor.ouhe.utils;

public enum SpfResultEnum {

    WIN("3", "胜"),
    DRAW("1", "平"),
    LOSE("0", "负");

    private String value;
    private String show;

    SpfResultEnum(String value,String show){
        this.value = value;
        this.show = show;
    }

    /**
     * Calls value.equals, so a null argument throws NullPointerException. Any other unknown code
     * returns null.
     */
    public static SpfResultEnum getFromValue(String value){
        if (value.equals(WIN.value)){
            return WIN;
        }else if (value.equals(DRAW.value)){
            return DRAW;
        }else if (value.equals(LOSE.value)){
            return LOSE;
        }
        return null;
    }

    public static String getShowFromValue(String value){
        if (value.equals(WIN.value)){
            return WIN.show;
        }else if (value.equals(DRAW.value)){
            return DRAW.show;
        }else if (value.equals(LOSE.value)){
            return LOSE.show;
        }
        return null;
    }


    public String getValue() {
        return value;
    }

    /**
     * These setters change the constant's fields for the whole process, which also changes what
     * the lookups match.
     */
    public void setValue(String value) {
        this.value = value;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }
}
