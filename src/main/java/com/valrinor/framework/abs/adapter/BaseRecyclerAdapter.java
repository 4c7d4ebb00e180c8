/*
 * Multi-type RecyclerView adapter in which each item's getItemViewType picks a registered holder
 * class and layout. registerHolder fills two SparseArrays keyed by view type. onCreateViewHolder
 * inflates the layout by data binding and builds the holder by reflection through its
 * ViewDataBinding constructor. Binding hands each item to the holder's updateItem, and item clicks
 * go to one shared listener. Every view type the data reports must be registered before holders
 * are created; the Builder only forwards to these methods and returns the same adapter.
 */
package com.valrinor.framework.abs.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valrinor.framework.utils.Check;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * 通用的多类型 RecyclerView adapter，按 viewType 注册 ViewHolder 和布局
 */

public class BaseRecyclerAdapter<T extends BaseAdapterData> extends RecyclerView.Adapter<BaseRecyclerAdapter.BaseViewHolder<T>> {
    public static final int DEFALUT_VIEW_TYPE = 1;
    /**
     * Registering a view type again replaces its holder class and layout.
     */
    private SparseArray<Class<? extends BaseViewHolder<T>>> typeHolders = new SparseArray<>();
    private SparseArray<Integer> typeLayouts = new SparseArray<>();
    private List<T> mData = new ArrayList<>();
    private LayoutInflater mInflater;
    private OnItemClickListener listener;
    /**
     * Opaque to the adapter; it is only stored and returned.
     */
    private Object tag;//adapter 的附加标记

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * 构建 BaseRecyclerAdapter 的 Builder
     */
    public static class Builder<T extends BaseAdapterData> {
        private final BaseRecyclerAdapter<T> adapter;

        public Builder(Context context) {
            this.adapter = new BaseRecyclerAdapter<>(context);
        }

        // 默认的全部使用同一种holder 同一种布局
        public Builder<T> registerHolder(Class<? extends BaseViewHolder<T>> holderCls, int resId) {
            // Items must then return DEFALUT_VIEW_TYPE (1) from getItemViewType to use this
            // holder.
            adapter.registerHolder(holderCls, DEFALUT_VIEW_TYPE, resId);
            return this;
        }

        public Builder<T> registerHolder(Class<? extends BaseViewHolder<T>> holderCls, int viewType, int resId) {
            adapter.registerHolder(holderCls, viewType, resId);
            return this;
        }

        // 根据单个数据的 viewType 注册 holder 和 resId
        public Builder<T> registerHolder(Class<? extends BaseViewHolder<T>> holderCls, T type, int resId) {
            // Also appends the model to the data, as the adapter method does.
            adapter.registerHolder(holderCls, type, resId);
            return this;
        }

        // 根据 data List 第一个数据的 viewType 注册 holder 和 resId
        public Builder<T> registerHolder(Class<? extends BaseViewHolder<T>> holderCls, List<T> data, int resId) {
            adapter.registerHolder(holderCls, data, resId);
            return this;
        }

        public Builder<T> setData(List<T> data) {
            adapter.setData(data);
            return this;
        }

        public BaseRecyclerAdapter<T> build() {
            // Returns the same instance each time, so later calls on the builder still change it.
            return adapter;
        }

    }

    public BaseRecyclerAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * 注册Holder 指定Cls class
     * 指定viewType
     * 指定resId
     *
     * @param holderCls Holder
     * @param viewType  布局类型
     * @param resId     资源地址
     */
    public void registerHolder(Class<? extends BaseViewHolder<T>> holderCls, int viewType, int resId) {
        typeHolders.put(viewType, holderCls);
        typeLayouts.put(viewType, resId);
    }

    /**
     * 注册最简单数据格式的holder，并添加该数据
     *
     * @param holderCls Holder的class
     * @param model     数据
     * @param resId     资源id
     */
    public void registerHolder(Class<? extends BaseViewHolder<T>> holderCls, T model, int resId) {
        // A null model is ignored, so nothing is registered and nothing is added.
        if (model == null) {
            return;
        }
        typeHolders.put(model.getItemViewType(), holderCls);
        typeLayouts.put(model.getItemViewType(), resId);
        addData(model);
    }

