/*
 * Holds the pay component that ChannelFactory creates for type TYPE_PAY and forwards payment calls
 * to it. init is run by ChannelProxy.initInActivityCreate. Until then, or when the channel has no
 * pay class, pay does nothing and both parameter getters return null.
 */
package com.dalvevo.channel;

import com.dalvevo.channel.api.IPay;
import com.dalvevo.channel.bean.PayParams;
import com.dalvevo.util.LogUtil;

import java.util.Map;

/**
 * pay class：1.init component class object 2.invoke component's method
 */
public class ChannelPay implements IPay {

    /**
     * Map key under which ChannelProxy.getCommonOrderParams stores its serverPath argument.
     */
    public static final String PARAM_KEY_SERVER_PATH = "serverPath";
    private static ChannelPay instance;
    private IPay payComponent;

    private ChannelPay() {
    }

    public static ChannelPay getInstance() {
        if (instance == null) {
            instance = new ChannelPay();
        }
        return instance;
    }

    /**
     * initial pay component
     */
    public void init() {
        payComponent = (IPay) ChannelFactory.getInstance().initComponent(ChannelProxy.TYPE_PAY);
    }

    /**
     * judge if pay component exists
     *
     * @return true exists
     */
    public boolean isAvailable() {
        return payComponent != null;
    }

    @Override
    public void pay(PayParams data) {
        if (payComponent == null) {
            return;
        }

        LogUtil.i("ChannelPay", "Channel pay params : " + data);
        payComponent.pay(data);
    }

    /**
     * Returns the map the component builds, unchanged, after logging it.
     */
    @Override
    public Map<String, String> getCreateOrderParams(PayParams data) {
        if (payComponent == null) {
            return null;
        }
        Map<String, String> map = payComponent.getCreateOrderParams(data);
        LogUtil.i("ChannelPay", "Channel pay order params : " + map);
        return map;
    }

    @Override
    public Map<String, String> getSendStoneParams(PayParams data) {
        if (payComponent == null) {
            return null;
        }
        Map<String, String> map = payComponent.getSendStoneParams(data);
        LogUtil.i("ChannelPay", "Channel pay send stone params : " + map);
        return map;
    }
}
