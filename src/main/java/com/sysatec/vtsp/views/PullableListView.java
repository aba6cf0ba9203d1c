/*
 * ListView for pull containers that also loads more rows at the end. It listens to its own
 * scrolling. onScroll records the visible range, and onScrollStateChanged shows the footer and
 * calls OnLoadListener.onLoad once scrolling stops at the end. isLoading blocks further loads
 * until loadComplete, and haveNoMore keeps it set while showing a final message.
 */
package com.sysatec.vtsp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.sysatec.vtsp.R;

public class PullableListView extends ListView implements Pullable, AbsListView.OnScrollListener {
    /**
     * unPullDown and unPullUp make canPullDown and canPullUp return false whatever the scroll
     * position.
     */
    public boolean unPullDown = false;
    public boolean unPullUp = false;
    int totalItemCount = 0;
    int lastVisibleItem = 0;
    int firstVisibleItem = 0;
    /**
     * Set when a load starts or when no more data remains; only loadComplete clears it.
     */
    boolean isLoading = false;
    private OnLoadListener onLoadListener;
    private View footerView;

    public PullableListView(Context context) {
        super(context);
        initView(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PullableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * 是否可以下拉（取决于Y轴的滚动）
     */
    @Override
    public boolean canPullDown() {
        if (unPullDown) {
            return false;
        }
        // An empty list can always be pulled either way.
        if (getCount() == 0) {
            return true;
        } else if (getFirstVisiblePosition() == 0
                && (getChildAt(0) == null || getChildAt(0).getTop() >= 0)) {
            // Reached when the first row is showing and its top is not above the list's top edge.
            return true;
        } else
            return false;

    }

    /**
     * 是否可以上拉（取决于Y轴的滚动）
     */
    @Override
    public boolean canPullUp() {
        if (unPullUp) {
            return false;
        }
        if (getCount() == 0) {
            return true;
        } else if (getLastVisiblePosition() == (getCount() - 1)
                && getChildAt(getLastVisiblePosition()
                - getFirstVisiblePosition()) != null
                && getChildAt(
                getLastVisiblePosition()
                        - getFirstVisiblePosition()).getBottom() <= getMeasuredHeight()) {
            // Reached when the last position is laid out and its bottom fits within the list; its
            // child index is the last visible position minus the first.
            return true;
        } else
            return false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (lastVisibleItem == totalItemCount
                && scrollState == SCROLL_STATE_IDLE) {
            if (!isLoading) {
                // Skips the load while the first row is still showing, as in a list that fits on
                // one screen.
                if (firstVisibleItem != 0) {
                    isLoading = true;
                    footerView.setVisibility(View.VISIBLE);
                    // setOnLoadListener must be called before the user can reach the end, since
                    // the listener is used here without a check.
                    onLoadListener.onLoad();
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        // One past the last visible position, so it equals totalItemCount at the end: first 10
        // plus 5 visible gives 15 against 15 in total.
        this.lastVisibleItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    private void initView(Context context) {
        footerView = LayoutInflater.from(context).inflate(
                R.layout.listview_footer, null);
        footerView.setVisibility(GONE);
        footerView.setTag("footer");
        // Triples the fling friction so flings stop sooner.
        this.setFriction(ViewConfiguration.getScrollFriction() * 3);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The list is its own scroll listener; another setOnScrollListener call would replace it
        // and stop load-more.
        this.setOnScrollListener(this);
        this.addFooterView(footerView);
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void loadComplete() {
        footerView.setVisibility(GONE);
        isLoading = false;

        // Jumps back to the first row recorded by the last scroll callback.
        setSelection(firstVisibleItem);
        invalidate();
    }

    public void haveNoMore() {
        footerView.setVisibility(VISIBLE);
        // Keeps isLoading set so no further onLoad fires until loadComplete.
        isLoading = true;
        TextView tv = (TextView) footerView.findViewById(R.id.footer_tv);
        View mprogress = footerView.findViewById(R.id.footer_progress);
        mprogress.setVisibility(View.INVISIBLE);
        tv.setText("~全部加载成功~");
    }

    /**
     * @param txt 底部显示的文字
     */
    public void haveNoMore(String txt) {
        footerView.setVisibility(VISIBLE);
        isLoading = true;
        TextView tv = (TextView) footerView.findViewById(R.id.footer_tv);
        View mprogress = footerView.findViewById(R.id.footer_progress);
        mprogress.setVisibility(View.INVISIBLE);
        tv.setText(txt);
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
