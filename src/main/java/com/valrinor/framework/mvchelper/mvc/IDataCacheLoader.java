package com.valrinor.framework.mvchelper.mvc;

/**
 * 数据源可选实现的缓存接口。刷新开始时若 adapter 为空，先用缓存填充；刷新成功后保存新数据。
 */
public interface IDataCacheLoader<DATA> {

    /**
     * 读取缓存
     *
     * @return 缓存的数据，没有时返回 null
     */
    DATA loadCache(IDataAdapter<DATA> adapter);

    /**
     * 保存刷新得到的数据
     */
    void setCache(DATA data);
}
