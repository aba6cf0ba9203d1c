/*
 * Static factory that maps each network interface in ifc to an implementation in impl. Most
 * methods construct a new model, bound to the passed Activity, on every call, so no instance is
 * cached or shared between callers. Callers can depend on the interface types alone.
 */
package com.sysatec.vtsp.network;

import android.app.Activity;

import com.sysatec.vtsp.network.ifc.IGarage;
import com.sysatec.vtsp.network.ifc.IGoods;
import com.sysatec.vtsp.network.ifc.IIndent;
import com.sysatec.vtsp.network.ifc.IMyInfo;
import com.sysatec.vtsp.network.ifc.IRegion;
import com.sysatec.vtsp.network.ifc.IRoute;
import com.sysatec.vtsp.network.ifc.ISetting;
import com.sysatec.vtsp.network.ifc.IShop;
import com.sysatec.vtsp.network.ifc.IUser;
import com.sysatec.vtsp.network.impl.GarageModel;
import com.sysatec.vtsp.network.impl.GoodsModel;
import com.sysatec.vtsp.network.impl.IndentModel;
import com.sysatec.vtsp.network.impl.MyInfoModel;
import com.sysatec.vtsp.network.impl.RegionModel;
import com.sysatec.vtsp.network.impl.RouteModel;
import com.sysatec.vtsp.network.impl.ShopModel;
import com.sysatec.vtsp.network.impl.UserModel;

/**
 * Holds no state; all methods are static.
 */
public class IFactory {

    /**
     * Two calls give two distinct models, even for the same Activity.
     */
    public static IMyInfo getMyInfoInstance(Activity activity) {
        return new MyInfoModel(activity);
    }

    public static IRegion getRegionInstance(Activity activity) {
        return new RegionModel(activity);
    }

    public static ISetting getSettingInstance(Activity activity) {
        return null;
    }

    public static IGarage getGarageInstance(Activity activity) {
        return new GarageModel(activity);
    }

    public static IUser getUserInstance(Activity activity) {
        return new UserModel(activity);
    }

    public static IRoute getRouteInstance(Activity activity) {
        return new RouteModel(activity);
    }

    public static IGoods getGoodsInstance(Activity activity) {
        return new GoodsModel(activity);
    }

    public static IIndent getIndentInstance(Activity activity) {
        return new IndentModel(activity);
    }

    public static IShop getShopInstance(Activity activity) {
        return new ShopModel(activity);
    }
}
