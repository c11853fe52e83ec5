/*
 * Lazily creates one shared instance whose Retrofit interface is built once. It then sends each
 * user search asynchronously and hands the response or failure to the caller's callback.
 */
package com.velvotor.igphotovideo.searchdp;

import retrofit2.Callback;

public  class WebServiceRequest {

    APIInterface apiInterface = RESTClient.getClient().create(APIInterface.class);
    public static WebServiceRequest webServiceRequest;

    public static WebServiceRequest getInstance() {
        if (webServiceRequest == null) {
            webServiceRequest = new WebServiceRequest();
        }

        return webServiceRequest;
    }

    public void hitUserData(String search_text, Callback<ImageResponse> callbackUserData) {

        apiInterface.getUserData(search_text).enqueue(callbackUserData);

    }





}
