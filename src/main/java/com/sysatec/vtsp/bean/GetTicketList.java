/*
 * Adds a list of TickBean entries to BaseCallBack, under the capitalised field name TicketList.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

public class GetTicketList extends BaseCallBack {

    public ArrayList<TickBean> TicketList;
}
