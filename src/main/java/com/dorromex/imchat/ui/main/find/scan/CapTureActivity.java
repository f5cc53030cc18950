package com.dorromex.imchat.ui.main.find.scan;

import android.content.Intent;
import android.graphics.Bitmap;

import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import standin.camera.Camera;

/*
 * 扫一扫：识别相机画面中的二维码，result_type 1 带回 result_string，识别不出为 2
 * */
public class CapTureActivity extends BaseActivity {

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_cap_ture);
    }

    @Override
    protected void processLogic() {
        setActivityTitle("扫一扫");
        Intent data = new Intent();
        try {
            Bitmap frame = Camera.getFrame();
            int width = frame.getWidth();
            int height = frame.getHeight();
            int[] pixels = new int[width * height];
            frame.getPixels(pixels, 0, width, 0, 0, width, height);
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            data.putExtra("result_type", 1);
            data.putExtra("result_string", new MultiFormatReader().decode(bitmap).getText());
        } catch (Exception e) {
            // no frame, or no code in it
            data.putExtra("result_type", 2);
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
