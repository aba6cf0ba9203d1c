package com.sysatec.vtsp.network.ifc;

import com.sysatec.vtsp.bean.basic.DeviceInfo;
import com.sysatec.vtsp.imports.volley.VolleyAdapter;

/**
 * Device info interface.
 */
public interface IMyInfo {
    String INFO = "communal/";

    String URL_UPLOAD_DEVICE_INFO = "UploadDeviceInfo.do";
    String URL_UPLOAD_DEVICE_INFO_WITH_USER_ID = "RegisterDevice.do";
    String URL_CHECK_VERSION = "CheckVersion.do";

    /**
     * Upload device info.
     *
     * @param deviceInfo
     *         Device info object
     * @param adapter
     *         Volley adapter
     */
    void uploadInfo(DeviceInfo deviceInfo, VolleyAdapter adapter);

    /**
     * Upload device info with the logged user id.
     *
     * @param deviceInfo
     *         Device info
     * @param adapter
     *         Volley adapter
     */
    void uploadInfoWithUserId(DeviceInfo deviceInfo, VolleyAdapter adapter);

    /**
     * Check App version.
     *
     * @param appVer
     *         App version
     * @param adapter
     *         Volley adapter
     */
    void checkVersion(String appVer, VolleyAdapter adapter);
}
