/*
 * Tests the group detail screen as seen by the owner and by members. It covers renaming, uploading
 * an avatar, the announcement, muting per member, quitting and dissolving, and the group QR code.
 * Each test builds a group with EMStandInServer, opens its detail through groupDetail, and checks
 * both the screen and the server. Group fields are read per user over Api/Group/get_group_info.
 * Edits made through dialogs use the first EditText in the latest AlertDialog and its positive
 * button.
 */
package com.dorromex.imchat.ui.main.contact;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorromex.imchat.R;
import com.dorromex.imchat.ui.main.Mine.BigImageActivity;
import com.dorromex.imchat.ui.main.login.LoginBean;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMStandInServer;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.chatuidemo.ui.GroupSimpleDetailActivity;
import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.makeramen.roundedimageview.RoundedDrawable;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

import javax.imageio.ImageIO;

import standin.api.ApiServer;
import standin.camera.Camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GroupDetailActivityTest extends GroupAppTest {

    @Test
    public void detailShowsGroupAndRenames() throws Exception {
        LoginBean me = signIn(), amy = named("amy");
        String groupId = EMStandInServer.createGroup(me.getUser_emchat_name(), "周末", Arrays.asList(amy.getUser_emchat_name()));
        GroupDetailActivity detail = groupDetail(me, groupId, 2);
        GridView grid = (GridView) detail.findViewById(R.id.mGridView);
        // The owner takes position 0 in the member grid, so amy is at position 1.
        assertEquals("amy", ((TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("周末", text(detail, R.id.tv_group_name));
        detail.findViewById(R.id.ll_name).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText("周末爬山");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server is polled until it holds the new name, and only then is the label checked.
        waitFor(() -> "周末爬山".equals(info(me, groupId, "group_name")));
        assertEquals("周末爬山", text(detail, R.id.tv_group_name));
    }

    /**
     * Reads one field of the group data as this user's token sees it, so per-user values such as
     * is_blocked can differ between members.
     */
    private static String info(LoginBean user, String groupId, String field) throws Exception {
        return post("Api/Group/get_group_info", "token", user.getToken(), "group_emchat_id", groupId).getJSONObject("data").getString(field);
    }

    /** Whether the group avatar shows a red picture. */
    private static boolean redHead(Activity detail) {
        // Only the top-left pixel of a RoundedDrawable's source bitmap is checked. Any other
        // drawable type counts as not red.
        Drawable head = ((ImageView) detail.findViewById(R.id.iv_group_head)).getDrawable();
        return head instanceof RoundedDrawable && ((RoundedDrawable) head).getSourceBitmap().getPixel(0, 0) == Color.RED;
    }

    @Test
    public void avatarIsUploadedAndKept() throws Exception {
        LoginBean me = signIn(), amy = named("amy");
        String groupId = EMStandInServer.createGroup(me.getUser_emchat_name(), "周末", Arrays.asList(amy.getUser_emchat_name()));
        GroupDetailActivity detail = groupDetail(me, groupId, 2);
        File picture = File.createTempFile("group", ".png");
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        // 0xFF0000 is pure red, the colour redHead looks for.
        for (int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) image.setRGB(x, y, 0xFF0000);
        ImageIO.write(image, "png", picture);
        detail.findViewById(R.id.iv_group_head).performClick();
        pickPicture(detail, picture);
        waitFor(() -> redHead(detail));
        String logo = info(me, groupId, "group_logo");
        // The logo is stored as a URL under the photo path. Removing the host part gives the key
        // into ApiServer.objects, whose byte count must equal the file's length.
        assertTrue(logo.startsWith("http://imchatapp.oss-accelerate.aliyuncs.com/photo/"));
        assertEquals(picture.length(), ApiServer.objects.get(logo.replace("http://imchatapp.oss-accelerate.aliyuncs.com", "")).length);
        // Reopening the screen shows that the avatar is loaded back from the stored logo, not only
        // shown from the picked file.
        GroupDetailActivity reopened = groupDetail(me, groupId, 2);
        waitFor(() -> redHead(reopened));
    }

    @Test
    public void announcementIsKept() throws Exception {
        LoginBean me = signIn(), amy = named("amy");
        String groupId = EMStandInServer.createGroup(me.getUser_emchat_name(), "周末", Arrays.asList(amy.getUser_emchat_name()));
        GroupDetailActivity detail = groupDetail(me, groupId, 2);
        detail.findViewById(R.id.rl_notice).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText("周六九点集合");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // The label changes at once, before the server has the notice, so the server value is
        // waited for separately.
        assertEquals("周六九点集合", text(detail, R.id.tv_announcement));
        waitFor(() -> "周六九点集合".equals(info(me, groupId, "notice")));
        // The member amy sees the same announcement on her own detail screen.
        assertEquals("周六九点集合", text(groupDetail(amy, groupId, 2), R.id.tv_announcement));
    }

    @Test
    public void muteIsKeptPerMember() throws Exception {
        LoginBean me = signIn(), amy = named("amy");
        String groupId = EMStandInServer.createGroup(me.getUser_emchat_name(), "周末", Arrays.asList(amy.getUser_emchat_name()));
        EaseSwitchButton mute = (EaseSwitchButton) groupDetail(me, groupId, 2).findViewById(R.id.pingbi_message);
        assertFalse(mute.isSwitchOpen());
        // The switch flips at once; the toast and the server's is_blocked value of "1" come after.
        mute.performClick();
        assertTrue(mute.isSwitchOpen());
        waitForToast("已开启消息免打扰");
        assertEquals("1", info(me, groupId, "is_blocked"));
        assertTrue(((EaseSwitchButton) groupDetail(me, groupId, 2).findViewById(R.id.pingbi_message)).isSwitchOpen());
        // Muting is kept only for the user who set it; amy's switch stays off.
        assertFalse(((EaseSwitchButton) groupDetail(amy, groupId, 2).findViewById(R.id.pingbi_message)).isSwitchOpen());
    }

    @Test
    public void memberQuitsAndOwnerDissolves() throws Exception {
        LoginBean owner = signIn(), amy = named("amy"), bob = named("bob");
        String groupId = EMStandInServer.createGroup(owner.getUser_emchat_name(), "周末", Arrays.asList(amy.getUser_emchat_name(), bob.getUser_emchat_name()));
        // Three members are used so that after amy leaves, the owner's detail still finds two.
        GroupDetailActivity detail = groupDetail(amy, groupId, 3);
        assertEquals("退出群聊", text(detail, R.id.btn_create));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_manage).getVisibility());
        detail.findViewById(R.id.btn_create).performClick();
        waitFor(detail::isFinishing);
        assertEquals(Arrays.asList(owner.getUser_emchat_name(), bob.getUser_emchat_name()), EMStandInServer.group(groupId).getMembers());
        // Quitting removes the local conversation and finishes the open ChatActivity.
        assertNull(EMClient.getInstance().chatManager().getAllConversations().get(groupId));
        assertTrue(ChatActivity.activityInstance.isFinishing());
        detail = groupDetail(owner, groupId, 2);
        assertEquals("解散群聊", text(detail, R.id.btn_create));
        detail.findViewById(R.id.btn_create).performClick();
        waitFor(detail::isFinishing);
        // Dissolving removes the group from EMStandInServer and its conversation from the chat
        // client.
        assertNull(EMStandInServer.group(groupId));
        assertFalse(EMClient.getInstance().chatManager().getAllConversations().containsKey(groupId));
    }

    @Test
    public void qrCodeOpensGroupCardWhenScanned() throws Exception {
        LoginBean me = signIn(), amy = named("amy");
        String groupId = EMStandInServer.createGroup(me.getUser_emchat_name(), "周末", Arrays.asList(amy.getUser_emchat_name()));
        GroupDetailActivity detail = groupDetail(me, groupId, 2);
        detail.findViewById(R.id.tv_qrcode).performClick();
        // BigImageActivity starts only once the QR image is ready, so the test waits for that
        // start.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        BigImageActivity big = next(detail);
        // The image at img_url is decoded straight into the camera frame, so the scan reads the
        // same code the app rendered.
        try (InputStream png = new URL(big.getIntent().getStringExtra("img_url")).openStream()) {
            Camera.setFrame(BitmapFactory.decodeStream(png));
        }
        signIn();
        GroupSimpleDetailActivity card = next(scanFromMessages());
        // The scanned code must open the group's simple detail card, and the group name appears
        // there once loaded.
        waitFor(() -> "周末".equals(text(card, R.id.tv_name)));
    }
}
