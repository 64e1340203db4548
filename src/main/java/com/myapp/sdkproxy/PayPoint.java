/*
 * Describes one purchasable item read from the app info's paypoints list, with its price in fen,
 * for example 600 for 6 yuan. The id, name, description and price are fixed at construction; price
 * is a public field that SdkFacade reads directly when it builds a PayOrder. The localized name,
 * description, currency code, numeric price and display string stay null or zero until the channel
 * client's getLocalizedPayPoint sets them, and the demo pay dialog shows those localized values.
 */
package com.myapp.sdkproxy;

/**
 * 计费点: price in fen; the localized fields are filled by ISdkClient.getLocalizedPayPoint
 */
public class PayPoint {
    private String id;
    private String name;
    private String desc;
    public int price;

    private String localizedName;
    private String localizedDesc;
    private String isoCurrencyCode;
    private float localizedPrice;
    private String localizedPriceString;

    public PayPoint(String id, String name, String desc, int price) {
        this.id = id;
        this.name = name;
        this.desc = desc;
        this.price = price;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getLocalizedName() {
        return localizedName;
    }

    public void setLocalizedName(String localizedName) {
        this.localizedName = localizedName;
    }

    public String getLocalizedDesc() {
        return localizedDesc;
    }

    public void setLocalizedDesc(String localizedDesc) {
        this.localizedDesc = localizedDesc;
    }

    public String getIsoCurrencyCode() {
        return isoCurrencyCode;
    }

    public void setIsoCurrencyCode(String isoCurrencyCode) {
        this.isoCurrencyCode = isoCurrencyCode;
    }

    public float getLocalizedPrice() {
        return localizedPrice;
    }

    public void setLocalizedPrice(float localizedPrice) {
        this.localizedPrice = localizedPrice;
    }

    public String getLocalizedPriceString() {
        return localizedPriceString;
    }

    public void setLocalizedPriceString(String localizedPriceString) {
        this.localizedPriceString = localizedPriceString;
    }
}