    /**
     * 根据 data List 注册 holder，并添加这些数据
     *
     * @param holderCls 对应holder class
     * @param models    对象们
     * @param resId     Layout id
     */
    public void registerHolder(Class<? extends BaseViewHolder<T>> holderCls, List<T> models, int resId) {
        if (Check.isEmpty(models))
            return;
        // Only the first model's type is registered, yet every model is appended, so items of
        // other types need their own registration.
        typeHolders.put(models.get(0).getItemViewType(), holderCls);
        typeLayouts.put(models.get(0).getItemViewType(), resId);
        addData(models);
    }

    /**
     * 设置数据
     *
     * @param models 设置data
     */
    public void setData(List<T> models) {
        // Null leaves the current data unchanged. Otherwise the contents are replaced, and the
        // caller's list is copied in rather than held.
        if (models == null) {
            return;
        }
        mData.clear();
        addData(models);
    }

    public void clear() {
        mData.clear();
        this.notifyDataSetChanged();
    }

    /**
     * 添加数据
     *
     * @param models 加入的数据
     */
    public void addData(List<T> models) {
        if (models == null) {
            return;
        }
        // Appends and redraws the whole list rather than notifying only the inserted range.
        mData.addAll(models);
        this.notifyDataSetChanged();
    }

    /**
     * 添加数据
     *
     * @param model 数据
     */
    public void addData(T model) {
        if (model == null) {
            return;
        }
        mData.add(model);
        this.notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        // 创建 自定义Holder
        ViewDataBinding dataBinding = DataBindingUtil.inflate(mInflater, typeLayouts.get(viewType), parent, false);
        // This fallback holder binds nothing and is returned if the reflection below fails.
        BaseRecyclerAdapter.BaseViewHolder<T> result = new NoDataViewHolder<>(dataBinding);
        try {
            // The holder class needs a constructor taking exactly ViewDataBinding. A non-static
            // inner class lacks one, because its constructors also take the outer instance, so it
            // falls back.
            Constructor<? extends BaseViewHolder<T>> constructor = typeHolders.get(viewType)
                    .getDeclaredConstructor(
                            ViewDataBinding.class);
            // 构造函数可能不是 public，需要先 setAccessible(true) 才能调用
            constructor.setAccessible(true);
            result = constructor.newInstance(dataBinding);
        } catch (NoSuchMethodException e1) {
            e1.printStackTrace();
        } catch (Exception e) {
            // Any failure, such as a missing constructor or one that throws, is only printed, and
            // the fallback holder is returned.
            e.printStackTrace();
        }
        return result;
    }

    public List<T> getData() {
        // This is the live internal list, so the caller must send a notify call after changing it
        // directly.
        return mData;
    }


    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, final int position) {
        holder.itemView.setOnClickListener(v -> {
            // Read at click time, so a listener set after binding still receives clicks; the
            // position is the one captured at bind.
            OnItemClickListener listener = BaseRecyclerAdapter.this.listener;
            if (listener != null && v != null) {
                listener.onItemClick(holder, v, position);
            }
        });
        // Empty data or a null item skips updateItem, but the click listener above is still
        // attached.
        if (Check.isEmpty(mData) || Check.isNull(mData.get(position))) {
            return;
        }
        T model = mData.get(position);
        holder.updateItem(this, model, position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each item chooses its own type, which must match a registered one.
        return mData.get(position).getItemViewType();
    }

    /**
     * 抽象的ViewHolder
     */
    public abstract static class BaseViewHolder<T extends BaseAdapterData> extends RecyclerView.ViewHolder {
        private ViewDataBinding dataBinding;

        public BaseViewHolder(ViewDataBinding dataBinding) {
            super(dataBinding.getRoot());
            this.dataBinding = dataBinding;
        }

        public ViewDataBinding getDataBinding() {
            return dataBinding;
        }

        public abstract void updateItem(BaseRecyclerAdapter<T> adapter, T model, int position);
    }

    /**
     * 点击事件接口
     */
    public interface OnItemClickListener {
        void onItemClick(BaseViewHolder baseViewHolder, View view, int position);
    }

    /**
     * 设置点击事件的监听
     *
     * @param listener 监听器
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return listener;
    }

    /**
     * Binds nothing, so its rows keep the inflated layout's default content.
     */
    public class NoDataViewHolder<T extends BaseAdapterData> extends BaseViewHolder<T> {
        public NoDataViewHolder(ViewDataBinding dataBinding) {
            super(dataBinding);
        }

        @Override
        public void updateItem(BaseRecyclerAdapter<T> adapter, T model, int index) {
        }
    }
}
