package com.dorromex.imchat.ui.main.find;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chatuidemo.ui.GroupSimpleDetailActivity;
import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseFragment;
import com.dorromex.imchat.net.JsonCallback;
import com.dorromex.imchat.net.LazyResponse;
import com.dorromex.imchat.ui.main.MainActivity;
import com.dorromex.imchat.ui.main.find.friendcircle.FriendCircleActivity;
import com.dorromex.imchat.ui.main.find.friendcircle.adapter.NoticeBean;
import com.dorromex.imchat.ui.main.find.scan.CapTureActivity;
import com.dorromex.imchat.ui.main.message.UserInfoActivity;
import com.dorromex.imchat.util.AccountUtils;
import com.dorromex.imchat.util.ToastUtil;
import com.dorromex.imchat.util.XImage;
import com.dorromex.imchat.util.utilcode.ToastUtils;
import com.dorromex.imchat.util.utilcode.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import org.apache.http.message.BasicNameValuePair;

public class FindListFragment extends BaseFragment implements View.OnClickListener {

    private static final int REQUEST_CODE = 8;
    private View layout;
    private TextView unread_find_number;
    private RelativeLayout layout_right_red;
    private RoundedImageView iv_right;
    private Activity ctx;

    @Override
    public View getLayout(LayoutInflater inflater) {
        return null;
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (layout == null) {
            ctx = getActivity();
            layout = ctx.getLayoutInflater().inflate(R.layout.fragment_dicover, null);
            initViews();
            initData();
            setOnListener();
        } else {
            ViewGroup parent = (ViewGroup) layout.getParent();
            if (parent != null) {
                parent.removeView(layout);
            }
        }
        return layout;
    }

    private void setOnListener() {
        unread_find_number = layout.findViewById(R.id.unread_find_number);
        layout_right_red = layout.findViewById(R.id.layout_right_red);
        iv_right = layout.findViewById(R.id.iv_right);

        layout.findViewById(R.id.txt_pengyouquan).setOnClickListener(this);
        layout.findViewById(R.id.txt_saoyisao).setOnClickListener(this);
        layout.findViewById(R.id.txt_game).setOnClickListener(this);
        layout.findViewById(R.id.txt_nearby).setOnClickListener(this);
        layout.findViewById(R.id.txt_small).setOnClickListener(this);
    }

    public void showDot(String show) {
        if (layout == null) {
            return;
        }
        unread_find_number = layout.findViewById(R.id.unread_find_number);
        unread_find_number.setText(show);
        unread_find_number.setVisibility(View.VISIBLE);
    }

    public void hiddenDot() {
        unread_find_number.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_pengyouquan:
                Utils.start_Activity(getActivity(), FriendCircleActivity.class,
                        new BasicNameValuePair("userId", AccountUtils.getUser().getUser_id()),
                        new BasicNameValuePair("isfind", "true"));
                break;
            case R.id.txt_saoyisao:
                initPermission();
                break;
            case R.id.txt_game:
                ToastUtil.showToast(getString(R.string.on_update));
                break;
            case R.id.txt_nearby:
                ToastUtil.showToast(getString(R.string.on_update));
                break;
            case R.id.txt_small:
                ToastUtil.showToast(getString(R.string.on_update));
                break;
        }
    }

    /**
     * 动态申请扫码权限
     */
    private void initPermission() {
        String permissions[] = {Manifest.permission.CAMERA};
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(permissions).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isGranted) throws Exception {
                if (isGranted) {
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
        // 扫描二维码/条码回传
        if (requestCode == REQUEST_CODE) {
            if (data != null) {
                Bundle extras = data.getExtras();

                if (extras == null) {
                    return;
                }
                if (extras.getInt("result_type") == 1) {
                    String resultString = extras.getString("result_string");
                    try {
                        String urlParts[] = resultString.split("\\?");
                        String query = urlParts[1];
                        String queryPairs[] = query.split("&");
                        String typePair[] = queryPairs[0].split("=");
                        String idPair[] = queryPairs[1].split("=");
                        String type = typePair[1];
                        String id = idPair[1];
                        if (type.equals("1")) {
                            Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                            intent.putExtra("userId", id);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), GroupSimpleDetailActivity.class);
                            intent.putExtra("groupId", id);
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        ToastUtil.showToast("二维码数据异常");
                        return;
                    }

                } else if (extras.getInt("result_type") == 2) {
                    ToastUtil.showToast("解析二维码失败");
                }
            }
        }
    }

    private void initData() {
    }

    private void initViews() {
    }

    @Override
    public void onResume() {
        super.onResume();
        getFindUnReadCount();
    }

    public void getFindUnReadCount() {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        OkGo.<LazyResponse<NoticeBean>>post("https://api.app.example//Api/Community/notice")
                .params(params)
                .execute(new JsonCallback<LazyResponse<NoticeBean>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<NoticeBean>> response) {
                        super.onSuccess(response);
                        if (response.body().status == 1 && getActivity() != null) {
                            String noticeNum = response.body().data.getCount();
                            if ("0".equals(noticeNum)) {
                                ((MainActivity) getActivity()).hideRed();
                                hiddenDot();
                            } else {
                                ((MainActivity) getActivity()).showRed(noticeNum);
                                showDot(noticeNum);
                            }

                            if (!TextUtils.isEmpty(response.body().data.getNew_logo())) {
                                layout_right_red.setVisibility(View.VISIBLE);
                                XImage.headImage(iv_right, response.body().data.getNew_logo());
                            } else {
                                layout_right_red.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }
}
