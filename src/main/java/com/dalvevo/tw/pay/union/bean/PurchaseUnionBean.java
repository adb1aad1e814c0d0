/*
 * Mutable holder that is filled through setters before it is posted. The chooser reads
 * mainChannel, channelBeanList and purchaseNextCallback from it.
 */
package com.dalvevo.tw.pay.union.bean;

import com.dalvevo.common.feature.bean.UserRoleBean;
import com.dalvevo.common.pay.bean.ChannelMenusResult;
import com.dalvevo.common.pay.contract.PurchaseNextCallback;

import java.util.List;

/**
 * What PayManager hands the pay-union chooser (as a sticky EventBus event): the order, and the
 * channels to choose from besides the main one.
 */
public class PurchaseUnionBean {
    /**
     * Shown first in the chooser's list and passed to onNext when tapped, so it should be set.
     */
    private String mainChannel;
    private String subChannel;
    private String productId;
    /**
     * Amount and currency are kept as text, unparsed.
     */
    private String payMoney;
    private String payCurrency;
    private UserRoleBean userRoleBean;
    /**
     * Must be set before posting, because the chooser calls it without a null check: onNext with
     * the picked channel, or onFinish when the screen is left without a choice.
     */
    private PurchaseNextCallback purchaseNextCallback;
    /**
     * May be null; the chooser then lists only the main channel.
     */
    private List<ChannelMenusResult.ChannelBean> channelBeanList;

    public String getMainChannel() {
        return mainChannel;
    }

    public void setMainChannel(String mainChannel) {
        this.mainChannel = mainChannel;
    }

    public void setSubChannel(String subChannel) {
        this.subChannel = subChannel;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public void setPayCurrency(String payCurrency) {
        this.payCurrency = payCurrency;
    }

    public void setUserRoleBean(UserRoleBean userRoleBean) {
        this.userRoleBean = userRoleBean;
    }

    public PurchaseNextCallback getPurchaseNextCallback() {
        return purchaseNextCallback;
    }

    public void setPurchaseNextCallback(PurchaseNextCallback purchaseNextCallback) {
        this.purchaseNextCallback = purchaseNextCallback;
    }

    public List<ChannelMenusResult.ChannelBean> getChannelBeanList() {
        return channelBeanList;
    }

    public void setChannelBeanList(List<ChannelMenusResult.ChannelBean> channelBeanList) {
        this.channelBeanList = channelBeanList;
    }
}
