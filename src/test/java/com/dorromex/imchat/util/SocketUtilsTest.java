/*
 * Checks what the app sends over its robot link, with RobotServer as the other end and
 * RobotServer.received as the record of every body the app sent. Each test takes an activated user
 * from RobotButtonTest, reconnects from the robot tab's action sheet and waits for the Init frame
 * before anything else. It then either queries the app with RobotServer.ask or changes app state,
 * and reads, counts or polls the received bodies. The red packet and incoming-message tests flip a
 * switch on the settings screen opened from the same sheet, so what is sent before and after the
 * switch can be compared. RobotButtonTest.endLink runs after each test.
 */
package com.dorromex.imchat.util;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dorromex.imchat.AppTest;
import com.dorromex.imchat.R;
import com.dorromex.imchat.ui.main.MainActivity;
import com.dorromex.imchat.ui.main.login.LoginBean;
import com.dorromex.imchat.ui.main.message.RobotButtonTest;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMStandInServer;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.ConscryptMode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import standin.api.ApiServer;
import standin.robot.RobotServer;

import static com.dorromex.imchat.ui.main.message.RobotButtonTest.frame;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@ConscryptMode(ConscryptMode.Mode.OFF)
public class SocketUtilsTest extends AppTest {

    @After
    public void dropLink() throws Exception {
        RobotButtonTest.endLink();
    }

    @Test
    public void answersTheRobotsListsAndKeepsThePulse() throws Exception {
        LoginBean me = RobotButtonTest.activatedUser(), first = signUp(), second = signUp();
        befriend(me, first);
        befriend(me, second);
        String group = EMStandInServer.createGroup(me.getUser_emchat_name(), "一群", Arrays.asList(first.getUser_emchat_name(), second.getUser_emchat_name()));
        String other = EMStandInServer.createGroup(first.getUser_emchat_name(), "二群", Arrays.asList(me.getUser_emchat_name()));
        MainActivity main = RobotButtonTest.robotTab();
        RobotButtonTest.sheet(main, "重新链接");
        // Init must arrive before the count below is taken, so that count includes it and the
        // heartbeat check only looks at later bodies.
        frame("Init", me.getUser_emchat_name());
        // The heartbeat check at the end skips this many bodies, so a heartbeat counts only if it
        // comes after the link was made.
        int linked = RobotServer.received.size();
        RobotServer.ask("FriendListList", null);
        // Friends are expected in the order they were befriended: first, then second.
        assertEquals(Arrays.asList(first.getUser_emchat_name(), second.getUser_emchat_name()), uids(frame("FriendListList", first.getUser_emchat_name()), "UserUid"));
        RobotServer.ask("GroupList", null);
        // Compared as sets, so the order of groups doesn't matter. The list must hold both the
        // group me owns and the one first owns with me as a member.
        assertEquals(new HashSet<>(Arrays.asList(group, other)), new HashSet<>(uids(frame("GroupList", other), "GroupID")));
        RobotServer.ask("GroupMembers", group);
        // Members are expected owner first, then the others in the order given to createGroup.
        assertEquals(Arrays.asList(me.getUser_emchat_name(), first.getUser_emchat_name(), second.getUser_emchat_name()),
                uids(frame("GroupMembers", second.getUser_emchat_name()), "UserName"));
        // No group was created under this id, yet a reply must still come, with an empty List.
        RobotServer.ask("GroupMembers", "gone" + me.getUser_id());
        assertEquals(0, frame("GroupMembers", "gone" + me.getUser_id()).getJSONObject("Data").getJSONArray("List").size());
        // Heartbeats are not asked for. This polls until some body sent after the link contains
        // the key heartbeat with its quotes.
        waitFor(() -> RobotServer.received.stream().skip(linked).anyMatch(body -> body.contains("\"heartbeat\"")));
    }

    @Test
    public void redPacketDetailsAreReportedWhenSwitchedOn() throws Exception {
        LoginBean me = RobotButtonTest.activatedUser(), other = signUp();
        // Sets the pay password that the give_gift call below repeats.
        post("Api/UserApi/editPayPwd", "token", me.getToken(), "pay_pwd", "123456");
        // Funds the sender directly on the ApiServer record, so a gift of 3 can be paid from a
        // balance of 10.
        ApiServer.byId(me.getUser_id()).balance = new BigDecimal("10");
        // Gives 3 in 3 shares. The returned data field is the packet id, used in the chat message
        // and in the expected frame.
        String redId = post("Api/GiftApi/give_gift", "token", me.getToken(), "money", "3", "quantity", "3",
                "pay_pwd", "123456", "type", "1", "title", "恭喜发财").getString("data");
        // The other user takes a share first, so the packet's list is not empty when its details
        // are read.
        post("Api/GiftApi/click_gift", "token", other.getToken(), "gift_id", redId);
        EMMessage red = EMMessage.createTxtSendMessage("[红包]恭喜发财", other.getUser_emchat_name());
        // The type and red_id attributes are what make this text show as a red packet in the chat.
        red.setAttribute("type", "red");
        red.setAttribute("red_id", redId);
        EMClient.getInstance().chatManager().sendMessage(red);
        MainActivity main = RobotButtonTest.robotTab();
        RobotButtonTest.sheet(main, "重新链接");
        frame("Init", me.getUser_emchat_name());
        Activity chat = openChat(main, other.getUser_emchat_name());
        // Opened while reporting is still off. The frame count at the end shows this opening sent
        // nothing.
        openRed(chat);
        RobotButtonTest.sheet(main, "个人设置");
        // Taps the switch row on the settings screen the sheet opened, turning red packet
        // reporting on.
        next(main).findViewById(R.id.rl_red_msg_read).performClick();
        openRed(chat);
        JSONObject data = frame("RedEnvelope", me.getUser_emchat_name()).getJSONObject("Data");
        // The amount given as 3 comes back as 3.00, the count as 3 and the title unchanged.
        assertEquals(Arrays.asList(redId, "3.00", "3", "恭喜发财"), Arrays.asList(data.getString("RedID"), data.getString("RedMoney"), data.getString("RedNumber"), data.getString("RedName")));
        // Data has no List, so uids reads its RedList: other, who took a share first, then me.
        assertEquals(Arrays.asList(other.getUser_emchat_name(), me.getUser_emchat_name()), uids(data, "UserUid"));
        // Exactly one RedEnvelope frame names me, and it comes from the second opening.
        assertEquals(1, RobotServer.received.stream().filter(body -> body.contains("RedEnvelope") && body.contains(me.getUser_emchat_name())).count());
    }

