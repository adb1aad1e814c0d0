package com.dalvevo.third.bean;

/** Stand-in for the Huawei billing wrapper: a purchase and its signature. */
public class HmsPurchase {
    private final String purchase;
    private final String sign;
    private final String developerPayload;
    private final String token;

    public HmsPurchase(String purchase, String sign, String developerPayload, String token) {
        this.purchase = purchase;
        this.sign = sign;
        this.developerPayload = developerPayload;
        this.token = token;
    }

    public String getPurchase() {
        return purchase;
    }

    public String getSign() {
        return sign;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getToken() {
        return token;
    }
}
