/*
 * Shows two on/off settings, each stored in MMKV as an int under its own key. processLogic reads
 * both values, defaulting to 0, and picks a switch image for each. Every tap on a row flips its
 * value between 0 and 1, swaps the image and writes the new value straight back to MMKV.
 */
package com.dorromex.imchat.ui.main.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseActivity;
import com.tencent.mmkv.MMKV;

public class SocketSetActivity extends BaseActivity {
    @BindView(R.id.iv_msg_send_switch)
    ImageView ivMsgSendSwitch;
    @BindView(R.id.rl_open_msg_send)
    RelativeLayout rlOpenMsgSend;
    @BindView(R.id.iv_red_msg_switch)
    ImageView ivRedMsgSwitch;
    @BindView(R.id.rl_red_msg_read)
    RelativeLayout rlRedMsgRead;
    /**
     * Each holds 0 for off or 1 for on, mirroring the stored value.
     */
    private int is_open_send_msg = 0;
    private int is_open_red_read = 0;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_socket_set);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        setActivityTitle("个人设置");
        is_open_send_msg = MMKV.defaultMMKV().decodeInt("MESSAGE_AUTO_SEND_ISOPEN", 0);
        is_open_red_read = MMKV.defaultMMKV().decodeInt("MESSAGE_TYPE_RED_READ", 0);

        // Only 0 and 1 set an image; any other stored value leaves the icon as the layout draws
        // it.
        switch (is_open_send_msg) {
            case 0:
                ivMsgSendSwitch.setImageResource(R.mipmap.switch_icon_off);
                break;
            case 1:
                ivMsgSendSwitch.setImageResource(R.mipmap.switch_open);
                break;
        }

        switch (is_open_red_read) {
            case 0:
                ivRedMsgSwitch.setImageResource(R.mipmap.switch_icon_off);
                break;
            case 1:
                ivRedMsgSwitch.setImageResource(R.mipmap.switch_open);
                break;
        }
    }

    @OnClick({R.id.rl_open_msg_send, R.id.rl_red_msg_read})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_open_msg_send:
                // A tap turns 0 into 1 and 1 into 0. Any other value stays as it is and is written
                // back unchanged.
                switch (is_open_send_msg) {
                    case 0:
                        is_open_send_msg = 1;
                        ivMsgSendSwitch.setImageResource(R.mipmap.switch_open);
                        break;
                    case 1:
                        is_open_send_msg = 0;
                        ivMsgSendSwitch.setImageResource(R.mipmap.switch_icon_off);
                        break;
                }
                // Saved on every tap, so the choice outlives this screen without a separate save
                // step.
                MMKV.defaultMMKV().encode("MESSAGE_AUTO_SEND_ISOPEN", is_open_send_msg);
                break;
            case R.id.rl_red_msg_read:
                switch (is_open_red_read) {
                    case 0:
                        is_open_red_read = 1;
                        ivRedMsgSwitch.setImageResource(R.mipmap.switch_open);
                        break;
                    case 1:
                        is_open_red_read = 0;
                        ivRedMsgSwitch.setImageResource(R.mipmap.switch_icon_off);
                        break;
                }
                MMKV.defaultMMKV().encode("MESSAGE_TYPE_RED_READ", is_open_red_read);
                break;
        }
    }
}
