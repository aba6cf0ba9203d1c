/*
 * Wraps one image string, so that lists such as InspectInfoDetail.imgs can hold it.
 */
package com.sysatec.vtsp.bean;

public class Img {

    public String img;
}
