/*
 * Lets the user file a complaint about another user, with text and an optional single image.
 * Picking an image shows a preview and uploads the file to OSS under a time-based key. That key is
 * kept in path only after the upload succeeds. The send button passes the intent's "user_id"
 * extra, the trimmed text and path to TouSuPresent, which posts them and calls finishActivity on
 * status 1. Sending before an upload finishes sends path as null, so no photo is attached. Touches
 * outside the text box hide the keyboard.
 */
package com.dorromex.imchat.ui.main.message.complain;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.dorromex.imchat.util.FastClickUtil;
import com.dorromex.imchat.util.ToastUtil;
import com.dorromex.imchat.util.ossoperator.OSSOperUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Function: 投诉界面
 *
 */
public class ComplaintActivity extends BaseActivity implements TouSuContract.View {

    Context context;

    /**
     * Created in loadViewLayout, so it is null until that has run.
     */
    TouSuContract.Present mPresent;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.image)
    ImageView image;

    LayoutInflater mInflater;
    /**
     * Cleared and refilled on each successful pick. Only the first entry is used for the preview
     * and the upload.
     */
    List<String> imagePaths = new ArrayList<>();
    /**
     * OSS object key of the last successful upload. It is null until the first success, and each
     * later success replaces it.
     */
    String path;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_complaint);
        // Binding must happen before tv_title and img_back are used on the next lines, because
        // those fields stay null until it runs.
        ButterKnife.bind(this);
        tv_title.setText("投诉");
        context = this;
        mPresent = new TouSuPresent(context, this);
        mInflater = LayoutInflater.from(this);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void processLogic() {

    }

    @OnClick({R.id.image, R.id.ll_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image:
                // Request code 188 must match the case checked in onActivityResult. The picker is
                // limited to one image.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)// 最大图片选择数量
                        .withAspectRatio(1, 1)// 1:1 裁剪
                        .forResult(188);
                break;
            case R.id.ll_send:
                // Repeated taps within the util's interval are dropped, so a double tap does not
                // submit the complaint twice.
                if (!FastClickUtil.isFastDoubleClick()) {
                    // getStringExtra returns null when the extra is missing. That null is passed
                    // straight to the presenter.
                    mPresent.addComplaint(getIntent().getStringExtra("user_id"),
                            et_content.getText().toString().trim(), path);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick skips everything below, so the earlier preview and path are kept.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    imagePaths.clear();
                    List<LocalMedia> image_select = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < image_select.size(); i++) {
                        imagePaths.add(image_select.get(i).getPath());
                    }
                    FileInputStream fis = null;
                    try {
                        // If opening or reading the file throws IOException, the preview is
                        // skipped but the upload below still runs with the same path.
                        fis = new FileInputStream(imagePaths.get(0));
                        final Bitmap bitmap = BitmapFactory.decodeStream(fis);
                        fis.close();
                        // onActivityResult already runs on the UI thread, so this Runnable runs at
                        // once.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                image.setImageBitmap(bitmap);
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // The key uses whole seconds since the epoch. For example, 1700000000123 ms
                    // gives "1700000000", so the key is "photo/1700000000.jpg". Two picks in the
                    // same second get the same key.
                    final String currentTime = String.valueOf(System.currentTimeMillis() / 1000);
                    // The dialog is dismissed in both the success and failure callbacks, so it
                    // closes whichever way the upload ends.
                    progressDialog.show();
                    progressDialog.setTitle("正在上传...");
                    // The key built here is the same string stored in path on success.
                    OSSOperUtils.newInstance(this)
                            .putObjectMethod("photo/" + currentTime + ".jpg", imagePaths.get(0), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                @Override
                                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                    progressDialog.dismiss();
                                    // path is set only here. Until this callback runs, sending
                                    // attaches no image.
                                    path = "photo/" + currentTime + ".jpg";

                                }

                                @Override
                                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                    // On failure, path keeps its earlier value, and the dialog and
                                    // toast are handled on the UI thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressDialog.dismiss();
                                            ToastUtil.showToast("图片上传失败");
                                        }
                                    });
                                }
                            });
                    break;
            }
        }
    }

    /**
     * Empty BaseView callback: nothing happens on this screen.
     */
    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }

    /**
     * Called by TouSuPresent when the server reports status 1.
     */
    @Override
    public void finishActivity() {
        finish();
    }

    /**
     * Builds v's bounds in window coordinates and returns true when the touch lies outside them.
     * For example, with v at (100,200) and size 300x50, the bounds are x 100–400 and y 200–250, so
     * a touch at (50,220) returns true. The comparisons are strict, so a touch exactly on the
     * border counts as outside. Returns false for null or for a view that is not an EditText.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);

            int left = l[0];

            int top = l[1];

            int bottom = top + v.getHeight();

            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * The activity receives only touches that no child view consumed. When the keyboard is hidden,
     * the event is consumed and returns true.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isShouldHideKeyboard(et_content, event)) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
