/*
 * List contract: build the recycler view and its adapter, and prepare data with a refresh flag and
 * an untyped extra.
 */
package com.sysatec.vtsp.itfc;

public interface IRecycler {

    void initRecyclerViewAndAdapter();

    void onPrepare(boolean isRefresh, Object extra);
}
