package com.dorromex.imchat.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorromex.imchat.net.JsonCallback;
import com.dorromex.imchat.net.LazyResponse;
import com.dorromex.imchat.ui.main.contact.bean.ContactFriendBean;
import com.dorromex.imchat.ui.main.message.bean.FriendListInfoBean;
import com.dorromex.imchat.ui.main.message.bean.GroupListInfoBean;
import com.dorromex.imchat.ui.main.message.bean.GroupMemberListInfoBean;
import com.dorromex.imchat.ui.main.message.bean.PulseDataBean;
import com.dorromex.imchat.ui.main.message.bean.SendGroupBean;
import com.dorromex.imchat.ui.main.message.bean.SendUserInfoBean;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tencent.mmkv.MMKV;
import com.xuhao.didi.core.pojo.OriginalData;
import com.xuhao.didi.socket.client.sdk.OkSocket;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * The link to the robot server at ipAddress (MMKV "ROBIT_IP_ADRESS", the loopback address until
 * one is set) and ROBOT_PORT. Posts event 1000014 when it connects and 1000016 when it fails or
 * drops; sends PulseDataBean as its heartbeat; answers the robot's list requests (a frame whose
 * "Code" names the answer wanted: "FriendListList", "GroupList", or "GroupMembers" with
 * Data.GroupID).
 */
public class SocketUtils {
    private static final int ROBOT_PORT = 9600;
    private static SocketUtils instance;
    public static IConnectionManager connectionmanager;
    public SocketActionAdapter actionAdapter;
    public String ipAddress = "127.0.0.1";

    public static synchronized SocketUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SocketUtils();
        }
        return instance;
    }

    private SocketUtils() {
        readIpAddress();
    }

    private void readIpAddress() {
        String saved = MMKV.defaultMMKV().decodeString("ROBIT_IP_ADRESS");
        if (saved != null) {
            ipAddress = saved;
        }
    }

    /**
     * Closes the link there was and makes a new one (not yet connected) with actionAdapter
     * registered on it.
     */
    public void initSocket() {
        readIpAddress();
        if (connectionmanager != null) {
            connectionmanager.disconnect();
        }
        final IConnectionManager manager = OkSocket.open(new ConnectionInfo(ipAddress, ROBOT_PORT));
        connectionmanager = manager;
        actionAdapter = new SocketActionAdapter() {
            @Override
            public void onSocketConnectionSuccess(ConnectionInfo info) {
                manager.getPulseManager().setPulseSendable(new PulseDataBean()).pulse();
                EventBusUtils.post(new EventBusUtils.EventMessage(1000014));
            }

            @Override
            public void onSocketConnectionFailed(ConnectionInfo info, Exception e) {
                EventBusUtils.post(new EventBusUtils.EventMessage(1000016));
            }

            @Override
            public void onSocketDisconnection(ConnectionInfo info, Exception e) {
                EventBusUtils.post(new EventBusUtils.EventMessage(1000016));
            }

            @Override
            public void onSocketReadResponse(ConnectionInfo info, OriginalData data) {
                answer(manager, JSON.parseObject(new String(data.getBodyBytes(), Charset.forName("utf-8"))));
            }
        };
        manager.registerReceiver(actionAdapter);
    }

    private void answer(final IConnectionManager manager, JSONObject request) {
        switch (request.getString("Code")) {
            case "FriendListList":
                // The friends, as the contact list loads them.
                HttpParams params = new HttpParams();
                params.put("token", AccountUtils.getUserToken());
                params.put("keyword", "");
                OkGo.<LazyResponse<List<ContactFriendBean>>>post("https://imchat.example//Api/FriendsApi/getUserFriendList").params(params)
                        .execute(new JsonCallback<LazyResponse<List<ContactFriendBean>>>() {
                            @Override
                            public void onSuccess(Response<LazyResponse<List<ContactFriendBean>>> response) {
                                if (response.body().status != 1) {
                                    return;
                                }
                                List<SendUserInfoBean> friends = new ArrayList<>();
                                if (response.body().getResult() != null) {
                                    for (ContactFriendBean friend : response.body().getResult()) {
                                        friends.add(user(friend.getNickname(), friend.getUser_emchat_name()));
                                    }
                                }
                                manager.send(new FriendListInfoBean(friends));
                            }
                        });
                break;
            case "GroupList":
                List<SendGroupBean> groups = new ArrayList<>();
                for (EMGroup group : EMClient.getInstance().groupManager().getAllGroups()) {
                    SendGroupBean groupBean = new SendGroupBean();
                    groupBean.setGroupName(group.getGroupName());
                    groupBean.setGroupID(group.getGroupId());
                    groups.add(groupBean);
                }
                manager.send(new GroupListInfoBean(groups));
                break;
            case "GroupMembers":
                // The chat server knows members by name only, so each member's UserName is that name.
                String groupId = request.getJSONObject("Data").getString("GroupID");
                EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
                List<SendUserInfoBean> members = new ArrayList<>();
                if (group != null) {
                    for (String member : group.getMembers()) {
                        members.add(user(member, member));
                    }
                }
                manager.send(new GroupMemberListInfoBean(members, groupId));
                break;
        }
    }

    private static SendUserInfoBean user(String userName, String userUid) {
        SendUserInfoBean user = new SendUserInfoBean();
        user.setUserName(userName);
        user.setUserUid(userUid);
        return user;
    }
}
