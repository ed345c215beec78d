// Stand-in for the account SDK's bean (not served by a registry): a login answer with the user.
package com.gtdev5.geetolsdk.mylibrary.beans;

public class LoginInfoBean {
    private boolean issucc;
    private Data data;

    public boolean isIssucc() {
        return issucc;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String user_id;
        private String ukey;
        private String headimg;

        public String getUser_id() {
            return user_id;
        }

        public String getUkey() {
            return ukey;
        }

        public String getHeadimg() {
            return headimg;
        }
    }
}
