/*
 * Shows the user's friends in a sorted, searchable list and lets them pick one, either to forward
 * a message (type 1) or to hand the chosen contact back to the caller (type 2). processLogic asks
 * the presenter for the friend list, and the presenter answers through showFriendData, which turns
 * each bean into an EaseUser, sorts the users and builds the adapter. Typing in the search box
 * runs the adapter's filter. publishResults then replaces alluserList with the matches and
 * installs a new adapter over it, so click positions index the list currently shown.
 * mOriginalValues keeps the unfiltered copy taken on the first search.
 */
package com.dorromex.imchat.ui.main.contact;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.easeui.adapter.EaseContactAdapter;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseSidebar;
import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseActivity;
import com.dorromex.imchat.ui.main.contact.bean.ContactFriendBean;
import com.dorromex.imchat.ui.main.contact.bean.GroupApplyInfoBean;
import com.dorromex.imchat.ui.main.contact.bean.NewfriendBean;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/*
* 选择联系人
* */
public class ContactListActivity extends BaseActivity implements ContectContract.View {
    private ListView listView;

    /**
     * Users behind the visible rows; item clicks read from it by position, and publishResults
     * swaps in each filter result.
     */
    private List<EaseUser> alluserList;
    /**
     * Snapshot of the full user list, taken the first time the filter runs; every later search
     * filters this copy, so clearing the box brings everyone back.
     */
    private ArrayList<EaseUser> mOriginalValues;

