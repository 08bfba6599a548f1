/*
 * Runs a payment cashier session from start to result, as one process-wide object. begSession asks
 * the server for session data, and BegSessionListener loads it into Cashier, ViewInfoCache,
 * PayConfigHelper and ADCache before it starts one of three hub activities. bulidPayInfo,
 * buildChargeInfo or bulidBindCardInfo then builds an OrderBean from Cashier's current pay type,
 * and startPay can show a fee confirmation before it passes the order to a channel made by
 * HubFactory. OrderPayCallback routes each channel outcome into query, and OrderQuery or
 * ChargeOrderQuery updates the caches and posts Message codes to the handler. The static activity
 * and the handler, orderBean, charge, ignoreLast and curOrderId fields are shared across these
 * steps, so init and setHandler must run before any flow.
 */
package com.fentenix.sdk.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.fentenix.SdkSessionManager;
import com.fentenix.account.channel.ipay.protocol.LoginResponse;
import com.fentenix.account.channel.ipay.protocol.RegisterResponse;
import com.fentenix.account.channel.ipay.ui.WebActivity;
import com.fentenix.net.NetworkCallback;
import com.fentenix.interfaces.Cryptor.AesKeyCryptor;
import com.fentenix.interfaces.IDSDKInterface;
import com.fentenix.interfaces.PayChannelInterface;
import com.fentenix.interfaces.authentactor.AccountBean;
import com.fentenix.interfaces.authentactor.AccountCacheHelper;
import com.fentenix.interfaces.bean.ADCache;
import com.fentenix.interfaces.bean.LoginEntity;
import com.fentenix.interfaces.bean.OrderBean;
import com.fentenix.interfaces.bean.PayConfigHelper;
import com.fentenix.interfaces.bean.ViewInfoCache;
import com.fentenix.interfaces.bean.cashier.Cashier;
import com.fentenix.interfaces.callback.IAuthCallback;
import com.fentenix.interfaces.callback.IPayResultCallback;
import com.fentenix.interfaces.callback.PayCallback;
import com.fentenix.interfaces.callback.QueryPayResultCallback;
import com.fentenix.interfaces.network.HttpReqTask;
import com.fentenix.interfaces.network.framwork.Response;
import com.fentenix.interfaces.network.protocol.request.AccountBindListReq;
import com.fentenix.interfaces.network.protocol.request.BegSessionRequest;
import com.fentenix.interfaces.network.protocol.request.BindingAccountReq;
import com.fentenix.interfaces.network.protocol.request.PaypwdCheckReq;
import com.fentenix.interfaces.network.protocol.request.SetAccountInfoReq;
import com.fentenix.interfaces.network.protocol.request.UnBindingAccountReq;
import com.fentenix.interfaces.network.protocol.response.AccountChangeRsp;
import com.fentenix.interfaces.network.protocol.response.BegSessionRspponse;
import com.fentenix.interfaces.network.protocol.response.PaySchemaBean;
import com.fentenix.interfaces.network.protocol.response.QueryRsp;
import com.fentenix.interfaces.network.protocol.schemas.Account_Schema;
import com.fentenix.interfaces.network.protocol.schemas.Feeinfo_Schema;
import com.fentenix.interfaces.network.protocol.schemas.ID_Schema;
import com.fentenix.interfaces.network.protocol.schemas.Notify_Schema;
import com.fentenix.interfaces.network.protocol.schemas.OpenInfo_Schema;
import com.fentenix.interfaces.network.protocol.schemas.Open_Schema;
import com.fentenix.interfaces.network.protocol.schemas.Order_Schema;
import com.fentenix.interfaces.network.protocol.schemas.Paytype_Schema;
import com.fentenix.interfaces.network.protocol.schemas.Resource_Schema;
import com.fentenix.interfaces.network.protocol.schemas.View_Schema;
import com.fentenix.interfaces.task.QueryPayResult;
import com.fentenix.ui.res.ResourceHelper;
import com.fentenix.ui.widget.CommonDialog;
import com.fentenix.ui.widget.IPayLoadingDialog;
import com.fentenix.utils.EventTracker;
import com.fentenix.utils.LoadingHelper;
import com.fentenix.utils.Logger;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both the identity and the pay-channel interfaces so callers hold one object. Its
 * startPay and userAuth/userRegister pass the work to implementations that HubFactory creates on
 * each call.
 */
public class SDKMain implements IDSDKInterface, PayChannelInterface {
    public static final String STATE_Q = "Q";
    public static final String STATE_R = "R";
    public static final String STATE_T = "T";
    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    private static SDKMain              instance;
    /**
     * Overwritten by init and by each startPay, so callbacks that show toasts or start activities
     * always use the most recent caller's Activity.
     */
    static Activity                     activity;
    /**
     * BegSessionListener calls this on failure and then clears it; on success it hands it to
     * SdkSessionManager instead.
     */
    public static IPayResultCallback    mPayResultCallback;

    /**
     * Stays null until init runs, and almost every getter and callback reads through it.
     */
    public Cashier      cashier;
    /**
     * Receives every UI notification Message. It must be set before any flow starts, because each
     * post uses it without a null check.
     */
    private Handler     handler;
    /**
     * Only one dialog is tracked; showPrograssBar replaces the reference and prograssBarDismiss
     * clears it.
     */
    private ProgressDialog    progressDialog;

    private PayChannelInterface payChannel;
    private IDSDKInterface      idSdkInterface;
    private boolean             thirdLogin;
    /**
     * Holds the price argument of the last buildChargeInfo call as given, before the ×100 scaling
     * applied to the order's original price.
     */
    private int chargeValue             = 0;
    
    private HubFactory hubFactory;
    /**
     * Reset to true whenever the progress bar is dismissed, a fee dialog button is pressed or a
     * channel is missing; nothing in this class sets it to false.
     */
    public static boolean isClick = true;
    private final String TAG = SDKMain.class.getSimpleName();
    /**
     * Set from onQueryPrev when the server reports an earlier order for this session.
     */
    String prevOrderId = "";
    /**
     * Updated by the pay callbacks; on512Call's "继续查询" button queries this id.
     */
    private String curOrderId = "";
    private String appId = "";
    private String cpOrder = "";
    Open_Schema                     openSchema;
    OpenInfo_Schema[]                     openInfoSchemas;
    /**
     * Filled only by OrderQuery's success path and read through getAppRespSign.
     */
    private String                  appRespSign;
    /**
     * Pay type of the earlier order reported through onQueryPrev.
     */
    Paytype_Schema                  prevPayChannel;

    private SDKMain(){
        // Only HubFactory is cached here; everything else waits for init.
        hubFactory = HubFactory.getInstance();
    }

    /**
     * Synchronized so that two threads calling at once cannot each create an instance.
     */
    public static synchronized SDKMain getInstance(){
        if(instance == null){
            instance = new SDKMain();
        }
        return instance;
    }

    public void setThirdLogin(boolean thirdlogin){
        thirdLogin = thirdlogin;
    }

    public boolean isThirdLogin() {
        return thirdLogin;
    }

    public void setHandler(Handler handler) {
        this.handler =  handler;
    }

    /**
     * 初始化SDKMain
     * @param activity 接入方Activity
     * @param appid    应用编号
     * @param cpOrder  接入方订单号
     */
    public void init(Activity activity, String appid, String cpOrder){
        // Stored statically so inner callbacks and the hub launcher can reach it without a
        // reference to the caller.
        SDKMain.activity = activity;
        SdkSessionManager.getInstance().init(SDKMain.activity);
        // appId is exposed through getApp_Id; cpOrder is reused later by onPreCallPayHub when it
        // calls begSession.
        this.appId = appid;
        this.cpOrder = cpOrder;
        cashier = Cashier.instance();
    }

