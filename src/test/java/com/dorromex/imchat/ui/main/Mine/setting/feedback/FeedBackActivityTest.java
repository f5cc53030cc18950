/*
 * Checks that the feedback screen refuses whitespace-only content with a toast and stays open. It
 * then checks that real text is submitted, the screen closes, and an entry "userId: text" appears
 * in UserApi.feedbacks.
 */
package com.dorromex.imchat.ui.main.Mine.setting.feedback;

import com.dorromex.imchat.R;
import com.dorromex.imchat.ui.main.Mine.MineAppTest;

import org.junit.Test;

import standin.api.UserApi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FeedBackActivityTest extends MineAppTest {

    @Test
    public void sendsFeedback() throws Exception {
        String userId = signIn().getUser_id();
        FeedBackActivity screen = openFromSetting(R.id.tv_feedback);
        // Two spaces must count as empty content for the refusal toast to appear.
        screen.edtContent.setText("  ");
        screen.findViewById(R.id.btn_next).performClick();
        waitForToast("内容不能为空");
        assertFalse(screen.isFinishing());
        screen.edtContent.setText("消息提醒太少");
        screen.findViewById(R.id.btn_next).performClick();
        waitForToast("提交成功");
        assertTrue(screen.isFinishing());
        assertTrue(UserApi.feedbacks.contains(userId + ": 消息提醒太少"));
    }
}
