/*
 * Binds Shop items into draggable list rows showing name, address, type, formatted distance, star
 * rating and a network-loaded logo. The drag base class takes the layout through setLayout,
 * creates rows with getHolder and binds each position with initBaseHolder, while ShopHolder only
 * looks up its views.
 */
package com.sysatec.vtsp.adapter;

import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.bean.basic.Shop;
import com.sysatec.vtsp.fragment.base.BaseFragment;
import com.sysatec.vtsp.imports.volley.VolleyUtil;
import com.sysatec.vtsp.util.FormatUtil;
import com.sysatec.vtsp.views.StarsWrapper;

import java.util.List;

public class ShopAdapter extends BaseDragAdapter<Shop>{
    public ShopAdapter(List<Shop> list, BaseFragment fragment) {
        super(list, fragment);
    }

    @Override
    void setLayout() {
        // Assigned to the inherited layout field rather than returned, which is how this base
        // class receives it.
        layout = R.layout.item_shop;
    }

    @Override
    public BaseAdapterRcc<Shop>.BaseHolder getHolder(View root) {
        return new ShopHolder(root);
    }

    @Override
    public void initBaseHolder(BaseAdapterRcc<Shop>.BaseHolder baseHolder, int pos) {
        ShopHolder holder = (ShopHolder) baseHolder;
        Shop shop = list.get(pos);
        holder.label.setText(shop.getEntName());
        holder.loc.setText(shop.getAddress());
        holder.type.setText(shop.getType());
        holder.distance.setText(FormatUtil.parseMeter(shop.getDistance()));
        holder.stars.setStarLevel(shop.getStarLevelInt());

        // The logo is fetched through the shared Volley image loader; default and error images are
        // the same placeholder, so a missing logo and a failed load look identical.
        holder.icon.setImageUrl(shop.getEntLogo(), VolleyUtil.imgLoader);
        holder.icon.setDefaultImageResId(R.mipmap.shop_logo_default);
        holder.icon.setErrorImageResId(R.mipmap.shop_logo_default);
    }

    /** ------------------- inner class -------------------**/
    class ShopHolder extends BaseHolder {
        public TextView label, loc, type, distance;
        public TextView slot;
        public NetworkImageView icon;
        public StarsWrapper stars;

        public ShopHolder(View itemView) {
            super(itemView);
        }

        @Override
        void initViews(View base) {
            root = base.findViewById(R.id.item_root);
            label = (TextView) base.findViewById(R.id.item_tv_title);
            loc = (TextView) base.findViewById(R.id.item_tv_loc);
            slot = (TextView) base.findViewById(R.id.item_tv_empty);

            type = (TextView) base.findViewById(R.id.item_tv_type);
            distance = (TextView) base.findViewById(R.id.item_tv_dist);
            icon = (NetworkImageView) base.findViewById(R.id.item_shop_icon);
            View starRoot = base.findViewById(R.id.item_star_container);
            // Stars are drawn through a wrapper around the container view, and setStarLevel takes
            // the shop's integer level.
            stars = new StarsWrapper(starRoot);
        }
    }

}
