/* Stand-in API (see ApiServer): public calls and the user's own account. */
package standin.api;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import standin.api.ApiServer.Handler;
import standin.api.ApiServer.Refusal;
import standin.api.ApiServer.Reply;
import standin.api.ApiServer.User;

class UserApi {

    static void register(Map<String, Handler> routes) {
        routes.put("/Api/PublicApi/smsCode", call -> {
            String mobile = call.require("mobile", "请输入手机号");
            ApiServer.sendSmsCode(mobile);
            return Reply.ok("验证码已发送", null);
        });
        routes.put("/Api/PublicApi/register", call -> {
            String mobile = call.require("mobile", "请输入手机号");
            String password = call.require("user_pwd", "请输入密码");
            for (User user : ApiServer.users) {
                if (user.mobile.equals(mobile)) throw new Refusal("该手机号已注册");
            }
            ApiServer.checkSmsCode(mobile, call.get("phone_code").trim());
            User user = ApiServer.createUser(mobile, call.get("country_code"), password);
            return Reply.ok("注册成功", account(user));
        });
        routes.put("/Api/UserApi/getUserinfo", call -> Reply.ok("获取成功", call.user()));
    }

    /** The fields of LoginBean. */
    static JSONObject account(User user) {
        JSONObject json = (JSONObject) JSONObject.toJSON(user);
        json.put("user_logo_thumb", user.user_logo);
        json.put("token", user.token);
        json.put("pay_pwd", user.payPassword == null ? "0" : "1");
        return json;
    }
}
