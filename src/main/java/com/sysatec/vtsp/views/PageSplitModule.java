/*
 * Tracks paging for a BaseDragAdapter. getPageNum returns the current page and then advances it,
 * so pageNum - 1 counts the pages requested. A list shorter than pageSize times that count turns
 * off load-more.
 */
package com.sysatec.vtsp.views;

import com.sysatec.vtsp.adapter.BaseDragAdapter;

import java.util.List;

public class PageSplitModule {
	int pageNum, pageSize;

	public static final int PAGE_SIZE_DEFAULT = 10;
	public static final int PAGE_NUM_STARTER = 1;

	public int getPageNum() {
		return pageNum++;
	}

	public int getPageSize() {
		return pageSize;
	}

	public PageSplitModule() {
		resetPageNum(null);
		pageSize = PAGE_SIZE_DEFAULT;
	}

	public void resetPageNum(BaseDragAdapter adapter) {
		pageNum = PAGE_NUM_STARTER;
		if (adapter != null) {
			adapter.setHasMoreData(true);
		}
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public boolean onPrepareStart(List basicList, List tailList, BaseDragAdapter adapter) {
		// 分页，先装入自定义 pageNum，这一次加载完成后 page++
		if (pageNum > 2) {
			if (tailList != null && tailList.size() != 0) {
				int length = basicList.size();
				basicList.addAll(tailList);
				adapter.notifyItemRangeInserted(length, tailList.size());
			}
			if (basicList.size() < pageSize * (pageNum - 1)) {
				// 当没有更多数据可供装载
				adapter.setHasMoreData(false);
			}
			return true;
		}
		return false;
	}

	public void onInitAdapterEnd(List basicList, BaseDragAdapter adapter, Runnable hiServer) {
		//初始化拖动刷新
		adapter.setOnDragListener(hiServer);
		//结尾处判定是否有更多可以装载的数据
		if (basicList == null || basicList.size() < pageSize * (pageNum - 1)) {
			// 当数据列表长度未达到页长度时，即当前页面不会出现滚动条，也无需提示“加载更多”
			adapter.setHasMoreData(false);
		}
	}
}
