/*
 * Checks the profile screen against values set through the API, then edits nickname, gender and
 * head picture through the screen's dialogs and picture picker. rename() fills the EditText in the
 * latest dialog's custom frame and presses the positive button. An empty name must be refused with
 * a toast and leave the shown name as it was. The picture step writes a three-byte file, and the
 * size of the uploaded object in ApiServer.objects shows those bytes reached storage.
 */
package com.dorromex.imchat.ui.main.Mine.myinfo;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dorromex.imchat.R;
import com.dorromex.imchat.ui.main.Mine.MineAppTest;
import com.dorromex.imchat.ui.main.login.LoginBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import standin.api.ApiServer;

import static org.junit.Assert.assertEquals;

public class MyInfoActivityTest extends MineAppTest {

    private static void rename(Activity info, String name) {
        info.findViewById(R.id.layout_nick).performClick();
        // The input is looked up as the first child of the dialog's custom frame, so a change to
        // that dialog layout breaks this helper.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void showsAndEditsProfile() throws Exception {
        LoginBean user = signIn();
        post("Api/UserApi/editUserInfo", "token", user.getToken(), "nickname", "小红",
                "gender", "1", "user_address", "上海", "user_signature", "你好");
        MyInfoActivity info = openFromMe(R.id.llMyInfo);
        waitFor(() -> "小红".equals(text(info, R.id.tv_name)));
        assertEquals(user.getUser_name(), text(info, R.id.tv_qcode));
        // The gender value "1" sent above must appear as 男.
        assertEquals("男", text(info, R.id.tv_sex));
        assertEquals("上海", text(info, R.id.tv_address));
        assertEquals("你好", text(info, R.id.tv_sign));

        rename(info, "");
        waitForToast("昵称不能为空");
        assertEquals("小红", text(info, R.id.tv_name));
        rename(info, "小兰");
        waitFor(() -> "小兰".equals(text(info, R.id.tv_name)));
        // The gender dialog's item at position 1, the second choice, must turn the shown value
        // into 女.
        info.findViewById(R.id.layout_sex).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        waitFor(() -> "女".equals(text(info, R.id.tv_sex)));

        File picture = File.createTempFile("head", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        info.findViewById(R.id.ivHeader).performClick();
        pickPicture(info, picture);
        ApiServer.User stored = ApiServer.byToken(user.getToken());
        // Polls the stored user record until its logo points into the photo path.
        waitFor(() -> stored.user_logo.startsWith("http://imchatapp.oss-accelerate.aliyuncs.com/photo/"));
        // The object key is the logo URL with the host removed, leaving the path; a length of 3
        // matches the bytes written above.
        assertEquals(3, ApiServer.objects.get(stored.user_logo.replace("http://imchatapp.oss-accelerate.aliyuncs.com", "")).length);
    }
}
