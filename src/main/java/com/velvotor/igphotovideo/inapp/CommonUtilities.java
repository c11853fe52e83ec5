/*
 * Holds the in-app billing settings that the purchase screen uses, namely the license key and four
 * product IDs passed to BillingProcessor.purchase. It also formats dates as a two-digit day,
 * two-digit month and four-digit year joined by hyphens.
 */
package com.velvotor.igphotovideo.inapp;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CommonUtilities {
    public static final String LICENSE_KEY = "YOUR_GOOGLE_PLAY_LICENSE_KEY";
    /**
     * Not final, so any code can change these counts at runtime.
     */
    public static int MAX_DOWNLOAD_COUNT = 15;
    public static int INC_DOWNLOAD_COUNT = 5;
    public static final String NOADS_PRODUCT_ID1 =  "com.velvotor.igphotovideocoffee";
    public static final String NOADS_PRODUCT_ID2 =  "com.velvotor.igphotovideobeer";
    public static final String NOADS_PRODUCT_ID3 =  "com.velvotor.igphotovideodinner";
    public static final String NOADS_PRODUCT_ID4 =  "com.velvotor.igphotovideotour";



    // Get Current Date
    public static String getCurrentDate(){

        // A new formatter is built on each call because SimpleDateFormat is not thread-safe; it
        // formats in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        Calendar c = Calendar.getInstance();
        String currentDate = sdf.format(c.getTime());

        return currentDate;
    }

    public static String getFormatedDate(Date date){

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String currentDate = sdf.format(date);

        return currentDate;
    }
}
