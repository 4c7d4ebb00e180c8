/*
 * Feeds a list-style BaseAdapter from a list of items and exposes it through IDataAdapter with a
 * result type resolved at construction. The constructor reads the concrete subclass's second
 * generic argument by reflection. notifyDataChanged and getData then use that class to decide
 * whether the result can be treated as the item list itself.
 */
package com.valrinor.framework.abs.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.valrinor.framework.mvchelper.mvc.IDataAdapter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 列表基类adapter BaseListAdapter<DATA, RESULT_DATA>；DATA 是 ListView 或 GridView 里面填充的条目数据类型，RESULT_DATA 是 IDataAdapter 的结果数据类型。
 */
public abstract class BaseListAdapter<DATA, RESULT_DATA> extends BaseAdapter implements IDataAdapter<RESULT_DATA> {

    protected List<DATA> mDataList;
    protected Context mContext;

    private Class<RESULT_DATA> resultCls;

    public BaseListAdapter(List<DATA> list, Context context) {
        /**
         * 就是获取当前new的对象的泛型的父类类型
         * 返回表示此 Class 所表示的类的直接父类的 Type。如果超类是参数化类型,则返回的 Type 对象必须准确反映源代码中所使用的实际类型参数。
         */
        Type type = getClass().getGenericSuperclass();

        /**
         * Type是 Java 编程语言中所有类型的公共高级接口。
         * 强制转换为它的子接口 java.lang.reflect.ParameterizedType。
         */
        ParameterizedType parameterizedType = (ParameterizedType) type;

        /**获取泛型参数。*/
        type = parameterizedType.getActualTypeArguments()[1];

        // For a parameterized argument such as List<Foo>, the raw class List is kept; a plain
        // class is used as is.
        if (type instanceof ParameterizedType) {
            parameterizedType = (ParameterizedType) type;
            resultCls = (Class) parameterizedType.getRawType();
        } else {
            resultCls = (Class) type;
        }
        this.mDataList = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when items move.
        return position;
    }

    @Override
    public void notifyDataChanged(RESULT_DATA data, boolean isRefresh) {
        if (isRefresh)
            mDataList.clear();
        // List.class.isAssignableFrom(resultCls) holds only when RESULT_DATA is List or a subtype of it.
        // Any other type throws unless this method is overridden.
        if (List.class.isAssignableFrom(resultCls)) {
            mDataList.addAll((List<DATA>) data);
        } else {
            throw new IllegalArgumentException("If BASE_DATA is not a List subclass, " +
                    "you need to override this method.");
        }
        notifyDataSetChanged();
    }

    @Override
    public RESULT_DATA getData() {
        // Holds when RESULT_DATA is List or a supertype of it, and the live backing list is then
        // returned rather than a copy.
        if (resultCls.isAssignableFrom(List.class)) {
            return (RESULT_DATA) this.mDataList;
        } else {
            throw new IllegalArgumentException("If BASE_DATA is not a List subclass, " +
                    "you need to override this method.");
        }
    }

    @Override
    public boolean isEmpty() {
        // BaseAdapter reports empty when getCount() is 0.
        return super.isEmpty();

    }

}
