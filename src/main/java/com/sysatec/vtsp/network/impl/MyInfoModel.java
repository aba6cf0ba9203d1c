/*
 * Posts device, user and version data to the "communal/" service paths through
 * VolleyUtil.postString. Both device uploads take their parameters from DeviceInfo.genMap, and the
 * registered variant also adds the current owner id as userId. checkVersion sends the app version
 * together with fixed type values.
 */
package com.sysatec.vtsp.network.impl;

import android.app.Activity;

import com.sysatec.vtsp._entry.ApplicationInstance;
import com.sysatec.vtsp.bean.basic.DeviceInfo;
import com.sysatec.vtsp.imports.volley.VolleyAdapter;
import com.sysatec.vtsp.imports.volley.VolleyUtil;
import com.sysatec.vtsp.network.ifc.IMyInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Info model.
 */
public class MyInfoModel implements IMyInfo {
    private Activity ctx;

    public MyInfoModel(Activity activity) {
        ctx = activity;
    }

    @Override
    public void checkVersion(String appVer, VolleyAdapter adapter) {
        String url = "http://203.0.113.10:8888/platappserv/" + INFO + URL_CHECK_VERSION;
        Map<String, String> map = new HashMap<>();
        map.put("appVer", appVer);
        // Constant values sent with every version check, independent of appVer.
        map.put("systemType", "2");
        map.put("appType", "0");
        VolleyUtil.postString(ctx, url, map, adapter);
    }

    @Override
    public void uploadInfo(DeviceInfo deviceInfo, VolleyAdapter adapter) {
        String url = "http://203.0.113.10:8888/platappserv/" + INFO + URL_UPLOAD_DEVICE_INFO;
        // Device map is sent as generated, with no user id added.
        VolleyUtil.postString(ctx, url, deviceInfo.genMap(), adapter);
    }

    @Override
    public void uploadInfoWithUserId(DeviceInfo deviceInfo, VolleyAdapter adapter) {
        String url = "http://203.0.113.10:8888/platappserv/" + INFO + URL_UPLOAD_DEVICE_INFO_WITH_USER_ID;
        Map<String, String> map = deviceInfo.genMap();
        // Needs ApplicationInstance.gUser to be set; the owner id is sent under the key userId.
        map.put("userId", ApplicationInstance.gUser.getOwnerId());
        VolleyUtil.postString(ctx, url, map, adapter);
    }
}
