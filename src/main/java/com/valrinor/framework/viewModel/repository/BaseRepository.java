package com.valrinor.framework.viewModel.repository;

/**
 * <p>
 * 数据仓储基类
 *
 */
public class BaseRepository {



}
