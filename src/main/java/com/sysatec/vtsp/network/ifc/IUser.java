package com.sysatec.vtsp.network.ifc;

import com.sysatec.vtsp.bean.basic.User;
import com.sysatec.vtsp.imports.volley.VolleyAdapter;

/**
 * User interface.
 */
public interface IUser {
    String USER = "owner/";

    String URL_REG_AUTH_CODE = "SendRegisterCode.do";
    String URL_REGISTER = "Register.do";
    String URL_LOGIN = "OwnerLogin.do";
    String URL_BOUND_AUTH_CODE = "SendReboundCode.do";
    String URL_BOUND = "Rebound.do";
    String URL_LAF_AUTH_CODE = "SendFindPwdCode.do";
    String URL_RESET_PWD = "FindPassword.do";

    /**
     * Request auth code
     *
     * @param user
     * @param adapter
     */
    void getRegAuthCode(User user, VolleyAdapter adapter);

    /**
     * Register
     *
     * @param user
     * @param adapter
     */
    void register(User user, VolleyAdapter adapter);

    /**
     * Login
     *
     * @param user
     * @param adapter
     */
    void login(User user, VolleyAdapter adapter);

    /**
     * Get the auth code that will be sent to his cell phone when the user originally bound
     * his phone or changed his bound cell to a new one.
     *
     * @param user User entity
     * @param adapter Volley adapter
     */
    void getBoundAuthCode(User user, VolleyAdapter adapter);

    /**
     * User bound/rebound his cell phone.
     *
     * @param user User entity
     * @param adapter Volley adapter
     */
    void boundCell(User user, VolleyAdapter adapter);

    /**
     * Get authentication number that will be used to reset pwd.
     *
     * @param user
     * @param adapter
     */
    void getLafAuthCode(User user, VolleyAdapter adapter);

    /**
     * Reset pwd.
     *
     * @param user
     * @param adapter
     */
    void resetPwd(User user, VolleyAdapter adapter);
}
