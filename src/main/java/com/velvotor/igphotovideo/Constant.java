/*
 * Holds shared string keys and one int: flag names looked up in preferences, such as PURCHASED,
 * and field names for a stored purchase record.
 */
package com.velvotor.igphotovideo;

public class Constant {

    public static final String ALL_DIALOG_DONE = "dialog_done";
    public static final String PURCHASED = "purchased";
    public static final int BEFOREADS = 10;
    //Products
    public static final String ORDERID = "order_id";
    public static final String PRODUCTID = "product_id";
    public static final String PURCHASEDATE = "purchased_date";
    public static final String PURCHASEDTOKEN = "purchased_token";

}
