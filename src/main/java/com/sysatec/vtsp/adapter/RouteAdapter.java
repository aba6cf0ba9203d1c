/*
 * Binds a list of Route items into rows showing a one-based label, the start and destination, and
 * a return toggle. Each RouteHolder finds its views once and registers itself as click listener.
 * Only when the host fragment is a RouteFragment does it attach a TouchEventModule that can reveal
 * a delete button. Clicks on start or destination store the row's position and route in static
 * fields and switch the host to a RouteChooseFragment. The return toggle writes the flipped flag
 * back to the Route and hands the route to the RouteFragment.
 */
package com.sysatec.vtsp.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp._entry.ApplicationInstance;
import com.sysatec.vtsp.bean.goods.Route;
import com.sysatec.vtsp.fragment.base.BaseFragment;
import com.sysatec.vtsp.fragment.base.BaseModuleFragment;
import com.sysatec.vtsp.fragment.function.RouteChooseFragment;
import com.sysatec.vtsp.fragment.module.RouteFragment;
import com.sysatec.vtsp.itfc.IBasicAdapter;
import com.sysatec.vtsp.views.TouchEventModule;

import java.util.List;

public class RouteAdapter extends BaseAdapterRcc<Route>{
    public RouteAdapter(List<Route> list, BaseFragment fragment) {
        super(list, fragment);
    }

    @Override
    public int getLayout() {
        return R.layout.item_route;
    }

    @Override
    public BaseHolder getHolder(View root) {
        return new RouteHolder(root);
    }

    @Override
    public void initHolder(BaseHolder baseHolder, int pos) {
        RouteHolder holder = (RouteHolder) baseHolder;
        // Registers the row root with a module-fragment host on every bind.
        if (fragment instanceof BaseModuleFragment) {
            ((BaseModuleFragment)fragment).addIgnoredView(holder.root);
        }
        // Label numbering is one-based: position 0 is shown as route 1 through the
        // route_id_default format.
        String format =  ApplicationInstance.getInstance().getString(R.string.route_id_default, pos+1);
        holder.label.setText(format);
        Route route = list.get(pos);
        holder.start.setText(route.getFrom());
        holder.dest.setText(route.getTo());
        // Redraws icon and text colour from the route's stored return flag, so a recycled row
        // never keeps the previous route's look.
        holder.clickRtn(route.isRtn());
    }

    class RouteHolder extends BaseHolder {
        public TextView label;
        public TextView start, dest;
        public View btnRtn;
        public ImageView rtnIcon;
        public TextView rtnTxt;
        public Button btn;
        public ViewGroup baseContainer;
        public TouchEventModule flipModule;

        /**
         * Last return state drawn on this row; the toggle reads the Route's own flag rather than
         * this copy.
         */
        boolean rtnOpen;
        public RouteHolder(View itemView) {
            super(itemView);
        }

        void clickRtn(boolean toOpen) {
            rtnOpen = toOpen;
            if(toOpen) {
                rtnIcon.setImageResource(R.mipmap.route_on);
                int colorOn = ApplicationInstance.getInstance()
                        .getResources().getColor(R.color.text_dark_grey);
                rtnTxt.setTextColor(colorOn);
            }else {
                rtnIcon.setImageResource(R.mipmap.route_off);
                int colorOff = ApplicationInstance.getInstance()
                        .getResources().getColor(R.color.text_grey);
                rtnTxt.setTextColor(colorOff);
            }
        }

        @Override
        public void onClick(View v) {
            // flipModule only exists when hosted by a RouteFragment
            if (flipModule != null && flipModule.isBtnShown()) {
                // While the delete button is revealed, only the button or the row body deletes the
                // route, and every click here also closes the button again; flipModule is set only
                // under a RouteFragment, so the cast holds.
                if (v == btn || v == baseContainer) {
                    ((RouteFragment)fragment).delRoute(list.get(pos));
                }
                flipModule.flipBackward();
            }else {
                if (v == start) {
                    // The position and route go into static fields before the fragment switch;
                    // start opens the chooser with setTagFocus(true), destination below with
                    // false.
                    ApplicationInstance.gInt = pos; // extract pos
                    RouteFragment.sRoute = list.get(pos);
                    RouteChooseFragment frag = new RouteChooseFragment();
                    frag.setTagFocus(true);
                    fragment.altFragment(frag);
                } else if (v == dest) {
                    ApplicationInstance.gInt = pos; // extract pos
                    RouteFragment.sRoute = list.get(pos);
                    RouteChooseFragment frag = new RouteChooseFragment();
                    frag.setTagFocus(false);
                    fragment.altFragment(frag);
                } else if (v == btnRtn) {
                    // Flips the Route's stored flag (false becomes true), redraws, writes it back,
                    // then passes the edited route to a RouteFragment host.
                    rtnOpen = !list.get(pos).isRtn();
                    clickRtn(rtnOpen);
                    list.get(pos).setRtn(rtnOpen);
                    if(fragment instanceof RouteFragment) {
                        ((RouteFragment)fragment).editRoute(list.get(pos));
                    }
                }
            }
        }

        @Override
        void initViews(View base) {
            root = base.findViewById(R.id.item_root);
            label = (TextView) base.findViewById(R.id.item_route_id);
            start = (TextView) base.findViewById(R.id.item_route_start);
            dest = (TextView) base.findViewById(R.id.item_route_end);

            btnRtn = base.findViewById(R.id.item_route_return_container);
            rtnIcon = (ImageView) base.findViewById(R.id.item_route_return_icon);
            rtnTxt = (TextView) base.findViewById(R.id.item_route_return_txt);
            btn = (Button) base.findViewById(R.id.item_btn);
            baseContainer = (ViewGroup) base.findViewById(R.id.item_base_container);

            if (fragment instanceof RouteFragment) {
                // getDimension returns pixels as a float; the int cast truncates, so 96.5 becomes
                // 96.
                int dist = (int) ApplicationInstance.getInstance().getResources()
                        .getDimension(R.dimen.general_item_height_single_line_double);
                flipModule = new TouchEventModule(baseContainer, dist, start,dest,btnRtn);
                flipModule.setBasicLis(new IBasicAdapter() {
                    @Override
                    public boolean getBoolean() {
                        // True for every row except the last: with three routes, rows 0 and 1
                        // report true and row 2 false.
                        return (pos < list.size()-1);
                    }
                });
            }

        }

        @Override
        void initListener() {
            // btn and baseContainer get listeners too, but onClick acts on them only while the
            // flip button is shown.
            start.setOnClickListener(this);
            dest.setOnClickListener(this);
            btnRtn.setOnClickListener(this);
            btn.setOnClickListener(this);
            baseContainer.setOnClickListener(this);
        }
    }


}
