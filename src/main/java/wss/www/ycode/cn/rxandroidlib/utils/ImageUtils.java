/*
 * Static helpers load images from String, byte[] or Uri sources into ImageViews through Glide.
 * Each helper fixes one combination of scaling, placeholder drawable, GlideRoundTransform and full
 * disk caching. Every call starts an asynchronous request tied to the lifecycle of the given
 * context and returns at once. Most header helpers also set FIT_XY on the view, so any drawable
 * shown there is stretched to the view bounds. loadImageNetworkDrawable instead sends results
 * through a callback target that copies each drawable into the view itself.
 */
package wss.www.ycode.cn.rxandroidlib.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valtenex.rmdconsultant.base.view.GlideRoundTransform;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import wss.www.ycode.cn.rxandroidlib.R;

public class ImageUtils {
    // 加载banner图片
    public static void loadImageBanner(Context context, String data, final ImageView view) {
        // No crop or fit is requested, so Glide picks a transformation from the view's current
        // scale type. DiskCacheStrategy.ALL keeps both the downloaded original and the resized
        // copy on disk.
        Glide.with(context).load(data)
                .crossFade()
                .placeholder(R.drawable.banner_de_new).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view);
    }

    // 加载普通图片
    public static void loadImageGuide(Context context, String data, final ImageView view) {
        // centerCrop scales until both dimensions cover the view, then trims the excess: a 400x200
        // image in a 100x100 view becomes 200x100 and is cut to its middle 100x100.
        Glide.with(context).load(data).centerCrop()
                .crossFade()
                .placeholder(R.drawable.banner_defaulter).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view);

    }

    // 加载普通图片
    public static void loadImageGuide2(Context context, String data, final ImageView view) {
        // This matches loadImageGuide but sets no placeholder, so the view shows no drawable while
        // the request runs.
        Glide.with(context).load(data).centerCrop()
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view);

    }

    // 加载普通图片
    public static void loadChatImage(Context context, String data, final ImageView view) {
        // fitCenter shrinks the whole image to fit inside the view without cropping: a 400x200
        // image in a 100x100 view becomes 100x50.
        Glide.with(context).load(data).fitCenter()
                .crossFade()
                .placeholder(R.drawable.banner_defaulter).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view);
    }

    // 加载圆角头像
    public static void loadImageHeader(Context context, String data, final ImageView view) {
        Glide.with(context).load(data).centerCrop()
                .crossFade()
                .transform(new GlideRoundTransform(context))
                .placeholder(R.drawable.morennan)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view);
        // Scale type affects drawing, not the loaded bitmap, so setting it after into still covers
        // the placeholder and the later result.
        view.setScaleType(ImageView.ScaleType.FIT_XY);//填充控件
    }

    public static void loadImageHeader(Context context, String data, final ImageView view, int placeholder) {
        Glide.with(context).load(data).centerCrop()
                .crossFade()
                .transform(new GlideRoundTransform(context))
                .placeholder(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view);
        view.setScaleType(ImageView.ScaleType.FIT_XY);//填充控件
    }

    /**
     * This is like loadImageGuide, but the caller chooses the placeholder and the view's scale
     * type is left unchanged.
     */
    public static void loadImage(Context context, String data, final ImageView view,int resuourceid) {
        Glide.with(context).load(data).centerCrop()
                .crossFade()
                .placeholder(resuourceid)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view);
    }

    // 加载圆角图片
    public static void loadImageCamera(Context context, String data, final ImageView view) {
        // An empty or still-loading slot shows the camera icon, stretched by FIT_XY.
        Glide.with(context).load(data).centerCrop()
                .crossFade()
                .transform(new GlideRoundTransform(context))
                .placeholder(R.drawable.iocn_camera)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view);
        view.setScaleType(ImageView.ScaleType.FIT_XY);//填充控件
    }


    // 加载圆角头像
    public static void loadImageHeaderMan(Context context, String data, final ImageView view) {
        Glide.with(context).load(data).centerCrop()
                .crossFade()
                .transform(new GlideRoundTransform(context))
                .placeholder(R.drawable.morennan)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view);
        view.setScaleType(ImageView.ScaleType.FIT_XY);//填充控件
    }

    // 加载圆角头像
    public static void loadImageHeaderWomen(Context context, String data, final ImageView view) {
        Glide.with(context).load(data).centerCrop()
                .crossFade()
                .transform(new GlideRoundTransform(context))
                .placeholder(R.drawable.icon_default_wemon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view);
        view.setScaleType(ImageView.ScaleType.FIT_XY);//填充控件
    }

    // 加载圆角头像
    public static void loadImageHeader(Context context, byte[] data, final ImageView view) {
        // Encoded image bytes held in memory replace the URL; otherwise the request matches the
        // String overload.
        Glide.with(context).load(data).centerCrop()
                .crossFade()
                .transform(new GlideRoundTransform(context))
                .placeholder(R.drawable.morennan)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view);
        view.setScaleType(ImageView.ScaleType.FIT_XY);//填充控件
    }

    public static void loadImageHeader(Context context, Uri uri, final ImageView view) {
        Glide.with(context).load(uri).centerCrop()
                .crossFade()
                .transform(new GlideRoundTransform(context))
                .placeholder(R.drawable.morennan)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view);
        view.setScaleType(ImageView.ScaleType.FIT_XY);//填充控件
    }

    // 加载圆角头像
    public static void loadHeader(Context context, String data, final ImageView view) {
        // This is the same request as loadImageHeader(String), but it leaves the scale type
        // untouched, so the view's existing setting decides how the result is drawn.
        Glide.with(context).load(data).centerCrop()
                .crossFade()
                .transform(new GlideRoundTransform(context))
                .placeholder(R.drawable.morennan)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view);
    }

    public static void loadImageHeaderLive(Context context, String data, final ImageView view) {

        // Unlike the other header helpers, this one passes GlideRoundTransform a second argument,
        // obtained from Util.dip2px(context, 25.0F).
        Glide.with(context).load(data).centerCrop()
                .crossFade()
                .transform(new GlideRoundTransform(context, Util.dip2px(context, 25.0F)))
                .placeholder(R.drawable.morennan)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view);
        view.setScaleType(ImageView.ScaleType.FIT_XY);//填充控件
    }


    /**
     * 网络加载图片转Drawable类型
     *
     * @param context    上下文
     * @param url        图片地址
     * @param iv         目标ImageView
     * @param defaultRid 默认占位图
     * @param errorRid   图片加载出错占位图
     */

    public static void loadImageNetworkDrawable(Context context, String url, final ImageView iv, final int defaultRid, final int errorRid) {
        // Results go to a SimpleTarget rather than to the view. The no-argument SimpleTarget asks
        // for the image at its original size, not the view's size. Priority.IMMEDIATE moves this
        // request ahead of lower-priority requests waiting to run.
        Glide.with(context).load(url)
                .crossFade()
                .placeholder(defaultRid)
                .priority(Priority.IMMEDIATE)
                .error(errorRid)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        // Glide never touches iv through this target, so each callback must set
                        // the drawable itself; here it sets the defaultRid placeholder.
                        iv.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // Shows the errorRid drawable; the exception is not logged or rethrown.
                        iv.setImageDrawable(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        // Puts the loaded drawable in place of the placeholder, at the size
                        // decoded for this target.
                        iv.setImageDrawable(resource);
                    }
    });
    }
}
