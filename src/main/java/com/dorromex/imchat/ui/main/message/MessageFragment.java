/*
 * Shows the chat conversation list on top of MyEaseConversationListFragment. A tap opens a chat,
 * and a long press deletes a conversation. The add button opens a three-entry popup: group chat,
 * add friend, and QR scan, and the scan result is parsed here too. The fragment also drives a
 * socket button, whose visibility and click action depend on a CheckResultBean returned by
 * GroupDetailPresenter. State is shared across callbacks: checkResult stores mResultBean for
 * onClick, event code 4 sets groupId for refreshData, and the connect and disconnect events set
 * connectTip for the action sheet. EventBus registration in onCreate is paired with the unregister
 * in onDestroy.
 */
package com.dorromex.imchat.ui.main.message;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.db.InviteMessgeDao;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.chatuidemo.ui.GroupPickContactsActivity;
import com.hyphenate.chatuidemo.ui.GroupSimpleDetailActivity;
import com.hyphenate.chatuidemo.ui.MyEaseConversationListFragment;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.model.EaseDingMessageHelper;
import com.hyphenate.util.NetUtils;
import com.dorromex.imchat.R;
import com.dorromex.imchat.ui.main.MainActivity;
import com.dorromex.imchat.ui.main.contact.bean.AddGroupBean;
import com.dorromex.imchat.ui.main.contact.bean.CheckResultBean;
import com.dorromex.imchat.ui.main.contact.contract.GroupDetailContract;
import com.dorromex.imchat.ui.main.contact.presenter.GroupDetailPresenter;
import com.dorromex.imchat.ui.main.find.scan.CapTureActivity;
import com.dorromex.imchat.ui.main.message.bean.HandShakeBean;
import com.dorromex.imchat.util.EventBusUtils;
import com.dorromex.imchat.util.SocketUtils;
import com.dorromex.imchat.util.ToastUtil;
import com.dorromex.imchat.util.utilcode.ToastUtils;
import com.dorromex.imchat.widget.ActionSheetDialog;
import com.dorromex.imchat.widget.IpSetDialog;
import com.dorromex.imchat.widget.OpenPowerDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mmkv.MMKV;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as both the list screen and the presenter's view, so presenter results come back through
 * the GroupDetailContract.View methods at the end.
 */
public class MessageFragment extends MyEaseConversationListFragment implements GroupDetailContract.View {

    /**
     * Label inside the inflated network-error row; onConnectionDisconnected picks its text.
     */
    private TextView errorText;

