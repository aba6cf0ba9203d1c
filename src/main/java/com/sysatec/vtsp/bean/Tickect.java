/*
 * Ticket record that goes beyond TickBean, adding a start time, a total count, a status,
 * double-typed prices, a snake_case plat_supply_amt field and ticketContent text.
 */
package com.sysatec.vtsp.bean;

public class Tickect {

    public long startTime;
    public long endTime;
    public int ticketId;
    public int ticketSum;
    public double price;
    public double plenaPrice;
    public int status;
    public String ticketName;
    public int entId;
    public int residueNum;
    public int ticketType;
    public double plat_supply_amt;
    public long createTime;
    public int isSubsidy;
    public int openStatus;
    public String ticketContent;
}
