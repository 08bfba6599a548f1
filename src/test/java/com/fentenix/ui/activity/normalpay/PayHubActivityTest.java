package com.fentenix.ui.activity.normalpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dratara.xltb.m4399.MainActivity;
import com.dratara.xltb.m4399.MainActivityTest;
import com.fentenix.SdkTestCase;
import com.fentenix.account.channel.ipay.IPayAccountSDK;
import com.fentenix.interfaces.bean.LoginEntity;
import com.fentenix.pay.channel.FentenixPayChannel;
import com.fentenix.server.PayServerStandIn;
import com.sj4399.login.FtnnLoginSDK;
import com.sj4399.login.SignInPageStandIn;
import com.zenneno.ShadowJniHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayHubActivityTest extends SdkTestCase {

    private MainActivity game;
    private ActivityController<PayHubActivity> hub;

    private void startGame() throws Exception {
        MainActivityTest.freshProcess();
        ShadowJniHelper.calls.clear();
        game = Robolectric.setupActivity(MainActivity.class);
        game.doActionByData("doLogin", "");
        SignInPageStandIn.answer("player1");
    }

    private PayHubActivity cashierScreen() throws Exception {
        Intent intent;
        while ((intent = shadowOf(game).getNextStartedActivity()) == null) {
            tick();
        }
        hub = Robolectric.buildActivity(PayHubActivity.class, intent).setup();
        return hub.get();
    }

    private void engineHears(String call) throws Exception {
        while (!ShadowJniHelper.calls.contains(call)) {
            tick();
        }
    }

    @Test
    public void paysFromTheEngineThroughTheCashierScreen() throws Exception {
        startGame();
        game.doActionByData("fentenix", PayServerStandIn.ORDER);
        PayHubActivity screen = cashierScreen();
        assertEquals("60元宝  6.0元", screen.getTitle().toString());
        ListView list = (ListView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(null, 0, 0);
        tick();
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        FentenixPayChannel.payNextOrder();
        list.performItemClick(null, 0, 0);
        engineHears("doReturnCallFunc fentenix 0");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void engineHearsSessionErrorsAndCancel() throws Exception {
        startGame();
        game.doActionByData("fentenix", "NO-SUCH-ORDER");
        engineHears("doReturnCallFunc fentenix 6001");
        // 未登录4399也能打开收银台
        FtnnLoginSDK.getInstance().doLogout(null);
        game.doActionByData("fentenix", PayServerStandIn.ORDER);
        PayHubActivity screen = cashierScreen();
        screen.onBackPressed();
        assertEquals("doReturnCallFunc fentenix 2", ShadowJniHelper.calls.get(ShadowJniHelper.calls.size() - 1));
        assertTrue(screen.isFinishing());
        // 收银台关闭后迟到的支付结果不再上报
        hub.destroy();
        sdk.bulidPayInfo(type(3));
        PayServerStandIn.pay("LATE");
        sdk.query(false, "LATE", 3);
        while (sdk.getBalance() != 400) {
            tick();
        }
        tick();
        assertEquals("doReturnCallFunc fentenix 2", ShadowJniHelper.calls.get(ShadowJniHelper.calls.size() - 1));
    }

    @Test
    public void chargesThroughTheChannel() throws Exception {
        openCashier();
        FentenixPayChannel.payNextOrder();
        sdk.startCharge(sdk.buildChargeInfo(type(3), 10), activity);
        assertEquals(10103, next().what);
    }

    @Test
    public void accountSignInUpdatesTheCashier() throws Exception {
        openCashier();
        LoginEntity entry = new LoginEntity();
        entry.userName = "fx1";
        entry.password = "pw";
        sdk.userAuth(activity, entry);
        assertEquals(10096, next().what);
        assertEquals("fx1", sdk.getUserName());
        entry.userName = "fx2";
        sdk.userRegister(activity, entry);
        assertEquals(10096, next().what);
        assertEquals("fx2", sdk.getUserName());
        sdk.userAuth(activity, new LoginEntity());
        assertEquals(10097, next().what);
        sdk.clearUserDC(activity);
        assertNull(IPayAccountSDK.signedIn);
    }

    @Test
    public void prompt512PaysAgainOrQueries() throws Exception {
        openCashier();
        sdk.bulidPayInfo(type(3));
        sdk.on512Call(activity, "支付结果未知");
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("支付结果未知", shadowOf(prompt).getMessage().toString());
        FentenixPayChannel.payNextOrder();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(10094, next().what);
        sdk.on512Call(activity, "支付结果未知");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(10094, next().what);
    }
}