    /**
     * Created once in initView and reused; showPop replaces its content on each opening, and
     * onClick dismisses it after any of its three entries.
     */
    private PopupWindow mPopupWindow;
    private TextView tv_1, tv_2, tv_3;
    /**
     * Request code for the scanner activity; onActivityResult ignores results with any other code.
     */
    private static final int REQUEST_CODE = 11;
    private GroupDetailContract.Presenter mPresenter;
    /**
     * Last group id delivered by event code 4; refreshData caches the fetched name and logo under
     * it.
     */
    private String groupId;
    /**
     * Stored by checkResult; its state decides what the socket button does, and openPowerSuccess
     * sets that state to "1".
     */
    private CheckResultBean mResultBean;
    private SocketUtils socketUtils;
    /**
     * Title of the socket action sheet, rewritten by events 1000014 and 1000016.
     */
    private String connectTip="未链接";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtils.register(this);
        mPresenter = new GroupDetailPresenter(getContext(), this);
        // The answer comes back through checkResult, which shows or hides btnSocket.
        mPresenter.checkIsShowBtn();
        // Shared SocketUtils instance; the click and event handlers below read and replace its
        // connection manager, action adapter and IP directly.
        socketUtils=SocketUtils.getInstance(getContext());
    }

    @Override
    protected void initView() {
        super.initView();
        // Adds the error row to the base class's container; only its text changes later.
        LinearLayout errorLayout = (LinearLayout) View.inflate(getActivity(), R.layout.em_chat_neterror_item, null);
        errorItemContainer.addView(errorLayout);
        mPopupWindow = new PopupWindow(getActivity());
        errorText = errorLayout.findViewById(R.id.tv_connect_errormsg);

    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // Socket button clicks go to this fragment's onClick.
        btnSocket.setOnClickListener(this);
        // A long press on a row opens the menu built in onCreateContextMenu.
        registerForContextMenu(conversationListView);
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EMConversation conversation = conversationListView.getItem(position);
                String username = conversation.conversationId();
                // Tapping your own conversation only shows a toast and opens nothing.
                if (username.equals(EMClient.getInstance().getCurrentUser()))
                    Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();

                else {
                    // start chat activity
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    // Group conversations pass chatType 3 for chat rooms and 2 otherwise; single
                    // chats put no chatType extra at all.
                    if (conversation.isGroup()) {
                        if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                            // chat room
                            intent.putExtra("chatType", 3);
                        } else {
                            intent.putExtra("chatType", 2);
                        }

                    }
                    // The conversation id is passed as userId for single and group chats alike.
                    intent.putExtra("userId", username);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    protected void onConnectionDisconnected() {
        super.onConnectionDisconnected();
        // A server-connection message is shown when the device has a network, and a no-network
        // message otherwise.
        if (NetUtils.hasNetwork(getActivity()))
            errorText.setText(R.string.can_not_connect_chat_server_connection);
        else
            errorText.setText(R.string.the_current_network);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        MenuInflater inflater = getActivity().getMenuInflater();
        // Every row gets the same menu, whose two delete items are handled in
        // onContextItemSelected.
        inflater.inflate(R.menu.em_delete_message, menu);
    }


    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Only delete_message sets the flag to true; delete_conversation and any other item leave
        // it false, so stored messages and ding records are kept.
        boolean deleteMessage = false;
        if (item.getItemId() == R.id.delete_message) {
            deleteMessage = true;
        } else if (item.getItemId() == R.id.delete_conversation) {
            deleteMessage = false;
        }
        // The row is found from the long-pressed position; a null conversation ends handling
        // without a refresh.
        EMConversation tobeDeleteCons = conversationListView.getItem(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
        if (tobeDeleteCons == null) {
            return true;
        }
        // Group chats are removed from the at-me tracking before deletion.
        if (tobeDeleteCons.getType() == EMConversation.EMConversationType.GroupChat) {
            EaseAtMessageHelper.get().removeAtMeGroup(tobeDeleteCons.conversationId());
        }
        // Deletion, invite-record cleanup and the broadcast share one try block, so a failure
        // skips the remaining steps and only prints the trace; the list is still refreshed
        // afterwards.
        try {
            // delete conversation
            EMClient.getInstance().chatManager().deleteConversation(tobeDeleteCons.conversationId(), deleteMessage);
            InviteMessgeDao inviteMessgeDao = new InviteMessgeDao(getActivity());
            inviteMessgeDao.deleteMessage(tobeDeleteCons.conversationId());
            if (deleteMessage)
                EaseDingMessageHelper.get().delete(tobeDeleteCons);
            // Broadcasts event code 1000009 to other subscribers once deletion has succeeded.
            EventBusUtils.post(new EventBusUtils.EventMessage<>(1000009));
        } catch (Exception e) {
            e.printStackTrace();
        }

        refresh();

        return true;
    }

    @Override
    public void toSearch() {
        super.toSearch();
        // Opens SearchUserActivity, the same screen as the popup's second entry.
        startActivity(new Intent(getContext(), SearchUserActivity.class));
    }

    @Override
    public void toAdd() {
        super.toAdd();
        showPop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);

    }

    private void showPop() {
        // A fresh content view is inflated on each call, so tv_1 to tv_3 always point at the
        // latest popup's views.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_message, null);
        mPopupWindow.setContentView(contentView);
        mPopupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background together with outside-touchable lets a tap outside the popup
        // close it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setAnimationStyle(R.style.pop_add);
        mPopupWindow.setFocusable(true);//获取焦点
        mPopupWindow.setTouchable(true); //设置PopupWindow可触摸
        mPopupWindow.setOutsideTouchable(true); // 设置非PopupWindow区域可触摸
        // Anchored below the add button and shifted 100 pixels to the left.
        mPopupWindow.showAsDropDown(iv_btn_add, -100, 0);
        tv_1 = mPopupWindow.getContentView().findViewById(R.id.tv_1);
        tv_2 = mPopupWindow.getContentView().findViewById(R.id.tv_2);
        tv_3 = mPopupWindow.getContentView().findViewById(R.id.tv_3);
        tv_1.setText("发起群聊");
        tv_2.setText("添加朋友");
        tv_3.setText("扫一扫");
        // setCompoundDrawables draws nothing unless the bounds are set, so each icon is given its
        // intrinsic size first.
        Drawable drawable_photo = ContextCompat.getDrawable(getActivity(), R.mipmap.home_icon_qunliao);
        drawable_photo.setBounds(0, 0, drawable_photo.getMinimumWidth(), drawable_photo.getMinimumHeight());
        tv_1.setCompoundDrawables(drawable_photo, null, null, null);

        Drawable drawable_photo2 = ContextCompat.getDrawable(getActivity(), R.mipmap.home_icon_pengyou);
        drawable_photo2.setBounds(0, 0, drawable_photo2.getMinimumWidth(), drawable_photo2.getMinimumHeight());
        tv_2.setCompoundDrawables(drawable_photo2, null, null, null);

        Drawable drawable_photo3 = ContextCompat.getDrawable(getActivity(), R.mipmap.home_icon_saoyisao);
        drawable_photo3.setBounds(0, 0, drawable_photo3.getMinimumWidth(), drawable_photo3.getMinimumHeight());
        tv_3.setCompoundDrawables(drawable_photo3, null, null, null);

        // All three entries route to onClick, which dispatches on the view id.
        tv_1.setOnClickListener(this);
        tv_2.setOnClickListener(this);
        tv_3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own ids first; this switch covers only the popup entries and
        // the socket button.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_1:
                startActivity(new Intent(getContext(), GroupPickContactsActivity.class));
                mPopupWindow.dismiss();
                break;
            case R.id.tv_2:
                startActivity(new Intent(getContext(), SearchUserActivity.class));
                mPopupWindow.dismiss();
                break;
            case R.id.tv_3:
                // The scanner opens only after the camera permission check in initPermission.
                initPermission();
                mPopupWindow.dismiss();
                break;
            case R.id.btn_socket:
                // Expects checkResult to have stored mResultBean. State "0" asks for input to open
                // the feature, state "1" shows the connection sheet, and any other value does
                // nothing.
                switch (mResultBean.getState()){
                    case "0":
                        new OpenPowerDialog(getContext()){
                            @Override
                            public void confirmInput(String s) {
                                super.confirmInput(s);
                                // Sends the entered text to the presenter; on success,
                                // openPowerSuccess sets the state to "1", so the next click shows
                                // the sheet.
                                mPresenter.openPower(s);
                            }
                        }.show();
                        break;
                    case "1":
                        new ActionSheetDialog(getContext()).builder()
                                .setCancelable(true)
                                .setCanceledOnTouchOutside(true)
                                .setTitle(connectTip)
                                .addSheetItem("重新链接", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {

                                        // Any existing action adapter is unregistered and cleared
                                        // before initSocket runs again.
                                        if(socketUtils.connectionmanager!=null&&socketUtils.actionAdapter!=null){
                                            //取消注册
                                            socketUtils.connectionmanager.unRegisterReceiver(socketUtils.actionAdapter);
                                            socketUtils.actionAdapter=null;
                                        }
                                        socketUtils.initSocket();
                                        // connect is called only if initSocket has left a
                                        // connection manager in place.
                                        if (socketUtils.connectionmanager!=null){
                                            socketUtils.connectionmanager.connect();
                                        }
                                    }
                                })
                                .addSheetItem("IP设置", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // The dialog opens prefilled with the current IP.
                                        new IpSetDialog(getContext(),socketUtils.ipAddress){
                                            @Override
                                            public void confirmInput(String editInput) {
                                                super.confirmInput(editInput);
                                                // The new IP is kept in memory and persisted in MMKV
                                                // under ROBIT_IP_ADRESS; no reconnect is started
                                                // here.
                                                socketUtils.ipAddress= editInput;
                                                MMKV.defaultMMKV().encode("ROBIT_IP_ADRESS",socketUtils.ipAddress);
                                            }
                                        }.show();
                                    }
                                }).addSheetItem("个人设置", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        Intent intent = new Intent(getContext(), SocketSetActivity.class);
                                        startActivity(intent);
                                    }
                                })
                                .show();
                        break;
                }
                break;
        }

    }

    private void initPermission() {
        // Requests CAMERA through RxPermissions; the consumer gets true only when the permission
        // is granted, then opens the scanner for a result under REQUEST_CODE.
        String permissions[] = {Manifest.permission.CAMERA};
        new RxPermissions(getActivity())
                .request(permissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            Intent intent = new Intent(getActivity(), CapTureActivity.class);
                            startActivityForResult(intent, REQUEST_CODE);
                        } else {
                            ToastUtils.showShort("权限被禁止，无法使用");
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scanner's result is handled; a missing intent or missing extras returns
        // silently.
        if (requestCode == REQUEST_CODE) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // result_type 1 carries the decoded text and 2 means decoding failed; any other value
            // is ignored.
            if (bundle.getInt("result_type") == 1) {
                String result_string = bundle.getString("result_string");
                /*
                 * 扫码结果格式：...?type=xxx&id=xxx
                 * type 为 1 时是个人，否则为群聊
                 */
                try {
                    // For example, text ending in ?type=1&id=abc yields the key 1 and the id abc,
                    // which opens user info for abc, while any other type value opens the group
                    // detail. The parameters must come in this order, and a missing piece or null
                    // text throws inside the try, which shows the bad-data toast.
                    String[] split = result_string.split("\\?");
                    String[] split1 = split[1].split("&");
                    String[] type = split1[0].split("=");
                    String[] id = split1[1].split("=");
                    String type_key = type[1];
                    String id_key = id[1];
                    if (type_key.equals("1")) {
                        //个人
                        Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                        intent.putExtra("userId", id_key);
                        startActivity(intent);
                    } else {
                        //群聊
                        Intent intent = new Intent(getActivity(), GroupSimpleDetailActivity.class);
                        intent.putExtra("groupId", id_key);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    ToastUtil.showToast("二维码数据异常");
                }
            } else if (bundle.getInt("result_type") == 2) {
                ToastUtil.showToast("解析二维码失败");
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventBusUtils.EventMessage eventMessage) {
        // These codes only refresh the conversation list.
        switch (eventMessage.getCode()) {
            case 1:
            case 2:
            case 3:
            case 6:
            case 8:
            case 32:
            case 1000007:
                refresh();
                break;
            case 4:
                //获取到id 请求接口
                groupId = (String) eventMessage.getData();
                // The group details are requested only when DemoHelper's connect-group JSON
                // exists; the answer arrives in refreshData.
                if(DemoHelper.getUserConnectGroupJson()!=null){
                    mPresenter.getMineData(groupId);
                }
                break;
            case 1000014:
                //socket已连接
                connectTip="已连接";
                // Updates the icon; the handshake is sent only when the manager reports a live
                // connection.
                btnSocket.setImageResource(R.mipmap.icon_socket_connect);
                if(socketUtils.connectionmanager!=null&&socketUtils.connectionmanager.isConnect()){
                    socketUtils.connectionmanager.send(new HandShakeBean());
                }
                break;
            case 1000016:
                connectTip="未连接";
                btnSocket.setImageResource(R.mipmap.icon_socket_disconnect);
                //断开链接
                break;
            case 1000011:
                //刷新当前消息页面收到的消息数量
                ((MainActivity) getActivity()).refreshUIWithMessage();
                break;
        }
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void refreshData(AddGroupBean bean) {
        // A null bean is ignored; otherwise the name and logo are cached for the groupId set by
        // event 4.
        if (null != bean) {
            DemoHelper.saveGroupSingleInfo(groupId, bean.getGroup_name(), bean.getGroup_logo());
        }
    }

    @Override
    public void checkResult(CheckResultBean resultBean) {
        mResultBean=resultBean;
        // is_open "1" shows the socket button and "0" hides it; any other value leaves its
        // visibility unchanged.
        switch (mResultBean.getIs_open()) {
            case "0":
                btnSocket.setVisibility(View.GONE);
                break;
            case "1":
                btnSocket.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void openPowerSuccess() {
        // Changes only the local copy, so the next socket button click shows the action sheet
        // instead of the input dialog.
        mResultBean.setState("1");
    }


    @Override
    public void changeGroupImg(String path) {

    }

    @Override
    public void groupDissolve() {

    }

    @Override
    public void groupQuitSrcceed() {

    }
}
