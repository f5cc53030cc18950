/*
 * Stand-in API (see ApiServer): groups and join requests. A group's row is keyed by its IM group id
 * and made when the API first hears of the group; its members are the IM group's (owner first).
 */
package standin.api;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMGroup;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.hyphenate.chat.EMStandInServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import standin.api.ApiServer.Call;
import standin.api.ApiServer.Handler;
import standin.api.ApiServer.Refusal;
import standin.api.ApiServer.Reply;
import standin.api.ApiServer.User;

class GroupApi {
    /** Switches hold "1" (off) or "2" (on), as GroupAdminActivity reads them. */
    static final class Group {
        String id, owner, name;
        String logo = "", notice = "", rewardUserId = "";
        String isAuther = "1", stopper = "1", isProtect = "1";
        /** IM names of the admins, and of the members who muted the group. */
        final Set<String> admins = new HashSet<>(), blocked = new HashSet<>();
    }

    /** A join request; state 0 waiting, 1 agreed, 2 ignored. */
    static final class Apply {
        int id, state;
        User user;
        Group group;
    }

    static final Map<String, Group> groups = new LinkedHashMap<>();
    static final List<Apply> applies = new ArrayList<>();

    static void register(Map<String, Handler> routes) {
        routes.put("/Api/Group/get_group_info", call -> {
            User user = call.user();
            return Reply.ok("获取成功", info(group(call.get("group_emchat_id")), user));
        });
        routes.put("/Api/Group/getGroupMemberList", call -> {
            call.user();
            return Reply.ok("获取成功", heads(group(call.get("group_emchat_id"))));
        });
        routes.put("/Api/Group/groupTransfer", call -> {
            Group group = ownersCall(call);
            group.owner = call.get("user_emchat_name");
            group.admins.remove(group.owner);
            EMStandInServer.changeOwner(group.id, group.owner);
            return Reply.ok("群主已转让", null);
        });
        routes.put("/Api/Group/addDelManager", call -> {
            Group group = ownersCall(call);
            if (group.admins.remove(call.get("user_emchat_name"))) return Reply.ok("已取消管理员", null);
            group.admins.add(call.get("user_emchat_name"));
            return Reply.ok("已设为管理员", null);
        });
        routes.put("/Api/Group/getQrCode", call -> {
            call.user();
            Group group = group(call.get("group_emchat_id"));
            String path = "/qrcode/group/" + group.id + ".png";
            ApiServer.objects.put(path, qrCode("http://imchat.example/group?type=2&id=" + group.id));
            return Reply.ok("获取成功", WalletApi.QRCODE_HOST + path);
        });
        routes.put("/Api/Group/blockedGroupNotifications", call -> {
            User user = call.user();
            Group group = group(call.get("group_emchat_id"));
            if (group.blocked.remove(user.user_emchat_name)) return Reply.ok("已关闭消息免打扰", null);
            group.blocked.add(user.user_emchat_name);
            return Reply.ok("已开启消息免打扰", null);
        });
        routes.put("/Api/Group/post_update_group", call -> {
            call.user();
            Group group = group(call.get("group_emchat_id"));
            if (!call.get("group_name").isEmpty()) group.name = call.get("group_name");
            if (!call.get("group_logo").isEmpty()) group.logo = call.get("group_logo");
            if (!call.get("group_about").isEmpty()) group.notice = call.get("group_about");
            if (!call.get("is_auther").isEmpty()) group.isAuther = call.get("is_auther");
            if (!call.get("is_protect").isEmpty()) group.isProtect = call.get("is_protect");
            if (!call.get("reward_user_id").isEmpty()) group.rewardUserId = call.get("reward_user_id");
            // GroupAdminActivity reads no data (LazyResponse<Void>); a new logo is handed back
            JSONObject data = null;
            if (!call.get("group_logo").isEmpty()) {
                data = new JSONObject();
                data.put("group_logo", group.logo);
            }
            return Reply.ok("修改成功", data);
        });
        routes.put("/Api/Group/quitGroup", call -> {
            User user = call.user();
            Group group = group(call.get("group_emchat_id"));
            if (!members(group).contains(user.user_emchat_name)) throw new Refusal("你不在该群中");
            EMStandInServer.leaveGroup(group.id, user.user_emchat_name);
            return Reply.ok("已退出群聊", null);
        });
        routes.put("/Api/Group/post_delete", call -> {
            User user = call.user();
            Group group = group(call.get("group_emchat_id"));
            if (!group.owner.equals(user.user_emchat_name)) throw new Refusal("只有群主可以解散群聊");
            EMStandInServer.destroyGroup(group.id);
            groups.remove(group.id);
            applies.removeIf(apply -> apply.group == group);
            return Reply.ok("群聊已解散", null);
        });
        routes.put("/Api/Group/totalGag", call -> {
            call.user();
            Group group = group(call.get("group_id"));
            group.stopper = "1".equals(group.stopper) ? "2" : "1";
            return Reply.ok("2".equals(group.stopper) ? "已开启全员禁言" : "已关闭全员禁言", null);
        });
        routes.put("/Api/Group/setGroupProtection", call -> {
            call.user();
            Group group = group(call.get("group_id"));
            group.isProtect = "1".equals(group.isProtect) ? "2" : "1";
            return Reply.ok("2".equals(group.isProtect) ? "已开启群保护" : "已关闭群保护", null);
        });
        routes.put("/Api/Group/copyGroup", call -> {
            call.user();
            Group from = group(call.get("group_emchat_id"));
            Group copy = group(call.get("copy_group_emchat_id"));
            copy.logo = from.logo;
            copy.notice = from.notice;
            return Reply.ok("复制成功", null);
        });
        routes.put("/Api/Group/myGroups", call -> {
            User user = call.user();
            return Reply.ok("获取成功", ApiServer.page(groupsOf(user, null), call.getInt("p", 1)));
        });
        routes.put("/Api/Group/commonGroups", call -> {
            User user = call.user();
            User other = ApiServer.byId(call.get("user_id"));
            if (other == null) throw new Refusal("用户不存在");
            return Reply.ok("获取成功", ApiServer.page(groupsOf(user, other), call.getInt("p", 1)));
        });
        routes.put("/Api/Group/applyGroup", call -> {
            User user = call.user();
            Group group = group(call.get("group_emchat_id"));
            if (members(group).contains(user.user_emchat_name)) throw new Refusal("你已在该群中");
            for (Apply apply : applies) {
                if (apply.user == user && apply.group == group && apply.state == 0) return Reply.ok("已申请，等待群主审核", null);
            }
            Apply apply = new Apply();
            apply.id = applies.isEmpty() ? 1 : applies.get(applies.size() - 1).id + 1;
            apply.user = user;
            apply.group = group;
            applies.add(apply);
            return Reply.ok("申请已发送，等待群主审核", null);
        });
        routes.put("/Api/Group/groupMemberList", call -> {
            User user = call.user();
            List<JSONObject> rows = new ArrayList<>();
            for (Apply apply : applies) {
                if (apply.state != 0 || !apply.group.owner.equals(user.user_emchat_name)) continue;
                JSONObject row = new JSONObject(true);
                row.put("id", String.valueOf(apply.id));
                row.put("user_id", apply.user.user_id);
                row.put("nickname", apply.user.nickname);
                row.put("user_logo_thumb", apply.user.user_logo);
                row.put("user_emchat_name", apply.user.user_emchat_name);
                row.put("group_id", apply.group.id);
                row.put("group_name", apply.group.name);
                row.put("group_emchat_id", apply.group.id);
                rows.add(row);
            }
            return Reply.ok("获取成功", rows);
        });
        routes.put("/Api/Group/auditMember", call -> {
            User user = call.user();
            Apply apply = null;
            for (Apply a : applies) {
                if (String.valueOf(a.id).equals(call.get("id")) && a.group.owner.equals(user.user_emchat_name)) apply = a;
            }
            if (apply == null || apply.state != 0) throw new Refusal("申请不存在或已处理");
            if ("1".equals(call.get("type"))) {
                apply.state = 1;
                EMStandInServer.joinGroup(apply.group.id, apply.user.user_emchat_name);
                return Reply.ok("已同意", null);
            }
            apply.state = 2;
            return Reply.ok("已忽略", null);
        });
    }

