/*
 * One message or announcement entry, with its creation time, read state and an isSel flag.
 */
package com.sysatec.vtsp.bean;

public class NewsNotice {


    public String title;//消息标题
    public String content;
    public int newsType;//"消息类型:1-消息,2-公告
    public long createDate;//"创建时间
    public int ownerId;
    public int newsNoticeId;
    public int isRead;
    public boolean isSel;
}
