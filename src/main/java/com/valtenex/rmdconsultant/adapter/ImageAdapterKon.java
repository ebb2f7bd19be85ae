/*
 * Shows at most four thumbnails in a RecyclerView. Rows 0 to 3 load their path with Glide and open
 * BigImageActivity when tapped, while any later row has its image hidden but is still counted by
 * getItemCount. A tap passes the viewer either the first four paths, copied into the shared
 * strings list, or the original list when there are four or fewer. setData swaps the list and
 * redraws.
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

public class ImageAdapterKon extends RecyclerView.Adapter<ImageAdapterKon.MyViewHolder>{

    private Context mContext;
    private List<String> photo;
    /**
     * Scratch list, cleared and refilled only when a tap happens while more than four paths are
     * held.
     */
    ArrayList<String> strings=new ArrayList<>();
    /**
     * 注入数据
     */
    public ImageAdapterKon(Context mContext, List<String> photo){
        this.mContext=mContext;
        this.photo=photo;


    }
    /**
     * 注入回调接口
     */
    private ItemGridViewOnLisnter itemGridViewOnLisnter;

    public void setItemGridViewOnLisnter(ItemGridViewOnLisnter itemGridViewOnLisnter)
    {
        this.itemGridViewOnLisnter=itemGridViewOnLisnter;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Passing the parent with attachToRoot false applies the row's layout params and leaves
        // attaching to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_image_kong, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final String path = photo.get(position);


        // 只显示前4张图片
        if (position < 4) {
            // Set visible again on purpose: a recycled holder last bound at position 4 or later
            // still has its image set to GONE.
            holder.imageViewShow.setVisibility(View.VISIBLE);
            Glide.with( mContext)
                    .load(path).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.banner_defaulter).into(holder.imageViewShow);
            holder.imageViewShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For example, with 6 photos and a tap on index 2, the viewer gets paths 0 to
                    // 3 and index 2. With 3 photos the original list is passed, and the cast needs
                    // it to be an ArrayList.
                    if (photo.size()>4){
                        strings.clear();
                        for (int i = 0; i <4; i++) {
                            strings.add(photo.get(i));
                        }
                        toBigImageActivity(position, strings);
                }else {
                        toBigImageActivity(position, (ArrayList<String>) photo);
                        
                    }
                }
            });
        }else {

            // From position 4 on, the image is taken out of the layout, so the row shows nothing.
            holder.imageViewShow.setVisibility(View.GONE);

        }

    }
    /**
     * 刷新数据
     */
    public void setData(List<String> photo)
    {
        // Only the reference is stored, and the next redraw reads the new list.
        this.photo=photo;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount()
    {

        // Counts every path, including the rows drawn hidden after the first four.
        return photo.size();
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
     * MyViewHolder
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        private ImageView imageViewShow;



        public MyViewHolder(View itemView)
        {
            super(itemView);
            imageViewShow = (ImageView) itemView.findViewById(R.id.image_show);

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
