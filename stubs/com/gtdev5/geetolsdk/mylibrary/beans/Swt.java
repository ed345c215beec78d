// Stand-in for the account SDK's bean (not served by a registry): one switch, on when val1 is 1.
package com.gtdev5.geetolsdk.mylibrary.beans;

public class Swt {
    private String code;
    private int val1;

    public String getCode() {
        return code;
    }

    public int getVal1() {
        return val1;
    }
}
