/*
 * Profile screen. getUserInfo loads the profile into the bound views, and a tap opens a gallery
 * picker, a text dialog or a sex list. Each edit is posted by editUserInfo, which reloads the
 * profile on success so the screen shows the server's stored values. An avatar goes from the
 * gallery, through an upload via OSSOperUtils, then to editUserInfo with the returned URL.
 */
package com.dorromex.imchat.ui.main.Mine.myinfo;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseActivity;
import com.dorromex.imchat.net.JsonCallback;
import com.dorromex.imchat.net.LazyResponse;
import com.dorromex.imchat.net.UrlUtils;
import com.dorromex.imchat.ui.main.Mine.MineBean;
import com.dorromex.imchat.util.AccountUtils;
import com.dorromex.imchat.util.ToastUtil;
import com.dorromex.imchat.util.XImage;
import com.dorromex.imchat.util.ossoperator.OSSOperUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;

//个人信息：每一行用 editUserInfo 修改它显示的内容
public class MyInfoActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    @BindView(R.id.tv_qcode)
    TextView tv_qcode;
    @BindView(R.id.ivHeader)
    RoundedImageView ivHeader;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.layout_sign)
    LinearLayout layout_sign;
    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;

    /**
     * Order matters: index 0 is sent as gender 1 and index 1 as 2, matching how getUserInfo maps
     * them back.
     */
    private static final String[] SEXES = {"男", "女"};

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_my_info);
        ButterKnife.bind(this);
        setActivityTitle("个人信息");
    }

    @Override
    protected void processLogic() {
        getUserInfo();
    }

    private void getUserInfo() {
        HttpParams params = new HttpParams();
        // Only the token is sent, and this load shows no progress dialog because the no-argument
        // callback builds none.
        params.put("token", AccountUtils.getUserToken());
        OkGo.<LazyResponse<MineBean>>post(UrlUtils.getUserinfo)
                .params(params)
                .execute(new JsonCallback<LazyResponse<MineBean>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<MineBean>> response) {
                        // On failure the views keep what they showed and the server's info is
                        // toasted.
                        if (response.body().status != 1) {
                            ToastUtil.showToast(response.body().info);
                            return;
                        }
                        MineBean mineBean = response.body().data;
                        XImage.headImage(ivHeader, mineBean.getUser_logo());
                        tv_name.setText(mineBean.getNickname());
                        tv_qcode.setText(mineBean.getUser_name());
                        String gender = mineBean.getGender();
                        // Example: "1" shows 男, "2" shows 女, and null or any other value shows
                        // 未设置. Calling equals on the literal lets a null gender fall through
                        // without an exception.
                        tvSex.setText("1".equals(gender) ? "男" : "2".equals(gender) ? "女" : "未设置");
                        tv_address.setText(mineBean.getUser_address());
                        tv_sign.setText(mineBean.getUser_signature());
                    }
                });
    }

    /**
     * Each case pairs a row with the server parameter it edits and the TextView whose text seeds
     * the dialog.
     */
    @OnClick({R.id.ivHeader, R.id.layout_sign, R.id.layout_nick, R.id.layout_sex, R.id.layout_address, R.id.layout_qcode})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ivHeader:
                // 188 must equal the requestCode checked in onActivityResult, or the pick is
                // ignored.
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .forResult(188);
                break;
            case R.id.layout_nick:
                showInputDialog("昵称", "nickname", tv_name);
                break;
            case R.id.layout_address:
                showInputDialog("地区", "user_address", tv_address);
                break;
            case R.id.layout_sign:
                showInputDialog("个性签名", "user_signature", tv_sign);
                break;
            case R.id.layout_sex:
                new AlertDialog.Builder(this).setTitle("性别")
                        .setItems(SEXES, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is 0 or 1 from SEXES, so the API receives "1" or "2".
                                editUserInfo("gender", String.valueOf(which + 1));
                            }
                        }).show();
                break;
        }
    }

    /**
     * Builds an edit dialog prefilled with what the row shows, and on OK posts the trimmed text
     * under name. Cancel sends nothing, and an empty field is still posted as an empty string.
     */
    private void showInputDialog(String title, final String name, TextView shown) {
        final EditText editText = new EditText(this);
        editText.setText(shown.getText());
        new AlertDialog.Builder(this).setTitle(title).setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        editUserInfo(name, editText.getText().toString().trim());
                    }
                }).show();
    }

    /**
     * Posts one changed field with the token behind a progress dialog. The server's info is
     * toasted either way, and only status 1 triggers getUserInfo, so the views show the stored
     * profile rather than the local input.
     */
    private void editUserInfo(String name, String value) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put(name, value);
        OkGo.<LazyResponse<Void>>post(UrlUtils.editUserInfo)
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(this, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        ToastUtil.showToast(response.body().info);
                        if (response.body().status == 1) {
                            getUserInfo();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the gallery request started in OnClick with a confirmed pick reaches the upload; a
        // cancelled pick returns another resultCode and is skipped.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            // The upload runs first, then editUserInfo saves the returned URL as user_logo, after
            // which getUserInfo shows the new avatar.
            OSSOperUtils.upLoadAvatar(this, data, new OSSOperUtils.UrlCallBack() {
                @Override
                public void uploaded(String url) {
                    editUserInfo("user_logo", url);
                }
            });
        }
    }
}
