/* Stand-in API (see ApiServer): friends, friend requests, remarks, moment permissions, reports. */
package standin.api;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.api.ApiServer.Handler;
import standin.api.ApiServer.Refusal;
import standin.api.ApiServer.Reply;
import standin.api.ApiServer.User;

public class FriendApi {
    /** One side of a friendship: what owner keeps about other. */
    static final class Friend {
        User owner, other;
        String alias = "";
        String source;
        boolean noSee, noLetSee;
    }

    /** A friend request; state 0 waiting, 1 accepted, 2 refused. */
    static final class Apply {
        int id;
        User from, to;
        String msg;
        int state;
    }

    static final List<Friend> friends = new ArrayList<>();
    static final List<Apply> applies = new ArrayList<>();
    /** Reports as sent: reporter id, to_user_id, content, photo_path. */
    public static final List<String[]> reports = new ArrayList<>();

    static void register(Map<String, Handler> routes) {
        routes.put("/Api/FriendsApi/searchUser", call -> {
            User user = call.user();
            String keyword = call.get("keyword").trim();
            for (User other : ApiServer.users) {
                if (keyword.equals(other.user_name) || keyword.equals(other.mobile) || keyword.equals(other.nickname)) {
                    JSONObject info = info(user, other);
                    if (other != user && !areFriends(user, other)) info.put("source", "来自搜索");
                    return Reply.ok("获取成功", info);
                }
            }
            return Reply.fail("该用户不存在");
        });
        routes.put("/Api/UserApi/getInfo", call -> {
            User user = call.user();
            User other = call.get("user_emchat_name").isEmpty()
                    ? ApiServer.byId(call.get("user_id")) : ApiServer.byEmchatName(call.get("user_emchat_name"));
            if (other == null) throw new Refusal("用户不存在");
            return Reply.ok("获取成功", info(user, other));
        });
        routes.put("/Api/FriendsApi/submitApply", call -> {
            User user = call.user();
            User other = call.get("user_id").isEmpty()
                    ? ApiServer.byEmchatName(call.get("user_emchat_name")) : ApiServer.byId(call.get("user_id"));
            if (other == null) throw new Refusal("用户不存在");
            if (other == user) throw new Refusal("不能添加自己为好友");
            if (areFriends(user, other)) throw new Refusal("对方已是你的好友");
            Apply apply = null;
            for (Apply a : applies) if (a.from == user && a.to == other && a.state == 0) apply = a;
            if (apply == null) {
                apply = new Apply();
                apply.id = applies.size() + 1;
                apply.from = user;
                apply.to = other;
                applies.add(apply);
            }
            apply.msg = call.get("msg");
            return Reply.ok("申请已发送", null);
        });
        routes.put("/Api/FriendsApi/getNewFriendList", call -> {
            User user = call.user();
            List<JSONObject> rows = new ArrayList<>();
            for (int i = applies.size() - 1; i >= 0; i--) {
                Apply apply = applies.get(i);
                if (apply.to != user) continue;
                JSONObject row = person(apply.from);
                row.put("id", String.valueOf(apply.id));
                row.put("apply_msg", apply.msg);
                row.put("state", apply.state);
                rows.add(row);
            }
            return Reply.ok("获取成功", rows);
        });
        routes.put("/Api/FriendsApi/doHandleApply", call -> {
            User user = call.user();
            int state = call.getInt("state", 0);
            Apply apply = null;
            for (Apply a : applies) if (String.valueOf(a.id).equals(call.get("id")) && a.to == user) apply = a;
            if (apply == null || apply.state != 0) throw new Refusal("申请不存在或已处理");
            if (state == 2) {
                apply.state = 2;
                return Reply.ok("已拒绝", null);
            }
            if (state != 1) throw new Refusal("参数错误");
            apply.state = 1;
            if (!areFriends(user, apply.from)) {
                friends.add(side(user, apply.from));
                friends.add(side(apply.from, user));
            }
            return Reply.ok("已添加", null);
        });
        routes.put("/Api/FriendsApi/setFriendsRemarks", call -> {
            friend(call.user(), call.get("user_id")).alias = call.get("alias").trim();
            return Reply.ok("设置成功", null);
        });
        routes.put("/Api/Community/communityPermissionSet", call -> {
            Friend friend = friend(call.user(), call.get("user_id"));
            int type = call.getInt("type", 0);
            if (type == 1) friend.noSee = !friend.noSee;
            else if (type == 2) friend.noLetSee = !friend.noLetSee;
            else throw new Refusal("参数错误");
            return Reply.ok("设置成功", null);
        });
        routes.put("/Api/FriendsApi/delFriends", call -> {
            Friend friend = friend(call.user(), call.get("user_id"));
            friends.remove(friend);
            friends.remove(find(friend.other, friend.owner));
            return Reply.ok("删除成功", null);
        });
        routes.put("/Api/UserApi/report", call -> {
            User user = call.user();
            if (ApiServer.byId(call.get("to_user_id")) == null) throw new Refusal("用户不存在");
            reports.add(new String[]{user.user_id, call.get("to_user_id"),
                    call.require("content", "请输入投诉内容"), call.get("photo_path")});
            return Reply.ok("投诉成功", null);
        });
        routes.put("/Api/FriendsApi/getUserFriendList", call -> {
            User user = call.user();
            String keyword = call.get("keyword").trim();
            List<JSONObject> rows = new ArrayList<>();
            for (Friend friend : friends) {
                if (friend.owner != user) continue;
                User other = friend.other;
                if (!keyword.isEmpty() && !(other.nickname + " " + friend.alias + " " + other.user_name).contains(keyword)) continue;
                JSONObject row = person(other);
                row.put("alias", friend.alias);
                rows.add(row);
            }
            return Reply.ok("获取成功", rows);
        });
    }

