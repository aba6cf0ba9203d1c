/*
 * Bare holder for a ticket row's image, content and tips button views; the caller assigns each
 * field.
 */
package com.sysatec.vtsp.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class TicketHolder {
    public  ImageView ticketImg,moreImg;
    public  TextView ticketContent,moreTipsBtn;
    public View itemParent,ticketMore,Tickdashline;
}
