package com.valrinor.framework.requset.rxjava_retrofit;

/**
 * 网络请求接口，必须继承该接口 ，详情查看子类
 *
 */
public interface  BaseApi  {
}
