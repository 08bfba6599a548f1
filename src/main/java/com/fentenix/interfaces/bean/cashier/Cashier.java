package com.fentenix.interfaces.bean.cashier;

import android.app.Activity;
import android.content.Context;

import com.fentenix.interfaces.network.protocol.response.BegSessionRspponse;
import com.fentenix.interfaces.network.protocol.response.PaySchemaBean;
import com.fentenix.interfaces.network.protocol.schemas.Account_Schema;
import com.fentenix.interfaces.network.protocol.schemas.Feeinfo_Schema;
import com.fentenix.interfaces.network.protocol.schemas.Order_Schema;
import com.fentenix.interfaces.network.protocol.schemas.Paytype_Schema;
import com.fentenix.interfaces.network.protocol.schemas.Resource_Schema;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/** 收银台: 保存下单会话、查询与账户应答带来的数据 */
public class Cashier {
    private static Cashier instance = new Cashier();
    private Order_Schema order;
    private Account_Schema account;
    private long balance;
    private List<Feeinfo_Schema> mFeeinfoSchema;
    private List<Paytype_Schema> mPaytypeSchema;
    private List<PaySchemaBean> cardBinds;
    private List<Integer> mChargetypeSchema;
    private List<String> activityList;
    private Paytype_Schema mCurrPaytypeSchema;
    private Feeinfo_Schema mCurrFeeinfoSchema;

    private Cashier() {
        init();
    }

    public static Cashier instance() {
        return instance;
    }

    public void init() {
        order = new Order_Schema();
        account = new Account_Schema();
        balance = 0;
        mFeeinfoSchema = new ArrayList<Feeinfo_Schema>();
        mPaytypeSchema = new ArrayList<Paytype_Schema>();
        cardBinds = new ArrayList<PaySchemaBean>();
        mChargetypeSchema = new ArrayList<Integer>();
        activityList = null;
        mCurrPaytypeSchema = null;
        mCurrFeeinfoSchema = null;
    }

    private static <T> List<T> list(T[] array) {
        return array == null ? new ArrayList<T>() : new ArrayList<T>(Arrays.asList(array));
    }

    public void notifyFeeInfo(Order_Schema orderSchema) {
        order = orderSchema;
        mFeeinfoSchema = list(orderSchema.FeeInfo);
        mCurrFeeinfoSchema = mFeeinfoSchema.isEmpty() ? null : mFeeinfoSchema.get(0);
    }

    public void notifyPayTypeInfo(Order_Schema orderSchema) {
        mPaytypeSchema = list(orderSchema.PayType);
    }

    public void notifyPayTypeSelChanged(Paytype_Schema paytype) {
        mCurrPaytypeSchema = paytype;
    }

    public void notifyAccountChanged(Account_Schema accountSchema) {
        account = accountSchema;
        balance = accountSchema.Balance;
        cardBinds = list(accountSchema.CardBind);
    }

    public void notifyAccountChanged(Resource_Schema[] resources) {
        if (resources != null && resources.length > 0) {
            balance = resources[0].Balance;
        }
    }

    /** 这些 bindid 的卡已不可用 */
    public void notifyAccountChangedCardBind(String[] bindids) {
        if (bindids == null) {
            return;
        }
        List<String> gone = Arrays.asList(bindids);
        for (Iterator<PaySchemaBean> it = cardBinds.iterator(); it.hasNext();) {
            if (gone.contains(it.next().bindid)) {
                it.remove();
            }
        }
    }

    public void nofityChargeTypeInfo(List<Integer> chargeTypes) {
        mChargetypeSchema = chargeTypes;
    }

    public void notifyActivityInfo(BegSessionRspponse rsp) {
        activityList = rsp.ActivityList;
    }

    public void updateLastPayType(Activity activity, Paytype_Schema paytype) {
        activity.getSharedPreferences("fentenix_cashier", Context.MODE_PRIVATE).edit().putInt("lastPayType", paytype.PayType).apply();
    }

    /** 当前计费价格按支付方式的 Discount(百分比) 折算 */
    public int getFinalPay(Paytype_Schema paytype) {
        int price = mCurrFeeinfoSchema == null ? 0 : mCurrFeeinfoSchema.Price;
        return paytype == null ? price : price * paytype.Discount / 100;
    }

    public int getFinalPay() {
        return getFinalPay(mCurrPaytypeSchema);
    }

    /** 限额 Minpayfee..MaxPayFee 内的支付方式 */
    public List<Paytype_Schema> getmFilterPaytypeSchema() {
        List<Paytype_Schema> list = new ArrayList<Paytype_Schema>();
        for (Paytype_Schema p : mPaytypeSchema) {
            int pay = getFinalPay(p);
            if (p.Minpayfee <= pay && pay <= p.MaxPayFee) {
                list.add(p);
            }
        }
        return list;
    }

    /** 充值档次(元)按充值比例 RechrRate(百分比) 折成分后在限额(分)内的: 元 × 100 × RechrRate / 100 */
    public List<Integer> getChargeValueWith(Paytype_Schema paytype) {
        List<Integer> list = new ArrayList<Integer>();
        for (Integer value : mChargetypeSchema) {
            int pay = value * paytype.RechrRate;
            if (paytype.Minpayfee <= pay && pay <= paytype.MaxPayFee) {
                list.add(value);
            }
        }
        return list;
    }

    public int getFinalChargePrice(int price) {
        return mCurrPaytypeSchema == null ? price : price * mCurrPaytypeSchema.RechrRate / 100;
    }

    public PaySchemaBean getCurCardBind(int index) {
        return index >= 0 && index < cardBinds.size() ? cardBinds.get(index) : null;
    }

    public List<PaySchemaBean> getCardBindBeans() {
        return cardBinds;
    }

    public void clearBankCardBind() {
        cardBinds.clear();
    }

    public boolean isBankCardBind() {
        return !cardBinds.isEmpty();
    }

    public String getTransID() {
        return order.TransID;
    }

    public String getAppName() {
        return order.AppName;
    }

    public String getWaresName() {
        return order.WaresName;
    }

    public String getGameCardConfig() {
        return order.GameCardCfg;
    }

    public String getMobileCardConfig() {
        return order.MobileCardCfg;
    }

    public String getLoginName() {
        return account.LoginName;
    }

    public String getUserType() {
        return account.UserType;
    }

    public int getNoPwdLimit() {
        return account.NoPwdLimit;
    }

    public long getBalance() {
        return balance;
    }

    public List<Feeinfo_Schema> getmFeeinfoSchema() {
        return mFeeinfoSchema;
    }

    public List<Paytype_Schema> getmPaytypeSchema() {
        return mPaytypeSchema;
    }

    public List<Integer> getmChargetypeSchema() {
        return mChargetypeSchema;
    }

    public List<String> getActivityList() {
        return activityList;
    }

    public Paytype_Schema getmCurrPaytypeSchema() {
        return mCurrPaytypeSchema;
    }

    public Feeinfo_Schema getmCurrFeeinfoSchema() {
        return mCurrFeeinfoSchema;
    }
}
