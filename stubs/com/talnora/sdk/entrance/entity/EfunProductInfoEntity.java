package com.talnora.sdk.entrance.entity;

/** Stand-in for the game SDK (not to be had here): a product's details from the store. */
public class EfunProductInfoEntity {
    private final String productId;
    private final String priceType;
    private final String price;
    private final String productName;
    private final String productDesc;
    private final String currency;
    private final long microsPrice;

    public EfunProductInfoEntity(String productId, String priceType, String price, String productName,
                                 String productDesc, long microsPrice, String currency) {
        this.productId = productId;
        this.priceType = priceType;
        this.price = price;
        this.productName = productName;
        this.productDesc = productDesc;
        this.microsPrice = microsPrice;
        this.currency = currency;
    }

    public String getProductId() {
        return productId;
    }

    public String getPriceType() {
        return priceType;
    }

    public String getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public long getMicrosPrice() {
        return microsPrice;
    }

    public String getCurrency() {
        return currency;
    }
}
