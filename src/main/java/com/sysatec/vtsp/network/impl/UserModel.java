/*
 * Sends account requests to the server: login, registration, verification codes, password reset
 * and phone rebinding. Every method posts the map produced by User.genMap(), so the fields a call
 * carries depend on what the caller set on the User. Replies come back only through the
 * VolleyAdapter callback.
 */
package com.sysatec.vtsp.network.impl;

import android.app.Activity;

import com.sysatec.vtsp.bean.basic.User;
import com.sysatec.vtsp.imports.volley.VolleyAdapter;
import com.sysatec.vtsp.imports.volley.VolleyUtil;
import com.sysatec.vtsp.network.ifc.IUser;

/**
 * User模型
 */
public class UserModel implements IUser{

	/**
	 * Activity passed with every request to VolleyUtil.postString.
	 */
	private Activity ctx;

	public UserModel(Activity _ctx) {
		this.ctx = _ctx;
	}

	@Override
	public void login(User _user, VolleyAdapter _cb) {
		VolleyUtil.postString(ctx, "http://203.0.113.10:8888/platappserv/owner/OwnerLogin.do", _user.genMap(), _cb);
	}

	@Override
	public void register(User _user, VolleyAdapter _cb) {
		VolleyUtil.postString(ctx, "http://203.0.113.10:8888/platappserv/owner/Register.do", _user.genMap(), _cb);
	}

	@Override
	public void getRegAuthCode(User _user, VolleyAdapter _cb) {
		 // The three code requests send the same kind of User map and differ only in the endpoint
		 // they target.
		 VolleyUtil.postString(ctx, "http://203.0.113.10:8888/platappserv/owner/SendRegisterCode.do", _user.genMap(), _cb);
	}

	@Override
	public void getLafAuthCode(User _user, VolleyAdapter _cb) {
		VolleyUtil.postString(ctx, "http://203.0.113.10:8888/platappserv/owner/SendFindPwdCode.do", _user.genMap(), _cb);
	}

	@Override
	public void resetPwd(User _user, VolleyAdapter _cb) {
		VolleyUtil.postString(ctx, "http://203.0.113.10:8888/platappserv/owner/FindPassword.do", _user.genMap(), _cb);
	}

	@Override
	public void getBoundAuthCode(User _user, VolleyAdapter _cb) {
		VolleyUtil.postString(ctx, "http://203.0.113.10:8888/platappserv/owner/SendReboundCode.do", _user.genMap(), _cb);
	}

	@Override
	public void boundCell(User _user, VolleyAdapter _cb) {
		VolleyUtil.postString(ctx, "http://203.0.113.10:8888/platappserv/owner/Rebound.do", _user.genMap(), _cb);
	}
}//~
