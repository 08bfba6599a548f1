package com.fentenix.interfaces.bean;

import com.fentenix.interfaces.network.protocol.schemas.Feeinfo_Schema;
import com.fentenix.interfaces.network.protocol.schemas.Paytype_Schema;

/** 订单信息, 金额单位为分 */
public class OrderBean {
    private Integer originalPrice;
    private Paytype_Schema payChannel;
    private int minChargeFee, maxChargeFee, minPayFee, maxPayFee;
    private int rechrRate, finalPayPrice, discount, ifSplit, payByBind, ignoreLast;
    private boolean charge;
    private long balance;
    private Feeinfo_Schema feeInfo;
    private String feeID, transID, payInfo, configInfo;

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public Integer getOriginalPrice() {
        return originalPrice;
    }

    public void setPayChannel(Paytype_Schema payChannel) {
        this.payChannel = payChannel;
    }

    public Paytype_Schema getPayChannel() {
        return payChannel;
    }

    public String getPayChannelName() {
        return payChannel.PayChannel;
    }

    public String getPayChannelEntry() {
        return payChannel.Entry;
    }

    public void setMinChargeFee(int fee) {
        minChargeFee = fee;
    }

    public void setMaxChargeFee(int fee) {
        maxChargeFee = fee;
    }

    public void setMinPayFee(int fee) {
        minPayFee = fee;
    }

    public void setMaxPayFee(int fee) {
        maxPayFee = fee;
    }

    public void setRechrRate(int rechrRate) {
        this.rechrRate = rechrRate;
    }

    public void setFinalPayPrice(int finalPayPrice) {
        this.finalPayPrice = finalPayPrice;
    }

    public int getFinalPayPrice() {
        return finalPayPrice;
    }

    public void setCharge(boolean charge) {
        this.charge = charge;
    }

    public boolean isCharge() {
        return charge;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public void setFeeInfo(Feeinfo_Schema feeInfo) {
        this.feeInfo = feeInfo;
    }

    public void setFeeID(String feeID) {
        this.feeID = feeID;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getDiscount() {
        return discount;
    }

    public void setIfSplit(int ifSplit) {
        this.ifSplit = ifSplit;
    }

    public void setTransID(String transID) {
        this.transID = transID;
    }

    public String getTransID() {
        return transID;
    }

    public void setPayByBind(int payByBind) {
        this.payByBind = payByBind;
    }

    public int getPayByBind() {
        return payByBind;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public void setConfigInfo(String configInfo) {
        this.configInfo = configInfo;
    }

    public void setIgnoreLast(int ignoreLast) {
        this.ignoreLast = ignoreLast;
    }
}
