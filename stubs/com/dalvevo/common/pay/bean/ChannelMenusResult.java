package com.dalvevo.common.pay.bean;

import java.util.List;

/** Stand-in for the SDK's common module: the pay server's pay-union menu for a product. */
public class ChannelMenusResult {
    private final String code;
    private final String message;
    private final ChannelData data;

    public ChannelMenusResult(String code, String message, ChannelData data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ChannelData getData() {
        return data;
    }

    /** Whether the union is open, and its channels. */
    public static class ChannelData {
        private final boolean satisfied;
        private final List<ChannelBean> infoList;

        public ChannelData(boolean satisfied, List<ChannelBean> infoList) {
            this.satisfied = satisfied;
            this.infoList = infoList;
        }

        public boolean isSatisfied() {
            return satisfied;
        }

        public List<ChannelBean> getInfoList() {
            return infoList;
        }
    }

    /** One pay channel of the union. */
    public static class ChannelBean {
        private final String channel;

        public ChannelBean(String channel) {
            this.channel = channel;
        }

        public String getChannel() {
            return channel;
        }
    }
}
