/*
 * Search screen with two modes taken from the "searchType" extra: 1 searches enterprises and any
 * other value searches goods. Past keywords for the active mode are read from the DatabaseManager
 * table into historyList and shown by HistoryAdapter. Submitting from the keyboard stores a new
 * keyword in the list and table, then opens HomeEntActivity or HomeGoodActivity with it under
 * "keyName". initView uses databaseManager and searchType, which are set in initData, so initData
 * has to run first. A broadcast registered under "PayOkAndCloseReceiver" closes the screen and is
 * released in onDestroy.
 */
package com.sysatec.vtsp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.BasicActivity;
import com.sysatec.vtsp.dbdata.DatabaseManager;
import com.sysatec.vtsp.utils.BroadcastReceiverCallback;
import com.sysatec.vtsp.utils.BroadcastReceiverUtils;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.MeasureListView;

import java.util.ArrayList;

public class SearchActivity extends BasicActivity {
	@BindView(R.id.basetop_goback)
	ImageButton basetopGoback;
	@BindView(R.id.search_et)
	EditText searchEt;
	@BindView(R.id.clearImg)
	ImageView clearImg;
	@BindView(R.id.ToSearch)
	Button ToSearch;
	/** 没有数据提示 **/
	@BindView(R.id.nomore)
	TextView nomore;
	/**
	 * Container of the history list, shown or hidden as a whole rather than the list itself.
	 */
	@BindView(R.id.listView)
	View listView;
	@BindView(R.id.searchlist)
	MeasureListView searchlist;
	@BindView(R.id.clearHistory)
	TextView clearHistory;
	@BindView(R.id.tnoReslutTips)
	TextView tnoReslutTips;
	@BindView(R.id.noReslutIParent)
	RelativeLayout noReslutIParent;
	/**
	 * entIntent ：1：企业搜索 ,goodsIntent ：0：货源搜索
	 **/
	Intent goodsIntent, entIntent;
	/**
	 * 1 selects enterprise search; 0, the default, or any other value selects goods search.
	 */
	private int searchType = 0;
	/**
	 * In-memory history for the active mode, which the adapter reads directly; it must be kept in
	 * step with the database table.
	 */
	private ArrayList<String> historyList = new ArrayList<>();
	HistoryAdapter historyAdapter;
	DatabaseManager databaseManager;
	/* 支付完成后发送类 */
	BroadcastReceiverCallback PayOkAndCloseCallBack;
	private BroadcastReceiver PayOkAndCloseReceiver;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the receiver registered in initPayBro so it is not left registered after the
		// screen is gone.
		BroadcastReceiverUtils.destroyReceiver(mContext, PayOkAndCloseReceiver);
	}

	//---------------------------------注册通知------------------------------------//
	private void initPayBro() {
		PayOkAndCloseCallBack = new BroadcastReceiverCallback() {

			@Override
			public void receiver(Context context, Intent intent) {
				/*提交订单成功后关闭*/
				LogUtils.log(" 购买成功关闭");
				// Any broadcast sent under this name closes the search screen.
				finish();
			}
		};
		// The returned receiver is kept only so onDestroy can unregister it.
		PayOkAndCloseReceiver = BroadcastReceiverUtils.registerReceiver(mContext,
				"PayOkAndCloseReceiver", PayOkAndCloseCallBack);
	}
	@Override
	public int bindLayout() {
		return R.layout.activity_search;
	}

	@Override
	public void initView(View view) {
		basetopGoback.setOnClickListener(BtnOnClickListener);
		initPayBro();
		clearImg.setOnClickListener(BtnOnClickListener);
		searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// When the action comes with a key event, only ACTION_DOWN searches, so the key-up
				// does not start a second search. A null event (the IME action button) always
				// searches. Returning false leaves the default editor handling in place.
				if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
					return false;
				}
				UiUtils.hideSoftInput(SearchActivity.this.mContext,searchEt);
				toSearch();
				return false;
			}
		});
		searchEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The clear icon shows only when the trimmed text is non-empty, so input of only
				// spaces keeps it hidden.
				if (UiUtils.isEmpty(searchEt.getText().toString().trim())) {
					clearImg.setVisibility(View.GONE);
				} else {
					clearImg.setVisibility(View.VISIBLE);
				}

			}
		});
		tnoReslutTips.setText("暂无搜索记录");
		clearHistory.setOnClickListener(BtnOnClickListener);
		searchlist.setFocusable(false);
		historyAdapter = new HistoryAdapter();
		searchlist.setAdapter(historyAdapter);
		ToSearch.setOnClickListener(BtnOnClickListener);
		// Loads the stored keywords of the table that matches the mode and sets the matching input
		// hint.
		if (searchType == 1) {
			historyList.addAll(databaseManager.selectKeyCache(databaseManager.HISTORYE));
			searchEt.setHint("请输入企业名称");
		} else {
			historyList.addAll(databaseManager.selectKeyCache(databaseManager.HISTORYG));
			searchEt.setHint("请输入货源名称");
		}
		// An empty history shows the "no records" placeholder; otherwise the list container is
		// shown and the adapter is refreshed.
		if (UiUtils.isEmptyObj(historyList)) {
			noReslutIParent.setVisibility(View.VISIBLE);
		} else {
			noReslutIParent.setVisibility(View.GONE);
			if (historyList.size() > 0) {
				listView.setVisibility(View.VISIBLE);
				noReslutIParent.setVisibility(View.GONE);
				historyAdapter.notifyDataSetChanged();
			} else {
				listView.setVisibility(View.GONE);
				noReslutIParent.setVisibility(View.VISIBLE);
			}
		}

	}

	@Override
	public void initData() {
		// Both intents are built once and reused; each search overwrites their "keyName" extra
		// before starting them.
		goodsIntent = new Intent(mContext, HomeGoodActivity.class);
		entIntent = new Intent(mContext, HomeEntActivity.class);
		searchType = getIntent().getIntExtra("searchType", 0);
		databaseManager = new DatabaseManager(mContext);

	}

	@Override
	public void initAction() {
	}

	View.OnClickListener BtnOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.clearImg:
					UiUtils.hideSoftInput(mContext, clearImg);
					searchEt.setText("");
					break;
				// This button only hides the keyboard and closes the screen; searching starts from
				// the keyboard action in initView.
				case R.id.ToSearch:
					UiUtils.hideSoftInput(mContext, ToSearch);
					finish();
					break;
				// Clears the placeholder state, the in-memory list, the adapter and the database
				// table of the current mode only.
				case R.id.clearHistory:
					UiUtils.hideSoftInput(mContext, clearHistory);
					noReslutIParent.setVisibility(View.VISIBLE);
					historyList.clear();
					historyAdapter.notifyDataSetChanged();
					if (searchType == 1) {
						databaseManager.deleteTables(databaseManager.HISTORYE);
					} else {
						databaseManager.deleteTables(databaseManager.HISTORYG);
					}
					break;
				case R.id.basetop_goback:
					UiUtils.hideSoftInput(mContext, basetopGoback);
					finish();
					break;
				default:
					break;
			}
		}
	};


	// 跳转到搜索结果
	private void toSearch() {
		// Trimmed, so "  shoes " is stored and sent as "shoes".
		String searchKey = searchEt.getText().toString().trim();
		if (!UiUtils.isEmpty(searchKey)) {
			noReslutIParent.setVisibility(View.GONE);
			boolean isNoSearchBefor = true;
			// 判断是否之前已经搜索过
			for (int i = 0; i < historyList.size(); i++) {
				if (historyList.get(i).equals(searchKey)) {
					isNoSearchBefor = false;
				}
			}
			if (isNoSearchBefor) {
				historyList.add(searchKey);
				historyAdapter.notifyDataSetChanged();
				listView.setVisibility(View.VISIBLE);
				if (searchType == 1) {
					databaseManager.insertHistoryCahce(searchKey, databaseManager.HISTORYE);
				} else {
					databaseManager.insertHistoryCahce(searchKey, databaseManager.HISTORYG);
				}
			}
		}
		// Runs whether or not the key is empty, so an empty search opens the results screen with
		// an empty "keyName".
		if (searchType == 1) {
			entIntent.putExtra("keyName", searchKey);
			startActivity(entIntent);
		} else {
			goodsIntent.putExtra("keyName", searchKey);
			startActivity(goodsIntent);
		}
	}

	/**
	 * Lists historyList for the current mode; getItem and getItemId both return the position
	 * rather than the keyword.
	 */
	class HistoryAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return UiUtils.isEmptyObj(historyList) ? 0 : historyList
					.size();

		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// A new row is inflated on every call; tapping its text opens results for that keyword
			// without touching the stored history.
			View view = View.inflate(mContext, R.layout.item_search_history,
					null);
			TextView ItemName = (TextView) view.findViewById(R.id.ItemName);
			ItemName.setText(historyList.get(position));
			ItemName.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (searchType == 1) {
						entIntent.putExtra("keyName",
								historyList.get(position));
						startActivity(entIntent);
					} else {
						goodsIntent.putExtra("keyName",
								historyList.get(position));
						startActivity(goodsIntent);
					}
				}
			});
			return view;
		}
	}
}
