/*
 * Lets the user pick one payment screenshot, upload it to OSS, and submit its object key as proof
 * of a recharge. processLogic reads the payment type and an optional sample image URL from the
 * intent. Tapping the add image opens the picker, and onActivityResult stores the compressed path.
 * Tapping upload sends that file to OSS and, on success, passes the same key to the presenter on
 * the main thread. uploadSuccess then returns result code 25 and closes the screen.
 */
package com.dorromex.imchat.ui.main.Mine.pay.recharge.qrcode;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseActivity;
import com.dorromex.imchat.ui.main.Mine.BigImageActivity;
import com.dorromex.imchat.util.AccountUtils;
import com.dorromex.imchat.util.ToastUtil;
import com.dorromex.imchat.util.XImage;
import com.dorromex.imchat.util.ossoperator.OSSOperUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * describe:上传支付截图页面
 */
public class UploadPayProofActivity extends BaseActivity implements QrcodeRechargeContract.View {

    @BindView(R.id.iv_shili)
    ImageView ivShili;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tv_wexin)
    TextView tvWexin;
    @BindView(R.id.layout_choosewx)
    LinearLayout layoutChoosewx;
    @BindView(R.id.tv_zhifubao)
    TextView tvZhifubao;
    @BindView(R.id.btn_uplode)
    Button btnUplode;

    /**
     * proofImgUri holds the local compressed file path and is set only in onActivityResult;
     * proofDemoImgurl is the sample screenshot URL from the shili extra.
     */
    private String proofImgUri, proofDemoImgurl;
    /**
     * Payment type sent with the proof, taken from the selectIndex extra.
     */
    private int type;
    private QrcodeRechargeContract.Presenter presenter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_upload_pay_proof);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        setActivityTitle("上传截图");
        type = getIntent().getIntExtra("selectIndex", 0);
        proofDemoImgurl = getIntent().getStringExtra("shili");
        // This activity serves as both the context and the view, so results come back through
        // showQrcode and uploadSuccess below.
        presenter = new QrcodeRechargePresenter(this, this);
        if (!TextUtils.isEmpty(proofDemoImgurl))
            XImage.loadImage(ivShili, proofDemoImgurl);
    }


    @OnClick({R.id.iv_shili, R.id.iv_add, R.id.btn_uplode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shili:
                // With no sample URL there is nothing to enlarge, so the tap is ignored.
                if (TextUtils.isEmpty(proofDemoImgurl))
                    return;
                Intent intent = new Intent(this, BigImageActivity.class);
                intent.putExtra("img_url", proofDemoImgurl);
                startActivity(intent);
                break;
            case R.id.iv_add:
                // Request code 188 must match the check in onActivityResult; one image, no crop,
                // compression on, and a camera entry is offered.
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .enableCrop(false)
                        .compress(true)
                        .isCamera(true)
                        .cropCompressQuality(90)
                        .minimumCompressSize(200)
                        .forResult(188);
                break;
            case R.id.btn_uplode:
                // Example: user id 42 at 1700000000123 ms gives 42_1700000000, so keys are unique
                // per user per second.
                final String baseName = AccountUtils.getUserId() + "_" + System.currentTimeMillis() / 1000;
                OSSOperUtils operUtils = OSSOperUtils.newInstance(this);
                // The key string built here is uploaded to OSS and also submitted to the server,
                // so both must use the same photo/ prefix and .jpg suffix.
                operUtils.putObjectMethod("photo/" + baseName + ".jpg", proofImgUri, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // The result is handed to the main thread before the presenter is called.
                        UploadPayProofActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // OSS 上传成功后，在主线程提交凭证地址
                                presenter.uploadProof("photo/" + baseName + ".jpg", type);
                            }
                        });
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        UploadPayProofActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // OSS client and service errors get the same toast; neither
                                // exception is shown or logged here.
                                ToastUtil.showToast("上传失败");
                            }
                        });
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks leave proofImgUri unchanged.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            // maxSelectNum(1) means the first entry is the only one; the compressed path is used
            // because compress(true) was set.
            LocalMedia media = images.get(0);
            proofImgUri = media.getCompressPath();
            XImage.loadImage(ivAdd, proofImgUri);
        }
    }

    /**
     * Not used here: this screen never requests QR code images.
     */
    @Override
    public void showQrcode(List<CodeImageBean> listCodes) {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void uploadSuccess() {
        // The caller can check for code 25 to know a proof was submitted.
        setResult(25);
        finish();
    }
}
