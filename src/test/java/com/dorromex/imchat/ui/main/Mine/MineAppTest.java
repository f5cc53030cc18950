/*
 * Helpers for tests of the Me tab. Each step clicks a view on the current screen and returns the
 * Activity that next() starts from it. openMoney builds on openWallet, which builds on openFromMe,
 * and openFromSetting goes one screen deeper through the setting row. The balance is written to
 * the ApiServer user record before the wallet opens, so the screen's first request already sees
 * it. keypad() and press() find keypad Buttons by their text anywhere in a view tree.
 */
package com.dorromex.imchat.ui.main.Mine;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dorromex.imchat.AppTest;
import com.dorromex.imchat.R;
import com.dorromex.imchat.ui.main.MainActivity;
import com.dorromex.imchat.ui.main.Mine.pay.PayActivity;
import com.dorromex.imchat.ui.main.Mine.pay.money.MoneyActivity;
import com.dorromex.imchat.ui.main.login.LoginBean;

import java.math.BigDecimal;

import standin.api.ApiServer;

/** Reaches the Me tab's screens as a user does. */
public abstract class MineAppTest extends AppTest {

    /**
     * The caller's type parameter decides the cast of the returned Activity, so a wrong expected
     * type fails with a ClassCastException at the call site.
     */
    protected static <T extends Activity> T openFromMe(int row) throws Exception {
        MainActivity main = tab(2);
        main.findViewById(row).performClick();
        return next(main);
    }

    protected static <T extends Activity> T openFromSetting(int row) throws Exception {
        Activity setting = openFromMe(R.id.tv_setting);
        setting.findViewById(row).performClick();
        return next(setting);
    }

    /** Me tab → wallet row, with the balance the signed-in account holds. */
    protected static PayActivity openWallet(LoginBean user, String balance) throws Exception {
        // This is set before the click so the wallet's first load reads it; a string BigDecimal
        // cannot parse throws NumberFormatException here.
        ApiServer.byId(user.getUser_id()).balance = new BigDecimal(balance);
        return openFromMe(R.id.layout_pay);
    }

    /** Wallet → 零钱, once myWallet has answered. */
    protected static MoneyActivity openMoney(LoginBean user, String balance) throws Exception {
        PayActivity pay = openWallet(user, balance);
        pay.findViewById(R.id.layout_money).performClick();
        MoneyActivity money = next(pay);
        // The describe text is empty until the wallet answer is applied, so a non-empty text is
        // the sign the screen has loaded.
        waitFor(() -> ((TextView) money.findViewById(R.id.tv_describe)).length() > 0);
        return money;
    }

    /** Presses the keys of a pay password keypad; '<' is its delete key. */
    protected static void keypad(View root, String keys) {
        // Each character is one press, so "123456" clicks six buttons in turn and "12<" clicks 1,
        // 2, then delete.
        for (char key : keys.toCharArray()) press(root, key == '<' ? "删除" : String.valueOf(key));
    }

    private static void press(View view, String key) {
        // This walks the whole tree depth first and clicks every Button whose text equals the key,
        // so a label that appears twice is pressed twice.
        if (view instanceof Button && ((Button) view).getText().toString().equals(key)) view.performClick();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) press(((ViewGroup) view).getChildAt(i), key);
    }
}
