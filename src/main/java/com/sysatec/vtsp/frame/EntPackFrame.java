/*
 * Loads an enterprise's packages (type 1) or boutique products (type 2) page by page and shows
 * them in a two-column grid inside the ShopDetail host. onCreateView calls initView, which wires
 * the views and calls lazyLoad; lazyLoad sends the first request once the views exist and the
 * fragment is visible, and the "load more" view sends later pages. CallBack parses each response,
 * appends it to entPackList and updates pageNum and hasNext. ChangeHeight then resizes the host's
 * frame to fit the grid. PackAdapter draws entPackList and opens ShopPackActivity on tap, and
 * onDestroyView cancels pending requests by Tag.
 */
package com.sysatec.vtsp.frame;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.ShopDetail;
import com.sysatec.vtsp.activity.ShopPackActivity;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.base.LasyFragment;
import com.sysatec.vtsp.bean.EntPack;
import com.sysatec.vtsp.bean.GetEntPackByEnt;
import com.sysatec.vtsp.holder.PackHolder;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.util.ArrayList;

/**
 * 套餐精品
 */
public class EntPackFrame extends LasyFragment {
	/**
	 * 上下文对象
	 */
	private Context mContext;
    /**
     * view
     */
	private View mView;
	/**
	 * 加载更多商品
	 */
	private View giftLoad;
	/**
	 * Cast from getActivity in onCreateView, so the host must be a ShopDetail; it supplies entId
	 * for requests and setFrameHeight for resizing.
	 */
	private ShopDetail storeMainActivity;
	private GridView giftList;
	/**
	 * 产品列表adapter
	 */
	private PackAdapter googsAdapter;
	/**
	 * Makes the first page load only once per fragment instance; later lazyLoad calls only resize.
	 */
	private boolean isFirst=true;
	/**
	 * The next page to request; the callback advances it only after a full page arrives.
	 */
	private int  pageNum=1;

