/* Stand-in API (see ApiServer): red packets (GiftApi) and the WeChat/Alipay orders that would fund them. */
package standin.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import standin.api.ApiServer.Handler;
import standin.api.ApiServer.Refusal;
import standin.api.ApiServer.Reply;
import standin.api.ApiServer.User;

class GiftApi {

    static final class Gift {
        String id, type, title, add_time;
        User sender;
        BigDecimal money;
        List<BigDecimal> shares;
        final List<Claim> claims = new ArrayList<>();
    }

    static final class Claim {
        User user;
        BigDecimal money;
        String add_time;
    }

    static final List<Gift> gifts = new ArrayList<>();
    /** Orders by order_sn; pay_status stays "0": nothing pays them here. */
    static final Map<String, JSONObject> orders = new LinkedHashMap<>();
    static final String WX_APPID = "wx1a2b3c4d5e6f7a8b", WX_PARTNER = "1900000109", WX_KEY = "imchatstandinwxpaykey";
    private static final Random random = new Random();

    static void register(Map<String, Handler> routes) {
        routes.put("/Api/GiftApi/give_gift", call -> {
            User user = call.user();
            BigDecimal money = money(call.get("money"));
            int quantity = call.getInt("quantity", 0);
            if (quantity < 1) throw new Refusal("请输入红包数量");
            if (user.payPassword == null) throw new Refusal("支付密码未设置");
            if (!user.payPassword.equals(call.get("pay_pwd"))) throw new Refusal("支付密码错误");
            if (user.balance.compareTo(money) < 0) throw new Refusal("余额不足");
            Gift gift = new Gift();
            gift.shares = split(money, quantity);
            gift.id = String.valueOf(gifts.size() + 1);
            gift.type = "1".equals(call.get("type")) ? "1" : "0";
            gift.title = call.get("title");
            gift.sender = user;
            gift.money = money;
            gift.add_time = now();
            user.balance = user.balance.subtract(money);
            gifts.add(gift);
            return Reply.ok("发送成功", gift.id);
        });
        routes.put("/Api/GiftApi/click_gift", call -> {
            User user = call.user();
            Gift gift = gift(call.get("gift_id"));
            if (claim(gift, user) != null) throw new Refusal("已领取过");
            if (gift.claims.size() >= gift.shares.size()) throw new Refusal("红包已领完");
            Claim claim = new Claim();
            claim.user = user;
            claim.money = gift.shares.get(gift.claims.size());
            claim.add_time = now();
            gift.claims.add(claim);
            user.balance = user.balance.add(claim.money);
            return Reply.ok("领取成功", claim.money.toPlainString());
        });
        routes.put("/Api/GiftApi/gift_childlist", call -> {
            User user = call.user();
            Gift gift = gift(call.get("gift_id"));
            BigDecimal taken = BigDecimal.ZERO;
            for (Claim claim : gift.claims) taken = taken.add(claim.money);
            Claim mine = claim(gift, user);
            JSONObject data = new JSONObject(true);
            data.put("id", gift.id);
            data.put("user_id", gift.sender.user_id);
            data.put("add_time", gift.add_time);
            data.put("gift_title", gift.title);
            data.put("gift_money", gift.money.toPlainString());
            data.put("gift_quantity", String.valueOf(gift.shares.size()));
            data.put("type", gift.type);
            data.put("gift_type", "0");
            data.put("get_nick_name", gift.claims.isEmpty() ? "" : gift.claims.get(0).user.nickname);
            data.put("user_logo_thumb", gift.sender.user_logo);
            data.put("user_nick_name", gift.sender.nickname);
            data.put("user_emchat_name", gift.sender.user_emchat_name);
            data.put("left_money", gift.money.subtract(taken).toPlainString());
            data.put("is_over", gift.claims.size() == gift.shares.size() ? "1" : "0");
            data.put("no_get_gift", String.valueOf(gift.shares.size() - gift.claims.size()));
            data.put("yes_get_gift", gift.claims.size());
            data.put("my_money", mine == null ? "" : mine.money.toPlainString());
            List<Claim> rows = gift.claims;
            if (call.getInt("type", 0) != 1) rows = ApiServer.page(rows, call.getInt("p", 1));
            JSONArray child = new JSONArray();
            for (Claim claim : rows) {
                JSONObject row = new JSONObject(true);
                row.put("get_user_id", claim.user.user_id);
                row.put("gift_money", claim.money.toPlainString());
                row.put("user_emchat_name", claim.user.user_emchat_name);
                row.put("add_time", claim.add_time);
                row.put("user_nick_name", claim.user.nickname);
                row.put("user_logo_thumb", claim.user.user_logo);
                child.add(row);
            }
            data.put("child", child);
            return Reply.ok("获取成功", data);
        });
        routes.put("/Api/Wxpay/dopay", call -> {
            JSONObject order = order(call, "WX");
            JSONObject data = new JSONObject(true);
            data.put("appid", WX_APPID);
            data.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            data.put("package", "Sign=WXPay");
            data.put("partnerid", WX_PARTNER);
            data.put("prepayid", "wx" + order.getString("order_sn"));
            data.put("timestamp", System.currentTimeMillis() / 1000);
            StringBuilder text = new StringBuilder();
            for (Map.Entry<String, Object> entry : data.entrySet()) text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            data.put("sign", md5(text + "key=" + WX_KEY));
            return Reply.ok(order.getString("order_sn"), data);
        });
        routes.put("/Api/Alipay/doalipay", call -> {
            JSONObject order = order(call, "ALI");
            String info = "method=alipay.trade.app.pay&out_trade_no=" + order.getString("order_sn")
                    + "&total_amount=" + order.getString("order_amount") + "&subject=红包";
            return Reply.ok(order.getString("order_sn"), info);
        });
    }

    /** Splits money into quantity random shares of at least 0.01 that add up to money exactly. */
    static List<BigDecimal> split(BigDecimal money, int quantity) {
        long cents = money.movePointRight(2).longValueExact();
        if (cents < quantity) throw new Refusal("单个红包金额不能少于0.01元");
        long[] cuts = new long[quantity + 1];
        for (int i = 1; i < quantity; i++) cuts[i] = (long) (random.nextDouble() * (cents - quantity + 1));
        cuts[quantity] = cents - quantity;
        Arrays.sort(cuts, 1, quantity);
        List<BigDecimal> shares = new ArrayList<>();
        for (int i = 0; i < quantity; i++) shares.add(BigDecimal.valueOf(cuts[i + 1] - cuts[i] + 1, 2));
        return shares;
    }

    private static JSONObject order(ApiServer.Call call, String prefix) {
        User user = call.user();
        JSONObject order = new JSONObject(true);
        order.put("order_sn", prefix + System.currentTimeMillis() + (orders.size() + 1));
        order.put("user_id", user.user_id);
        order.put("order_amount", money(call.get("order_amount")).toPlainString());
        order.put("type", call.get("type"));
        order.put("pay_status", "0");
        orders.put(order.getString("order_sn"), order);
        return order;
    }

    private static BigDecimal money(String text) {
        try {
            BigDecimal money = new BigDecimal(text.trim()).setScale(2, RoundingMode.DOWN);
            if (money.signum() > 0) return money;
        } catch (NumberFormatException e) {
            throw new Refusal("请输入金额");
        }
        throw new Refusal("金额不能为0");
    }

    private static Gift gift(String id) {
        for (Gift gift : gifts) if (gift.id.equals(id)) return gift;
        throw new Refusal("红包不存在");
    }

    private static Claim claim(Gift gift, User user) {
        for (Claim claim : gift.claims) if (claim.user == user) return claim;
        return null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
