/*
 * Score tag whose only constructor sets the name, selection and id, so the class has no
 * no-argument constructor.
 */
package com.sysatec.vtsp.bean;

public class TagBean {

    public TagBean(String tagName, boolean isSel, int scoreTagId) {
        this.tagName = tagName;
        this.isSel = isSel;
        this.scoreTagId = scoreTagId;
    }

    public String tagName;
    public int scoreTagId;
    public boolean isSel;
}
