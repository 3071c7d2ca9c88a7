// Stand-in for com.alipay.sdk.app.PayTask (the Alipay SDK, a billing service: its payV2 waits on
// the Alipay app or its web checkout, which can't run here). payV2 answers unpaid: resultStatus
// "6001" (the user left the checkout). Only a test may make it pay, one order at a time, with
// payNextOrder(); it then does what Alipay does for a paid order: it tells the order's notify_url
// (the shop's server) that the trade succeeded, and answers "9000".
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicBoolean;

public class PayTask {

    private static final AtomicBoolean PAY_NEXT = new AtomicBoolean();

    public PayTask(Activity activity) {
    }

    /** For tests: the next order asked of payV2 is paid. */
    public static void payNextOrder() {
        PAY_NEXT.set(true);
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (PAY_NEXT.getAndSet(false) && notifyPaid(orderInfo)) {
            result.put("resultStatus", "9000");
            result.put("result", orderInfo);
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户中途取消");
        }
        return result;
    }

    private static boolean notifyPaid(String orderInfo) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        String notifyUrl = fields.get("notify_url");
        if (notifyUrl == null) {
            return false;
        }
        String body = "{\"out_trade_no\":\"" + fields.get("out_trade_no") + "\",\"sign\":\"" + fields.get("sign")
                + "\",\"trade_status\":\"TRADE_SUCCESS\"}";
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(notifyUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
                return in.useDelimiter("\\A").next().contains("\"code\":\"OK\"");
            }
        } catch (Exception e) {
            return false;
        }
    }
}
