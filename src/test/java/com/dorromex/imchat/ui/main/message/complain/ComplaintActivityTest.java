/*
 * Files a report on a stranger with a picture. Sending with no text toasts 请输入投诉内容, and picking a
 * file that does not exist toasts 图片上传失败. A real three-byte file is uploaded, and its bytes must
 * appear in ApiServer.objects under "/" plus complaint.path. The report that is sent then lists
 * reporter, reported user, text and that same path, and the screen finishes.
 */
package com.dorromex.imchat.ui.main.message.complain;

import com.dorromex.imchat.R;
import com.dorromex.imchat.ui.main.login.LoginBean;
import com.dorromex.imchat.ui.main.message.FriendTestBase;
import com.dorromex.imchat.ui.main.message.UserInfoActivity;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import standin.api.ApiServer;
import standin.api.FriendApi;

import static org.junit.Assert.assertArrayEquals;

public class ComplaintActivityTest extends FriendTestBase {

    @Test
    public void complaintWithPictureIsReported() throws Exception {
        LoginBean me = signIn(), stranger = signUp();
        UserInfoActivity profile = strangerProfile(me, stranger);
        click(profile, R.id.btn_tousu);
        final ComplaintActivity complaint = next(profile);
        click(complaint, R.id.ll_send);
        waitForToast("请输入投诉内容");
        click(complaint, R.id.image);
        pickPicture(complaint, new File("/gone/shot.jpg"));
        waitForToast("图片上传失败");
        click(complaint, R.id.image);
        File picture = File.createTempFile("shot", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        pickPicture(complaint, picture);
        // The test waits for complaint.path to be set by the upload, because the path is asserted
        // both against the stored object and in the report.
        waitFor(() -> complaint.path != null);
        assertArrayEquals(new byte[]{1, 2, 3}, ApiServer.objects.get("/" + complaint.path));
        type(complaint.findViewById(R.id.et_content), "发广告");
        Thread.sleep(1000);
        click(complaint, R.id.ll_send);
        waitFor(complaint::isFinishing);
        waitForToast("投诉成功");
        List<String[]> reports = FriendApi.reports;
        assertArrayEquals(new String[]{me.getUser_id(), stranger.getUser_id(), "发广告", complaint.path}, reports.get(reports.size() - 1));
    }
}
