package com.velvotor.igphotovideo.searchdp;

import java.util.List;

/**
 * Gson model of the user search answer that Retrofit fills: the matched users, each wrapping one
 * account. Field names follow the JSON keys.
 */
public class ImageResponse {

    private List<UsersBean> users;

    public List<UsersBean> getUsers() {
        return users;
    }

    public static class UsersBean {

        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {

            private String pk;
            private String username;
            private String full_name;
            private String profile_pic_url;

            public String getPk() {
                return pk;
            }

            public String getUsername() {
                return username;
            }

            public String getFull_name() {
                return full_name;
            }

            public String getProfile_pic_url() {
                return profile_pic_url;
            }
        }
    }
}
