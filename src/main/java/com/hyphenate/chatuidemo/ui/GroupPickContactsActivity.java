/*
 * Lets the user start a group chat: each existing group becomes a row that opens its chat, and a
 * checkbox list of friends picks the members of a new group. processLogic asks for groups from
 * page 1 and for the friend list, and the results arrive through showGroupData and showFriendData.
 * showGroupData appends group rows and keeps requesting pages while full pages come back.
 * showFriendData fills users for the list adapter. picked holds the ticked usernames and is shared
 * by the adapter, the row click handler and createGroup, which creates the group through the IM
 * SDK and opens its chat.
 */
package com.hyphenate.chatuidemo.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseActivity;
import com.dorromex.imchat.ui.main.contact.ContectContract;
import com.dorromex.imchat.ui.main.contact.ContectPresenter;
import com.dorromex.imchat.ui.main.contact.bean.ContactFriendBean;
import com.dorromex.imchat.ui.main.contact.bean.GroupApplyInfoBean;
import com.dorromex.imchat.ui.main.contact.bean.MyGroupBean;
import com.dorromex.imchat.ui.main.contact.bean.NewfriendBean;
import com.dorromex.imchat.ui.main.contact.contract.GroupContract;
import com.dorromex.imchat.ui.main.contact.presenter.GroupPresenter;
import com.dorromex.imchat.util.AccountUtils;
import com.dorromex.imchat.util.ToastUtil;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.easeui.adapter.EaseContactAdapter;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

/*
 * 发起群聊：我的群聊在上，选择好友创建新群
 * */
public class GroupPickContactsActivity extends BaseActivity implements GroupContract.View, ContectContract.View {
    /**
     * A group page with exactly this many rows means another page may follow, and a shorter page
     * ends the paging.
     */
    private static final int PAGE_SIZE = 10;
    private LinearLayout llGroups;
    private ListView listView;
    private final List<EaseUser> users = new ArrayList<>();
    /**
     * Usernames of ticked friends in tick order; a row click either removes a name or adds it, so
     * each name appears at most once.
     */
    private final List<String> picked = new ArrayList<>();
    private GroupPresenter groupPresenter;
    /**
     * Next group page to request; it starts at 1 and is pre-incremented before each further
     * request.
     */
    private int page = 1;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_group_pick_contacts);
        llGroups = findViewById(R.id.ll_groups);
        listView = findViewById(R.id.list);
    }

    @Override
    protected void processLogic() {
        setActivityTitle("发起群聊");
        groupPresenter = new GroupPresenter(this, this);
        groupPresenter.getGroupList(page);
        new ContectPresenter(this, this).getMyFriendList("");
        // Checkbox state is set from picked on every bind, because a recycled row view would
        // otherwise keep another row's tick. The box is made unclickable so that taps reach the
        // list's item click handler.
        listView.setAdapter(new EaseContactAdapter(this, R.layout.em_row_contact_with_checkbox, users) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                CheckBox checkBox = view.findViewById(R.id.checkbox);
                checkBox.setClickable(false);
                checkBox.setChecked(picked.contains(getItem(position).getUsername()));
                return view;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String username = users.get(position).getUsername();
                // remove returns false when the name was not picked, so one tap toggles it:
                // tapping a row twice adds the name and then removes it.
                if (!picked.remove(username)) {
                    picked.add(username);
                }
                ((CheckBox) view.findViewById(R.id.checkbox)).setChecked(picked.contains(username));
            }
        });
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createGroup();
            }
        });
    }

    private void createGroup() {
        if (picked.isEmpty()) {
            ToastUtil.showToast("请选择好友");
            return;
        }
        // The group name is the current user's nickname followed by each picked friend's nickname,
        // joined with '、', in the order of users rather than tick order. For example, A picking B
        // and C gives A、B、C.
        StringBuilder name = new StringBuilder(AccountUtils.getUser().getNickname());
        for (EaseUser user : users) {
            if (picked.contains(user.getUsername())) {
                name.append("、").append(user.getNickname());
            }
        }
        EMGroupOptions option = new EMGroupOptions();
        option.maxUsers = 2000;
        option.style = EMGroupManager.EMGroupStyle.EMGroupStylePublicJoinNeedApproval;
        // The picked usernames become the initial members, and the description and invite reason
        // are passed empty.
        EMClient.getInstance().groupManager().asyncCreateGroup(name.toString(), "", picked.toArray(new String[picked.size()]), "", option, new EMValueCallBack<EMGroup>() {
            @Override
            public void onSuccess(EMGroup group) {
                // On success the new group's chat opens and this picker closes, so the user cannot
                // create the same group twice from here.
                openChat(group.getGroupId());
                finish();
            }

            @Override
            public void onError(int error, String errorMsg) {
                ToastUtil.showToast(errorMsg);
            }
        });
    }

    /**
     * Opens ChatActivity keyed by a group's IM id with chatType 2, for both newly created and
     * existing groups.
     */
    private void openChat(String groupId) {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("userId", groupId);
        intent.putExtra("chatType", 2);
        startActivity(intent);
    }

    @Override
    public void showGroupData(List<MyGroupBean> data) {
        // A null page adds nothing and also stops any further paging.
        if (data == null) {
            return;
        }
        for (final MyGroupBean group : data) {
            // Each group becomes one text row appended to llGroups. Clicking the row opens the
            // chat by the group's IM id, not by its display name.
            TextView row = (TextView) getLayoutInflater().inflate(android.R.layout.simple_list_item_1, llGroups, false);
            row.setText(group.getGroup_name());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openChat(group.getGroup_emchat_id());
                }
            });
            llGroups.addView(row);
        }
        // For example, 10 rows on page 1 asks for page 2, while 7 rows stops. Paging ends only
        // when a response brings fewer than 10 rows or null.
        if (data.size() == PAGE_SIZE) {
            groupPresenter.getGroupList(++page);
        }
    }

    @Override
    public void showFriendData(List<ContactFriendBean> beans) {
        // Friends are appended to users and never replace it, so each delivery adds rows; null
        // leaves the list unchanged.
        if (beans == null) {
            return;
        }
        for (ContactFriendBean bean : beans) {
            // The IM username comes from user_emchat_name, which is the value picked stores and
            // createGroup passes as members.
            EaseUser user = new EaseUser(bean.getUser_emchat_name());
            user.setNickname(bean.getNickname());
            user.setRemarkName(bean.getAlias());
            user.setAvatar(bean.getUser_logo_thumb());
            users.add(user);
        }
        ((EaseContactAdapter) listView.getAdapter()).notifyDataSetChanged();
    }

    /**
     * The callbacks from the two view contracts that this screen doesn't use are left empty.
     */
    @Override
    public void showNewfriendData(List<NewfriendBean> list) {

    }

    @Override
    public void aggreeSuccess() {

    }

    @Override
    public void operateSuccess() {

    }

    @Override
    public void showApplyData(List<GroupApplyInfoBean> list) {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }
}
