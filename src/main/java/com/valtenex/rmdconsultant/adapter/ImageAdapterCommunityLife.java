/*
 * Backs a grid of social-circle pictures and displays only the first nine entries. Positions 0 to
 * 8 load their path with Glide and open BigImageActivity on tap, while later positions return a
 * view whose image is hidden, though getCount still reports the full list size. On each tap the
 * shared strings list is rebuilt from the first nine paths, or from all of them when there are
 * nine or fewer, so the viewer pages only through the pictures shown.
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
import com.valtenex.rmdconsultant.bean.SocialCirclesPicEntity;
import com.valtenex.rmdconsultant.otherpart.activity.BigImageActivity;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapterCommunityLife extends BaseAdapter {

    private Context mContext;
    private List<SocialCirclesPicEntity> photo;
    /**
     * Scratch list shared by every tap: it is cleared and refilled before each launch of the
     * viewer.
     */
    ArrayList<String> strings=new ArrayList<>();
    /**
     * 注入数据
     */
    public ImageAdapterCommunityLife(Context mContext, List<SocialCirclesPicEntity> photo){
        this.mContext=mContext;
        this.photo=photo;


    }


    /**
     * 刷新数据
     */
    public void setData(List<SocialCirclesPicEntity> photo)
    {
        // Only the reference is stored, and the next redraw reads the new list.
        this.photo=photo;
        notifyDataSetChanged();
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

    @Override
    public int getCount()
    {

        // Counts every entry, including those past index 8 that are drawn hidden.
        return photo.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position, so entries can't be read back through getItem.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ImageView imageViewShow;




        // Each call inflates a fresh view and ignores the view argument offered for reuse.
        View myView = LayoutInflater.from(mContext).inflate(R.layout.list_item_image_community_life, viewGroup, false);
            imageViewShow=(ImageView)myView.findViewById(R.id.image_show);

        final String path = photo.get(position).getPath();

        // 只显示前9张图片
        if (position < 9) {
            // Only positions below 9 load an image and get a click handler.
            Glide.with( mContext)
                    .load(path).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.banner_defaulter).into(imageViewShow);
            imageViewShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    strings.clear();
                    // For example, with 12 pictures and a tap on index 4, the viewer gets paths 0
                    // to 8 and index 4; with 5 pictures it gets all five paths.
                    if (photo.size()>9){
                        for (int i = 0; i < 9; i++) {
                            strings.add(photo.get(i).getPath());
                        }
                        toBigImageActivity(position, strings);
                }else {
                        for (int i = 0; i < photo.size(); i++) {
                            strings.add(photo.get(i).getPath());
                        }
                        toBigImageActivity(position, strings);
                    }
                }
            });
        }else {

            // Past index 8 the image leaves the layout, and the returned cell is empty.
            imageViewShow.setVisibility(View.GONE);

        }




        return myView;
    }



}
