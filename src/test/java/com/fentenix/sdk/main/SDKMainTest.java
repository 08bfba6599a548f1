package com.fentenix.sdk.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Message;

import com.fentenix.SdkSessionManager;
import com.fentenix.SdkTestCase;
import com.fentenix.interfaces.authentactor.AccountCacheHelper;
import com.fentenix.interfaces.bean.OrderBean;
import com.fentenix.interfaces.network.protocol.schemas.Paytype_Schema;
import com.fentenix.server.PayServerStandIn;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SDKMainTest extends SdkTestCase {

    @Test
    public void opensTheCashierWithTheSession() throws Exception {
        SdkSessionManager.getInstance().setToken(null);
        openCashier();
        assertEquals(3, sdk.getmPayType().size());
        assertEquals(600, sdk.getFeeInfo().Price);
        assertEquals(1000, sdk.getBalance());
        assertEquals("60元宝", sdk.getWaresName());
        assertEquals("tk1", SdkSessionManager.getInstance().getToken());
        assertEquals("u1", AccountCacheHelper.getInstance().getAcccountList(activity).get(0).userID);
        assertTrue(results.isEmpty());
    }

    @Test
    public void begSessionFailuresReachThePayResult() throws Exception {
        init("NO-SUCH-ORDER");
        sdk.onPreCallPayHub(null);
        assertEquals("6001 订单不存在", nextResult());
        init(PayServerStandIn.ORDER);
        PayServerStandIn.stop();
        sdk.onPreCallPayHub(null);
        assertEquals("-1 网络连接失败，请检查网络后重试", nextResult());
    }

    @Test
    public void queriesAnswerUnpaidUntilPaid() throws Exception {
        openCashier();
        sdk.bulidPayInfo(type(3));
        sdk.query(false, "Q-PAY", 3);
        assertEquals(10095, next().what);
        PayServerStandIn.pay("Q-PAY");
        sdk.query(false, "Q-PAY", 3);
        assertEquals(10094, next().what);
        assertEquals(400, sdk.getBalance());
        sdk.query(true, "Q-CHARGE", 3);
        assertEquals(10104, next().what);
        PayServerStandIn.pay("Q-CHARGE");
        sdk.query(true, "Q-CHARGE", 3);
        Message paid = next();
        assertEquals(10103, paid.what);
        assertEquals("sign-Q-CHARGE", paid.obj);
        // 渠道报充值单支付中：查询充值结果
        sdk.startCharge(sdk.buildChargeInfo(type(3), 10), activity);
        sdk.payCallback.onPaying("Q-CHARGING", null);
        assertEquals(10104, next().what);
    }

    @Test
    public void cardOrdersFailingWith6900AreNotAccumulated() throws Exception {
        openCashier();
        Paytype_Schema gameCard = new Paytype_Schema();
        gameCard.PayType = 2;
        sdk.bulidPayInfo(type(3)).setPayChannel(gameCard);
        sdk.new OrderQuery().onQueryPayResultFail(6900, "");
        assertEquals(0, sdk.ignoreLast);
        sdk.bulidPayInfo(type(3));
        sdk.new OrderQuery().onQueryPayResultFail(6900, "");
        assertEquals(1, sdk.ignoreLast);
    }

    @Test
    public void buildsOrdersFromTheCashier() throws Exception {
        openCashier();
        OrderBean withFee = sdk.bulidPayInfo(type(4));
        assertEquals(612, withFee.getFinalPayPrice());
        assertEquals("TXLTB-ORDER-1", withFee.getTransID());
        OrderBean byCard = sdk.bulidPayInfo(type(6));
        assertEquals("{\"bindid\":\"B1\"}", byCard.getPayInfo());
        assertEquals(1, byCard.getPayByBind());
        OrderBean newCard = sdk.bulidBindCardInfo(type(6));
        assertEquals("{}", newCard.getPayInfo());
        assertEquals(0, newCard.getPayByBind());
        OrderBean charge = sdk.buildChargeInfo(type(3), 10);
        assertEquals(1000, charge.getOriginalPrice().intValue());
        assertTrue(charge.isCharge());
    }

    @Test
    public void feeIsConfirmedAndMissingChannelsAnswered() throws Exception {
        openCashier();
        sdk.startPay(sdk.bulidPayInfo(type(4)), activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("本次需支付6.12元，其中手续费0.12元", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(10092, next().what);
        sdk.startPay(sdk.bulidPayInfo(type(6)), activity);
        assertEquals(10091, next().what);
    }

    @Test
    public void accountCallsReachThePayServer() throws Exception {
        openCashier();
        sdk.setNewPassword("246810", 1, net());
        assertEquals(0, answerCode());
        sdk.paypwdCheck("246810", net());
        assertEquals(0, answerCode());
        sdk.paypwdCheck("000000", net());
        assertEquals(6301, answerCode());
        sdk.setNewPasswordByModify("246810", "135790", 1, net());
        assertEquals(0, answerCode());
        sdk.setNoPwdLimit(5000, "135790", net());
        assertEquals(0, answerCode());
        sdk.bindingAccount(net());
        JSONArray bound = answer().getJSONArray("OpenInfo");
        sdk.getAccountBindList(net());
        assertEquals(bound.toString(), answer().getJSONArray("OpenInfo").toString());
        sdk.unBindingAccount(bound.getInt(bound.length() - 1), net());
        assertEquals(bound.length() - 1, answer().getJSONArray("OpenInfo").length());
    }
}
