package wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;

/**
 * A RecyclerView adapter over a list, one layout for every row; subclasses fill a row in
 * convert. headerCount is the number of rows the list shows above the items (an XRecyclerView's
 * refresh header, plus any header view): click listeners get the row position counted with those
 * rows, so item i is reported at position i + headerCount.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<CommonAdapter.Holder> {

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    private final int headerCount;
    private OnItemClickListener<? super T> mOnItemClickListener;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        this(context, layoutId, datas, 0);
    }

    public CommonAdapter(Context context, int layoutId, List<T> datas, int headerCount) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
        this.headerCount = headerCount;
    }

    /** Fills one row; subclasses override it (and may call this, which does nothing). */
    public void convert(ViewHolder holder, T t) {
    }

    /** The recycler row holding the shared ViewHolder. */
    public static class Holder extends RecyclerView.ViewHolder {
        final ViewHolder viewHolder;

        Holder(View itemView) {
            super(itemView);
            viewHolder = new ViewHolder(itemView);
        }
    }

    @Override
    public Holder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        final Holder holder = new Holder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition() - headerCount;
                if (mOnItemClickListener != null && index >= 0) {
                    mOnItemClickListener.onItemClick(parent, v, mDatas.get(index), index + headerCount);
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int index = holder.getAdapterPosition() - headerCount;
                if (mOnItemClickListener != null && index >= 0) {
                    return mOnItemClickListener.onItemLongClick(parent, v, mDatas.get(index), index + headerCount);
                }
                return false;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.viewHolder.setPosition(position);
        convert(holder.viewHolder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener<? super T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
