/*
 * Shop review screen that pages through comments for the Shop in ApplicationInstance.gData. In
 * write mode it also shows stars, text, a checkbox and a button that post a review for the order
 * in ApplicationInstance.gDataSub. hiServer builds a runnable that requests the next page using
 * PageSplitModule's page number and size, with VolleyRecyclerAdapter as callback. Results arrive
 * in onPrepare, which either passes the page to PageSplitModule or rebuilds the list and adapter.
 * mode must be set before initViews runs, because it decides which inputs stay visible.
 */
package com.sysatec.vtsp.fragment.function;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp._entry.ApplicationInstance;
import com.sysatec.vtsp.adapter.BaseAdapterRcc;
import com.sysatec.vtsp.adapter.CommentAdapter;
import com.sysatec.vtsp.bean.basic.Indent;
import com.sysatec.vtsp.bean.basic.Shop;
import com.sysatec.vtsp.bean.zombie.Comment;
import com.sysatec.vtsp.fragment.base.BaseFunctionFragment;
import com.sysatec.vtsp.imports.volley.VolleyAdapter;
import com.sysatec.vtsp.imports.volley.VolleyRecyclerAdapter;
import com.sysatec.vtsp.itfc.IDrag;
import com.sysatec.vtsp.itfc.IRecycler;
import com.sysatec.vtsp.network.IFactory;
import com.sysatec.vtsp.util.GsonUtil;
import com.sysatec.vtsp.util.HintUtil;
import com.sysatec.vtsp.views.NavigationBar;
import com.sysatec.vtsp.views.PageSplitModule;
import com.sysatec.vtsp.views.StarsWrapper;

import java.util.ArrayList;
import java.util.List;

public class CommentFragment extends BaseFunctionFragment implements IRecycler, IDrag {

    /**
     * The default mode 0 is read mode, which hides the text and star containers but keeps the
     * list.
     */
    public static final int MODE_READ = 0;
    public static final int MODE_WRITE = 1;

    ViewGroup mContainer;
    RecyclerView mRecyclerView;

    StarsWrapper mStars;
    EditText mTxt;
    Button mBtn;
    CheckBox mCheck;

    Shop mShop;
    int mode;

    CommentAdapter mAdapter;
    VolleyAdapter mVolleyAdapter = new VolleyRecyclerAdapter(this);
    PageSplitModule mPageSplitModule;
    List<Comment> list;

    public CommentFragment setMode(int mode) {
        this.mode = mode;
        return this;
    }

    @Override
    public void doOnClick(View v) {
        if (v == mBtn) {
            commit();
        }
    }

    private void commit() {
        // A review is posted only when gDataSub is an Indent; otherwise the tap does nothing. The
        // star level is sent as a string, and the checkbox as "1" when checked or "0" when not.
        if (ApplicationInstance.gDataSub instanceof Indent) {

            Indent indent = (Indent) ApplicationInstance.gDataSub;

            String toOthers = mCheck.isChecked() ? "1" : "0";

            IFactory.getIndentInstance(mActivity).comment(
                    indent.getEntId(), indent.getOrderId(), String.valueOf(mStars.getStarLevel()),
                    mTxt.getText().toString(), toOthers,
                    new VolleyAdapter(this) {
                        @Override
                        protected void onResultOK(Object response) {

                            // The hint appears only on success. Failures go to the empty
                            // onResultError and the form stays filled.
                            altFragment(null);
                            HintUtil.hint(mActivity, "评价成功");
                        }

                        @Override
                        protected void onResultError() { }
                    });
        }
    }

    @Override
    protected void initViews(View root) {
        mContainer = (ViewGroup) root.findViewById(R.id.comment_container);
        mTxt = (EditText) root.findViewById(R.id.comment_txt);
        mBtn = (Button) root.findViewById(R.id.comment_btn);
        mCheck = (CheckBox) root.findViewById(R.id.comment_check);
        mStars = new StarsWrapper(root, true);

        mRecyclerView = BaseAdapterRcc.genListRecyclerView(root, R.id.comment_container);

        mStars.setClickable();

        mBtn.setOnClickListener(this);

        if (mode == MODE_READ) {
            root.findViewById(R.id.comment_container_txt).setVisibility(View.GONE);
            root.findViewById(R.id.comment_container_star).setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // gData must hold a Shop, or this cast throws ClassCastException before any request is
        // made.
        mShop = (Shop) ApplicationInstance.gData;

        mPageSplitModule = new PageSplitModule();
        // The first page is requested by calling run directly on this thread, not by posting the
        // runnable.
        hiServer().run();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_comment;
    }

    @Override
    protected void initNavigationBar() {
        mNavigationBar = new NavigationBar(this, R.string.title_comment);
    }

    @Override
    public void onPrepare(boolean isSucceed, Object response) {

        // The new page goes to PageSplitModule together with the current list and adapter. When it
        // returns true, handling ends there. Otherwise the response is parsed again and the list
        // and adapter are rebuilt from it.
        if (isSucceed) {
            List<Comment> l = GsonUtil.getCommentList(response.toString());
            if (mPageSplitModule.onPrepareStart(list, l, mAdapter)) return;
        }

        // On failure the list becomes empty, so an adapter is still set and an empty list is
        // shown.
        if (isSucceed)  list = GsonUtil.getCommentList(response.toString());
        else            list = new ArrayList<>();

        initRecyclerViewAndAdapter();
    }

    @Override
    public void initRecyclerViewAndAdapter() {
        // Each rebuild creates a new CommentAdapter over list. Its drag listener is a fresh
        // hiServer runnable, so a drag requests the next page.
        mAdapter = new CommentAdapter(list, this);
        mAdapter.setOnDragListener(hiServer());
        mRecyclerView.setAdapter(mAdapter);

        mPageSplitModule.onInitAdapterEnd(list, mAdapter, hiServer());
    }

    @Override
    public Runnable hiServer() {
        return new Runnable() {
            @Override
            public void run() {
                // A null adapter means the first load, so the request always goes out. After that,
                // pages are requested only while the adapter reports more data.
                if (mAdapter == null || mAdapter.hasMoreData()) {
                    IFactory.getShopInstance(mActivity).getComment(
                            mShop.getEntId(),
                            mPageSplitModule.getPageNum(),
                            mPageSplitModule.getPageSize(),
                            mVolleyAdapter);
                }
            }
        };
    }
}
