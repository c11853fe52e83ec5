package com.velvotor.igphotovideo.searchdp;

public class APIConstant {


    /**
     * The URL ends with "?", so the query parameter from APIInterface attaches straight onto this
     * search path.
     */
    public static final String Base_URL = "https://www.instagram.com/web/search/topsearch/?";


}
