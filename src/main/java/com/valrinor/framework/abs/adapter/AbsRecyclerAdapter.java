/*
 * Adapts a data list to a RecyclerView and places any number of caller-supplied header views
 * before the items and footer views after them. Adapter positions run headers first, then data
 * rows, then footers. getRealPosition, isHeader and isFooter translate between adapter positions
 * and list indices, and every count, type and bind method goes through them. Headers and footers
 * are bound into generic FrameLayout holders, while data rows are inflated by data binding from
 * the layout a subclass names and filled by onBindViewHolderHF. Subclasses supply getItemLayoutId
 * and onBindViewHolderHF and may return their own row types from getItemViewTypeHF.
 */
package com.valrinor.framework.abs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 对所有adapter做一个统一的抽象，支持添加 header 和 footer。
 */
public abstract class AbsRecyclerAdapter<DATA, BASE_DATA> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements IRecyclerViewDataAdapter<BASE_DATA> {

    public Context context;
    /**
     * Held by reference rather than copied, so a list passed to the constructor stays shared with
     * the caller; a null list is replaced by a new empty one.
     */
    protected List<DATA> mDataList;
    protected LayoutInflater inflater;
    protected OnItemClickListener onItemClickListener;
    protected OnItemLongClickListener onItemLongClickListener;
    private List<View> mHeaders = new ArrayList<>();
    private List<View> mFooters = new ArrayList<>();


    /**
     * Reserved view types for header and footer slots. Row types from getItemViewTypeHF must
     * differ from both, and TYPE_NORMAL is the default row type.
     */
    private static final int TYPE_HEADER = 7896;
    private static final int TYPE_FOOTER = 7897;
    private static final int TYPE_NORMAL = 7895;

    public AbsRecyclerAdapter(Context context) {
        this(context, new ArrayList<>());
    }

    public AbsRecyclerAdapter(Context context, List<DATA> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        if (list == null) {
            this.mDataList = new ArrayList<>();
        } else {
            this.mDataList = list;
        }
    }


    @Override
    public int getItemCount() {
        // Example: 2 headers, 3 items and 1 footer give 6 positions, with the items at 2 to 4 and
        // the footer at 5.
        return mHeaders.size() + getItemCountHF() + mFooters.size();
    }

    public int getItemCountHF() {
        return mDataList.size();
    }


