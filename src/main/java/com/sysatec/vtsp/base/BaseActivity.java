package com.sysatec.vtsp.base;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the screens that set their own layout and find their views themselves.
 */
public abstract class BaseActivity extends FragmentActivity {
}
