package com.dalvevo.common.pay.bean;

/** Stand-in for the SDK's common module: the pay server's answer to a Huawei checkout (JSON). */
public class HmsCheckoutResult {
    private String code;
    private Data data;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String efunOrderId;

        public String getEfunOrderId() {
            return efunOrderId;
        }
    }
}