    @Test
    public void receivedMessagesAreReportedWhileAutoSendIsOn() throws Exception {
        String me = RobotButtonTest.activatedUser().getUser_emchat_name(), from = signUp().getUser_emchat_name();
        String group = EMStandInServer.createGroup(from, "三群", Arrays.asList(me));
        MainActivity main = RobotButtonTest.robotTab();
        RobotButtonTest.sheet(main, "重新链接");
        frame("Init", me);
        // Sent before auto-send is on. The wait below needs exactly three Msg frames from this
        // sender, so a report of this one would stop it from finishing.
        EMStandInServer.sendText(from, me, false, "关着");
        RobotButtonTest.sheet(main, "个人设置");
        next(main).findViewById(R.id.rl_open_msg_send).performClick();
        // The true flag sends to a group, so the report must carry the group's name and id.
        EMStandInServer.sendText(from, group, true, "开着", "nickname", "小明");
        EMStandInServer.sendText(from, me, false, "[名片]小红", "nickname", "小明", "type", "card", "card_id", "hong", "card_name", "小红");
        EMStandInServer.sendText(from, me, false, "[红包]发财", "nickname", "小明", "type", "red", "red_id", "7", "money", "3", "title", "发财");
        List<JSONObject> sent = new ArrayList<>();
        waitFor(() -> {
            // Rebuilt on each poll, so bodies found on an earlier pass are not added twice.
            sent.clear();
            // Keeps only Msg frames that mention this sender, in the order RobotServer received
            // them.
            for (String body : RobotServer.received) if (body.contains("\"Code\":\"Msg\"") && body.contains(from)) sent.add(JSON.parseObject(body).getJSONObject("Data"));
            return sent.size() == 3;
        });
        // A plain group text is MsgType 1, with the nickname attribute given as UserName.
        assertEquals(Arrays.asList("三群", group, "小明", from, "1", "开着"), values(sent.get(0), "GroupName", "GroupID", "UserName", "UserUid", "MsgType", "Msg"));
        // A direct message leaves GroupName and GroupID empty, and a card is MsgType 49.
        assertEquals(Arrays.asList("", "", "49"), values(sent.get(1), "GroupName", "GroupID", "MsgType"));
        // The card's Msg is an object built from card_id and card_name.
        assertEquals(Arrays.asList("hong", "小红"), values(sent.get(1).getJSONObject("Msg"), "UserUid", "UserName"));
        // A red packet's Msg maps title, money and red_id to t, amt and tno.
        assertEquals(Arrays.asList("发财", "3", "7"), values(sent.get(2).getJSONObject("Msg"), "t", "amt", "tno"));
    }

    /**
     * Reads each key with getString in the order given, so the result lines up with an expected
     * list. fastjson gives null for a missing key.
     */
    private static List<String> values(JSONObject object, String... keys) {
        List<String> values = new ArrayList<>();
        for (String key : keys) values.add(object.getString(key));
        return values;
    }

    /** Taps the red packet in the chat and lets its details screen load. */
    private static void openRed(Activity chat) throws Exception {
        ListView messages = (ListView) chat.findViewById(R.id.lv_chat_message);
        // Row 0 is the red packet, the only message in this chat.
        messages.performItemClick(null, 0, 0);
        // Waits for the tap to start the details screen, which next(chat) then brings up.
        waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
        next(chat);
        // The details screen loads over OkGo. Waiting for no running calls and then idling the
        // main looper lets the reply's callbacks run before the caller reads any frame.
        waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The key of each row in a frame's Data.List (or a Data's RedList). */
    private static List<String> uids(JSONObject frame, String key) {
        // Accepts either a whole frame or a Data object already taken out of one, as the red
        // packet test passes.
        JSONObject data = frame.containsKey("Data") ? frame.getJSONObject("Data") : frame;
        // Reads List when it is present, else RedList.
        JSONArray list = data.containsKey("List") ? data.getJSONArray("List") : data.getJSONArray("RedList");
        String[] values = new String[list.size()];
        for (int i = 0; i < values.length; i++) values[i] = list.getJSONObject(i).getString(key);
        return Arrays.asList(values);
    }
}
