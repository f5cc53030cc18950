/* Stand-in API (see ApiServer): the robot button (shown to every user while open) and its activation by code. */
package standin.api;

import com.alibaba.fastjson.JSONObject;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import standin.api.ApiServer.Handler;
import standin.api.ApiServer.Refusal;
import standin.api.ApiServer.Reply;
import standin.api.ApiServer.User;

public class RobotApi {
    /** Activation codes issued and not used yet. */
    static final Set<String> codes = new HashSet<>();
    /** user_id of each user who activated the robot. */
    static final Set<String> activated = new HashSet<>();
    /** Whether the server offers the robot at all (is_open). */
    public static boolean open = true;

    static void register(Map<String, Handler> routes) {
        routes.put("/Api/UserApi/robot", call -> {
            User user = call.user();
            JSONObject result = new JSONObject(true);
            result.put("is_open", open ? "1" : "0");
            result.put("state", activated.contains(user.user_id) ? "1" : "0");
            return Reply.ok("获取成功", result);
        });
        routes.put("/Api/UserApi/activatingRobot", call -> {
            User user = call.user();
            if (!codes.remove(call.require("activation_code", "请输入激活码"))) throw new Refusal("激活码无效");
            activated.add(user.user_id);
            return Reply.ok("激活成功", null);
        });
    }

    /** Issues a new activation code (printed, as if handed to a user); a code serves once. */
    public static String issueCode() {
        String code = UUID.randomUUID().toString().substring(0, 8).toUpperCase();
        synchronized (ApiServer.class) {
            codes.add(code);
        }
        System.out.println("Robot activation code: " + code);
        return code;
    }
}
