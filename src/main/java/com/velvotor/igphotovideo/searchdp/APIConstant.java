package com.velvotor.igphotovideo.searchdp;

public class APIConstant {


    /**
     * The site's user search address. The JVM property igphotovideo.site replaces the site's
     * address (for example with a local stand-in server); without it the real site is used.
     */
    public static final String Search_URL = System.getProperty("igphotovideo.site", "https://www.instagram.com") + "/web/search/topsearch/";

    /**
     * The URL ends with "?", so the query parameter from APIInterface attaches straight onto this
     * search path.
     */
    public static final String Base_URL = Search_URL + "?";


}