    /**
     * 启动支付Hub界面
     */
    public void onCallPayHub(int hubLeadAgeFlag){
        // Hub classes are loaded by name. A ClassNotFoundException or a failed startActivity is
        // only printed, so no hub appears and the caller is not told.
        try {
            Class cls = null;
            int payType = 0;
            // Flag 1 opens the FenteNix hub with PAY_TYPE_MARK 5, flag 2 opens the MiniPay hub
            // with 6, and any other value opens the normal hub with 0.
            switch (hubLeadAgeFlag){
                case 1:
                    cls = Class.forName("com.fentenix.ui.activity.fentenix.FenteNixHubActivity");
                    payType = 5;
                    break;
                case 2:
                    cls = Class.forName("com.fentenix.ui.activity.minipay.MiniPayHubActivity");
                    payType = 6;
                    break;
                default:
                    cls = Class.forName("com.fentenix.ui.activity.normalpay.PayHubActivity");
                    break;
            }
            Intent intent = new Intent(SDKMain.activity, cls);
            intent.putExtra("PAY_TYPE_MARK", payType);
            // The existing intent flags are kept and FLAG_ACTIVITY_NO_USER_ACTION is OR-ed onto
            // them.
            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据支付订单调起相应的支付渠道进行支付
     * @param orderBean 订单信息
     * @param payCallbackListener    支付状态监听接口
     * @param activity  调用方Activity
     */
    @Override
    public void startPay(OrderBean orderBean, final PayCallback payCallbackListener,Activity activity){
        Logger.info("---this is start pay---");
        // Stored before anything else because onPayCancel, the query callbacks and on512Call all
        // read the current order from this field.
        this.orderBean = orderBean;
        SDKMain.activity = activity;
        // The loading text is the ipay_common_loading string formatted with the channel's
        // PayTypeDesc.
        showPrograssBar(activity, "", String.format(ResourceHelper.getString(activity, "ipay_common_loading"), orderBean.getPayChannel().PayTypeDesc));
        // With no listener, the built-in OrderPayCallback handles channel results;
        // startPay(orderBean, activity) and reStartPay always take this path.
        if(null == payCallbackListener){
            payCallback = new OrderPayCallback();
        }
        else{
            payCallback = payCallbackListener;
        }

        //部分支付方式无需支付明细确认，直接进行支付
        if(!(orderBean.getPayChannel().PayType == 6 || orderBean.getPayChannel().PayType == 5) && feeConfirm){
            //支付明细确认
            String feesPrice = "本次需支付";
            //普通支付
            feesPrice += orderBean.getOriginalPrice().intValue() / 100.0f;
            // The amount above is the original price divided by 100 as a float, so an original
            // price of 1050 reads "本次需支付10.5元".
            feesPrice += "元";
            int valueprice = 0;
            String price = "";
            DecimalFormat df = new DecimalFormat ("0.00");
            // A fee is computed only for purchases whose Discount is a positive value other than
            // 100; charges and a Discount of 100 or 0 go straight to the channel.
            if(!orderBean.isCharge() && orderBean.getDiscount() != 100 && orderBean.getDiscount() > 0){
                //计算手续费
                valueprice = new BigDecimal(orderBean.getFinalPayPrice()).divide(
                        new BigDecimal(orderBean.getDiscount()), 2, BigDecimal.ROUND_DOWN).
                        multiply(new BigDecimal(100)).intValue();
                // The base price is finalPayPrice ÷ Discount, floored to 2 decimals, × 100, and
                // the fee is that base × (Discount − 100)/100. Example: final 1050 with Discount
                // 105 gives 10.00 → 1000, then 1000 × 0.05 = 50.
                int fee = new BigDecimal(valueprice).multiply(new BigDecimal(orderBean.getDiscount() - 100).
                        divide(new BigDecimal(100))).intValue();
                // A Discount below 100 makes the fee negative, so those orders, like a zero fee,
                // skip the dialog and pay directly while the loading dialog is still up.
                if(fee > 0){
                    feesPrice += "，其中手续费";
                    // The fee is shown to two decimals: 50 → "0.50". The next step drops a single
                    // trailing zero, giving "0.5", while "1.00" becomes "1.0".
                    price = df.format(fee / 100.0f);
                    if(price.substring(price.length() - 1, price.length()).equals("0")){
                        price = price.substring(0, price.length() - 1);
                    }
                    feesPrice += price;
                    feesPrice += "元";
                }
                else{
                    startChannelPay(orderBean, payCallback, SDKMain.activity);
                    return;
                }

                // Not cancelable, so the only ways out are the two buttons, and each of them
                // dismisses the progress bar and resets isClick.
                new CommonDialog.Builder(activity)
                    .setTitle(orderBean.getPayChannel().PayTypeDesc + "支付")
                    .setCancelable(false)
                    .setMessage(feesPrice)
                    .setPositiveButton("支  付", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            prograssBarDismiss();
                            // orderBean here is startPay's parameter captured by the listener, not
                            // the field, although the two are the same at this point.
                            startChannelPay(orderBean, payCallback, SDKMain.activity);
                            isClick = true;
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("取  消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            prograssBarDismiss();
                            // Posts the same empty what-code 10092 that onPayCancel posts, so the
                            // page handles a declined fee like a cancelled payment.
                            handler.sendEmptyMessage(10092);
                            isClick = true;
                            dialog.dismiss();
                        }
                    }).show();

            }
            else {
                // Reached for charges and for Discount values of 100, 0 or below; no confirmation
                // is shown.
                startChannelPay(orderBean, payCallback, SDKMain.activity);
            }

        }
        else{
            // PayType 5 and 6, or feeConfirm set to false, skip the confirmation.
            startChannelPay(orderBean, payCallback, SDKMain.activity);
            // Resets the flag so reStartPay(…, false) suppresses the dialog for one attempt only.
            feeConfirm = true;
        }
    }
    boolean feeConfirm = true;
    /**
     * Always continues as a purchase: startPay(orderBean, activity, ignoreLast) clears charge and
     * passes a null listener, so OrderPayCallback handles the result.
     */
    public void reStartPay(OrderBean orderBean,Activity activity,boolean feeconfirm){
        feeConfirm = feeconfirm;
        startPay(orderBean, activity, ignoreLast);
    }
    /**
     * Creates a new channel for each order, from the channel name and entry carried by the
     * OrderBean.
     */
    final void startChannelPay(OrderBean orderBean, PayCallback payCallbackListener, Activity activity){
        //设定支付渠道
        payChannel = hubFactory.creatPayChannel(orderBean.getPayChannelName(), orderBean.getPayChannelEntry());
        //SDK未集成此支付渠道
        if(payChannel == null){
            // A channel that HubFactory cannot create is reported as what 10091 with arg1 20001
            // and arg2 -1; payChannel stays null.
            Message msg = MessageCreater.creatMessage(10091, "", 20001, -1, "");
            this.handler.sendMessage(msg);
            isClick = true;
            return;
        }

        payChannel.startPay(orderBean, payCallbackListener, activity);
    }

    /**
     * Offers "重新支付" or "继续查询". Retrying uses the non-charge startPay with the current orderBean
     * and ignoreLast; continuing queries curOrderId with the current charge flag and pay type.
     */
    public void on512Call(final Activity activity, String message) {
        new CommonDialog.Builder(activity)
            .setTitle("提示")
            .setCancelable(false)
            .setMessage(message)
            .setPositiveButton("重新支付", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // This overload sets charge to false, so a retry from this dialog always goes
                    // through as a purchase.
                    startPay(orderBean, activity);
                }
            })
            .setNegativeButton("继续查询 ", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    query(charge, curOrderId, getmCurrPayType().PayType);
                }
            }).show();
    }

    public void prograssBarDismiss(){
        Logger.info("---this is dismiss prograss---");
        // Calling it with nothing showing only resets isClick; nulling the field lets the next
        // showPrograssBar start from a new dialog.
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
            progressDialog = null;
        }
        isClick = true;
        Logger.debug("---show:" + isClick);
    }

    public void showPrograssBar(Activity activity, String title, String content){
        Logger.info("---this is show prograss---");
        // Each call replaces the tracked dialog, so prograssBarDismiss closes only the most recent
        // one.
        progressDialog = new IPayLoadingDialog(activity);
        progressDialog.setMessage(content);
        progressDialog.show();
    }

    public void userAuth(Activity context, LoginEntity loginEntity) {
        // A null callback makes the three-argument overload fall back to UserRegistListener.
        userAuth(context, loginEntity, null);
    }

    /**
     * 用户验证 登录or注册
     */
    @Override
    public void userAuth(Activity context, LoginEntity loginEntity, IAuthCallback authCallback) {
        // The identity implementation is created again on every call and kept in idSdkInterface,
        // which clearUserDC needs later.
        idSdkInterface = hubFactory.creatIDInterface(ID_Schema.FENTENIX.getidSDKName(), ID_Schema.FENTENIX.getidSDKEntry());
        if(authCallback == null){
            authCallback = new UserRegistListener();
        }
        if (idSdkInterface == null) {
            Message msg = new Message();
            // A missing identity SDK is reported as what 10099 with arg1 1000, and no callback is
            // invoked.
            msg.what = 10099;
            msg.arg1 = 1000;
            handler.sendMessage(msg);
        } else {
            idSdkInterface.userAuth(context, loginEntity, authCallback);
        }
    }

    public void userRegister(Activity context, LoginEntity loginEntity) {
        userRegister(context, loginEntity, null);
    }

    /**
     * 用户快速注册
     */
    @Override
    public void userRegister(Activity context, LoginEntity loginEntity,  IAuthCallback authCallback) {
        // Same creation and fallback as userAuth, but it runs the identity SDK's registration.
        idSdkInterface = hubFactory.creatIDInterface(ID_Schema.FENTENIX.getidSDKName(), ID_Schema.FENTENIX.getidSDKEntry());
        if(authCallback == null){
            authCallback = new UserRegistListener();
        }
        if (idSdkInterface == null) {
            Message msg = new Message();
            msg.what = 10099;
            msg.arg1 = 1000;
            handler.sendMessage(msg);
        } else {
            idSdkInterface.userRegister(context, loginEntity, authCallback);
        }
    }

    /**
     * Flag stamped on each order through setIgnoreLast. The failure callbacks set it to 0 or 1,
     * and the next startPay reuses it unless the caller supplies one.
     */
    int ignoreLast;
    /**
     * Listener of the order now in progress; the fee dialog's buttons read it after startPay
     * returns.
     */
    PayCallback payCallback;
    /**
     * True for recharge flows. It decides whether results go to ChargeOrderQuery or OrderQuery,
     * and whether failures change ignoreLast.
     */
    boolean charge;

    public void startPay(OrderBean orderBean, Activity activity){
        // Carries the ignoreLast value left by the previous attempt into this one.
        startPay(orderBean, activity, ignoreLast);
    }

    public void startPay(OrderBean orderBean, Activity activity, int ignoreLast){
        // Cleared here because the same fields serve both purchases and charges.
        charge = false;
        this.ignoreLast = ignoreLast;
        orderBean.setIgnoreLast(this.ignoreLast);
        startPay(orderBean, null, activity);
    }

    public void startCharge(OrderBean orderBean, Activity activity, PayCallback payCallback){
        // Uses the stored ignoreLast without replacing it, and passes the caller's listener
        // through, which may be null.
        charge = true;
        orderBean.setIgnoreLast(ignoreLast);
        startPay(orderBean, payCallback, activity);
    }

    public void startCharge(OrderBean orderBean, Activity activity){
        startCharge(orderBean, activity, ignoreLast);
    }

    public void startCharge(OrderBean orderBean, Activity activity, int ignoreLast){
        // Like the purchase overload, but it marks the flow as a charge before it stamps the flag
        // on the order.
        charge = true;
        this.ignoreLast = ignoreLast;
        orderBean.setIgnoreLast(this.ignoreLast);
        startPay(orderBean, null, activity);
    }

    public boolean isCharge() {
        return charge;
    }

    public void setCharge(boolean charge) {
        this.charge = charge;
    }

    public void query (final boolean isCharge, final String orderId, final int payType){
        QueryPayResultCallback callback = null;
        // Picks the result handler from the isCharge argument, not from the charge field.
        if(isCharge){
            callback = new ChargeOrderQuery();
        }
        else{
            callback = new OrderQuery();
        }
        query(isCharge, orderId, payType, callback);
    }

    public void query (final boolean isCharge, final String orderId, final int payType, QueryPayResultCallback queryPayResultCallback){
        // Builds a new QueryPayResult around the static activity for each query.
        QueryPayResult qpr = new QueryPayResult(activity);
        qpr.queryPayResult(isCharge, orderId, payType, queryPayResultCallback);
    }

    /**
     * Most recent order built or started; the query callbacks read its pay channel to record the
     * last pay type.
     */
    OrderBean orderBean;
    /**
     * The price is scaled ×100 for the original price (30 → 3000) but passed unscaled as the final
     * pay price.
     */
    public OrderBean buildChargeInfo(Paytype_Schema paytype_Schema, int price){
        chargeValue = price;
        // Must run first: the getmCurrPayType calls below read the selection that this call
        // updates in Cashier.
        cashier.notifyPayTypeSelChanged(paytype_Schema);
        OrderBean orderBean = new OrderBean();
        orderBean.setOriginalPrice(new BigDecimal(price).multiply(new BigDecimal(100)).intValue());
        orderBean.setPayChannel(getmCurrPayType());
        orderBean.setMinChargeFee(getmCurrPayType().Minpayfee);
        orderBean.setMaxChargeFee(getmCurrPayType().MaxPayFee);
        orderBean.setRechrRate(getmCurrPayType().RechrRate);
        orderBean.setFinalPayPrice(price);
        orderBean.setCharge(true);
        orderBean.setBalance(getBalance());
        orderBean.setFeeInfo(getCurFeeInfo());

        // A bank-card pay type with a bound card sends {"bindid": id} as pay info; payByBind
        // becomes 1 only when the id is non-empty.
        if(paytype_Schema.PayType == 6
                && getCurCardBind(paytype_Schema.fastPayIndex) != null){
            //绑卡支付需要传递bindid
            JSONObject json = new JSONObject();
            try {
                String bankId = getCurCardBind(getmCurrPayType().fastPayIndex).bindid;
                json.put("bindid", bankId);
                if(!TextUtils.isEmpty(bankId)){
                    orderBean.setPayByBind(1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            orderBean.setPayInfo(json.toString());
        }
        else if(getmCurrPayType().PayType == 2){//组织游戏卡支付信息
            // Type 2 takes the game-card config and type 1 the mobile-card config; other types get
            // neither pay info nor config.
            orderBean.setConfigInfo(cashier.getGameCardConfig());
        }
        else if(getmCurrPayType().PayType == 1){
            orderBean.setConfigInfo(cashier.getMobileCardConfig());
        }

        // Stored so that the callbacks and on512Call work on this order.
        this.orderBean = orderBean;
        return orderBean;
    }

    /**
     * Builds a purchase order. Original and final price are both Cashier's final pay, and
     * discount, split flag, fee id and transaction id come from Cashier's current state.
     */
    public OrderBean bulidPayInfo(Paytype_Schema paytype_Schema){
        cashier.notifyPayTypeSelChanged(paytype_Schema);
        OrderBean orderBean = new OrderBean();
        orderBean.setPayChannel(paytype_Schema);
        // getFinalPay is read after the selection change above, so it reflects the newly chosen
        // pay type.
        orderBean.setOriginalPrice(getFinalPay());
        orderBean.setFeeID(getmCurrFeeInfo().FeeID);
        orderBean.setMinPayFee(getmCurrPayType().Minpayfee);
        orderBean.setMaxPayFee(getmCurrPayType().MaxPayFee);
        orderBean.setDiscount(getmCurrPayType().Discount);
        orderBean.setIfSplit(getmCurrPayType().IfSplit);
        orderBean.setFinalPayPrice(getFinalPay());
        orderBean.setBalance(getBalance());
        orderBean.setFeeInfo(getCurFeeInfo());
        orderBean.setTransID(Cashier.instance().getTransID());
        orderBean.setRechrRate(getmCurrPayType().RechrRate);
        orderBean.setCharge(false);

        // Unlike the charge builder, this also requires fastPayIndex other than -1 before it looks
        // up the bound card.
        if(getmCurrPayType().PayType == 6
                && getmCurrPayType().fastPayIndex != -1
                && Cashier.instance().getCurCardBind(getmCurrPayType().fastPayIndex) != null){
            //绑卡支付需要传递bindid
            JSONObject json = new JSONObject();
            try {
                String bankId = getCurCardBind(getmCurrPayType().fastPayIndex).bindid;
                json.put("bindid", bankId);
                if(!TextUtils.isEmpty(bankId)){
                    orderBean.setPayByBind(1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            orderBean.setPayInfo(json.toString());
        }
        else if(getmCurrPayType().PayType == 2){//组织游戏卡支付信息
            orderBean.setConfigInfo(cashier.getGameCardConfig());
        }
        else if(getmCurrPayType().PayType == 1){
            orderBean.setConfigInfo(cashier.getMobileCardConfig());
        }

        this.orderBean = orderBean;
        return orderBean;
    }

    /**
     * Same fields as bulidPayInfo, plus min and max charge fees copied from the pay type's pay
     * limits.
     */
    public OrderBean bulidBindCardInfo(Paytype_Schema paytype_Schema){
        cashier.notifyPayTypeSelChanged(paytype_Schema);
        OrderBean orderBean = new OrderBean();
        orderBean.setPayChannel(paytype_Schema);
        orderBean.setOriginalPrice(getFinalPay());
        orderBean.setFeeID(getmCurrFeeInfo().FeeID);
        orderBean.setMinPayFee(getmCurrPayType().Minpayfee);
        orderBean.setMinChargeFee(getmCurrPayType().Minpayfee);
        orderBean.setMaxChargeFee(getmCurrPayType().MaxPayFee);
        orderBean.setMaxPayFee(getmCurrPayType().MaxPayFee);
        orderBean.setDiscount(getmCurrPayType().Discount);
        orderBean.setIfSplit(getmCurrPayType().IfSplit);
        orderBean.setFinalPayPrice(getFinalPay());
        orderBean.setBalance(getBalance());
        orderBean.setFeeInfo(getCurFeeInfo());
        orderBean.setTransID(Cashier.instance().getTransID());
        orderBean.setRechrRate(getmCurrPayType().RechrRate);
        orderBean.setCharge(false);
        // When a card is already bound, payByBind is forced to 0 and pay info is the empty object
        // "{}", so the channel binds a new card; otherwise no pay info is set at all.
        if(getmCurrPayType().PayType == 6
                && getmCurrPayType().fastPayIndex != -1
                && Cashier.instance().getCurCardBind(getmCurrPayType().fastPayIndex) != null){
            //绑新卡，不使用已绑定的卡支付
            JSONObject json = new JSONObject();
            orderBean.setPayByBind(0);
            orderBean.setPayInfo(json.toString());
        }

        this.orderBean = orderBean;
        return orderBean;
    }

    public void setOrderBean(OrderBean orderBean) {
        this.orderBean = orderBean;
    }

    public OrderBean getOrderBean() {
        return orderBean;
    }

    class ChargeOrderQuery implements QueryPayResultCallback {
        @Override
        public void onQueryPayResultSuccess(QueryRsp queryRsp) {
            Logger.info("---this is charge query succ---");
            // The resource list from the response updates the account before the view cache, fee
            // and pay-type tables and charge tiers are refreshed.
            cashier.notifyAccountChanged(queryRsp.getResrcList());
            //更新视图信息
            ViewInfoCache.getInstance().notifyInitOrUpdate(queryRsp.getViewSchema());
            //叠加费率表
            if(queryRsp.getOrderInfo() != null){
                cashier.notifyFeeInfo(queryRsp.getOrderInfo());
                cashier.notifyPayTypeInfo(queryRsp.getOrderInfo());
            }

            //更新充值档次下发
            if(queryRsp.RechrTypeList != null){
                cashier.nofityChargeTypeInfo(queryRsp.RechrTypeList);
            }   

            //通知回调
            Notify_Schema[] notifys = queryRsp.getNotifyUrl();
            String url = "";
            if(notifys != null && notifys.length > 0) {
                // Only the first notify entry is used; a missing or empty array leaves the URL
                // empty and no web page opens.
                url = notifys[0].notifyUrl;
            }

            if(!TextUtils.isEmpty(url)) {
                //跳转到回调页
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("PARAM_REQUIRED_STRING_URL", url);
                activity.startActivity(intent);
            }

            prograssBarDismiss();

            // obj carries the app response signature, arg1 the header RetCode and arg2 the
            // registration lead flag.
            Message msg = MessageCreater.creatMessage(10103, queryRsp.getAppRespSign(), queryRsp.getmHeader().RetCode, ViewInfoCache.getInstance().getRegLeadFlag(), "");
            handler.sendMessage(msg);
            //更新上一次支付的支付渠道
            cashier.updateLastPayType(activity, orderBean.getPayChannel());
            Logger.info("充值成功 RetCode " + queryRsp.getmHeader().RetCode + " errMsg " + queryRsp.getmHeader().ErrMsg);
        }

        @Override
        public void onQueryPayResultFail(int retCode, String errMsg, Object... params) {
            Logger.info("onQueryPayResultFail(retCode:[" + retCode + "],errMsg:[" + errMsg + "])");
            prograssBarDismiss();
            // A purchase gets ignoreLast = 1 here; during a charge query charge is usually true,
            // so only the toast appears.
            if(retCode == 6904){
                if(!isCharge()){
                    ignoreLast = 1;
                }
                Toast toast =Toast.makeText(SDKMain.activity, errMsg, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            else if(retCode == 6903){
                // The varargs array is cast directly, so the caller must pass a Resource_Schema[];
                // a different array type throws ClassCastException.
                cashier.notifyAccountChanged((Resource_Schema[])params);
                handler.sendEmptyMessage(12000);
                return;
            }
            else if(retCode == 6420 || retCode == 6421){
                //字段叠加
                cashier.notifyAccountChangedCardBind((String[])params);
                handler.sendEmptyMessage(12000);
                return;
            }
            //通知页面修改某些文字
            if(retCode != -1010){
                Message msg = MessageCreater.creatMessage(10104, errMsg, retCode, -1, "");
                handler.sendMessage(msg);
            }
            Logger.info("充值失败 RetCode " + retCode + " errMsg " + errMsg);
        }
    }

    class OrderQuery implements QueryPayResultCallback {
        @Override
        public void onQueryPayResultSuccess(QueryRsp queryRsp) {
            Logger.info("---this is pay query succ---");
            cashier.notifyAccountChanged(queryRsp.getResrcList());
            // Dismisses before the cache updates, while ChargeOrderQuery dismisses only after it
            // handles the notify URL.
            prograssBarDismiss();
            //更新视图信息
            ViewInfoCache.getInstance().notifyInitOrUpdate(queryRsp.getViewSchema());
            //更新费率表
            if(queryRsp.getOrderInfo() != null){
                cashier.notifyFeeInfo(queryRsp.getOrderInfo());
                cashier.notifyPayTypeInfo(queryRsp.getOrderInfo());
            }

            //更新充值档次下发
            if(queryRsp.RechrTypeList != null){
                cashier.nofityChargeTypeInfo(queryRsp.RechrTypeList);
            }

            // Kept so getAppRespSign can return the last successful purchase's signature.
            appRespSign = queryRsp.getAppRespSign();
                Notify_Schema[] notifys = queryRsp.getNotifyUrl();
                String url = "";
                if(notifys != null && notifys.length > 0) {
                    url = notifys[0].notifyUrl;
                }
            // The notify URL travels in the message Bundle instead of opening a page here;
            // MessageCreater adds it only when it is non-empty.
            Message msg = MessageCreater.creatMessage(10094, ViewInfoCache.getInstance().getRegInfo(), 0, ViewInfoCache.getInstance().getRegLeadFlag(), url);
                handler.sendMessage(msg);
            //更新上一次支付的支付渠道
            cashier.updateLastPayType(activity, orderBean.getPayChannel());
            Logger.info("支付成功 RetCode " + queryRsp.getmHeader().RetCode + " errMsg " + queryRsp.getmHeader().ErrMsg);
        }

        @Override
        public void onQueryPayResultFail(int retCode, String errMsg, Object... params) {
            Logger.info("onQueryPayResultFail(retCode:[" + retCode + "],errMsg:[" + errMsg + "])");
            prograssBarDismiss();
            // Same toast as the charge query, but here charge is normally false, so ignoreLast
            // becomes 1.
            if(retCode == 6904){
                if(!isCharge()){
                    ignoreLast = 1;
                }
                Toast toast =Toast.makeText(SDKMain.activity, errMsg, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            else if(retCode == 6903){
                // Expects params[0] to be the full QueryRsp. Account, fee, pay-type and view data
                // are each refreshed only when present.
                if(params != null && params.length > 0 && params[0] != null){
                    QueryRsp queryRsp = (QueryRsp)params[0];
                    Account_Schema accountSchema = queryRsp.getAccountInfo();
                    Order_Schema orderSchema = queryRsp.getOrderInfo();
                    View_Schema viewSchema = queryRsp.getViewSchema();
                    if(accountSchema != null){
                        cashier.notifyAccountChanged(accountSchema);
                    }
                    if(orderSchema != null){
                        cashier.notifyFeeInfo(orderSchema);
                        cashier.notifyPayTypeInfo(orderSchema);
                    }
                    if(viewSchema != null){
                        ViewInfoCache.getInstance().notifyInitOrUpdate(viewSchema);
                    }

                    //更新上一次支付的支付渠道
                    cashier.updateLastPayType(activity, orderBean.getPayChannel());
                }
                // Always marks the order as non-accumulating and reports what 10095, whether or
                // not the response payload was usable.
                ignoreLast = 1;
                Message msg = MessageCreater.creatMessage(10095, errMsg, retCode, -1, "");
                handler.sendMessage(msg);
                Toast toast =Toast.makeText(SDKMain.activity, errMsg, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            else if(retCode == 6420 || retCode == 6421){
                //字段叠加
                cashier.notifyAccountChangedCardBind((String[])params);
                ignoreLast = 1;
                Message msg = MessageCreater.creatMessage(10095, errMsg, retCode, -1, "");
                handler.sendMessage(msg);
                Toast toast =Toast.makeText(SDKMain.activity, errMsg, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }

            //通知页面修改某些文字
            Message msg = MessageCreater.creatMessage(10095, errMsg, retCode, -1, "");
            handler.sendMessage(msg);
            // Result of the branches below: 6900 on type 1 or 2 → 0, 6900 on other types → 1,
            // -1010 → 0, -1 → 0, any other code → 1.
            if(retCode == 6900 && (orderBean.getPayChannel().PayType==2
                    || orderBean.getPayChannel().PayType==1)){
                ignoreLast = 0;//游戏卡、话费充值卡不累加
            }
            else{
                ignoreLast = 1;
            }
            if(retCode == -1010){
                ignoreLast = 0;
            }
            else if(retCode == -1 ){
                ignoreLast = 0;
            }
            else if(retCode != 6900){
                ignoreLast = 1;
            }
            Logger.info("支付失败 RetCode " + retCode + " errMsg " + errMsg);
        }
    }

    /**
     * 加载充值信息
     * @param mAccountBean 接入方账号信息
     */
    public void begSession(final String cpOrder, AccountBean mAccountBean) {
        // The session loading dialog opens here; BegSessionListener closes it on every outcome.
        showPrograssBar(this.activity, "", "快付收银台加载中...");

        // The cached config version goes with the request, together with the cpOrder argument and
        // the account bean.
        String oldVersion = PayConfigHelper.getInstance().getCfgVersion();
        Logger.debug("CpOrder :" + cpOrder);
        BegSessionRequest bgSessionParams = new BegSessionRequest(cpOrder, oldVersion, mAccountBean);
        Logger.debug("begSession request :" + bgSessionParams.toString());
        HttpReqTask.getInstance().begSession(bgSessionParams, new BegSessionListener());
    }

    public List getCardBindBeans(){
        // An empty list is turned into null, so callers need only a null check.
        List cardBindList = cashier.getCardBindBeans();
        if(cardBindList == null || cardBindList.isEmpty()){
            return null;
        }
        return cardBindList;
    }

    public void clearBankCardBind(){
        cashier.clearBankCardBind();
    }

    public boolean isBankCardBind(){
        return cashier.isBankCardBind();
    }

    public void paypwdCheck(String payPassword, NetworkCallback networkCallback){
        // The password is handed to PaypwdCheckReq as received, and the caller's callback gets the
        // result.
        PaypwdCheckReq paypwdCheckReq = new PaypwdCheckReq(payPassword);
        HttpReqTask.getInstance().paypwdCheck(paypwdCheckReq, networkCallback);
    }

    public void getAccountBindList(NetworkCallback networkCallback){
        AccountBindListReq req = new AccountBindListReq();
        HttpReqTask.getInstance().getAccountBindListReq(req, networkCallback);
    }

    public void bindingAccount(NetworkCallback networkCallback){
        BindingAccountReq req = new BindingAccountReq();
        HttpReqTask.getInstance().bindingAccountReq(req, networkCallback);
    }

    public void unBindingAccount(int accountId, NetworkCallback networkCallback){
        // Sends the account id to unbind; the result goes to the caller's callback.
        UnBindingAccountReq unBindingAccountReq = new UnBindingAccountReq(accountId);
        HttpReqTask.getInstance().unbindingAccountReq(unBindingAccountReq, networkCallback);
    }

    public void setNoPwdLimit(int noPwdLimit, String pwd, final NetworkCallback networkCallback){

        //免密额度参数
        Logger.debug("额度：noPwdLimit :" + noPwdLimit);
        // The password is encoded with AesKeyCryptor before it enters the request; unlike the two
        // password setters, no session token is attached here.
        SetAccountInfoReq accountInfoReq = new SetAccountInfoReq(noPwdLimit, AesKeyCryptor.encodePwd(pwd));
        // The wrapper forwards each of the four callbacks to the caller's callback unchanged.
        HttpReqTask.getInstance().setAccountInfo(accountInfoReq, new NetworkCallback() {
            @Override
            public void onPreExecute() {
                networkCallback.onPreExecute();
            }

            @Override
            public void onPostExeute(JSONObject response) {
                networkCallback.onPostExeute(response);
            }

            @Override
            public void onError(JSONObject errResponse) {
                networkCallback.onError(errResponse);
            }

            @Override
            public void dismissPD(){
                networkCallback.dismissPD();
            }
        });
    }

    public void setNewPassword(String pwd, int type, final NetworkCallback networkCallback) {
        // The token from SdkSessionManager is attached after construction; BegSessionListener
        // stores that token when the session starts.
        SetAccountInfoReq accountInfoReq = new SetAccountInfoReq(AesKeyCryptor.encodePwd(pwd), type);
        accountInfoReq.setToken(SdkSessionManager.getInstance().getToken());
        HttpReqTask.getInstance().setAccountInfo(accountInfoReq, new NetworkCallback() {
            @Override
            public void onPreExecute() {
                networkCallback.onPreExecute();
            }

            @Override
            public void onPostExeute(JSONObject response) {
                    networkCallback.onPostExeute(response);
            }

            @Override
            public void onError(JSONObject errResponse) {
                    networkCallback.onError(errResponse);
            }

            @Override
            public void dismissPD(){
                networkCallback.dismissPD();
            }
        });
    }

    public void setNewPasswordByModify(String oldPwd, String newPwd, int type, final NetworkCallback networkCallback) {
        // The constructor takes the encoded new password first and the encoded old password
        // second.
        SetAccountInfoReq accountInfoReq = new SetAccountInfoReq(AesKeyCryptor.encodePwd(newPwd), AesKeyCryptor.encodePwd(oldPwd), type);
        accountInfoReq.setToken(SdkSessionManager.getInstance().getToken());
        HttpReqTask.getInstance().setAccountInfo(accountInfoReq, new NetworkCallback() {
            @Override
            public void onPreExecute() {
                networkCallback.onPreExecute();
            }

            @Override
            public void onPostExeute(JSONObject response) {
                networkCallback.onPostExeute(response);
            }

            @Override
            public void onError(JSONObject errResponse) {
                networkCallback.onError(errResponse);
            }

            @Override
            public void dismissPD(){
                networkCallback.dismissPD();
            }
        });
    }

    @Override
    public void clearUserDC(Activity activity){
        // Requires an earlier userAuth or userRegister call, since only those create
        // idSdkInterface.
        idSdkInterface.clearUserDC(activity);
    }

    /*账号切换*/
    class AccountChangeListener implements NetworkCallback{

        public void onPreExecute() {

        }
        SDKMain sdkMain;

        /**
         * RetCode 0 updates account and charge tiers and posts 10081; a non-zero code posts 10082
         * with the header's ErrMsg and RetCode; an undecodable body posts 10082 with the network
         * string and arg1 -1.
         */
        public void onPostExeute(JSONObject response) {
            AccountChangeRsp accountChangeRsp = AccountChangeRsp.decodeJson(AccountChangeRsp.class, response);
            if(accountChangeRsp != null && accountChangeRsp.getmHeader().RetCode == 0){
                //更新账户信息
                Cashier.instance().notifyAccountChanged(accountChangeRsp.getAccountInfo());
                if(accountChangeRsp.RechrTypeList != null)
                    sdkMain.cashier.nofityChargeTypeInfo(accountChangeRsp.RechrTypeList);

                LoadingHelper.dismiss();
                sdkMain.handler.sendEmptyMessage(10081);
            }
            else if(accountChangeRsp != null){
                LoadingHelper.dismiss();
                Message msg = MessageCreater.creatMessage(10082, accountChangeRsp.getmHeader().ErrMsg, accountChangeRsp.getmHeader().RetCode, -1, "");
                sdkMain.handler.sendMessage(msg);
            }
            else{
                Message msg = MessageCreater.creatMessage(10082, ResourceHelper.getString(SdkSessionManager.getInstance().getContext(),"ipay_network_unconnent") , -1, -1, "");
                sdkMain.handler.sendMessage(msg);
            }
        }

        @Override
        public void onError(JSONObject errResponse) {
            String errMsg = "";
            try {
                // A missing ErrMsg throws JSONException, and the caught case falls through to the
                // network string below.
                errMsg = errResponse.getString("ErrMsg");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if(TextUtils.isEmpty(errMsg)) {
                errMsg = ResourceHelper.getString(SdkSessionManager.getInstance().getContext(), "ipay_network_unconnent");
            }
            Logger.info("切换账户失败" + errResponse.toString());
            // Built by hand, so arg2 keeps its default 0 instead of the -1 that MessageCreater
            // callers pass.
            Message msg = new Message();
            msg.what = 10082;
            msg.arg1 = -1;
            msg.obj = errMsg;
            sdkMain.handler.sendMessage(msg);
        }

        @Override
        public void dismissPD(){

        }
    }

    /*初始化充值信息返回*/
    class BegSessionListener implements NetworkCallback {
        public void onPreExecute() {

        }

        /**
         * Success needs both a decoded response and RetCode 0; everything else falls to the
         * failure branch.
         */
        public void onPostExeute(JSONObject response) {
            Logger.info("---this is BegSession finish---");
            prograssBarDismiss();
            BegSessionRspponse mBegSessionRspponse = BegSessionRspponse.decodeJson(BegSessionRspponse.class, response);
            if (mBegSessionRspponse != null && mBegSessionRspponse.getmHeader().RetCode == 0) {
                // eventInfo is filled with the transaction id but not sent; the cashier_show event
                // below builds its own map.
                Map eventInfo = new HashMap(1);
                String transID = "";
                if(mBegSessionRspponse.getOrderInfo() != null){
                    transID = mBegSessionRspponse.getOrderInfo().TransID;
                }
                eventInfo.put("msg", transID);

                //若初始化充值信息成功
                cashier.init();
                // Hands the static result callback to the session manager only on success; the
                // failure branches report to it directly.
                SdkSessionManager.getInstance().setPayResultCallback(mPayResultCallback);

                //更新 PayConfigHelper
                if(mBegSessionRspponse.ParamList != null && mBegSessionRspponse.ParamList.length != 0){
                    // An empty parameter list leaves PayConfigHelper's current entries in place.
                    PayConfigHelper.getInstance().put(mBegSessionRspponse.ParamList);
                }

                //更新 Config
                if(mBegSessionRspponse.clientCfg != null){
                    PayConfigHelper.getInstance().updateClientCfg(mBegSessionRspponse.clientCfg);
                }

                //更新费率表
                if(null != mBegSessionRspponse.getOrderInfo()){
                    cashier.notifyFeeInfo(mBegSessionRspponse.getOrderInfo());
                    //更新支付通道
                    cashier.notifyPayTypeInfo(mBegSessionRspponse.getOrderInfo());
                }

                /*** 更新用户 ***/
                if (null != mBegSessionRspponse.userInfo){
                    // The account is cached, and its token becomes the session token that the
                    // password setters attach.
                    AccountCacheHelper.getInstance().addOrUpdateAccount(activity, mBegSessionRspponse.userInfo);
                    SdkSessionManager.getInstance().setToken(mBegSessionRspponse.userInfo.token);
                }
                {

                    /*** 更新视图信息 ***/
                    if (mBegSessionRspponse.viewInfo != null)
                        ViewInfoCache.getInstance().notifyInitOrUpdate(mBegSessionRspponse.viewInfo);
                        //更新广告信息
                        if (mBegSessionRspponse.adInfo != null){
                            // Only the view-cache update above is tied to viewInfo; the ad,
                            // charge-tier, open-schema and activity updates run whether or not it
                            // is present.
                            ADCache.getInstance().notifyInitOrUpdate(mBegSessionRspponse.adInfo);
                        }

                        /*** 更新充值档次下发***/
                        if(mBegSessionRspponse.RechrTypeList != null){
                            cashier.nofityChargeTypeInfo(mBegSessionRspponse.RechrTypeList);
                        }

                        /*** 更新Open_Schema***/
                        updateOpenSchema(mBegSessionRspponse.Open);

                        /*** 更新获取活动信息 ***/
                        cashier.notifyActivityInfo(mBegSessionRspponse);

                    // Account info is applied last, just before the hub starts and reads its lead
                    // flag from the view cache filled above.
                    if(mBegSessionRspponse.AccountInfo != null){
                        //更新账户信息
                        cashier.notifyAccountChanged(mBegSessionRspponse.AccountInfo);
                    }
                }
                {
                    //启动支付Hub
                    onCallPayHub(ViewInfoCache.getInstance().getPayHubLeadFlag());
                }

                // By now the hub has been asked to start; the full response is logged after that.
                Logger.info("BegSession成功" + response.toString());
                {
                    // Only the ids present in the response go into the cashier_show event, and
                    // each one is converted to a string.
                    final Map map = new HashMap();
                    if(mBegSessionRspponse.getOrderInfo()!=null)map.put("transID",""+mBegSessionRspponse.getOrderInfo().TransID);
                    if(mBegSessionRspponse.Open!=null)map.put("openUserID",""+mBegSessionRspponse.Open.ID);
                    if(mBegSessionRspponse.userInfo!=null)map.put("userID",mBegSessionRspponse.userInfo.userID);
                    EventTracker.onEvent("cashier_show",map);
                }
            } else {
                // Without a decoded response, the code stays -1 and the message becomes the
                // network string. mPayResultCallback is called without a null check here, so it
                // must be set before begSession.
                prograssBarDismiss();
                String errMsg = "";
                int retcode = -1;
                if(mBegSessionRspponse != null){
                    errMsg = mBegSessionRspponse.getmHeader().ErrMsg;
                    retcode = mBegSessionRspponse.getmHeader().RetCode;
                }
                else{
                    errMsg = ResourceHelper.getString(SdkSessionManager.getInstance().getContext(),"ipay_network_unconnent");
                }
                mPayResultCallback.onPayResult(retcode, "", errMsg);
                // Cleared after one report, so each session reports at most once through this
                // field.
                mPayResultCallback = null;
                Logger.info("BegSession失败" + response.toString());
                EventTracker.onEvent("cashier_failed", null);
            }
        }

        @Override
        public void onError(JSONObject errResponse) {
            prograssBarDismiss();

            // RetCode is read after ErrMsg in the same try, so a body without ErrMsg leaves
            // retCode at -1 even when RetCode is present.
            int retCode = -1;
            String errMsg = "";
            try {
                errMsg = errResponse.getString("ErrMsg");
                retCode = errResponse.getInt("RetCode");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if(TextUtils.isEmpty(errMsg)) {
                errMsg = ResourceHelper.getString(SdkSessionManager.getInstance().getContext(),"ipay_network_unconnent");
            }
            Logger.info("BegSession失败" + errResponse.toString());
            // Unlike the decoded-failure branch, this path checks for a missing callback before it
            // reports.
            if(mPayResultCallback != null){
                mPayResultCallback.onPayResult(retCode, "", errMsg);
                mPayResultCallback = null;
            }
        }

        @Override
        public void dismissPD(){
            prograssBarDismiss();
        }
    }

    /**
     * Default listener used whenever startPay gets no PayCallback. It turns channel outcomes into
     * queries, handler messages and ignoreLast changes.
     */
    class OrderPayCallback implements PayCallback {

        @Override
        public void OnorderSuccess() {
            prograssBarDismiss();
        }

        @Override
        public void onOrderFail(String cpOrderID, int retCode, String retMsg, Object ... hints) {
            Logger.info("---this is orderFail---");
            prograssBarDismiss();
            int leadFlag = 0;
            // When hints are given, hints[0] must be a JSON string and hints[1] a View_Schema, so
            // at least two elements are needed.
            if(hints != null){
                View_Schema viewSchema = (View_Schema)hints[1];
                if(viewSchema != null){
                    leadFlag = viewSchema.getLeadRegFlag();
                }

                if(retCode == 6420
                        || retCode == 6421){
                    //解析bindid
                    String bindid = "";
                    // A parse error leaves bindid empty, and Cashier is still notified with that
                    // empty id.
                    try {
                        JSONObject json = new JSONObject((String)hints[0]);
                        if(json.has("bindid")){
                            bindid = (String)json.get("bindid");
                        }
                    } catch (JSONException e) {
                        Logger.error("320 errorcode, parse bindid's json error. json = " + hints[0]);
                    }
                    Cashier.instance().notifyAccountChangedCardBind(new String[]{bindid});
                    if(!charge){
                        ignoreLast = 1;
                    }

                    Logger.info("下单失败：订单号 " + cpOrderID + " errCode " + retCode + " errMsg " + retMsg);
                }
            }

            // 6903 sends the order to the matching query handler instead of reporting failure, so
            // 10101 is not posted.
            if(retCode == 6903){
                if(charge){
                    query(charge, cpOrderID, getmCurrPayType().PayType, new ChargeOrderQuery());
                }
                else{
                    query(charge, cpOrderID, getmCurrPayType().PayType, new OrderQuery());
                }
                return;
            }
            //通知页面修改某些文字
            Message msg = MessageCreater.creatMessage(10101, retMsg, retCode, leadFlag, "");
            handler.sendMessage(msg);
            // For purchases, -1010 clears ignoreLast, -1 leaves it as it was, and any other code
            // sets it to 1.
            if(!charge){
                if(retCode == -1010){
                    ignoreLast = 0;
                }
                else if(retCode != -1){
                    ignoreLast = 1;
                }
            }
        }

        @Override
        public void onQueryPrev(final String cpOrderPrev, final Paytype_Schema prevPayType, int retCode, String retMsg) {
            Logger.info("---this is pay queryPrev---");
            prograssBarDismiss();
            // The earlier order becomes both the previous and the current order id, so on512Call's
            // query targets it.
            prevOrderId = cpOrderPrev;
            prevPayChannel = prevPayType;
            setCurOrderID(cpOrderPrev);

            switch (retCode){
                // 6110 queries the earlier order using the current pay type, not prevPayType;
                // charges only record the ids.
                case 6110:
                    if(!charge){
                        query(charge, cpOrderPrev, getmCurrPayType().PayType, new OrderQuery());
                    }
                    break;
                case 6111:
                    if(!charge){
                        // 6111 posts what 10093 with arg1 set to the earlier order's pay type.
                        Message msg = MessageCreater.creatMessage(10093, retMsg, prevPayType.PayType, -1, "");
                        handler.sendMessage(msg);
                    }
                    break;
            }
            Logger.info("下单失败：errCode " + retCode);
        }

        @Override
        public void onPayFail(String cpOrderID, int retCode, String retMsg, View_Schema viewSchema) {
            Logger.info("---this is pay fail---");
            setCurOrderID(cpOrderID);

            prograssBarDismiss();
            // Any purchase failure reported by the channel makes the next attempt
            // non-accumulating; no handler message is posted.
            if(!charge){
                ignoreLast = 1;
            }
            if(!TextUtils.isEmpty(retMsg)) {
                Toast toast =Toast.makeText(SDKMain.activity, retMsg, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }

        @Override
        public void onPaying(String cpOrderID, View_Schema viewSchema) {
            // Pay types 30, 31 and 32 post what 20094 and skip the query; all others are queried
            // right away.
            if(getmCurrPayType().PayType == 30| getmCurrPayType().PayType == 31
                    | getmCurrPayType().PayType == 32){
                Message msg = MessageCreater.creatMessage(20094, "", 0, ViewInfoCache.getInstance().getRegLeadFlag(), "");
                handler.sendMessage(msg);
                Logger.info("特殊处理 短信支付 ");
            }
            else{
                // The three-argument query picks ChargeOrderQuery or OrderQuery from the charge
                // field.
                query(charge, cpOrderID, getmCurrPayType().PayType);
            }
        }

        @Override
        public void onPaySuccess(String cpOrderID, View_Schema viewSchema) {
            Logger.info("---this is pay succ---");
            setCurOrderID(cpOrderID);

            prograssBarDismiss();
            // The order id is recorded before the query so on512Call and getCurOrderID see it.
            if(charge){
                query(charge, cpOrderID, getmCurrPayType().PayType, new ChargeOrderQuery());
            }
            else{
                query(charge, cpOrderID, getmCurrPayType().PayType, new OrderQuery());
            }
            Logger.info("支付完成：成功 订单号:" + cpOrderID);
        }

        @Override
        public void onPayCancel(int declineCode){
            Logger.info("---this is pay cancel---");
            prograssBarDismiss();
            // Card types 1 and 2 return without any message and without changing ignoreLast.
            if(orderBean.getPayChannel().PayType == 2 || orderBean.getPayChannel().PayType == 1){
                Logger.info("游戏卡、话费充值卡 、点击返回");
                return;
            }
            // -1010 leaves ignoreLast unchanged; only purchases are affected.
            if(declineCode != -1010 && !charge){
                ignoreLast = 1;
            }
            // -105 suppresses the 10092 notice; every other decline code posts it.
            if(declineCode != -105){
                //通知页面修改某些文字
                handler.sendEmptyMessage(10092);
            }
            Logger.info("支付取消");
        }

        @Override
        public void update(int ignoreLast) {
            // Lets the channel set the flag that the next startPay will stamp on its order.
            SDKMain.this.ignoreLast = ignoreLast;
        }

        @Override
        public void updateOrderID(String cpOrder) {
            SDKMain.this.setCurOrderID(cpOrder);
        }
    }

    /*充值档次获取*/
    public List getChargeType() {
        // Returns Cashier's list as is, without copying or null handling.
        return cashier.getmChargetypeSchema();
    }

    public OpenInfo_Schema[] getOpenInfoSchema(){
        return openInfoSchemas;
    }

    /*充值金额列表*/
    public List getChargeValueListWith(Paytype_Schema paytypeSchema){
        return  cashier.getChargeValueWith(paytypeSchema);
    }

    /*充值实际支付*/
    public int getFinalChargePay(int argPay){
        return cashier.getFinalChargePrice(argPay);
    }
    /*获取应用名称*/
    public String getAppName() {
        return cashier.getAppName();
    }

    public String getApp_Id() {
        return appId;
    }

    public String getCurOrderID() {
        return curOrderId;
    }

    public void setCurOrderID(String curOrderID) {
        curOrderId = curOrderID;
    }
    public String getPrevOrderID() {
        return prevOrderId;
    }
    public void setPrevOrdeID(String ordePrev) {
        prevOrderId = ordePrev;
    }
    public Paytype_Schema getPrevPayChannel() {
        return prevPayChannel;
    }
    public void setPrevPayChannel(Paytype_Schema prevPayType) {
        prevPayChannel = prevPayType;
    }
    /*获取用户名*/
    public String getUserName() {
        return cashier.getLoginName();
    }
    /*获取商品名称*/
    public String getWaresName() {
        return cashier.getWaresName();
    }
    /*获取用户状态*/
    public String getUserStatus() {
        return cashier.getUserType();
    }
    /*获取用户余额*/
    public long getBalance() {
        return cashier.getBalance();
    }

    public int getChargeValue() {
        return chargeValue;
    }

    public void setChargeValue(int value) {
        this.chargeValue = value;
    }
    public int getmPayTypeMin() {
        // Reads the first pay type's minimum, so the pay-type list must be non-empty.
        return cashier.getmPaytypeSchema().get(0).Minpayfee;
    }
    /*当前支付方式*/
    public Paytype_Schema getmCurrPayType() {
        return cashier.getmCurrPaytypeSchema();
    }

    /*当前计费信息*/
    public Feeinfo_Schema getmCurrFeeInfo() {
        return cashier.getmCurrFeeinfoSchema();
    }

    /*支付方式列表*/
    public List getmPayType() {
        return cashier.getmPaytypeSchema();
    }

    public List getmFilterPayType() {
        return cashier.getmFilterPaytypeSchema();
    }

    public List getEventInfo() {
        return cashier.getActivityList();
    }

    /*获取免密支付上限
     *@return 免密支付上限
    */
    public int getNoPwdLimit() {
        return cashier.getNoPwdLimit();
    }
    
    /*获取费率列表数据*/
    public List getFeeType() {
        return cashier.getmFeeinfoSchema();
    }

    /**
     * Returns the first fee entry, or null when the list is missing or empty; getCurFeeInfo
     * returns Cashier's current entry instead.
     */
    public Feeinfo_Schema getFeeInfo() {
        List mfeelist = cashier.getmFeeinfoSchema();
        if (mfeelist == null || mfeelist.size()==0)
            return null;
        return (Feeinfo_Schema) mfeelist.get(0);
    }

    public Feeinfo_Schema getCurFeeInfo(){
        return cashier.getmCurrFeeinfoSchema();
    }

    public PaySchemaBean getCurCardBind(int cardIndex){
        return cashier.getCurCardBind(cardIndex);
    }

    /*获取最终支付*/
    public int getFinalPay() {
        return cashier.getFinalPay();
    }

    public int getFinalPay(Paytype_Schema pg) {
        return cashier.getFinalPay(pg);
    }

    public void updateOpenSchema(Open_Schema openSchemaCopy){
        // Keeps the given reference; BegSessionListener and UserRegistListener replace it on each
        // response.
        openSchema = openSchemaCopy;
    }

    /**
     * Replaces the open schema and the bind-info array together, and getOpenInfoSchema returns
     * that array.
     */
    public void updateAccountBindList(Open_Schema openSchemaCopy, OpenInfo_Schema[] openInfoSchemas){
        openSchema = openSchemaCopy;
        this.openInfoSchemas = openInfoSchemas;
    }

    public Open_Schema getOpenSchema(){
        return openSchema;
    }

    public void onPreCallPayHub(AccountBean accoutBean) {
        // Loads the cached account list, then starts the session with the cpOrder stored by init.
        AccountCacheHelper.getInstance().getAcccountList(SDKMain.activity);
        begSession(cpOrder, accoutBean);
    }

    public String getAppRespSign() {
        return appRespSign;
    }

    class UserRegistListener implements IAuthCallback{

        @Override
        public void onDismiss() {

        }

        @Override
        public void onCallBack(int retCode, Response response) {
            Logger.info("---this is user Regist---");
            // 0 updates caches from a RegisterResponse or LoginResponse and then posts 10096; 1
            // posts 10097 with the header's ErrMsg and RetCode; 2 posts 10098; any other code is
            // ignored.
            switch (retCode){
                case 0://成功
                    if(response instanceof RegisterResponse){
                        RegisterResponse registerResponse = (RegisterResponse)response;
                        if(RegisterResponse.accountFlag != null){
                            cashier.notifyAccountChanged(registerResponse.accountSchema());
                        }
                        if(registerResponse.payInfo != null){
                            cashier.notifyPayTypeInfo(registerResponse.orderSchema());
                        }
                        if(registerResponse.viewInfo != null){
                            ViewInfoCache.getInstance().notifyInitOrUpdate(registerResponse.viewInfo);
                        }

                        if(registerResponse.rechargeTypeList != null){
                            cashier.nofityChargeTypeInfo(registerResponse.rechargeTypeList);
                        }
                        updateOpenSchema(registerResponse.openSchema());
                    }
                    else if(response instanceof LoginResponse){
                        LoginResponse loginResponse = (LoginResponse)response;
                        if(LoginResponse.accountFlag != null){
                            cashier.notifyAccountChanged(loginResponse.accountSchema());
                        }
                        if(loginResponse.rechargeTypeList != null){
                            cashier.nofityChargeTypeInfo(loginResponse.rechargeTypeList);
                        }
                        if(loginResponse.payInfo != null){
                            cashier.notifyPayTypeInfo(loginResponse.orderSchema());
                        }
                        if(loginResponse.viewInfo != null){
                            ViewInfoCache.getInstance().notifyInitOrUpdate(loginResponse.viewInfo);
                        }

                        updateOpenSchema(loginResponse.openSchema());
                    }
                    // Posted for any successful result, including a response of neither type, in
                    // which case no cache is touched.
                    handler.sendEmptyMessage(10096);
                    break;
                case 1://错误
                    Message msgS = MessageCreater.creatMessage(10097, response.getmHeader().ErrMsg, response.getmHeader().RetCode, -1, "");
                    handler.sendMessage(msgS);
                    break;
                case 2://用户取消
                    handler.sendEmptyMessage(10098);
                    break;
            }
        }
    }

    private static class MessageCreater{
        /**
         * obj gets the text, arg1 the value and arg2 the lead flag. The URL goes under the key
         * "url" in a Bundle only when it is non-empty, so receivers must handle a message without
         * data.
         */
        public static Message creatMessage(int what, String message, int value, int leadFlag, String url) {
            Message msg = new Message();
            msg.what = what;
            msg.obj = message;
            msg.arg1 = value;
            msg.arg2 = leadFlag;
            if (!TextUtils.isEmpty(url)) {
                Bundle data = new Bundle();
                data.putString("url", url);
                msg.setData(data);
            }
            return msg;
        }
    }
}
