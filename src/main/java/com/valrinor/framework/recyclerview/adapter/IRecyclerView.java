package com.valrinor.framework.recyclerview.adapter;

/**
 * RecyclerView adapter 的头部信息：数据行之前的头部数量，用来把数据下标换算成列表位置。
 */
public interface IRecyclerView {

    /**
     * 头部（header）的数量
     */
    int getHeaderLayoutCount();
}
