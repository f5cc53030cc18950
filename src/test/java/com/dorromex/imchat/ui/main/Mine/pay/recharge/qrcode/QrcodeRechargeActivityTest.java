/*
 * Tests the recharge screen, which shows two pay codes and starts UploadPayProofActivity for a
 * proof picture. recharge() reaches it from 零钱 and waits until both code images hold bitmaps.
 * upload() picks a code, presses upload and checks the start for result with request code 25. The
 * second test then drives the upload screen: the sample preview, an upload with no picture, a
 * picture handed back for request 188, and a submit that records an evidence row and sets result
 * 25. That result is then passed back so the recharge screen finishes.
 */
package com.dorromex.imchat.ui.main.Mine.pay.recharge.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.dorromex.imchat.R;
import com.dorromex.imchat.ui.main.Mine.MineAppTest;
import com.dorromex.imchat.ui.main.Mine.BigImageActivity;
import com.dorromex.imchat.ui.main.Mine.pay.money.MoneyActivity;
import com.dorromex.imchat.ui.main.login.LoginBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import standin.api.ApiServer;
import standin.api.WalletApi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QrcodeRechargeActivityTest extends MineAppTest {

    /** Wallet → 零钱 → 充值, once both pay codes show. */
    private static QrcodeRechargeActivity recharge(LoginBean user) throws Exception {
        MoneyActivity money = openMoney(user, "0");
        money.findViewById(R.id.btn_recharge).performClick();
        QrcodeRechargeActivity qr = next(money);
        // Both images load after the screen opens, so it counts as ready only once each holds a
        // BitmapDrawable.
        waitFor(() -> ((ImageView) qr.findViewById(R.id.iv_wx)).getDrawable() instanceof BitmapDrawable
                && ((ImageView) qr.findViewById(R.id.iv_zfb)).getDrawable() instanceof BitmapDrawable);
        return qr;
    }

    private static IntentForResult upload(QrcodeRechargeActivity qr, int choice) {
        click(qr, choice);
        click(qr, R.id.btn_uplode);
        IntentForResult started = shadowOf(qr).getNextStartedActivityForResult();
        assertEquals(UploadPayProofActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(25, started.requestCode);
        return started;
    }

    @Test
    public void choosesCodeForProof() throws Exception {
        LoginBean user = signIn();
        QrcodeRechargeActivity qr = recharge(user);
        List<JSONObject> codes = post("Api/Evidence/getPicture", "token", user.getToken()).getJSONArray("data").toJavaList(JSONObject.class);
        // Index 1 clicks layout_choosewx and index 2 clicks layout_choosezfb. Each intent must
        // carry that index as selectIndex, and as shili the getPicture entry at position index −
        // 1. Running 2 before 1 shows the choice follows the last click.
        for (int index : new int[]{2, 1}) {
            Intent started = upload(qr, index == 1 ? R.id.layout_choosewx : R.id.layout_choosezfb).intent;
            assertEquals(index, started.getIntExtra("selectIndex", 0));
            assertEquals(codes.get(index - 1).getString("img_url"), started.getStringExtra("shili"));
        }
    }

    @Test
    public void uploadsPayProof() throws Exception {
        LoginBean user = signIn();
        QrcodeRechargeActivity qr = recharge(user);
        IntentForResult started = upload(qr, R.id.layout_choosewx);
        // The screen is built from the captured intent, so it gets the same extras the recharge
        // screen sent.
        UploadPayProofActivity upload = Robolectric.buildActivity(UploadPayProofActivity.class, started.intent).setup().get();
        click(upload, R.id.iv_shili);
        BigImageActivity big = next(upload);
        assertEquals(started.intent.getStringExtra("shili"), big.getIntent().getStringExtra("img_url"));
        click(upload, R.id.btn_uplode);
        // Uploading before any picture is chosen must fail with a toast.
        waitForToast("上传失败");
        click(upload, R.id.iv_add);
        IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(188, pick.requestCode);
        // Stored image bytes serve as the proof picture, and the same array is compared with the
        // uploaded object below.
        byte[] png = ApiServer.objects.get("/qrcode/alipay.png");
        File picture = new File(upload.getCacheDir(), "proof.png");
        Files.write(picture.toPath(), png);
        // RESULT_OK with a file URI is handed back on the request-188 intent, as a picker would
        // return it.
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        click(upload, R.id.btn_uplode);
        waitFor(upload::isFinishing);
        waitForToast("提交成功，请等待审核");
        JSONObject proof = WalletApi.evidences.get(WalletApi.evidences.size() - 1);
        assertEquals(user.getUser_id(), proof.getString("user_id"));
        assertEquals(1, proof.getIntValue("type"));
        // evidence_url is stored without a leading slash, so one is added to form the object key.
        assertArrayEquals(png, ApiServer.objects.get("/" + proof.getString("evidence_url")));
        assertEquals(25, shadowOf(upload).getResultCode());
        // Result code 25 passed back to the recharge screen must make it finish.
        shadowOf(qr).receiveResult(started.intent, 25, null);
        assertTrue(qr.isFinishing());
    }
}
