/*
 * Title and URL pair, both filled by the only constructor.
 */
package com.sysatec.vtsp.bean;

public class AdverNotice {
    public String title;
    public String url;

    public AdverNotice(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
