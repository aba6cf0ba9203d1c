/*
 * Delivers request results to an IRecycler: the optional cls object when it implements IRecycler,
 * otherwise the owning fragment.
 */
package com.sysatec.vtsp.imports.volley;

import com.sysatec.vtsp.fragment.base.BaseFragment;
import com.sysatec.vtsp.itfc.IRecycler;

public class VolleyRecyclerAdapter extends VolleyAdapter {
    Object cls;

    public VolleyRecyclerAdapter(BaseFragment ctx) {
        super(ctx);
    }

    public VolleyRecyclerAdapter(BaseFragment ctx, Object cls) {
        super(ctx);
        this.cls = cls;
    }

    @Override
    protected void onResultOK(Object o) {
        // On success exactly one receiver is called: cls takes precedence over the fragment.
        if (cls != null && cls instanceof IRecycler) {
            ((IRecycler) cls).onPrepare(true, o);
        } else {
            if (ctx instanceof IRecycler)
                ((IRecycler) ctx).onPrepare(true, o);
        }
    }

    @Override
    protected void onResultError() {
        // On error, cls and the fragment are each notified with onPrepare(false, null) when they
        // implement IRecycler, so both can be called.
        if (cls != null && cls instanceof IRecycler) ((IRecycler) cls).onPrepare(false, null);
        if (ctx instanceof IRecycler) ((IRecycler) ctx).onPrepare(false, null);
    }
}
