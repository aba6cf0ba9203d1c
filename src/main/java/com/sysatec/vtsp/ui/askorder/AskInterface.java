/*
 * Actions AskAdapter delegates for a row's inquiry: delete it, remind the company, pay.
 */
package com.sysatec.vtsp.ui.askorder;

import com.sysatec.vtsp.bean.InquiryBean;

public interface AskInterface {
    public void ToDel(InquiryBean inquiryBean);

    public void ToRemind(InquiryBean inquiryBean);

    public void ToPay(InquiryBean inquiryBean);

}
