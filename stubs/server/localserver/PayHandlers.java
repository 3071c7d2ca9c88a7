package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Payments and the wallet. The prices and channels come from the data file (payConfigs,
 * payChannels). pay and notePay make an order; it becomes paid only when the payment channel
 * reports it (alipayNotify, which the channel's stand-in calls for an order it answered paid); the
 * paid order's package is then granted, and payRecord tells its state. Balances start at zero and
 * change only here (and by the daily sign-in): diamonds bought or tipped, note income withdrawn.
 */
final class PayHandlers {

    /** The most one withdrawal may take, in fen. */
    static final long WITHDRAW_LIMIT = 500000;
    static final String REAL_NAME_NEEDED = "10029";

    private PayHandlers() {
    }

    static void register(LocalServer server) {
        server.backend("payConfig", call -> {
            int type = call.body.getIntValue("type");
            JSONArray configs = new JSONArray();
            for (JSONObject config : call.data.find("payConfigs", c -> c.getIntValue("type") == type)) {
                configs.add(config);
            }
            JSONObject model = new JSONObject();
            model.put("type", type);
            model.put("configs", configs);
            List<JSONObject> models = new ArrayList<>();
            if (!configs.isEmpty()) {
                models.add(model);
            }
            return models;
        });
        server.backend("payChannel", call -> {
            List<JSONObject> channels = new ArrayList<>();
            for (JSONObject channel : call.data.find("payChannels", c -> true)) {
                JSONObject shown = (JSONObject) channel.clone();
                shown.put("logo", call.data.url(call.server, channel.getString("logo")));
                channels.add(shown);
            }
            return channels;
        });
        server.backend("vipInfo", call -> {
            Store.User user = call.requireUser();
            int vipType = call.body.getIntValue("vipType");
            List<JSONObject> configs = call.data.find("payConfigs", c -> c.containsKey("vipType") && c.getIntValue("vipType") == vipType);
            Long until = configs.isEmpty() ? null : user.paidServices.get(configs.get(0).getIntValue("type"));
            JSONObject vip = new JSONObject();
            vip.put("isVip", until != null && until > System.currentTimeMillis());
            vip.put("endTime", until);
            return vip;
        });
        server.backend("pay", call -> {
            Store.User user = payer(call);
            JSONObject config = config(call, call.body.getIntValue("payConfigId"));
            if (config == null) {
                throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "没有这个套餐");
            }
            if (config.getLongValue("money") != call.body.getLongValue("payMoney")) {
                throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "金额不符");
            }
            JSONObject order = order(call, user, config.getLongValue("money"), config.getString("exchange"));
            order.put("payConfigId", config.getIntValue("payConfigId"));
            order.put("sourceType", call.body.getInteger("sourceType"));
            order.put("sourceId", call.body.getLong("sourceId"));
            if (config.getIntValue("type") == 10 || config.getIntValue("type") == 11) {
                tipped(call, config.getIntValue("type") == 10 ? 1 : 2, call.body.getLongValue("sourceId"), user);
            }
            return answer(call, order);
        });
        server.backend("notePay", call -> {
            Store.User user = payer(call);
            long noteId = call.body.getLongValue("noteId");
            Long price = call.store.notePrices.get(noteId);
            if (price == null) {
                throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "笔记不存在");
            }
            if (user.paidNotes.contains(noteId)) {
                throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "已购买该笔记");
            }
            JSONObject order = order(call, user, price, "笔记");
            order.put("noteId", noteId);
            return answer(call, order);
        });
        // What the payment channel sends the server for an order its user paid.
        server.backend("alipayNotify", call -> {
            JSONObject order = call.store.orders.get(call.required("out_trade_no"));
            // The notification is accepted when its sign equals the random token stored with the
            // order when it was made. Alipay instead signs its asynchronous notifications with its
            // own private key (RSA2), and the merchant checks that signature with Alipay's public
            // key, so a notification sent by Alipay itself would carry a different sign and be
            // refused here.
            if (order == null || !order.getString("sign").equals(call.body.getString("sign"))
                    || !"TRADE_SUCCESS".equals(call.body.getString("trade_status"))) {
                throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "无效的通知");
            }
            if (order.getIntValue("payStatus") != 1) {
                order.put("payStatus", 1);
                grant(call, order);
            }
            return "success";
        });
        server.backend("payRecord", call -> {
            Store.User user = call.requireUser();
            JSONObject order = call.store.orders.get(call.required("payRecordId"));
            if (order == null || !order.getString("userId").equals(user.userId)) {
                throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "订单不存在");
            }
            JSONObject record = new JSONObject();
            record.put("payStatus", order.getIntValue("payStatus"));
            return record;
        });
        server.backend("reward", call -> {
            Store.User user = call.requireUser();
            int type = call.body.getIntValue("type");
            JSONObject config = config(call, call.body.getIntValue("payConfigId"));
            if (config == null || config.getIntValue("type") != (type == 1 ? 10 : 11)) {
                throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "没有这个打赏金额");
            }
            Store.User author = tipped(call, type, call.body.getLongValue("sourceId"), user);
            long cost = config.getLongValue("money");
            if (user.diamonds < cost) {
                throw new LocalServer.ApiError(LocalServer.DIAMOND_MISS, "红钻余额不足");
            }
            call.store.diamonds(user, -cost, "打赏");
            call.store.diamonds(author, cost, "收到打赏");
            call.store.tip(type, call.body.getLongValue("sourceId"));
            call.store.notice(author, "收到打赏", user.nickname + " 打赏了你 " + cost / 100 + " 红钻", null, null);
            JSONObject answer = new JSONObject();
            answer.put("diamondBalance", user.diamonds);
            return answer;
        });
        server.backend("goldDetailList", call -> page(call, call.requireUser().goldRecords));
        server.backend("diamondDetailList", call -> page(call, call.requireUser().diamondRecords));
        server.backend("incomeRecordList", call -> page(call, call.requireUser().incomeRecords));
        server.backend("withdrawRecordList", call -> {
            List<JSONObject> records = new ArrayList<>();
            for (JSONObject withdrawal : call.requireUser().withdrawals) {
                JSONObject record = new JSONObject();
                record.put("recordId", withdrawal.get("id"));
                record.put("money", withdrawal.get("money"));
                record.put("createTime", withdrawal.get("createTime"));
                record.put("status", withdrawal.get("status"));
                records.add(record);
            }
            return page(call, records);
        });
        server.backend("withdrawRecordDetail", call -> {
            Store.User user = call.requireUser();
            int id = call.body.getIntValue("id");
            for (JSONObject withdrawal : user.withdrawals) {
                if (withdrawal.getIntValue("id") == id) {
                    return withdrawal;
                }
            }
            throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "提现记录不存在");
        });
        server.backend("withdrawInfo", call -> {
            Store.User user = certified(call);
            JSONObject info = new JSONObject();
            info.put("withdrawableCash", user.cash);
            info.put("balance", user.cash);
            info.put("limitMoney", WITHDRAW_LIMIT);
            info.put("realName", user.realName);
            info.put("withdrawable", user.cash > 0);
            info.put("isFirstWithdraw", user.withdrawals.isEmpty());
            return info;
        });
        server.backend("certification", call -> {
            Store.User user = call.requireUser();
            String idCardNo = call.required("idCardNo");
            String realName = call.required("realName");
            if (!idCardNo.matches("\\d{17}[\\dXx]")) {
                throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "身份证号格式不正确");
            }
            user.idCardNo = idCardNo;
            user.realName = realName;
            return true;
        });
        server.backend("withdrawCash", call -> {
            Store.User user = certified(call);
            String bankCard = call.required("bankCard");
            long money = call.body.getLongValue("money");
            if (!bankCard.matches("\\d{12,19}")) {
                throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "银行卡号不正确");
            }
            if (money <= 0 || money > user.cash || money > WITHDRAW_LIMIT) {
                throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "提款金额不正确");
            }
            // The first withdrawal is free; later ones cost 0.2%, at least 2 yuan.
            long charge = user.withdrawals.isEmpty() ? 0 : Math.max(200, money * 2 / 1000);
            if (money <= charge) {
                throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "提款金额须大于手续费");
            }
            user.cash -= money;
            JSONObject withdrawal = new JSONObject();
            withdrawal.put("id", call.store.newId());
            withdrawal.put("money", money);
            withdrawal.put("bankCharges", charge);
            withdrawal.put("actualMoney", money - charge);
            withdrawal.put("bankCard", bankCard);
            withdrawal.put("status", 0);
            withdrawal.put("createTime", System.currentTimeMillis());
            user.withdrawals.add(withdrawal);
            JSONObject answer = new JSONObject();
            answer.put("recordId", withdrawal.get("id"));
            return answer;
        });
    }

    private static JSONObject config(Call call, int payConfigId) {
        List<JSONObject> found = call.data.find("payConfigs", c -> c.getIntValue("payConfigId") == payConfigId);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The signed-in payer; paying without an account asks to sign in. */
    private static Store.User payer(Call call) {
        Store.User user = call.user();
        if (user == null) {
            throw new LocalServer.ApiError(LocalServer.NEED_LOGIN, "请先登录");
        }
        call.required("code");
        return user;
    }

    private static Store.User certified(Call call) {
        Store.User user = call.requireUser();
        if (user.realName == null) {
            throw new LocalServer.ApiError(REAL_NAME_NEEDED, "请先实名认证");
        }
        return user;
    }

    /** The author of what is tipped, who must be someone else. */
    private static Store.User tipped(Call call, int type, long sourceId, Store.User tipper) {
        Store.User author = call.store.author(type, sourceId);
        if (author == null) {
            throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "内容不存在");
        }
        if (author == tipper) {
            throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "不能打赏自己");
        }
        return author;
    }

    private static JSONObject order(Call call, Store.User user, long money, String subject) {
        JSONObject order = new JSONObject();
        String id = String.valueOf(call.store.newId() + 880000);
        order.put("payRecordId", id);
        order.put("userId", user.userId);
        order.put("money", money);
        order.put("subject", subject);
        order.put("channel", call.body.getString("code"));
        order.put("payStatus", 0);
        order.put("sign", UUID.randomUUID().toString().replace("-", ""));
        order.put("createTime", System.currentTimeMillis());
        call.store.orders.put(id, order);
        return order;
    }

    /** The order as the channel's client takes it. */
    private static JSONObject answer(Call call, JSONObject order) {
        String id = order.getString("payRecordId");
        String money = String.format("%.2f", order.getLongValue("money") / 100.0);
        String body;
        if ("wechat".equals(order.getString("channel"))) {
            JSONObject req = new JSONObject();
            // appid and partnerid are fixed to "local", and both noncestr and sign are the order's
            // random token. A WeChat Pay app request instead carries the merchant's registered app
            // id and merchant id, a fresh nonce, and a sign computed over the other fields with
            // the merchant key.
            req.put("appid", "local");
            req.put("partnerid", "local");
            req.put("prepayid", id);
            req.put("package", "Sign=WXPay");
            req.put("noncestr", order.getString("sign"));
            req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            req.put("sign", order.getString("sign"));
            body = req.toJSONString();
        } else {
            // Alipay's app order string puts out_trade_no, total_amount and subject inside
            // biz_content, next to fields such as app_id, method, charset, sign_type, timestamp
            // and version, and signs them all with RSA. This string carries only the order id, the
            // amount, the subject and the notify URL as top-level fields, with the order's random
            // token as its sign.
            body = "out_trade_no=" + id + "&total_amount=" + money + "&subject=" + order.getString("subject")
                    + "&notify_url=" + call.server.url() + "api/alipayNotify&sign=" + order.getString("sign");
        }
        JSONObject model = new JSONObject();
        model.put("payRecordId", id);
        model.put("bodyStr", body);
        return model;
    }

    /** Gives the payer what the paid order bought. */
    private static void grant(Call call, JSONObject order) {
        Store store = call.store;
        Store.User user = store.userById(order.getString("userId"));
        long money = order.getLongValue("money");
        if (order.containsKey("noteId")) {
            long noteId = order.getLongValue("noteId");
            user.paidNotes.add(noteId);
            income(store, store.author(2, noteId), money, "笔记");
            store.notice(user, "购买成功", "你已购买笔记，可以查看全文", null, null);
            return;
        }
        JSONObject config = config(call, order.getIntValue("payConfigId"));
        int type = config.getIntValue("type");
        if (type == 8) {
            store.diamonds(user, config.getLongValue("diamonds"), "购买红钻");
        } else if (type == 10 || type == 11) {
            Store.User author = store.author(type == 10 ? 1 : 2, order.getLongValue("sourceId"));
            store.tip(type == 10 ? 1 : 2, order.getLongValue("sourceId"));
            income(store, author, money, "打赏");
            store.notice(author, "收到打赏", user.nickname + " 打赏了你 " + money / 100 + " 元", null, null);
        } else {
            long now = System.currentTimeMillis();
            long from = Math.max(now, user.paidServices.getOrDefault(type, now));
            user.paidServices.put(type, from + config.getLongValue("days") * 24 * 3600 * 1000L);
        }
        store.notice(user, "支付成功", "你购买的" + order.getString("subject") + "已到账", null, null);
    }

    static void income(Store store, Store.User author, long money, String memo) {
        if (author == null) {
            return;
        }
        author.cash += money;
        JSONObject record = new JSONObject();
        record.put("recordId", store.newId());
        record.put("money", money);
        record.put("createTime", System.currentTimeMillis());
        record.put("memo", memo);
        record.put("status", 1);
        author.incomeRecords.add(record);
    }

    /** One page (page from 0) of the records, newest first. */
    static List<JSONObject> page(Call call, List<JSONObject> records) {
        List<JSONObject> newest = new ArrayList<>(records);
        Collections.reverse(newest);
        return call.page(newest, 10);
    }
}
