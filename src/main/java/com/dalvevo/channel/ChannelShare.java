package com.dalvevo.channel;

import com.dalvevo.channel.api.IShare;
import com.dalvevo.channel.bean.ShareParams;
import com.dalvevo.util.LogUtil;

/**
 * social media share class ---1. init social media object 2.invoke its methods
 */
public class ChannelShare implements IShare {

    private static ChannelShare instance;
    private IShare shareComponent;

    private ChannelShare() {
    }

    /**
     * initial social media object
     */
    public void init() {
        // Type "3". Null when not configured or not buildable, and share then does nothing.
        shareComponent = (IShare) ChannelFactory.getInstance().initComponent(ChannelProxy.TYPE_SHARE);
    }

    /**
     * judge if the social media component exists
     *
     * @return true exists
     */
    public boolean isAvailable() {
        return shareComponent != null;
    }

    public static ChannelShare getInstance() {
        if (instance == null) {
            instance = new ChannelShare();
        }
        return instance;
    }

    @Override
    public void share(ShareParams data) {
        // The data is logged before the null check, so dropped shares still appear in the log.
        LogUtil.i("ChannelShare", "Channel share data: " + data);
        if (shareComponent == null) {
            return;
        }
        shareComponent.share(data);
    }
}
