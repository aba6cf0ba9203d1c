/*
 * Lists cargo items with route, type, name and weight, plus a collection button that a swipe on
 * the row container reveals through TouchEventModule. The behaviour depends on whether the owning
 * fragment is a GoodsFragment. There, the button adds or removes the item from the collections
 * according to its isCollected flag. In any other fragment, the button only deletes the collection
 * and removes the row once the server confirms. Tapping the container while the button is shown
 * acts as a button press; otherwise it opens the detail fragment for that item.
 */
package com.sysatec.vtsp.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp._entry.ApplicationInstance;
import com.sysatec.vtsp.bean.goods.Goods;
import com.sysatec.vtsp.fragment.base.BaseFragment;
import com.sysatec.vtsp.fragment.function.GoodsDetailFragment;
import com.sysatec.vtsp.fragment.module.GoodsFragment;
import com.sysatec.vtsp.imports.volley.VolleyAdapter;
import com.sysatec.vtsp.log.Loggi;
import com.sysatec.vtsp.network.IFactory;
import com.sysatec.vtsp.views.TouchEventModule;

import java.util.List;

@SuppressWarnings("rawtypes")
public class GoodsAdapter extends BaseDragAdapter<Goods> {

    /**
     * Fixed at construction from the fragment's type; it drives both the button appearance and
     * which request a click sends.
     */
    private boolean fromGoods;//是否由GoodsFragment打开

    public GoodsAdapter(List<Goods> list, BaseFragment fragment) {
        super(list, fragment);
        fromGoods = fragment instanceof GoodsFragment;
    }

    @Override
    void setLayout() {
        layout = R.layout.item_goods;
    }

    @Override
    public BaseHolder getHolder(View root) {
        return new GoodsHolder(root);
    }

    @Override
    public void initBaseHolder(BaseHolder baseHolder, int pos) {
        GoodsHolder holder = (GoodsHolder) baseHolder;
        Goods goods = list.get(pos);

        holder.start.setText(goods.getFrom());
        holder.dest.setText(goods.getTo());
        holder.type.setText(goods.getType());
        holder.content.setText(goods.getCargoName());
        // An empty weight clears the field. Otherwise the unit 吨 is appended.
        if (!TextUtils.isEmpty(goods.getWeight()))
            holder.weight.setText(goods.getWeight() + "吨");
        else holder.weight.setText(null);
        // Outside GoodsFragment every row shows the collected (cancel) state, which matches the
        // click path there that only deletes.
        if (fromGoods && goods.isCollected()) holder.collect(true);
        else if (fromGoods) holder.collect(false);
        else holder.collect(true);
    }

    class GoodsHolder extends BaseHolder {

        public ViewGroup baseContainer;
        public Button btn;

        public TextView start;
        public TextView dest;
        public TextView type;
        public TextView content;
        public TextView weight;
        public View isCollection;
        public TouchEventModule flipModule;

        public GoodsHolder(View itemView) {
            super(itemView);
        }

        /**
         * true gives an orange button with the cancel text, and the collected marker appears only
         * inside GoodsFragment. false shows the background image with no text and hides the
         * marker.
         */
        public void collect(boolean doCollect) {
            if (doCollect) {
                btn.setBackgroundColor(ApplicationInstance.getInstance().getResources().getColor(R.color.btn_orange));
                btn.setText(ApplicationInstance.getInstance().getString(R.string.collections_cancel));
                if (fromGoods) isCollection.setVisibility(View.VISIBLE);
                else isCollection.setVisibility(View.GONE);
            } else {
                btn.setBackgroundResource(R.mipmap.find_collection);
                btn.setText(null);
                isCollection.setVisibility(View.GONE);
            }
        }

        @Override
        void initViews(View base) {

            root = base.findViewById(R.id.item_root);
            baseContainer = (ViewGroup) base.findViewById(R.id.item_base_container);
            start = (TextView) base.findViewById(R.id.item_route_start);
            dest = (TextView) base.findViewById(R.id.item_route_end);
            type = (TextView) base.findViewById(R.id.item_goods_type);
            content = (TextView) base.findViewById(R.id.item_goods_content);
            weight = (TextView) base.findViewById(R.id.item_goods_weight);
            btn = (Button) base.findViewById(R.id.item_goods_collection_btn);
            isCollection = base.findViewById(R.id.item_goods_is_collection);

            // The swipe distance is the dimension resource in pixels, truncated to an int.
            int dist = (int)ApplicationInstance.getInstance().getResources().getDimension(R.dimen.general_item_height_single_line_double);
            flipModule = new TouchEventModule(baseContainer, dist);

        }

        @Override
        void initListener() {
            // Only the button and the container get listeners, so root clicks and the base
            // item-click listener are not used for these rows.
            btn.setOnClickListener(this);
            baseContainer.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v == btn) {
                // The item clicked is held, since the holder may show another row by the time the
                // reply arrives.
                final Goods goods = list.get(pos);
                if (fromGoods) {//GoodsFragment--收藏
                    // The request is chosen by the cached isCollected flag. The flag changes, and
                    // its row is redrawn, only once the server reports success; nothing changes on
                    // error.
                    if (!list.get(pos).isCollected()) {
                        IFactory.getGoodsInstance(fragment.getActivity())
                                .addCollections(list.get(pos).getCargoId(), new VolleyAdapter(fragment) {
                                    @Override
                                    protected void onResultOK(Object t) {
                                        goods.setCollected(true);
                                        // indexOf returns -1 if the item left the list while the
                                        // request was pending, and then no row is redrawn.
                                        int index = list.indexOf(goods);
                                        if (index >= 0) notifyItemChanged(index);
                                    }

                                    @Override
                                    protected void onResultError() {
                                    }
                                });
                    } else {//已收藏,点击删除收藏
                        Loggi.print(list.get(pos));
                        IFactory.getGoodsInstance(fragment.getActivity())
                                .delCollections(list.get(pos).getCargoId(), new VolleyAdapter(fragment) {
                                    @Override
                                    protected void onResultOK(Object t) {
                                        goods.setCollected(false);
                                        int index = list.indexOf(goods);
                                        if (index >= 0) notifyItemChanged(index);
                                    }

                                    @Override
                                    protected void onResultError() {
                                    }
                                });
                    }
                    // The row flips back as soon as the request is sent, without waiting for the
                    // reply.
                    flipModule.flipBackward();
                } else {//删除收藏
                    IFactory.getGoodsInstance(fragment.getActivity())
                            .delCollections(list.get(pos).getCargoId(), new VolleyAdapter(fragment) {
                                @Override
                                protected void onResultOK(Object t) {
                                    // The row is removed locally only after the server confirms
                                    // the deletion, wherever it stands by then.
                                    int index = list.indexOf(goods);
                                    if (index >= 0) {
                                        // Removing by index and notifying the same index keeps the
                                        // footer at position list.size().
                                        list.remove(index);
                                        notifyItemRemoved(index);
                                    }
                                }

                                @Override
                                protected void onResultError() {
                                }
                            });
                }
            } else if (v == baseContainer) {
                // callOnClick runs this same listener with the button as the view, taking the
                // request path above.
                if (flipModule.isBtnShown()) btn.callOnClick();
                else {
                    // The selected item is left in the static ApplicationInstance.gData before the
                    // detail fragment is opened.
                    ApplicationInstance.gData = list.get(pos);
                    fragment.altFragment(new GoodsDetailFragment());
                }
            }
        }
    }
}