    @Override
    public final int getItemViewType(int position) {
        if (isHeader(position)) {
            return TYPE_HEADER;
        }

        if (isFooter(position)) {
            return TYPE_FOOTER;
        }

        // Row types come from the subclass by list index. A reserved value throws, so a row can
        // never be given a header or footer holder.
        int type = getItemViewTypeHF(getRealPosition(position));

        if (type == TYPE_HEADER || type == TYPE_FOOTER) {
            throw new IllegalArgumentException("Item type cannot equal " + TYPE_HEADER + " or " + TYPE_FOOTER);
        }
        return type;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders start as an empty full-width FrameLayout and get their actual
        // view at bind time, so one holder can be recycled across different header or footer
        // positions.
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
            FrameLayout base = new FrameLayout(parent.getContext());
            base.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            return new HeaderFooterViewHolder(base);
        }
        return onCreateViewHolderHF(parent, viewType);
    }


    protected RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        // Inflates the layout that getItemLayoutId names for this type. An override must still
        // return a BaseViewHolder, because onBindViewHolder casts every row holder to it.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, getItemLayoutId(viewType), parent, false);
        return new BaseViewHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position)) {
            // Header positions equal indices in mHeaders, since headers start at position 0.
            View v = mHeaders.get(position);
            prepareHeaderFooter((HeaderFooterViewHolder) holder, v);
            return;
        }

        if (isFooter(position)) {
            // The footer index is the position minus all headers and rows. With 2 headers and 3
            // rows, position 5 maps to footer 0.
            View v = mFooters.get(position - getItemCountHF() - mHeaders.size());
            prepareHeaderFooter((HeaderFooterViewHolder) holder, v);
            return;
        }
        final int realPosition = getRealPosition(position);
        // Listeners are reset on every bind and capture the list index, so a recycled holder
        // reports the index it was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick((BaseViewHolder) holder, v, realPosition);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick((BaseViewHolder) holder, v, realPosition);
                }
                // Returns true even without a listener, so a long press is always consumed.
                return true;
            }
        });
        // The item is looked up by list index, so subclasses receive positions that exclude
        // headers.
        onBindViewHolderHF((BaseViewHolder) holder, realPosition, mDataList.get(realPosition));
    }

    protected int getItemViewTypeHF(int realPosition) {
        return TYPE_NORMAL;
    }


    protected void prepareHeaderFooter(HeaderFooterViewHolder vh, View view) {
        // Clears whatever this holder showed before, then detaches the new view from any former
        // parent, since a View can have only one parent and addView would otherwise fail.
        vh.base.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        vh.base.addView(view);
    }


    protected abstract int getItemLayoutId(int viewType);

    protected abstract void onBindViewHolderHF(BaseViewHolder holder, int position, DATA itemData);

    public int getRealPosition(int position) {
        // Subtracts the header count. The result is negative for header positions and past the
        // list end for footer positions, so callers check isHeader and isFooter first.
        return position - mHeaders.size();
    }

    public boolean isHeader(int position) {
        return position < mHeaders.size();
    }

    public boolean isFooter(int position) {
        // True for every position from the first footer onward, including positions beyond
        // getItemCount.
        return position >= mHeaders.size() + getItemCountHF();
    }

    public void notifyListDataChanged(List<DATA> listDatas, boolean isRefresh) {
        // Refresh clears first so the new items replace the old ones; otherwise they are appended,
        // and a null list only triggers a redraw.
        if (isRefresh) {
            mDataList.clear();
        }
        if (listDatas != null) {
            mDataList.addAll(listDatas);
        }
        notifyDataSetChanged();
    }


    public void addHeaderView(View view) {
        // A view that was already added is ignored; a new one goes last and is announced at the
        // last header position.
        if (!mHeaders.contains(view)) {
            mHeaders.add(view);
            notifyItemInserted(mHeaders.size() - 1);
        }
    }

    public void removeHeader(View view) {
        if (mHeaders.contains(view)) {
            notifyItemRemoved(mHeaders.indexOf(view));
            mHeaders.remove(view);
        }
    }

    public void addHeaderView(View view, int position) {
        // Positions outside 0 to the header count are ignored, and a position equal to the header
        // count appends.
        if (position < 0 || position > mHeaders.size()) {
            return;
        }
        if (!mHeaders.contains(view)) {
            mHeaders.add(position, view);
            notifyItemInserted(position);
        }
    }


    @Override
    public int getHeaderLayoutCount() {
        return mHeaders.size();
    }


    public void addFooter(View view) {
        if (!mFooters.contains(view)) {
            mFooters.add(view);
            // This is the new footer's adapter position. With 1 header, 3 rows and now 1 footer,
            // it is 1 + 3 + 1 - 1 = 4.
            notifyItemInserted(mHeaders.size() + getItemCountHF() + mFooters.size() - 1);
        }
    }

    public int getFooterLayoutCount() {
        return mFooters.size();
    }

    @Override
    public boolean isEmpty() {
        // Counts headers and footers too, so an adapter holding only a header is not empty.
        return getItemCount() == 0;
    }

    public void addOnItemClickListener(AbsRecyclerAdapter.OnItemClickListener onItemClickListener) {
        // Replaces the single stored listener rather than adding another.
        this.onItemClickListener = onItemClickListener;
    }

    public void addOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public static class BaseViewHolder<HOLDER extends ViewDataBinding> extends RecyclerView.ViewHolder {
        private HOLDER dataBinding;

        public BaseViewHolder(HOLDER dataBinding) {
            super(dataBinding.getRoot());
            this.dataBinding = dataBinding;
        }

        public HOLDER getDataBinding() {
            return dataBinding;
        }
    }

    public static class HeaderFooterViewHolder extends RecyclerView.ViewHolder {
        FrameLayout base;

        public HeaderFooterViewHolder(View itemView) {
            super(itemView);
            // The item view must be a FrameLayout, as onCreateViewHolder builds it.
            base = (FrameLayout) itemView;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseViewHolder baseViewHolder, View view, int position);
    }


    public interface OnItemLongClickListener {
        void onItemLongClick(BaseViewHolder baseViewHolder, View view, int position);
    }


}
