/*
 * Fills an AdapterView row for each SimpleEntPack in entPackList, showing a square image, a name,
 * two badges and a price, and opens ShopPackActivity with the pack's id and type when the row is
 * tapped. The list comes in through the constructor or setList and is read directly by getCount
 * and getView. setList does not call notifyDataSetChanged, so the caller must do that after
 * swapping lists. The square image side is computed once, in the constructor, from
 * GlobalConfig.widthVal.
 */
package com.sysatec.vtsp.myadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.ShopPackActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.SimpleEntPack;
import com.sysatec.vtsp.holder.PackHolder;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;

import java.util.ArrayList;

public class MoreSerAdapter extends BaseAdapter {

    private Context mContext;
    public ArrayList<SimpleEntPack> entPackList;

    public MoreSerAdapter(Context mContext,ArrayList<SimpleEntPack> mList) {
        this.mContext = mContext;

        setList(mList);

        // Side of the square image is a third of the width value less 40, e.g. 1080 gives 360 - 40
        // = 320; it is fixed here, so later changes to GlobalConfig.widthVal do not resize rows.
        imgWith=GlobalConfig.widthVal/3-40;
    }

    public void setList(ArrayList<SimpleEntPack> mList){
        entPackList=mList;
    }

    @Override
    public int getCount() {
        // A null or empty list, as judged by UiUtils.isEmptyObj, yields zero rows, so no row is
        // requested from getView.
        return  UiUtils.isEmptyObj(entPackList)?0:entPackList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    int imgWith;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The holder is stored as the row's tag on first inflation and read back on reuse, but
        // every child view is looked up again below, so the holder's fields always match the
        // current row view.
        PackHolder holder = null;

        if (convertView == null) {
            holder = new PackHolder();
            convertView = View.inflate(mContext, R.layout.item_ent_pack, null);
            convertView.setTag(holder);
        } else {
            holder = (PackHolder) convertView.getTag();
        }

        holder.giftParent=(View) convertView.findViewById(R.id.giftParent);
        holder.goodsImg=(ImageView) convertView.findViewById(R.id.goodsImg);
        holder.CarOne=convertView.findViewById(R.id.CarOne);
        holder.packName=(TextView) convertView.findViewById(R.id.packName);
        holder.carPrice=(TextView) convertView.findViewById(R.id.carPrice);
        holder.goodsImgParent=convertView.findViewById(R.id.goodsImgParent);
        holder.TypeImg=(ImageView) convertView.findViewById(R.id.TypeImg);


        // Forces the image frame to the imgWith square from the constructor, replacing whatever
        // size the layout declared.
        holder.goodsImgParent.setLayoutParams(new LinearLayout.LayoutParams(imgWith,imgWith));

        holder.dishView=convertView.findViewById(R.id.dishView);

        // Draws this view with a software layer instead of hardware acceleration.
        holder.dishView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);


        // A blank img shows the bundled icon directly; otherwise Picasso fetches the URL built by
        // StringUtils.getHttpUrl and shows the same icon while loading and on failure.
        if (!UiUtils.isEmpty(entPackList.get(position).img)) {
            Picasso.with(mContext).load(StringUtils.getHttpUrl(entPackList.get(position).img)).placeholder(R.drawable.icon)
                    .error(R.drawable.icon)
                    .into(holder.goodsImg);
        } else {
            holder.goodsImg.setImageResource(R.drawable.icon);
        }

        holder.packName.setText(UiUtils.returnNoNullStr(entPackList.get(position).name));

        // saleType 2 shows the CarOne badge and every other value hides it, which also resets a
        // recycled row.
        if(entPackList.get(position).saleType==2) {
            holder.CarOne.setVisibility(View.VISIBLE);
        }else{
            holder.CarOne.setVisibility(View.GONE);
        }

        // type 2 selects the package1 icon and any other type the boutique icon; the same type is
        // sent as the entTye extra on click.
        if(entPackList.get(position).type==2) {
            holder.TypeImg.setImageResource(R.mipmap.package1);
        }else{
            holder.TypeImg.setImageResource(R.mipmap.boutique);
        }

        holder.oldPrice=(TextView) convertView.findViewById(R.id.oldPrice);

        // priceType 2 shows a range, e.g. lowPrice 100 and highPrice 300 give ￥100-300 as
        // formatted by UiUtils.floatToInt, and blanks the old price; otherwise one price is shown,
        // plus the original price only when orgPrice is non-zero.
        if(entPackList.get(position).priceType==2){
            holder.carPrice.setText("￥"+UiUtils.floatToInt(entPackList.get(position).lowPrice)+"-"+UiUtils.floatToInt(entPackList.get(position).highPrice));
            holder.oldPrice.setText("");
        }else{

            holder.carPrice.setText("￥"+UiUtils.floatToInt(entPackList.get(position).price));
            if(entPackList.get(position).orgPrice==0){
                holder.oldPrice.setText("");
            }else{
                holder.oldPrice.setText("￥"+UiUtils.floatToInt(entPackList.get(position).orgPrice));
                // Strike-through is added to the paint's existing flags, which are kept.
                holder.oldPrice.getPaint().setFlags(holder.oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }


        }


        holder.giftParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // position is final and captured by the listener, so the tap reads the pack at
                // that position from entPackList at the moment of the click.
                Intent serIntent=new Intent(mContext,ShopPackActivity.class);
                serIntent.putExtra("entSerId",entPackList.get(position).id);
                serIntent.putExtra("entTye",entPackList.get(position).type);

                mContext.startActivity(serIntent);
            }
        });


        return convertView;
    }


}
