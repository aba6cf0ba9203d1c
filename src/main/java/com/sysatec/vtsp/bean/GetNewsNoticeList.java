/*
 * Reply with two notice lists: all notices and unread messages.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

/**
 * 消息公告
 */

public class GetNewsNoticeList extends BaseCallBack {
    public ArrayList<NewsNotice> newsNoticeList, unreadMessageList;
}
