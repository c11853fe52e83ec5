/*
 * Declares one search request that sends the typed text as the "query" parameter of the base
 * address.
 */
package com.velvotor.igphotovideo.searchdp;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface APIInterface {

    @GET("?")
    Call<ImageResponse> getUserData(
            @Query("query") String username
    );


}
