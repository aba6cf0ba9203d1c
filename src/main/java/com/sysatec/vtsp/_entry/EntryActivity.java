package com.sysatec.vtsp._entry;

import android.os.Bundle;

import com.sysatec.vtsp.fragment.entry.EntryFragment;

/**
 * Start of this version: shows the entry screen, which sets up logging, the thread pool and the
 * stored preferences, then moves on to the login.
 */
public class EntryActivity extends MainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Whatever was shown before, a start from here begins at the entry screen.
        ApplicationInstance.gTargetFragment = new EntryFragment();
        super.onCreate(savedInstanceState);
    }
}