	/**
	 * A response with fewer items than this is treated as the last page.
	 */
	private int pageSize=2;
	//1：套餐，2：精品
	private int type=1;
	/**
	 * True while a "load more" request is pending, so ChangeHeight keeps the spinner shown and
	 * reserves its row.
	 */
	private boolean isLoad = false;
	public ArrayList<EntPack> entPackList = new ArrayList<>();
	public boolean hasNext = true;
	/**
	 * The timestamp makes the cancel tag unique per fragment instance, so onDestroyView cancels only this
	 * page's requests.
	 */
	public String Tag="EntPackFrame"+System.currentTimeMillis();
	/**
	 * Set at the end of initView; until then lazyLoad returns early because the views are still
	 * null.
	 */
	private boolean isPrepared;
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		//取消本页面未完成的请求
		MyVolleyUtils.setCancelTag(Tag);
	}

	private View noReslutImg;
	private View stateLodding;
	private View serLoading;
	private TextView tnoReslutTips;
	private View noReslutIParent;
	private View ServiceParent;
	//商品图片的大小
	int imgWith;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = getActivity();
		storeMainActivity=(ShopDetail) getActivity();
		mView = View.inflate(mContext, R.layout.frame_ent_pack, null);
		//设置商品图片的大小
		imgWith=GlobalConfig.widthVal / 2 - 80;
		initView();
		return mView;
	}

	private void initView() {
		ServiceParent = mView.findViewById(R.id.ServiceParent);
		giftLoad = mView.findViewById(R.id.giftLoad);
		noReslutImg = mView.findViewById(R.id.noReslutImg);
		stateLodding = mView.findViewById(R.id.stateLodding);
		serLoading = mView.findViewById(R.id.serLoading);
		noReslutIParent=mView.findViewById(R.id.noReslutIParent);
		tnoReslutTips = (TextView) mView.findViewById(R.id.tnoReslutTips);
		tnoReslutTips.setText("加载中..");
		giftLoad.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				isLoad=true;
		        // Uses the pageNum the callback already advanced after the previous full page.
		        MyVolleyUtils.GetEntPackByEnt(storeMainActivity, CallBack, type,""+storeMainActivity.entId, pageNum,pageSize, Tag);
		     	giftLoad.setVisibility(View.GONE);
		     	serLoading.setVisibility(View.VISIBLE);
			}
		});
		giftList = (GridView) mView.findViewById(R.id.giftList);
		giftList.setFocusable(false);
		googsAdapter=new PackAdapter();
		giftList.setAdapter(googsAdapter);
		isPrepared=true;
		// Covers the case where the fragment is already visible when its view is created.
		lazyLoad();
	}
	private void  ChangeHeight(){
		//控制gridview的高度
		if(!UiUtils.isEmptyObj(storeMainActivity)) {

			if (!UiUtils.isEmptyObj(entPackList)) {
				if (entPackList.size() > 0) {
					// Item height in dp is the image side plus 10 + 28 + 40 for the text rows.
					// Rows come from integer division, so 3 items give (3+1)/2 = 2 rows, and 4
					// items also give 2 rows.
					int itemHeight = (int) (UiUtils.Px2Dp(imgWith) + 10 + 28 + 40);
					int maxHeight = itemHeight * (Math.round((entPackList.size()+1)/2));
					noReslutIParent.setVisibility(View.GONE);
					if (isLoad) {
						serLoading.setVisibility(View.VISIBLE);
						giftLoad.setVisibility(View.GONE);
						// The extra 44 dp leaves room for the spinner or "load more" row below the
						// grid.
						storeMainActivity.setFrameHeight(UiUtils.Dp2Px(maxHeight+44));
					} else {
						serLoading.setVisibility(View.GONE);
						if (hasNext) {
							giftLoad.setVisibility(View.VISIBLE);
							storeMainActivity.setFrameHeight(UiUtils.Dp2Px(maxHeight+44));
						} else {
							giftLoad.setVisibility(View.GONE);
							// No extra space on the last page, since the "load more" view is
							// hidden.
							storeMainActivity.setFrameHeight(UiUtils.Dp2Px(maxHeight));
						}
					}
				} else   {//无数据提示
					noReslutIParent.setVisibility(View.VISIBLE);
					// A fixed 180 dp frame holds the empty-state area.
					storeMainActivity.setFrameHeight(UiUtils.Dp2Px(180));
				}
			}else{
				noReslutIParent.setVisibility(View.VISIBLE);
				storeMainActivity.setFrameHeight(UiUtils.Dp2Px(180));
			}

		}
	}
	@Override
	protected void lazyLoad() {
		if(!isPrepared||!isVisible) {//控件没加载完||fragment不显示直接return
			return;
		}
		//加载过后就不在加载
		if(isFirst){
			isFirst=false;
			pageNum=1;
			noReslutImg.setVisibility(View.GONE);
			stateLodding.setVisibility(View.VISIBLE);
			tnoReslutTips.setText("加载中..");
			MyVolleyUtils.GetEntPackByEnt(storeMainActivity, CallBack, type,""+storeMainActivity.entId, pageNum,pageSize, Tag);
			// Runs before the response arrives, so with an empty list it shows the empty area,
			// still reading "加载中..", at 180 dp.
			ChangeHeight();
		}else{
			ChangeHeight();
		}

	}
	/**
	 * 后台数据返回回调
	 */
	private VolleyInstance CallBack = new VolleyInstance(mContext) {
		@Override
		protected void onResultOK(String response) {
			LogUtils.log("套餐精品"+response);
			GetEntPackByEnt basebean = GlobalConfig.gsonGlobal.fromJson(
					response, GetEntPackByEnt.class);
			isLoad=false;
			// The tip text is set before the list is checked; noReslutIParent's visibility decides
			// whether it is actually seen.
			noReslutImg.setVisibility(View.VISIBLE);
			stateLodding.setVisibility(View.GONE);
			tnoReslutTips.setText("  该企业暂无套餐");
			// Only "0000" counts as success. Any other code is shown through AllResultCodeMap, and
			// the "load more" view is restored so the user can retry.
			if (basebean.resultCode.equals("0000")) {
				ArrayList<EntPack> baseList =new ArrayList<>();
				// type picks which list field of the response is read.
				if(type==1){
					 baseList.addAll(basebean.entPackList);
				}else{
                     baseList.addAll(basebean.carProductList);
				}
				// Page 1 replaces the list instead of appending to it.
				if(pageNum==1){
					entPackList.clear();
				}
				// With pageSize 2, a reply of 1 item sets hasNext false and leaves pageNum alone.
				// A reply of 2 items increments pageNum so the next tap fetches the following
				// page.
				if(baseList.size()<pageSize){
					hasNext=false;
					//首页且无数据时显示无数据提示
					if(baseList.size()==0&&pageNum==1){
						noReslutIParent.setVisibility(View.VISIBLE);
					}else{
						noReslutIParent.setVisibility(View.GONE);
					}
					giftLoad.setVisibility(View.GONE);
				}else{
					hasNext=true;
					pageNum++;
					noReslutIParent.setVisibility(View.GONE);
					giftLoad.setVisibility(View.VISIBLE);
				}
				entPackList.addAll(baseList);
				googsAdapter.notifyDataSetChanged();
		  // Called after isLoad is reset, so the spinner is hidden and the height matches the new
		  // count.
		  ChangeHeight();
			} else {
				UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(basebean.resultCode));
				serLoading.setVisibility(View.GONE);
				giftLoad.setVisibility(View.VISIBLE);
			}
		}
		@Override
		protected void onResultError() {
			LogUtils.log("套餐精品返回失败");
			// pageNum is unchanged on failure, so retrying asks for the same page again.
			isLoad=false;
			serLoading.setVisibility(View.GONE);
			giftLoad.setVisibility(View.VISIBLE);
		}
	};
	
	private class PackAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return UiUtils.isEmptyObj(entPackList) ? 0 : entPackList
					.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the entry; getView reads entPackList directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			PackHolder holder;
			if (convertView == null) {
				holder = new PackHolder();
				convertView = View.inflate(mContext, R.layout.item_ent_pack,
						null);
                convertView.setTag(holder);
			} else
				holder = (PackHolder) convertView.getTag();
			// The views are looked up again on every call, recycled or not, so the holder always
			// matches this convertView.
			holder.giftParent = convertView.findViewById(R.id.giftParent);
			holder.goodsImg = (ImageView) convertView.findViewById(R.id.goodsImg);
			holder.CarOne = convertView.findViewById(R.id.CarOne);
			holder.packName = (TextView) convertView.findViewById(R.id.packName);
			holder.carPrice = (TextView) convertView.findViewById(R.id.carPrice);
			holder.goodsImgParent=convertView.findViewById(R.id.goodsImgParent);
			holder.TypeImg= (ImageView)convertView.findViewById(R.id.TypeImg);
			//图片区域设为正方形
			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(imgWith,imgWith);
			holder.goodsImgParent.setLayoutParams(params);
			holder.dishView=convertView.findViewById(R.id.dishView);
			// A software layer is set on dishView for each bound item.
			holder.dishView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			if(!UiUtils.isEmpty(entPackList.get(position).img)) {
				Picasso.with(mContext).load(StringUtils.getHttpUrl(entPackList.get(position).img))
						.placeholder(R.drawable.icon).error(R.drawable.icon)
						.into( holder.goodsImg);
			}else{
				holder.goodsImg.setImageResource(R.drawable.icon);
			}
			if(type==1){
				holder.packName.setText(UiUtils.returnNoNullStr(entPackList.get(position).packName));
				holder.TypeImg.setImageResource(R.mipmap.package1);
			}else {
				holder.packName.setText(UiUtils.returnNoNullStr(entPackList.get(position).productName));
				holder.TypeImg.setImageResource(R.mipmap.boutique);
			}
			if(entPackList.get(position).saleType==2){
				holder.CarOne.setVisibility(View.VISIBLE);
			}else{
                holder.CarOne.setVisibility(View.GONE);
			}
			holder.oldPrice= (TextView) convertView.findViewById(R.id.oldPrice);
			// A priceType of 2 shows a low-high range with no original price. Any other value
			// shows one price, plus the original price struck through when orgPrice is not 0.
			if(entPackList.get(position).priceType==2){
				holder.carPrice.setText("￥"+UiUtils.floatToInt(entPackList.get(position).lowPrice)+"-"+UiUtils.floatToInt(entPackList.get(position).highPrice));
				holder.oldPrice.setText("");
			}else {
				holder.carPrice.setText("￥" + UiUtils.floatToInt(entPackList.get(position).price));
				//没有原价则不显示原价
				if(entPackList.get(position).orgPrice==0){
					holder.oldPrice.setText("");
				}else{
					holder.oldPrice.setText("￥"+UiUtils.floatToInt(entPackList.get(position).orgPrice));
					holder.oldPrice.setPaintFlags(holder.oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				}
			}

			// The listener is replaced on each bind, so it captures the current position rather
			// than the recycled one.
			holder.giftParent.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent serIntent = new Intent(mContext,ShopPackActivity.class);
					if(type==1){
						serIntent.putExtra("entSerId",entPackList.get(position).entPackId);
					}else{
						serIntent.putExtra("entSerId",entPackList.get(position).carProductId);
					}
					// The extra is type + 1, so packages send 2 and boutique items send 3.
					serIntent.putExtra("entTye",type+1);
					serIntent.putExtra("entId",entPackList.get(position).entId);
					startActivity(serIntent);
				}
			});

			return convertView;
		}
	}
}
