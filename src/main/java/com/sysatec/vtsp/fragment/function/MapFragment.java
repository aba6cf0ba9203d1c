/*
 * Shows a Baidu map in a mode read from gInt when the fragment is created. Specific mode pins one
 * Shop from gData in orange and opens its popup; general mode pins a list of Shops in green; other
 * modes add no marker. The fragment borrows the activity's shared MapView and swaps the fragment
 * container for the map container, restoring both when altFragment is given null. Marker taps look
 * up the Shop in markers, open a popup and center on it. The first location fix is kept in mLatLng
 * as the origin for handing driving directions to the Baidu Maps app.
 */
package com.sysatec.vtsp.fragment.function;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp._entry.ApplicationInstance;
import com.sysatec.vtsp.bean.basic.Shop;
import com.sysatec.vtsp.bean.basic.User;
import com.sysatec.vtsp.fragment.base.BaseFragment;
import com.sysatec.vtsp.fragment.base.BaseFunctionFragment;
import com.sysatec.vtsp.log.Loggi;
import com.sysatec.vtsp.util.FormatUtil;
import com.sysatec.vtsp.util.HintUtil;
import com.sysatec.vtsp.views.NavigationBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapFragment extends BaseFunctionFragment{
	//样式
	public static final int MAP_GENERAL = 0,MAP_SPECIFIC = 1,MAP_ADDRESS = 2;
	
	/**
	 * Green marks ordinary markers and orange the currently selected one, as swapped by mark.
	 */
	public static final int RES_OVERLAY_GREEN = R.mipmap.map_overlay_green,
			RES_OVERLAY_ORANGE = R.mipmap.map_overlay_orange;
	
	//tools
	LocationClient mLocClient;
	/**
	 * Only the first fix recenters the map and records mLatLng; later fixes just update the
	 * my-location layer.
	 */
	boolean isFirstLoc = true;// 是否首次定位
	/**
	 * The user's position from the first fix; navigate refuses to start while it is null.
	 */
	LatLng mLatLng;
	
	//child supply
	View container;
	/**
	 * Owned by the activity and taken from mActivity.map, not inflated from this fragment's
	 * layout.
	 */
	MapView mapView;
	BaiduMap map;
	Button btnSelf;
	View mapContainer;
	
	//sub
	Button popBtn;
	TextView popShop,popLoc,popType,popDist;
	
	//controller
	Marker marker;
	
	//local record
	int mode = ApplicationInstance.gInt;
	/**
	 * Links each overlay to its Shop so that marker taps and popWindow can find the Shop.
	 */
	Map<Marker,Shop> markers = new HashMap<Marker,Shop>();
	Shop shop;
	List<Shop> shops;
	
	@Override
	public void doOnClick(View v) {
		// The self button recenters on the location stored in gUser, not on the live fix in
		// mLatLng.
		if(v!=mNavigationBar.getIconTxt() && v==btnSelf){
			locatePoint(ApplicationInstance.gUser.getLocation());
		}else if(v==popBtn && mode==MAP_SPECIFIC){
			navigate(marker);
		}
	}
	
	/**
	 * mode is already set from gInt by its field initializer when this body runs, so gData is cast
	 * according to it; the List cast is unchecked.
	 */
	public MapFragment(){
		if(mode==MAP_SPECIFIC){
			shop = (Shop) ApplicationInstance.gData;
		}else if(mode==MAP_GENERAL){
			shops = (List<Shop>) ApplicationInstance.gData;
		}
	}

	/**
	 * Requires mapView, which initViews takes from the activity.
	 */
	private void initMap(){
		mapView.showZoomControls(false);//隐藏缩放等viewgroup
		map = mapView.getMap();//地图
		map.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		map.setMyLocationEnabled(true);
		
		map.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			
			@Override
			public boolean onMarkerClick(Marker marker) {
				// The shop field follows the most recently tapped marker.
				shop = markers.get(marker);
				
				popWindow(marker);
				locatePoint(marker.getPosition());
				
				// Returning true marks the tap as handled by this listener.
				return true;
			}
		});
		
		if(mode==MAP_SPECIFIC){
			Marker mk = addMarker(shop, RES_OVERLAY_ORANGE);
			markers.put(mk, shop);
			// popWindow also turns this marker orange and stores it in marker, which navigate
			// later uses as the destination.
			popWindow(mk);
			locatePoint(shop.getLocation());
		}else if(mode==MAP_GENERAL && shops!=null){
			for(int i=0;i<shops.size();i++){
				Shop shop = shops.get(i);
				Marker mk = addMarker(shop, RES_OVERLAY_GREEN);
				markers.put(mk, shop);
			}
		}
		
		// The client is created here but only started in onResume, which checks it for null.
		initLoc();
	}
	
	/**定位*/
	private void initLoc(){
		// Used as the scan span below, so fixes arrive every 10 seconds.
		int period = 10000;//period 定位周期(ms)
		
		mLocClient = new LocationClient(mActivity);
		
		mLocClient.registerLocationListener(new BDLocationListener() {
			
			@Override
			public void onReceiveLocation(BDLocation location) {
				// map view 销毁后不在处理新接收的位置
				if (location == null || mapView == null)
					return;
				// The heading is a fixed 100 rather than one taken from the fix.
				MyLocationData locData = new MyLocationData.Builder()
						.accuracy(location.getRadius())
						// 此处设置开发者获取到的方向信息，顺时针0-360
						.direction(100).latitude(location.getLatitude())
						.longitude(location.getLongitude()).build();
				map.setMyLocationData(locData);
				if (isFirstLoc) {
					isFirstLoc = false;
					LatLng ll = new LatLng(location.getLatitude(),
							location.getLongitude());
					mLatLng = ll;
					MapStatusUpdate u = MapStatusUpdateFactory
							.newLatLng(ll);
					map.animateMapStatus(u);
					
					locatePoint(ll);
				}
			}
		});
		
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		// Baidu's bd09ll coordinates, the same type navigate declares in its URI.
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(period);
		mLocClient.setLocOption(option);
	}
	
	/**添加mark，参数：model,overlay info*/
	private Marker addMarker(Shop shop,int resId){
		LatLng point = shop.getLocation();
		// convertLatLngCommon returns the point unchanged, so shop locations are used as they are.
		point = convertLatLngCommon(point);
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(resId);
		
		OverlayOptions option = new MarkerOptions()
			.position(point).icon(bitmap);
		
		Marker marker = (Marker) map.addOverlay(option);
		// The marker registers itself, so callers need not store the pair again.
		markers.put(marker, shop);
		return marker;
	}
	
	/**titled mark*/
	private void mark(Marker newMarker){
		// The previous selection reverts to green before the new one turns orange; on the first
		// call there is none.
		if(marker!=null)
			marker.setIcon(BitmapDescriptorFactory.fromResource(RES_OVERLAY_GREEN));
		newMarker.setIcon(BitmapDescriptorFactory.fromResource(RES_OVERLAY_ORANGE));
		marker = newMarker;
	}
	
	/**去除marker*/
	private void removeMarker(Marker marker){
		markers.remove(marker);
		marker.remove();
	}
	
	/**contain button*/
	private void popWindow(final Marker marker){
		// A new popup view is inflated on every call, and the pop* fields are repointed to the
		// latest one.
		final View view = View.inflate(mActivity, R.layout.item_map_pop, null);
		// The marker must already be in markers; a missing entry yields null and the setText calls
		// below throw.
		final Shop shop = markers.get(marker);
		
		popShop = (TextView) view.findViewById(R.id.item_tv_title);
		popLoc = (TextView) view.findViewById(R.id.item_tv_loc);
		popType = (TextView) view.findViewById(R.id.item_tv_type);
		popDist = (TextView) view.findViewById(R.id.item_tv_dist);
		popBtn = (Button) view.findViewById(R.id.item_map_btn);
		
		popShop.setText(shop.getEntName());
		popLoc.setText(shop.getAddress());
		popType.setText(shop.getType());
		popDist.setText(FormatUtil.parseMeter(shop.getDistance()));
		// The button image depends on mode, but doOnClick acts on it only in specific mode.
		popBtn.setBackgroundResource(mode==MAP_SPECIFIC?R.mipmap.map_navigate:R.mipmap.map_appointment);
		popBtn.setOnClickListener(this);//same btn
		
		LatLng pt = shop.getLocation();
		pt = convertLatLngCommon(pt);
		InfoWindow infoWindow = new InfoWindow(view, pt, -47);
		map.showInfoWindow(infoWindow);
		
		mark(marker);
	}
	
	/**调用百度地图，从当前位置驾车导航到marker位置*/
	private void navigate(Marker marker){
		try{
			String coordtype = "bd09ll";
			// For example, a first fix at 31.2, 121.5 gives the origin "latlng:31.2,121.5", which
			// fills the second %s below.
			String origin = "latlng:";
			if(mLatLng!=null){
				origin += mLatLng.latitude+","+mLatLng.longitude;
				String destination = "latlng:";
				if(marker!=null&&marker.getPosition()!=null){
					destination += marker.getPosition().latitude
							+","+marker.getPosition().longitude;
					String mode = "driving";
					String src = "yourCompanyName|yourAppName";
					String uri = "intent://map/direction?"+
					"coordtype=%s&origin=%s&destination=%s&mode=%s&src=%s"
					+"#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
					Intent intent = Intent.parseUri(
							String.format(uri, coordtype,origin,destination,mode,src), 2);
					startActivity(intent); // 启动调用
				}else{
					HintUtil.hint(mActivity,"找不到目标位置");
				}
			}else{
				HintUtil.hint(mActivity,"找不到您的当前位置");
			}
		}catch(Exception e){
			Loggi.print(e);
			HintUtil.hint(mActivity,"未找到百度地图，跳转取消");
		}
	}
	
	/**定位坐标*/
	private void locatePoint(LatLng point){
		// Keeps the current zoom and moves only the center.
		MapStatus mapStatus = 
				new MapStatus.Builder()
					.target(point)
					.zoom(map.getMapStatus().zoom)
					.build();
		map.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
	}
	
	/**普通坐标，不做转换*/
	public static LatLng convertLatLngCommon(LatLng point){
		return point;
	}
	
	/**GPS设备的wgs84坐标转换为百度坐标*/
	public static LatLng convertLatLngGPS(LatLng point){
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(point);
        return converter.convert();
	}
	
	public static int getDistance(User user,Shop shop){
		LatLng pointUser = user.getLocation();
		LatLng pointShop = shop.getLocation();		
		// Straight-line distance in meters, truncated to int, so 1234.9 becomes 1234.
		return (int) DistanceUtil.getDistance(pointUser, pointShop);
	}

	@Override
	protected void initViews(View root) {
		// These views are looked up in the activity rather than in root, because the map lives
		// outside this fragment's layout.
		container=mActivity.findViewById(R.id.container);//用作fragment主container，纯净code，遮盖Fragment切换效果
		mapView=mActivity.map;
		mapContainer = mActivity.findViewById(R.id.map_container);//地图容器，替代Fragment容器
		btnSelf = (Button) mActivity.findViewById(R.id.map_self);
		
		mapView.onResume();
	}

	@Override
	protected void initData() {
		// Hides the fragment container and shows the map; altFragment(null) reverses this.
		container.setVisibility(View.GONE);
		mapContainer.setVisibility(View.VISIBLE);
		
		initMap();
		
		btnSelf.setOnClickListener(this);
	}
	
	@Override
	protected int setLayoutId() {
		return R.layout.fragment_map;
	}

	@Override
	protected void initNavigationBar() {
		mNavigationBar = new NavigationBar(this, R.string.title_repair_firm);
		// In specific mode the title becomes the shop name and a text icon is added, which
		// doOnClick excludes from the self-locate branch.
		if(mode==MAP_SPECIFIC){
			mNavigationBar.setTitle(shop.getEntName());
			mNavigationBar.setTxtIcon(R.string.map_list, this);
		}
	}
	
	@Override
	public void altFragment(BaseFragment to) {
		// Only leaving with a null target restores the containers; switching to another fragment
		// leaves the map showing.
		super.altFragment(to);
		if(to==null){
			container.setVisibility(View.VISIBLE);
			mapContainer.setVisibility(View.GONE);
		}
	}
	

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
		// mLocClient stays null until initMap runs, hence the check here and in onPause.
		if(mLocClient!=null)
			mLocClient.start();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
		if(mLocClient!=null)
			mLocClient.stop();
	}
}
