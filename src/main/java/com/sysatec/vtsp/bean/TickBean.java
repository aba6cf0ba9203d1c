/*
 * Ticket entry with price and plenaPrice, a remaining count, a type, and several int flags;
 * isSelect is an int, not a boolean.
 */
package com.sysatec.vtsp.bean;

public class TickBean {

    public long endTime;
    public long createTime;
    public int ticketId;
    public float price;
    public float plenaPrice;
    public String ticketName;
    public int entId;
    public int residueNum;
    public int ticketType;
    public int isSubsidy;
    public int openStatus;
    public int isSelect;
}
