package cn.sinata.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of rows, with an optional header row.
 * <p>
 * Subclasses give the row layout ({@link #getLayoutResId(int)}) and fill a row
 * ({@link #onBindItem(BaseViewHolder, View, Object)}). The rows live in {@link #getData()}, which
 * callers change directly and then call notifyDataSetChanged. With a header set through
 * {@link #setHeadView(int)}, adapter position 0 is the header and data row i sits at position
 * i + 1; without one, positions and data indexes are the same.
 * <p>
 * The item passed to onBindItem is null when a position has no element in the data list (a
 * subclass may report more rows than it holds through {@link #getDataItemCount()}).
 */
public abstract class BaseRvAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * View type of the header row. Data rows use {@link #TYPE_ITEM}.
     */
    public static final int TYPE_HEADER = -1001;
    public static final int TYPE_ITEM = 0;

    private final List<T> mData = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private int headLayoutId;
    private OnHeaderViewCreator onHeaderViewCreator;
    private OnHeadViewBinder onHeadViewBinder;

    /**
     * Layout of a data row of the given view type.
     */
    public abstract int getLayoutResId(int viewType);

    /**
     * Fills one data row. {@code view} is holder.itemView; {@code item} may be null (see the class
     * comment).
     */
    public abstract void onBindItem(BaseViewHolder holder, View view, T item);

    /**
     * The live list of rows; never null.
     */
    public List<T> getData() {
        return mData;
    }

    /**
     * Context the rows are built with. Set by the owner, or taken from the RecyclerView when the
     * first row is created.
     */
    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    /**
     * Number of data rows, header excluded. By default the size of the data list.
     */
    public int getDataItemCount() {
        return mData.size();
    }

    /**
     * 1 when a header layout is set, else 0.
     */
    public int getHeaderCount() {
        return headLayoutId != 0 ? 1 : 0;
    }

    /**
     * Sets the header layout; 0 removes the header.
     */
    public void setHeadView(int layoutId) {
        if (this.headLayoutId != layoutId) {
            this.headLayoutId = layoutId;
            notifyDataSetChanged();
        }
    }

    public void setOnHeaderViewCreator(OnHeaderViewCreator creator) {
        this.onHeaderViewCreator = creator;
    }

    public void setOnHeadViewBinder(OnHeadViewBinder binder) {
        this.onHeadViewBinder = binder;
    }

    /**
     * Called with the row view and its data index when a data row is clicked.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * Shows a short toast with the adapter's context; does nothing without a context or text.
     */
    public void toast(String msg) {
        if (mContext != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getDataItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            View header = inflater.inflate(headLayoutId, parent, false);
            if (onHeaderViewCreator != null) {
                onHeaderViewCreator.onCreateHeaderView(header);
            }
            return new BaseViewHolder(header);
        }
        View view = inflater.inflate(getLayoutResId(viewType), parent, false);
        final BaseViewHolder holder = new BaseViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int dataPosition = holder.getAdapterPosition() - getHeaderCount();
                if (onItemClickListener != null && dataPosition >= 0) {
                    onItemClickListener.onItemClick(v, dataPosition);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            if (onHeadViewBinder != null) {
                onHeadViewBinder.onBindHeadView(holder, holder.itemView);
            }
            return;
        }
        int index = position - getHeaderCount();
        T item = index >= 0 && index < mData.size() ? mData.get(index) : null;
        onBindItem(holder, holder.itemView, item);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnHeaderViewCreator {
        void onCreateHeaderView(View view);
    }

    public interface OnHeadViewBinder {
        void onBindHeadView(BaseViewHolder holder, View view);
    }
}
