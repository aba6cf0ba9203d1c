/*
 * Adds a footer row after the items, used to trigger loading more data. getItemCount adds one to
 * the list size, and the position equal to list.size() gets the item_drag view type. The view type
 * is also the layout resource id that getLayout(int) hands back for inflation. When the footer is
 * bound and more data is expected, the drag runnable runs; setHasMoreData switches the footer text
 * between the two label strings. Subclasses set layout in setLayout and fill ordinary rows in
 * initBaseHolder.
 */
package com.sysatec.vtsp.adapter;

import android.view.View;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.fragment.base.BaseFragment;

import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class BaseDragAdapter<T> extends BaseAdapterRcc<T> {

    int layout;
    Runnable dragLis;
    boolean moreData = true;

    public BaseDragAdapter(List<T> list, BaseFragment fragment) {
        super(list, fragment);
        setLayout();
    }

    // Runs in the constructor, before subclass field initializers. An override should only assign
    // layout and must not rely on its own fields.
    abstract void setLayout();

    public void setOnDragListener(Runnable runnable) {
        this.dragLis = runnable;
    }

    public void setHasMoreData(boolean hasMoreData) {//不传入时默认为true
        moreData = hasMoreData;
        // The label changes only once the footer has been bound at least once; before that, the
        // value is only stored and applied at the next bind.
        if (dragHolder != null) {
            if (moreData) dragHolder.label.setText(R.string.drag_up);
            else dragHolder.label.setText(R.string.drag_all);
        }
    }

    public boolean hasMoreData() {
        return moreData;
    }

    @Override
    public int getLayout() {
        // Not used for inflation here, because getLayout(int) is overridden to return the view
        // type directly.
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items, positions 0 to 2 get the subclass layout and position 3 gets
        // R.layout.item_drag.
        return position == list.size() ? R.layout.item_drag : layout;
    }

    @Override
    public int getLayout(int viewType) {
        return viewType;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + 1;
    }

    @Override
    public BaseHolder getHolder(View root, int viewType) {
        BaseHolder holder;
        switch (viewType) {
            case R.layout.item_drag:
                holder = new DragHolder(root);
                break;
            default:
                holder = getHolder(root);
        }
        return holder;
    }

    public abstract void initBaseHolder(BaseHolder baseHolder, int pos);

    DragHolder dragHolder;

    @Override
    public void initHolder(BaseHolder baseHolder, int pos) {
        // The footer is recognised by position. The drag runnable runs on every bind of the footer
        // while moreData is true, not just the first one.
        if (pos == list.size()) {
            dragHolder = (DragHolder) baseHolder;
            if (moreData) {
                if (dragLis != null) dragLis.run();
                setHasMoreData(true);
            } else {
                setHasMoreData(false);
            }
        } else {
            initBaseHolder(baseHolder, pos);
        }
    }

    public class DragHolder extends BaseHolder {

        public TextView label;

        public DragHolder(View itemView) {
            super(itemView);
        }

        @Override
        void initViews(View base) {
            root = base.findViewById(R.id.item_root);
            label = (TextView) base.findViewById(R.id.item_drag_txt);
        }

        /**
         * The footer row does not react to clicks, so the base item-click listener never fires for
         * it.
         */
        @Override
        void initListener() {
            //无监听 do nothing
        }
    }

}
