/*
 * Does the same job as the RecyclerView image adapter, but as a BaseAdapter for list or grid
 * widgets. Each cell loads one path with Glide, and the delete icon is shown only when tag is 1. A
 * delete tap reports the position to the registered ItemGridViewOnLisnter, and an image tap opens
 * BigImageActivity with the whole path list and the tapped index. setData swaps the list and
 * redraws.
 */
package com.valtenex.rmdconsultant.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.activity.BigImageActivity;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapterGridView extends BaseAdapter {

    private Context mContext;
    private List<String> photo;
    /**
     * The constructor always overwrites the default of 2. A value of 1 shows delete icons, and any
     * other value hides them.
     */
    private int tag=2;

    /**
     * 注入数据
     */
    public ImageAdapterGridView(Context mContext, List<String> photo,int tag){
        this.mContext=mContext;
        this.photo=photo;
        this.tag=tag;
    }
    /**
     * 注入回调接口
     */
    private ItemGridViewOnLisnter itemGridViewOnLisnter;

    /**
     * Delete taps call this listener directly, so it must be set before a delete icon can be
     * tapped whenever tag is 1.
     */
    public void setItemGridViewOnLisnter(ItemGridViewOnLisnter itemGridViewOnLisnter)
    {
        this.itemGridViewOnLisnter=itemGridViewOnLisnter;
    }

    @Override
    public int getCount() {
        return photo.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position, and getItemId returns 0 for all of them.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * 刷新数据
     */
    public void setData(List<String> photo)
    {
        // Only the reference is stored, so changes the caller makes later show up on the next
        // redraw.
        this.photo=photo;
        notifyDataSetChanged();
    }
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ImageView imageViewShow;
        ImageView delete;


        // A new view is inflated on each call and the offered view is never reused. The parent is
        // passed so the layout params apply.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_image, viewGroup, false);
        imageViewShow=(ImageView)convertView.findViewById(R.id.image_show);
        delete=(ImageView)convertView.findViewById(R.id.delete);

        final String path = photo.get(position);
        // Hidden by default, so any tag value other than 1 leaves the icon off.
        delete.setVisibility(View.GONE);
        if (tag==2){
            delete.setVisibility(View.GONE);
        }else if (tag==1){
            delete.setVisibility(View.VISIBLE);
        }

        Glide.with( mContext)
                .load(path).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.banner_defaulter).into(imageViewShow);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position this view was built for.
                itemGridViewOnLisnter.onItemListener(position);
            }
        });

        imageViewShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast needs the stored list to be an ArrayList. The viewer gets every path so
                // it can page from the tapped index.
                toBigImageActivity(position, (ArrayList<String>) photo);
            }
        });




        return convertView;
    }

    /**
     * NEW_TASK lets startActivity run from a non-Activity context. The extras hold the path list,
     * the tapped index and false under KEY_ISLOCAL.
     */
    private void toBigImageActivity(int position, ArrayList<String> picList) {
        Intent intent = new Intent(mContext, BigImageActivity.class);    // intent跳转
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);    // Intent启动Activity方法
        intent.putExtra(BigImageActivity.KEY_ISLOCAL,false);
        intent.putExtra(BigImageActivity.KEY_URL, picList);    // 向BigImageActivity传入图片地址List
        intent.putExtra(BigImageActivity.KEY_POSITION, position);    // 向BigImageActivity传入点击图片的index
        mContext.startActivity(intent);
    }
    /**
     * 回调监听接口
     *
     */
    public interface  ItemGridViewOnLisnter
    {
        public void onItemListener(int position);
    }

}
