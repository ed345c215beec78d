// Stand-in for the account SDK's bean (not served by a registry): the "update" answer's switches.
package com.gtdev5.geetolsdk.mylibrary.beans;

import java.util.List;

public class UpdateBean {
    private List<Swt> swt;

    public List<Swt> getSwt() {
        return swt;
    }
}
