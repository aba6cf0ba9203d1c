/*
 * Callbacks for LatelyProduct items: three actions receive the item with an int position, and
 * toAddCar takes no arguments.
 */
package com.sysatec.vtsp.interfaces;

import com.sysatec.vtsp.bean.LatelyProduct;

public interface BaseEntChildrenColInterface {
    void EntChangePay(LatelyProduct itemSerBean, int position);

    void EntChangeType(LatelyProduct itemSerBean, int position);

    void EntChangeInquiry(LatelyProduct itemSerBean, int position);

    void toAddCar();
}
