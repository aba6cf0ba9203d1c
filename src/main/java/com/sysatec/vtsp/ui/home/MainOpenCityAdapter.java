/*
 * Feeds a list of cities to an AdapterView as clickable labels, one per CityBean, and draws the
 * entry whose isSel flag is set in the highlighted style. A tap on an unselected city makes it the
 * only selected entry, stores it as the app-wide current city, saves its toString form under the
 * "locCity" preference key and sends a "CityChangeReceiver" broadcast before calling back the
 * listener. A tap on the selected city only calls back. The adapter shares the caller's cityList
 * object, so flag changes show up there too.
 */
package com.sysatec.vtsp.ui.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.BaseIntInterface;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.CityBean;
import com.sysatec.vtsp.utils.BroadcastReceiverUtils;
import com.sysatec.vtsp.utils.SharedPreferencesUtils;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;

import java.util.List;

public class MainOpenCityAdapter extends BaseAdapter {
    List<CityBean> cityList;

    private Context mContext;

    private BaseIntInterface mListener;

    public MainOpenCityAdapter(Context context,List<CityBean> cityList,BaseIntInterface listener) {
        mContext = context;
        this.cityList = cityList;
        mListener = listener;
    }
    @Override
    public int getCount() {
        // Reports 0 rows whenever StringUtils.HaveListData rejects the list, so getView is never
        // asked for a position in it.
        return StringUtils.HaveListData(cityList) ? cityList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View viewCity = View.inflate(mContext,R.layout.item_open_city,null);
        final TextView city_name = (TextView)viewCity.findViewById(R.id.cityName);
        city_name.setText(UiUtils.returnNoNullStr(cityList.get(position).regionName));
        if (cityList.get(position).isSel){
            city_name.setBackgroundResource(R.drawable.selector_corner_red_deep);
            city_name.setTextColor(mContext.getResources().getColor(R.color.white));
        }else{
            city_name.setBackgroundResource(R.drawable.selector_open_city);
            city_name.setTextColor(mContext.getResources().getColor(R.color.text_black));
        }
        city_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cityList.get(position).isSel){
                    //已经选择了
                    if (!UiUtils.isEmptyObj(mListener)){
                        mListener.ToDo(position);
                    };
                }else{
                    // Clearing every flag first leaves at most one city selected. For example,
                    // with three cities and index 0 selected, a tap on index 2 leaves only index 2
                    // true.
                    for (int i = 0;i<cityList.size();i++){
                        cityList.get(i).isSel = false;
                    }
                    cityList.get(position).isSel = true;
                    GlobalConfig.MyLocCity = cityList.get(position);
                    SharedPreferencesUtils.setString(mContext,"locCity",GlobalConfig.MyLocCity.toString());
                    BroadcastReceiverUtils.sendReceiver(mContext,"CityChangeReceiver");
                    if (!UiUtils.isEmptyObj(mListener)){
                        mListener.ToDo(position);
                    };
                }
            }
        });
        return viewCity;
    }
}