    /** The group's row, made from the IM group the first time the API hears of it. */
    /** A PNG QR code of text, in the form the app's scanner reads. */
    private static byte[] qrCode(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 200; x++) for (int y = 0; y < 200; y++) image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return png.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static Group group(String id) {
        Group group = groups.get(id);
        if (group != null) return group;
        EMGroup imGroup = EMStandInServer.group(id);
        if (imGroup == null) throw new Refusal("群聊不存在");
        group = new Group();
        group.id = id;
        group.name = imGroup.getGroupName();
        group.owner = imGroup.getMembers().get(0);
        groups.put(id, group);
        return group;
    }

    /** The group of a call by its owner about another member, whom user_emchat_name names. */
    private static Group ownersCall(Call call) {
        Group group = group(call.get("group_emchat_id"));
        if (!group.owner.equals(call.user().user_emchat_name)) throw new Refusal("只有群主可以操作");
        String name = call.get("user_emchat_name");
        if (name.equals(group.owner) || !members(group).contains(name)) throw new Refusal("请选择其他群成员");
        return group;
    }

    static List<String> members(Group group) {
        EMGroup imGroup = EMStandInServer.group(group.id);
        return imGroup == null ? new ArrayList<>() : imGroup.getMembers();
    }

    /** Groups with user among the members, and other too when other is given. */
    static List<JSONObject> groupsOf(User user, User other) {
        List<JSONObject> rows = new ArrayList<>();
        for (Group group : groups.values()) {
            List<String> members = members(group);
            if (!members.contains(user.user_emchat_name) || other != null && !members.contains(other.user_emchat_name)) continue;
            JSONObject row = new JSONObject(true);
            row.put("group_emchat_id", group.id);
            row.put("group_name", group.name);
            row.put("group_logo", group.logo);
            rows.add(row);
        }
        return rows;
    }

    /** AddGroupBean's fields, is_blocked for user. */
    private static JSONObject info(Group group, User user) {
        JSONObject info = new JSONObject(true);
        info.put("group_id", group.id);
        info.put("group_name", group.name);
        info.put("group_logo", group.logo);
        info.put("user_emchat_name", group.owner);
        info.put("reward_user_id", group.rewardUserId);
        info.put("is_auther", group.isAuther);
        info.put("stopper", group.stopper);
        info.put("is_protect", group.isProtect);
        info.put("notice", group.notice);
        info.put("is_blocked", group.blocked.contains(user.user_emchat_name) ? "1" : "0");
        info.put("head_sculpture", heads(group));
        return info;
    }

    /** The members (owner first) as HeadSculptureBean reads them. */
    private static List<JSONObject> heads(Group group) {
        List<JSONObject> heads = new ArrayList<>();
        for (String name : members(group)) {
            User member = ApiServer.byEmchatName(name);
            JSONObject head = new JSONObject(true);
            head.put("user_emchat_name", name);
            head.put("nickname", member == null ? name : member.nickname);
            head.put("user_logo_thumb", member == null ? "" : member.user_logo);
            head.put("is_manager", group.admins.contains(name) ? "1" : "0");
            heads.add(head);
        }
        return heads;
    }
}
