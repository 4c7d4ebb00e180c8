/*
 * Holds the constants the network layer shares. These are the success code that MyObserver
 * compares each response's code against, the server address HttpManager gives Retrofit as its base
 * URL, and the endpoint paths passed as the url argument of HttpManager's get and post calls. Each
 * path begins with a slash, so Retrofit resolves it against the root of BASE_URL's host and port.
 */
package com.garbenor.office.user.utils.netUtls;

/**
 * The paths are non-final statics, so any code can reassign one at runtime and every later request
 * to it uses the new value.
 */
public class Api {
    /**
     * 请求成功
     */
    public static final int SUCCESS = 0;

    /**
     * Every Retrofit instance built by HttpManager starts from this address, so changing it moves
     * all requests at once.
     */
    public static final String BASE_URL = "http://127.0.0.1:18080/";
    /**
     * Mutable and process-wide; it starts as an empty string.
     */
    public static String loginPhone = "";

    //首页-增值列表
    public static String incrementList = "/app/Index/incrementList";
    //首页-增值-分类
    public static String incrementCategory = "/app/Index/incrementCategory";
    //首页增值内容
    public static String incrementContent = "/app/increment/content";
    //增值详情
    public static String incrementDetail = "/app/index/incrementDetail";
    //搜索
    public static String searchList = "/app/increment/searchList";
    //获取用户
    public static String userList = "/app/Steward/userList";
    //生成订单
    public static String createOrder = "/app/increment/createOrder";
    //取消订单
    public static String delOrder = "/app/increment/cancelOrder";
    //商品 /服务列表
    public static String programme = "/app/increment/programme";
    //服务套餐详情
    public static String programmeDetail = "/app/increment/programmeDetail";
    //订单列表
    public static String orderList = "/app/increment/orderList";
    //预约管家
    public static String orderHousekeeper = "/app/increment/orderHousekeeper";
    //管家提醒
    public static String reminders = "/app/increment/reminders";
    //各类套餐的支付
    public static String orderSure = "/app/increment/orderSure";
    //增值-商品-积分
    public static String point = "/app/increment/point";
    //开发票
    public static String increment_billInfomation = "/app/increment/billInfomation";
    //卡券列表
    public static String cardList = "/app/increment/cardList";
    //添加卡券
    public static String addCard = "/app/increment/addCard";
    //卡券设置默认
    public static String cardSet = "/app/increment/cardSet";
    //积分商品详情
    public static String inCardDetail = "/app/increment/cardDetail";
    //领取红包
    public static String getRed = "/app/increment/getRed";
    //积分商品兑换
    public static String exchange = "/app/increment/exchange";
    //通过推荐人手机号获取推荐人名称
    public static String getExchangeUser = "/app/increment/getExchangeUser";
    //获取我的客户
    public static String myCustomer = "/app/Steward/myCustomer";
    //用户驳回
    public static String userReject = "/app/increment/userReject";

}
