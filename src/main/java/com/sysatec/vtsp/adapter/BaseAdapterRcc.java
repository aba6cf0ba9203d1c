/*
 * Shows a list of items in a RecyclerView, with each row's layout and view holder supplied by a
 * subclass. The adapter keeps the item list and the owning fragment. When a row is created, it
 * inflates the layout chosen for the view type and wraps it in a holder from getHolder. When a row
 * is bound, it stores the position in the holder and then calls initHolder. By default a holder
 * sends clicks on its root view to the listener set with setOnItemClickListener, passing that
 * stored position. The static helpers find a RecyclerView and give it a linear or grid layout
 * manager.
 */
package com.sysatec.vtsp.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sysatec.vtsp._entry.ApplicationInstance;
import com.sysatec.vtsp.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class BaseAdapterRcc<T> extends RecyclerView.Adapter {

    // Never null after construction. A list passed to the constructor is kept by reference, so
    // subclasses and holders read and change the caller's list.
    List<T> list;
    BaseFragment fragment;

    public static RecyclerView genListRecyclerView(View root, int resId){
        RecyclerView view = (RecyclerView) root.findViewById(resId);
        // Tells RecyclerView that changes to its items do not change its own size, so it can skip
        // some layout passes.
        view.setHasFixedSize(true);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(ApplicationInstance.getInstance());
        view.setLayoutManager(layoutManager);
        return view;
    }
    public static RecyclerView genGridRecyclerView(View root, int resId, int rowLength){
        RecyclerView view = (RecyclerView) root.findViewById(resId);
        view.setHasFixedSize(true);
        GridLayoutManager layoutManager
                = new GridLayoutManager(ApplicationInstance.getInstance(), rowLength);
        view.setLayoutManager(layoutManager);
        return view;
    }

    public abstract int getLayout();

    // Ignores viewType; subclasses that use several view types override this to pick a layout per
    // type.
    public int getLayout(int viewType) {
        return getLayout();
    }

    public abstract BaseHolder getHolder(View root);

    public BaseHolder getHolder(View root, int viewType) {
        return getHolder(root);
    }

    public abstract void initHolder(BaseHolder baseHolder, int pos);

    public abstract class BaseHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View root;
        public int pos;

        /**
         * initViews runs before initListener. The default initListener uses root, so initViews
         * must assign root, or construction fails with a NullPointerException.
         */
        public BaseHolder(View itemView) {
            super(itemView);
            initViews(itemView);
            initListener();
        }

        abstract void initViews(View base);

        void initListener() {
            root.setOnClickListener(this);
        }

        /**
         * pos is the position from the most recent bind of this holder, not the position at the
         * time of construction.
         */
        public void onClick(View v) {
            if (baseListener != null) baseListener.onItemClick(pos);
        }
    }

    BaseListener baseListener;

    public void setOnItemClickListener(BaseListener l) {
        this.baseListener = l;
    }

    public interface BaseListener {
        void onItemClick(int pos);
    }

    public BaseAdapterRcc(List<T> list, BaseFragment fragment) {
        // A null list is replaced with an empty one, so getItemCount returns 0 instead of
        // throwing.
        if (list == null) this.list = new ArrayList<T>();
        else this.list = list;
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View root = LayoutInflater.from(viewGroup.getContext())
                .inflate(getLayout(viewType), null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        root.setLayoutParams(lp);
        return getHolder(root, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BaseHolder holder = (BaseHolder) viewHolder;
        // The position is stored before initHolder, so both initHolder and later clicks see the
        // row's current position.
        holder.pos = position;
        initHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


}
