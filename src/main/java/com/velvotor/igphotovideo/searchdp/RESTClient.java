/*
 * Builds a Retrofit client for the search site with a 10-second connect timeout and a 20-second
 * read timeout, lenient Gson parsing and an RxJava 2 call adapter. Each call to getClient creates
 * fresh OkHttp and Retrofit objects, so callers that want one shared client must keep the result.
 */
package com.velvotor.igphotovideo.searchdp;

import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RESTClient {

    public RESTClient() {
    }


    public static Retrofit getClient() {

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();


        Retrofit retrofit;
        retrofit = new Retrofit.Builder()
                .baseUrl(APIConstant.Base_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit;
    }
}
