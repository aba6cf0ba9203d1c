/*
 * Has the same fields as NewsNotice, except that this variant has no createDate.
 */
package com.sysatec.vtsp.bean;

public class NewsNoticeHome {




    public String title;//消息标题
    public String content;
    public int newsType;//"消息类型:1-消息,2-公告
    public int ownerId;
    public int newsNoticeId;
    public int isRead;
    public boolean isSel;
}