    /**
     * Selection mode from the "type" extra: 1 forwards a message, 2 returns the contact as an
     * activity result; any other value, including the default 0, makes clicks do nothing.
     */
    private int type;
    /**
     * Read only when type is 1, and passed on to the chat screen.
     */
    private String forward_msg_id;
    private List<String> existMembers;
    private ContectContract.Presenter presenter;
    private List<ContactFriendBean> beans;
    /**
     * Null until a non-empty friend list arrives; replaced by a new instance on every filter
     * result.
     */
    private PickContactAdapter contactAdapter;
    private TextView tvTitle;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_contact_list);
        tvTitle = findViewById(R.id.tv_title);
        listView = findViewById(R.id.list);
    }

    @Override
    protected void processLogic() {
        beans = new ArrayList<>();
        // The activity is both context and view, so the presenter's replies land in showFriendData
        // and the other callbacks below.
        presenter = new ContectPresenter(this, this);
        type = getIntent().getIntExtra("type", 0);
        if (type == 1)
            forward_msg_id = getIntent().getStringExtra("forward_msg_id");
        // An empty keyword asks for the whole friend list; the reply is handled in showFriendData,
        // which appends to alluserList.
        presenter.getMyFriendList("");
        alluserList = new ArrayList<>();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type == 1) {
                    // Kept final so the dialog's confirm callback can use the user picked at click
                    // time.
                    final EaseUser selectUser = alluserList.get(position);
                    // Outside touches and the back key cannot close this dialog; only cancel or
                    // confirm do.
                    new CircleDialog.Builder(ContactListActivity.this)
                            .setCanceledOnTouchOutside(false)
                            .setCancelable(false)
                            .setTitle("提示")
                            .setText("确定要转发到" + alluserList.get(position).getNickname() + "?")
                            .setNegative("取消", null)
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (selectUser == null) {
                                        return;
                                    }
                                    try {
                                        // Closes an already open chat screen before the new one
                                        // starts; any exception here, for example from a null
                                        // static instance, is ignored so forwarding still goes
                                        // ahead.
                                        ChatActivity.activityInstance.finish();
                                    } catch (Exception e) {
                                    }
                                    Intent intent = new Intent(ContactListActivity.this, ChatActivity.class);
                                    // it is single chat
                                    intent.putExtra("userId", selectUser.getName());
                                    // The chat screen gets the id of the message to forward along
                                    // with the target's account name.
                                    intent.putExtra("forward_msg_id", forward_msg_id);
                                    startActivity(intent);
                                    // The picker closes so it does not stay on the back stack
                                    // behind the chat.
                                    finish();
                                }
                            })
                            .show();
                } else if (type == 2) {
                    // Type 2 returns nickname, avatar and username to the caller with RESULT_OK.
                    Intent intent = new Intent();
                    intent.putExtra("name", alluserList.get(position).getNickname());
                    intent.putExtra("head", alluserList.get(position).getAvatar());
                    intent.putExtra("id", alluserList.get(position).getUsername());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        final EditText etSeatch=findViewById(R.id.et_seach);
        etSeatch.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1,
                                      int arg2, int arg3) {
                // the adapter only exists once a non-empty friend list has arrived
                if (contactAdapter == null) {
                    return;
                }
                // The filter works asynchronously; its result replaces the list in publishResults.
                contactAdapter.getFilter().filter(etSeatch.getText().toString());
            }
        });
    }

    /**
     * Converts friend beans into EaseUsers, appends them to alluserList, sorts the list and builds
     * the adapter and sidebar. A null or empty list changes nothing, so the adapter stays null and
     * search keeps returning early.
     */
    @Override
    public void showFriendData(List<ContactFriendBean> beans) {
        this.beans = beans;
        if (this.beans != null && this.beans.size() > 0) {
            for (ContactFriendBean bean : this.beans) {
                EaseUser user = new EaseUser(bean.getUser_emchat_name());
                user.setNickname(bean.getNickname());
                user.setRemarkName(bean.getAlias());
                // Thumbnails that don't start with "http" are treated as relative paths and
                // prefixed with the server base address, so "a/b.jpg" becomes that base followed
                // by "a/b.jpg".
                if (bean.getUser_logo_thumb().startsWith("http")) {
                    user.setAvatar(bean.getUser_logo_thumb());
                } else {
                    user.setAvatar("http://imchat.example/" + bean.getUser_logo_thumb());
                }
                // Name and the constructor's username both hold the chat account name; forwarding
                // reads getName, while type 2 returns getUsername.
                user.setName(bean.getUser_emchat_name());
                alluserList.add(user);
            }
            // Groups users by initial letter with "#" always last, and orders nicknames within a
            // letter; initials "B", "#", "A" come out as A, B, #, which the letter sidebar relies
            // on.
            Collections.sort(alluserList, new Comparator<EaseUser>() {
                @Override
                public int compare(EaseUser lhs, EaseUser rhs) {
                    if (lhs.getInitialLetter().equals(rhs.getInitialLetter())) {
                        return lhs.getNickname().compareTo(rhs.getNickname());
                    } else {
                        if ("#".equals(lhs.getInitialLetter())) {
                            return 1;
                        } else if ("#".equals(rhs.getInitialLetter())) {
                            return -1;
                        }
                        return lhs.getInitialLetter().compareTo(rhs.getInitialLetter());
                    }

                }
            });
            // The adapter wraps alluserList itself, so row positions match the list that clicks
            // read.
            contactAdapter = new PickContactAdapter(this, R.layout.em_row_contact_with_checkbox, alluserList);
            listView.setAdapter(contactAdapter);
            ((EaseSidebar) findViewById(R.id.sidebar)).setListView(listView);
        }
    }

    @Override
    public void showNewfriendData(List<NewfriendBean> list) {

    }

    @Override
    public void showApplyData(List<GroupApplyInfoBean> list) {

    }

    @Override
    public void operateSuccess() {

    }

    @Override
    public void aggreeSuccess() {

    }

    @Override
    public void back(View view) {
        finish();
    }


    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }

    /**
     * Contact adapter for picking: hides the row checkbox and adds a case-insensitive nickname
     * search.
     */
    private class PickContactAdapter extends EaseContactAdapter implements Filterable {

        /**
         * Guards copying mOriginalValues, because performFiltering runs on a worker thread while
         * the list is read elsewhere.
         */
        private final Object mLock = new Object();
        private ArrayFilter mFilter;

        @Override
        public Filter getFilter() {
            // Created lazily, one per adapter instance; each new adapter from publishResults gets
            // its own filter.
            if (mFilter == null) {
                mFilter = new ArrayFilter();
            }
            return mFilter;
        }

        public PickContactAdapter(Context context, int resource, List<EaseUser> users) {
            super(context, resource, users);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            String username = getItem(position).getUsername();
            CheckBox checkBox = view.findViewById(R.id.checkbox);
            ImageView avatar = view.findViewById(R.id.avatar);
            TextView name = view.findViewById(R.id.name);
            // change the checkbox visibility
            checkBox.setVisibility(View.GONE);
            return view;
        }

        class ArrayFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence prefix) {
                FilterResults results = new FilterResults();

                // The first run snapshots the full list; since mOriginalValues belongs to the
                // activity, later adapters keep using that same snapshot.
                if (mOriginalValues == null) {
                    synchronized (mLock) {
                        mOriginalValues = new ArrayList<EaseUser>(alluserList);
                    }
                }

                // A null or empty query returns a copy of everyone, e.g. after the search box is
                // cleared.
                if (prefix == null || prefix.length() == 0) {
                    synchronized (mLock) {
                        ArrayList<EaseUser> list = new ArrayList<EaseUser>(mOriginalValues);
                        results.values = list;
                        results.count = list.size();
                    }
                } else {
                    // Query and nickname are both lowercased, so "ANN" and "ann" match alike.
                    String prefixString = prefix.toString().toLowerCase();

                    ArrayList<EaseUser> values;
                    synchronized (mLock) {
                        values = new ArrayList<EaseUser>(mOriginalValues);
                    }
                    final int count = values.size();
                    final ArrayList<EaseUser> newValues = new ArrayList<EaseUser>();
                    for (int i = 0; i < count; i++) {
                        final EaseUser value = values.get(i);
                        final String valueText = value.getNickname().toString().toLowerCase();

                        // First match against the whole, non-splitted value
                        if (valueText.contains(prefixString.toString())) {
                            newValues.add(value);
                        } else {
                            final String[] words = valueText.split(" ");
                            for (String word : words) {
                                if (word.indexOf(prefixString) != -1) {
                                    newValues.add(value);
                                    break;
                                }
                            }
                        }

                    }


                    results.values = newValues;
                    results.count = newValues.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread; replacing alluserList first keeps click positions aligned
                // with the new adapter. Zero matches gives an empty list and an empty view.
                alluserList = (List<EaseUser>) results.values;
                for (int i = 0; i < alluserList.size(); i++) {
                }
                if (results.count > 0) {
                    contactAdapter = new PickContactAdapter(ContactListActivity.this, R.layout.em_row_contact_with_checkbox, alluserList);
                    listView.setAdapter(contactAdapter);
                } else {
                    contactAdapter = new PickContactAdapter(ContactListActivity.this, R.layout.em_row_contact_with_checkbox, alluserList);
                    listView.setAdapter(contactAdapter);
                }

            }
        }
    }
}
