/* Stand-in API (see ApiServer): public calls, the user's own account, feedback and the blacklist. */
package standin.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.api.ApiServer.Handler;
import standin.api.ApiServer.Refusal;
import standin.api.ApiServer.Reply;
import standin.api.ApiServer.User;

public class UserApi {
    static final String[][] areaCodes = {
            {"中国", "China", "86"}, {"香港", "Hong Kong", "852"}, {"澳门", "Macau", "853"},
            {"台湾", "Taiwan", "886"}, {"美国", "United States", "1"}, {"日本", "Japan", "81"},
            {"韩国", "South Korea", "82"}, {"新加坡", "Singapore", "65"}, {"英国", "United Kingdom", "44"}};
    /** Feedback texts as sent, "user_id: content". */
    public static final List<String> feedbacks = new ArrayList<>();
    /** Each user's blacklist: user ids, oldest first. */
    static final Map<String, List<String>> blacklists = new HashMap<>();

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
        routes.put("/Api/PublicApi/setAreaCode", call -> {
            List<JSONObject> rows = new ArrayList<>();
            for (String[] area : areaCodes) {
                JSONObject row = new JSONObject(true);
                row.put("country_cn", area[0]);
                row.put("country", area[1]);
                row.put("code", area[2]);
                rows.add(row);
            }
            return Reply.ok("获取成功", rows);
        });
        routes.put("/Api/UserApi/getUserinfo", call -> Reply.ok("获取成功", call.user()));
        routes.put("/Api/UserApi/editUserInfo", call -> {
            User user = call.user();
            if (call.params.containsKey("nickname")) user.nickname = call.require("nickname", "昵称不能为空");
            if (call.params.containsKey("user_logo")) user.user_logo = call.get("user_logo").trim();
            if (call.params.containsKey("gender")) user.gender = call.get("gender").trim();
            if (call.params.containsKey("user_address")) user.user_address = call.get("user_address").trim();
            if (call.params.containsKey("user_signature")) user.user_signature = call.get("user_signature").trim();
            return Reply.ok("修改成功", null);
        });
        routes.put("/Api/UserApi/updatePassword", call -> {
            User user = call.user();
            if (!call.get("old_pwd").equals(user.password)) throw new Refusal("原密码错误");
            String password = call.require("user_pwd", "请输入新密码");
            if (!password.equals(call.get("confirm_pwd"))) throw new Refusal("输入的密码不一致");
            user.password = password;
            return Reply.ok("修改成功", null);
        });
        routes.put("/Api/UserApi/feedback", call -> {
            User user = call.user();
            feedbacks.add(user.user_id + ": " + call.require("content", "内容不能为空"));
            return Reply.ok("提交成功", null);
        });
        routes.put("/Api/BlackListApi/addBlackList", call -> {
            User user = call.user();
            User other = ApiServer.byId(call.get("black_user_id"));
            if (other == null || other == user) throw new Refusal("用户不存在");
            if (isBlacked(user, other)) throw new Refusal("已在黑名单中");
            blacklist(user).add(other.user_id);
            return Reply.ok("已加入黑名单", null);
        });
        routes.put("/Api/BlackListApi/removeBlackList", call -> {
            if (!blacklist(call.user()).remove(call.get("black_user_id"))) throw new Refusal("该用户不在黑名单中");
            return Reply.ok("已移出黑名单", null);
        });
        routes.put("/Api/BlackListApi/blackList", call -> {
            List<JSONObject> rows = new ArrayList<>();
            for (String id : ApiServer.page(blacklist(call.user()), call.getInt("p", 1))) {
                User other = ApiServer.byId(id);
                JSONObject row = new JSONObject(true);
                row.put("black_user_id", other.user_id);
                row.put("user_name", other.user_name);
                row.put("nickname", other.nickname);
                row.put("user_logo_thumb", other.user_logo);
                rows.add(row);
            }
            return Reply.ok("获取成功", rows);
        });
    }

    /** The fields of LoginBean. */
    static JSONObject account(User user) {
        JSONObject json = JSON.parseObject(JSON.toJSONString(user));
        json.put("user_logo_thumb", user.user_logo);
        json.put("token", user.token);
        json.put("pay_pwd", user.payPassword == null ? "0" : "1");
        return json;
    }

    /** Whether owner has put other on the blacklist. */
    static boolean isBlacked(User owner, User other) {
        return blacklist(owner).contains(other.user_id);
    }

    private static List<String> blacklist(User owner) {
        return blacklists.computeIfAbsent(owner.user_id, id -> new ArrayList<>());
    }
}
