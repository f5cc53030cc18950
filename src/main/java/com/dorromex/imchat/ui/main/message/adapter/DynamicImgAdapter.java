/*
 * Shows a list of image address strings as square thumbnails, sizing each cell from the screen
 * width and leaving the loading to XImage.
 */
package com.dorromex.imchat.ui.main.message.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.imchat.R;
import com.dorromex.imchat.util.XImage;
import com.dorromex.imchat.util.utilcode.SizeUtils;

import java.util.List;

public class DynamicImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DynamicImgAdapter(@Nullable List<String> data) {
        super(R.layout.item_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView ivImg = helper.getView(R.id.iv_img);
        //获取屏幕信息
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // Assumes iv_img sits directly in a LinearLayout; any other parent's layout params make
        // this cast throw ClassCastException.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ivImg.getLayoutParams();//取控件当前的布局参数
        // Sets aside 160dp and splits the remaining screen width into four. A 1080px screen at
        // density 3 gives (1080 - 480) / 4 = 150px, and the height copies that to keep the cell
        // square. The margins are raw pixels, not dp.
        linearParams.width = (screenWidth - SizeUtils.dp2px(160f)) / 4;
        linearParams.height = linearParams.width;
        linearParams.setMargins(5, 5, 5, 5);
        ivImg.setLayoutParams(linearParams);

        XImage.loadImage(ivImg,item);
    }
}
