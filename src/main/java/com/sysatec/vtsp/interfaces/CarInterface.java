/*
 * Callbacks: CarChange passes a CarBean with an int index, and AddCar takes no arguments.
 */
package com.sysatec.vtsp.interfaces;

import com.sysatec.vtsp.bean.CarBean;

public interface CarInterface {
    void CarChange(CarBean carBean, int whichCar);

    void AddCar();
}