    static boolean areFriends(User a, User b) {
        return find(a, b) != null;
    }

    /** Self, or friends where neither the viewer's nor the author's setting hides it. */
    static boolean canSeeMoments(User viewer, User author) {
        if (viewer == author) return true;
        Friend viewerSide = find(viewer, author);
        Friend authorSide = find(author, viewer);
        return viewerSide != null && authorSide != null && !viewerSide.noSee && !authorSide.noLetSee;
    }

    private static Friend find(User owner, User other) {
        for (Friend friend : friends) if (friend.owner == owner && friend.other == other) return friend;
        return null;
    }

    private static Friend friend(User owner, String otherId) {
        Friend friend = find(owner, ApiServer.byId(otherId));
        if (friend == null) throw new Refusal("对方不是你的好友");
        return friend;
    }

    private static Friend side(User owner, User other) {
        Friend friend = new Friend();
        friend.owner = owner;
        friend.other = other;
        friend.source = "来自好友申请";
        return friend;
    }

    private static JSONObject person(User other) {
        JSONObject row = new JSONObject(true);
        row.put("user_id", other.user_id);
        row.put("nickname", other.nickname);
        row.put("user_logo_thumb", other.user_logo);
        row.put("user_emchat_name", other.user_emchat_name);
        return row;
    }

    /** FriendInfobean's fields, as user sees other. */
    private static JSONObject info(User user, User other) {
        Friend friend = find(user, other);
        JSONObject info = person(other);
        info.put("gender", other.gender);
        info.put("mobile", other.mobile);
        info.put("user_name", other.user_name);
        info.put("user_signature", other.user_signature);
        info.put("user_address", other.user_address);
        info.put("alias", friend == null ? "" : friend.alias);
        info.put("is_black", UserApi.isBlacked(user, other) ? 1 : 0);
        info.put("no_see", friend != null && friend.noSee ? 1 : 0);
        info.put("no_let_see", friend != null && friend.noLetSee ? 1 : 0);
        info.put("common_group_count", GroupApi.groupsOf(user, other).size());
        info.put("friend_state", other == user ? 3 : friend != null ? 0 : 1);
        info.put("community_image", CircleApi.images(user, other));
        info.put("source", friend == null ? "" : friend.source);
        return info;
    }
}
