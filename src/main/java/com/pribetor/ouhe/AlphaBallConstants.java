package com.pribetor.ouhe;

/**
 * Server addresses, the channel, the codes the server answers with, and the state of a payment in progress.
 */
public class AlphaBallConstants {

    public static String SERVER_URL;
    public static String SERVER_URL_BASE;
    public static String SERVER_COMMUNITY_URL;
    public static String SERVER_COMMUNITY_URL_BASE;

    public static String APK_CHANNEL;

    public static final String API_SUCCESS_CODE = ConstantsKt.OK;
    public static final String API_ERROR_CODE_USER_NOT_LOGIN = "10001";
    public static final String API_ERROR_CODE_USER_NEED_LOGIN = "10002";
    public static final String API_ERROR_CODE_USER_LOWER_PRIRITY = "10003";
    public static final String API_ERROR_CODE_DIAMOND_MISS = "10004";

    public static String PAY_RECORDID = "";
    public static Integer PAY_RECORD_TYPE = -1;

    public static boolean DARENBAOJING;
}
