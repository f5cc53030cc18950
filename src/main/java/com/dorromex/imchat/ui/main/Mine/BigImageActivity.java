/*
 * Shows one image full screen: the "img_url" intent extra is loaded into the bound ImageView, and
 * tapping the image closes the activity.
 */
package com.dorromex.imchat.ui.main.Mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseActivity;
import com.dorromex.imchat.util.XImage;

public class BigImageActivity extends BaseActivity {

    @BindView(R.id.iv_qrcode)
    ImageView vImageWatcher;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_big_image);
        // Binding follows setContentView so the lookup finds views in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        String img_url = getIntent().getStringExtra("img_url");
        XImage.loadImage(vImageWatcher,img_url);
        // The image fills the screen, so a tap anywhere on it dismisses the viewer.
        vImageWatcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
