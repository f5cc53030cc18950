/*
 * Lets the user pick one of two receiving QR codes, shows both codes once the presenter supplies
 * them, and passes the pick on to UploadPayProofActivity. processLogic selects index 1 first, so
 * selectIndex and the check marks agree before any data arrives, then asks QrcodeRechargePresenter
 * for the images. showQrcode later fills wxUrl and zfbUrl, which the upload button reads. A result
 * code of 25 from the upload screen closes this screen as well.
 */
package com.dorromex.imchat.ui.main.Mine.pay.recharge.qrcode;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseActivity;
import com.dorromex.imchat.util.XImage;

import java.util.List;

/**
 * describe:扫码充值页面，选择微信或支付宝收款码后上传支付截图
 */
public class QrcodeRechargeActivity extends BaseActivity implements QrcodeRechargeContract.View {

    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.tv_wexin)
    TextView tvWexin;
    @BindView(R.id.layout_choosewx)
    LinearLayout layoutChoosewx;
    @BindView(R.id.iv_zfb)
    ImageView ivZfb;
    @BindView(R.id.tv_zhifubao)
    TextView tvZhifubao;
    @BindView(R.id.layout_choosezfb)
    LinearLayout layoutChoosezfb;
    @BindView(R.id.btn_uplode)
    Button btnUplode;

    /**
     * Holds 1 or 2 and is written only by choose(). The upload button sends it on together with
     * the URL that matches it.
     */
    private int selectIndex = 1;
    /**
     * Each URL stays null until showQrcode has received a code of that type.
     */
    private String wxUrl, zfbUrl;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_qrcode_recharge);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        setActivityTitle("扫码充值");
        choose(1);
        new QrcodeRechargePresenter(this, this).getQrcodeImg();
    }

    @OnClick({R.id.layout_choosewx, R.id.layout_choosezfb, R.id.btn_uplode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_choosewx:
                choose(1);
                break;
            case R.id.layout_choosezfb:
                choose(2);
                break;
            case R.id.btn_uplode:
                Intent intent = new Intent(this, UploadPayProofActivity.class);
                intent.putExtra("selectIndex", selectIndex);
                // The "shili" extra follows selectIndex. For example, index 1 sends wxUrl and
                // index 2 sends zfbUrl.
                intent.putExtra("shili", selectIndex == 1 ? wxUrl : zfbUrl);
                // Request code 25 is the value onActivityResult checks before finishing.
                startActivityForResult(intent, 25);
                break;
        }
    }

    /** 1 微信, 2 支付宝 */
    private void choose(int index) {
        selectIndex = index;
        // Both labels are redrawn on every call. For index 1 or 2, exactly one of them shows
        // icon_choice_s and the other shows icon_choice_n.
        tvWexin.setCompoundDrawablesWithIntrinsicBounds(index == 1 ? R.mipmap.icon_choice_s : R.mipmap.icon_choice_n, 0, 0, 0);
        tvZhifubao.setCompoundDrawablesWithIntrinsicBounds(index == 2 ? R.mipmap.icon_choice_s : R.mipmap.icon_choice_n, 0, 0, 0);
    }

    @Override
    public void showQrcode(List<CodeImageBean> listCodes) {
        for (CodeImageBean code : listCodes) {
            // Type 1 fills the wx views, and every other type fills the zfb views, not only type
            // 2. When two entries share a type, the later one overwrites the earlier.
            if (code.getType() == 1) {
                wxUrl = code.getImg_url();
                tvWexin.setText(code.getName());
                XImage.loadImage(ivWx, wxUrl);
            } else {
                zfbUrl = code.getImg_url();
                tvZhifubao.setText(code.getName());
                XImage.loadImage(ivZfb, zfbUrl);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UploadPayProofActivity answers 25 once the proof is submitted
        if (requestCode == 25 && resultCode == 25) {
            finish();
        }
    }

    @Override
    public void uploadSuccess() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onEmpty() {

    }
}
