/*
 * Two callbacks, CarDel and CarSetDefault, each receiving the CarBean acted on.
 */
package com.sysatec.vtsp.interfaces;

import com.sysatec.vtsp.bean.CarBean;

public interface CarItemInterface {
    void CarDel(CarBean carBean);

    void CarSetDefault(CarBean carBean);
}
