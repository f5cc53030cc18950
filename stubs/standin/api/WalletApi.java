/* Stand-in API (see ApiServer): wallet, withdrawal accounts, withdrawals, QR recharge proofs, pay password. */
package standin.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import standin.api.ApiServer.Handler;
import standin.api.ApiServer.Refusal;
import standin.api.ApiServer.Reply;
import standin.api.ApiServer.User;

public class WalletApi {
    static final String DESCRIBE = "提现金额不能超过零钱余额，1-3个工作日内到账";
    static final String QRCODE_HOST = "http://imchatapp.oss-accelerate.aliyuncs.com";
    /** Rows: id, user_id, account, name, account_type ("1" Alipay, "2" bank card), mobile. */
    static final List<JSONObject> accounts = new ArrayList<>();
    /** Rows: user_id, account_id, money. */
    public static final List<JSONObject> withdrawals = new ArrayList<>();
    /** Rows: user_id, evidence_url, type. */
    public static final List<JSONObject> evidences = new ArrayList<>();
    private static int nextAccountId = 1;

    static void register(Map<String, Handler> routes) {
        // The two pay codes: small solid PNGs, green for WeChat, blue for Alipay.
        ApiServer.objects.put("/qrcode/wechat.png", Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAEAAAABACAIAAAAlC+aJAAAAT0lEQVR42u3PQQkAAAgEsKuh/b92NIJvYbACS0+9FgEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQGBywILrADTZ1W56QAAAABJRU5ErkJggg=="));
        ApiServer.objects.put("/qrcode/alipay.png", Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAEAAAABACAIAAAAlC+aJAAAATklEQVR42u3PQQkAAAgEsEthVeNrBN/CYAWW6nktAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgKXBZ3UwWlgzk3MAAAAAElFTkSuQmCC"));
        routes.put("/Api/UserApi/myWallet", call -> {
            JSONObject data = new JSONObject(true);
            data.put("user_balance", call.user().balance.setScale(2, RoundingMode.DOWN).toPlainString());
            data.put("describe", DESCRIBE);
            return Reply.ok("获取成功", data);
        });
        routes.put("/Api/UserApi/getUserAccount", call -> {
            User user = call.user();
            String type = call.get("type");
            JSONArray list = new JSONArray();
            for (JSONObject row : accounts) {
                if (row.getString("user_id").equals(user.user_id)
                        && (type.isEmpty() || type.equals(row.getString("account_type")))) {
                    list.add(row);
                }
            }
            return Reply.ok("获取成功", list);
        });
        routes.put("/Api/UserApi/editUserAccount", call -> {
            User user = call.user();
            String mobile = call.require("mobile", "请输入手机号");
            ApiServer.checkSmsCode(mobile, call.get("sms_code").trim());
            JSONObject row = new JSONObject(true);
            row.put("id", String.valueOf(nextAccountId++));
            row.put("user_id", user.user_id);
            row.put("account", call.require("account", "请填写账号"));
            row.put("name", call.require("name", "请填写账号所属人"));
            row.put("account_type", call.require("type", "请选择账户类型"));
            row.put("mobile", mobile);
            accounts.add(row);
            return Reply.ok("添加成功", null);
        });
        routes.put("/Api/UserApi/delAccount", call -> {
            User user = call.user();
            String id = call.get("id");
            for (Iterator<JSONObject> it = accounts.iterator(); it.hasNext(); ) {
                JSONObject row = it.next();
                if (row.getString("id").equals(id) && row.getString("user_id").equals(user.user_id)) {
                    it.remove();
                    return Reply.ok("删除成功", null);
                }
            }
            throw new Refusal("账户不存在");
        });
        routes.put("/Api/UserApi/withdrawCash", call -> {
            User user = call.user();
            if (user.payPassword == null) throw new Refusal("请先设置支付密码");
            if (!user.payPassword.equals(call.get("pay_pwd"))) throw new Refusal("支付密码错误");
            String accountId = call.get("account_id");
            boolean own = false;
            for (JSONObject row : accounts) {
                own |= row.getString("id").equals(accountId) && row.getString("user_id").equals(user.user_id);
            }
            if (!own) throw new Refusal("提现账户不存在");
            BigDecimal money;
            try {
                money = new BigDecimal(call.require("money", "请输入提现金额"));
            } catch (NumberFormatException e) {
                throw new Refusal("提现金额错误");
            }
            if (money.signum() <= 0) throw new Refusal("提现金额不能为0");
            if (money.compareTo(user.balance) > 0) throw new Refusal("大于可提现金额");
            user.balance = user.balance.subtract(money);
            JSONObject row = new JSONObject(true);
            row.put("user_id", user.user_id);
            row.put("account_id", accountId);
            row.put("money", money.toPlainString());
            withdrawals.add(row);
            return Reply.ok("提现申请已提交", null);
        });
        routes.put("/Api/Evidence/getPicture", call -> {
            call.user();
            JSONArray list = new JSONArray();
            list.add(code(1, "微信", "/qrcode/wechat.png"));
            list.add(code(2, "支付宝", "/qrcode/alipay.png"));
            return Reply.ok("获取成功", list);
        });
        routes.put("/Api/Evidence/submit_evidence", call -> {
            JSONObject row = new JSONObject(true);
            row.put("user_id", call.user().user_id);
            row.put("evidence_url", call.require("evidence_url", "请上传支付截图"));
            row.put("type", call.getInt("type", 0));
            evidences.add(row);
            return Reply.ok("提交成功，请等待审核", null);
        });
        routes.put("/Api/UserApi/editPayPwd", call -> {
            User user = call.user();
            String password = call.get("pay_pwd");
            if (!password.matches("\\d{6}")) throw new Refusal("支付密码为6位数字");
            user.payPassword = password;
            return Reply.ok("支付密码设置成功", null);
        });
    }

    private static JSONObject code(int type, String name, String path) {
        JSONObject json = new JSONObject(true);
        json.put("type", type);
        json.put("name", name);
        json.put("img_url", QRCODE_HOST + path);
        return json;
    }
}
