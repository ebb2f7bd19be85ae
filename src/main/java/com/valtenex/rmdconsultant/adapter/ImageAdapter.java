/*
 * Shows one Glide-loaded thumbnail per path string in a RecyclerView, with a delete icon per row
 * whose visibility follows the tag passed to the constructor. A tap on the delete icon reports the
 * row position to the registered ItemGridViewOnLisnter. A tap on the image opens BigImageActivity
 * with the whole path list and the tapped index. setData swaps the list and redraws.
 */
package com.valtenex.rmdconsultant.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.activity.BigImageActivity;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.MyViewHolder>{

    private Context mContext;
    private List<String> photo;
    /**
     * Mode flag: 1 shows the delete icon on every row, and 2 or any other value leaves it hidden.
     */
    private int tag;

    /**
     * 注入数据
     */
    public ImageAdapter(Context mContext,List<String> photo,int tag){
        this.mContext=mContext;
        this.photo=photo;
        this.tag=tag;
    }
    /**
     * 注入回调接口
     */
    private ItemGridViewOnLisnter itemGridViewOnLisnter;

    /**
     * The delete icon's click handler calls this listener directly, so it must be set before a
     * delete icon can be tapped whenever tag is 1.
     */
    public void setItemGridViewOnLisnter(ItemGridViewOnLisnter itemGridViewOnLisnter)
    {
        this.itemGridViewOnLisnter=itemGridViewOnLisnter;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Passing the parent with attachToRoot false applies the row's layout params and leaves
        // attaching to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_image, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position)
    {
        final String path = photo.get(position);
        // Hidden first, so any tag value other than 1 ends with the icon off.
        holder.delete.setVisibility(View.GONE);

        if (tag==2){
            holder.delete.setVisibility(View.GONE);
        }else if (tag==1){
            holder.delete.setVisibility(View.VISIBLE);
        }
        // Center-crops and cross-fades the image at path. DiskCacheStrategy.ALL keeps both the
        // source and the transformed image on disk, and banner_defaulter shows until loading ends.
        Glide.with( mContext)
                .load(path).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.banner_defaulter).into(holder.imageViewShow);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemGridViewOnLisnter.onItemListener(position);
            }
        });
        holder.imageViewShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast needs the list given to the constructor or to setData to be an
                // ArrayList. The viewer gets every path, so it can page on from the tapped index.
                toBigImageActivity(position, (ArrayList<String>) photo);
            }
        });
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets startActivity run even when mContext is not an Activity. The
     * extras carry the path list, the tapped index and false under KEY_ISLOCAL.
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
     * 刷新数据
     */
    public void setData(List<String> photo)
    {
        // Only the reference is stored, so later changes to the caller's list show up on the next
        // redraw.
        this.photo=photo;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount()
    {

        return photo.size();
    }
    /**
     * MyViewHolder
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        private ImageView imageViewShow;
        private ImageView delete;
        public MyViewHolder(View itemView)
        {
            super(itemView);
            imageViewShow=(ImageView)itemView.findViewById(R.id.image_show);
            delete=(ImageView)itemView.findViewById(R.id.delete);
        }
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
