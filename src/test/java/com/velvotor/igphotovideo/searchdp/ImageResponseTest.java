/*
 * Feeds a user-search JSON answer through a GsonConverterFactory built on lenient Gson, the way
 * RESTClient does, and checks the parsed users. The answer holds keys that ImageResponse has no
 * fields for, such as position, is_private, places and status. Gson skips those, so they must not
 * break parsing.
 */
package com.velvotor.igphotovideo.searchdp;

import static org.junit.Assert.assertEquals;

import com.google.gson.GsonBuilder;

import java.lang.annotation.Annotation;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A user-search answer, read by the same Gson converter RESTClient gives Retrofit.
 */
public class ImageResponseTest {

    @Test
    public void searchAnswerGivesEachUsersAccount() throws Exception {
        String answer = "{\"users\":["
                + "{\"position\":0,\"user\":{\"pk\":1234,\"username\":\"anna\",\"full_name\":\"Anna A\","
                + "\"profile_pic_url\":\"http://127.0.0.1/pic/anna.jpg\",\"is_private\":false}},"
                + "{\"position\":1,\"user\":{\"pk\":\"99\",\"username\":\"annika\",\"full_name\":\"\","
                + "\"profile_pic_url\":\"http://127.0.0.1/pic/annika.jpg\"}}],"
                + "\"places\":[],\"hashtags\":[],\"has_more\":false,\"status\":\"ok\"}";

        ImageResponse response = (ImageResponse) GsonConverterFactory.create(new GsonBuilder().setLenient().create())
                .responseBodyConverter(ImageResponse.class, new Annotation[0], null)
                .convert(ResponseBody.create(MediaType.parse("application/json"), answer));

        assertEquals(2, response.getUsers().size());
        ImageResponse.UsersBean.UserBean first = response.getUsers().get(0).getUser();
        assertEquals("anna", first.getUsername());
        assertEquals("Anna A", first.getFull_name());
        assertEquals("http://127.0.0.1/pic/anna.jpg", first.getProfile_pic_url());
        // The first pk is a JSON number and the second a JSON string. Gson's String reading
        // accepts both, so 1234 comes back as the string "1234".
        assertEquals("1234", first.getPk());
        assertEquals("annika", response.getUsers().get(1).getUser().getUsername());
    }
}
