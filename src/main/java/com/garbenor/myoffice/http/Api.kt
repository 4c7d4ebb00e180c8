package com.garbenor.myoffice.http

import com.google.gson.JsonObject
import com.garbenor.myoffice.BuildConfig
import com.garbenor.myoffice.entity.Activities
import com.garbenor.myoffice.entity.ApkVersion
import com.garbenor.myoffice.entity.BalanceRecord
import com.garbenor.myoffice.entity.BannerModel
import com.garbenor.myoffice.entity.CardIndex
import com.garbenor.myoffice.entity.CityModel
import com.garbenor.myoffice.entity.ExtendInfo
import com.garbenor.myoffice.entity.OrderListBeanData
import com.garbenor.myoffice.entity.Project
import com.garbenor.myoffice.entity.Recharge
import com.garbenor.myoffice.entity.SystemMessage
import com.garbenor.myoffice.entity.UnreadEntity
import com.garbenor.myoffice.entity.buy.BuyModel
import com.garbenor.myoffice.entity.buy.OrderAddress
import com.garbenor.myoffice.entity.buy.ProductDetails
import com.garbenor.myoffice.entity.buy.QrCodeInfo
import com.garbenor.myoffice.entity.buy.QrPaySuucess
import com.garbenor.myoffice.entity.buy.SkuDetails
import com.garbenor.myoffice.entity.buy.SkuModel
import com.garbenor.myoffice.entity.buy.StoreProductModel
import com.garbenor.myoffice.entity.coupon.CouponModel
import com.garbenor.myoffice.entity.coupon.MineCouponModel
import com.garbenor.myoffice.entity.function.Function
import com.garbenor.myoffice.entity.function.FunctionType
import com.garbenor.myoffice.entity.order.StoreOrder
import com.garbenor.myoffice.entity.order.StoreOrderDetails
import com.garbenor.myoffice.entity.pay.BuyOrder
import com.garbenor.myoffice.entity.service.AddService
import com.garbenor.myoffice.entity.service.AddServiceType
import com.valrinor.framework.abs.entity.ResultEntity

import io.reactivex.Flowable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface Api {

    /**
     * 获取其它服务列表
     * type = ["1"]          其它服务类型 //1其它服务  2通用办公功能 必传
     *
     * is_pres = ["2"]       是否精选 //1精选  2全部 必传
     *
     * location = ["首都"]    服务所选地点，点击其他服务更多 必传
     * */
    @POST("${PARENT_PATH}Index/incrementList")
    @FormUrlEncoded
    fun addServiceList(@FieldMap params: HashMap<String, Any>): Flowable<ResultEntity<List<AddService>>>

    /**
     * 获取商品分类列表
     * type  商品分类类型  1其它服务  2通用办公功能 必传
     *
     * */
    @POST("${PARENT_PATH}Index/incrementCategory")
    @FormUrlEncoded
    fun addServiceTypeList(@FieldMap params: HashMap<String, Any>): Flowable<ResultEntity<List<AddServiceType>>>

    /**
     * 获取功能分类列表
     *
     * type  商品分类类型  1其它服务  2通用办公功能 必传
     * */
    @POST("${PARENT_PATH}Index/functionalCategory")
    @FormUrlEncoded
    fun functionTypeList(@FieldMap params: HashMap<String, Any>): Flowable<ResultEntity<List<FunctionType>>>

    /**
     * 获取功能列表
     * is_pres  是否精选 1是 2否 必传
     * location  所选地址 必传
     * category  商品分类Id 不必传 默认 0 获取全部
     * type  商品分类类型  1其它服务  2通用办公功能 必传
     * */
    @POST("${PARENT_PATH}Index/functionalList")
    @FormUrlEncoded
    fun functionList(@FieldMap params: HashMap<String, Any>): Flowable<ResultEntity<List<Function>>>


    /**
     * 下单
     * increment_id [StringMap] 服务对应的id 必传
     * location [StringMap] 所选地址 必传
     * uid [StringMap] 用户id 必传
     * phone [StringMap] 用户手机号 必传
     * code [StringMap] 验证码 必传
     * */
    @POST("${PARENT_PATH}Index/createIncrementOrder")
    @FormUrlEncoded
    fun appointmentService(@FieldMap params: Map<String, String>): Flowable<ResultEntity<JsonObject>>


    @POST("${PARENT_PATH}Index/noticeList")
    @FormUrlEncoded
    fun noticeList(@FieldMap params: HashMap<String, Any>): Flowable<ResultEntity<List<SystemMessage>>>

    /**
     * 获取首页banner
     * location [IntMap] 首页为 1 购物 2 管家 必传参数
     * */
    @POST("${PARENT_PATH}Index/getBanner")
    @FormUrlEncoded
    fun bannerList(@FieldMap params: Map<String, Int>): Flowable<ResultEntity<List<BannerModel>>>

    /**
     *  获取是否有活动 标识
     *  location 首页为 1 购物 2 管家
     * */
    @POST("${PARENT_PATH}Index/getRedDot")
    @FormUrlEncoded
    fun unRedDot(@FieldMap params: Map<String, Int>): Flowable<ResultEntity<JsonObject>>

    /**
     * 获取首页近期活动
     * uid [IntMap] 用户id 必传
     * location [IntMap] 地址id 必传
     * */
    @POST("${PARENT_PATH}Index/activeList")
    @FormUrlEncoded
    fun activitiesList(@FieldMap params: HashMap<String, Any>): Flowable<ResultEntity<List<Activities>>>

    /**
     * 获取商城全部商品列表
     * 必传参数
     * uid [StringMap]
     * location [StringMap]
     * */
    @POST("${PARENT_PATH}Buy/goodsList")
    @FormUrlEncoded
    fun loadStoreProduct(@FieldMap params: Map<String, Any>): Flowable<ResultEntity<StoreProductModel>>

    /**
     * 获取商品规格列表
     * 必传参数
     * goodsid [StringMap] 商品id
     * */
    @POST("${PARENT_PATH}goods/specs")
    @FormUrlEncoded
    fun getProductSku(@FieldMap params: Map<String, String>): Flowable<ResultEntity<SkuModel>>

    /**
     * 根据规格查询商品详情
     * uid [StringMap] 用户id
     * specs_id [StringMap] 规格id
     * goods_id [StringMap] 商品id
     * */
    @POST("${PARENT_PATH}goods/getSpecsid")
    @FormUrlEncoded
    fun getProductSkuDetails(@FieldMap params: Map<String, String>): Flowable<ResultEntity<SkuDetails>>

    /**
     * 获取默认管家
     * */
    @POST("${PARENT_PATH}goods/defaultCity")
    @FormUrlEncoded
    fun defaultProject(@FieldMap params: Map<String, Any>): Flowable<ResultEntity<Project>>

    /**
     * 获取订单地址信息
     * uid [StringMap] 用户id
     * store_id [StringMap] 购买地址id
     */
    @POST("${PARENT_PATH}Buy/getAddress")
    @FormUrlEncoded
    fun orderAddress(@FieldMap params: Map<String, String>): Flowable<ResultEntity<OrderAddress>>

    /**
     * 获取商品详情
     * uid [StringMap] 用户id
     * goods_id [StringMap] 商品id
     * location [StringMap] 所选地址
     * */
    @POST("${PARENT_PATH}goods/goodsDetail")
    @FormUrlEncoded
    fun getProductDetails(@FieldMap params: Map<String, Any>): Flowable<ResultEntity<ProductDetails>>


    /**
     * 获取可用优惠券
     * */
    @POST("${PARENT_PATH}Buy/couponLists")
    @FormUrlEncoded
    fun couponList(@FieldMap params: Map<String, Any>): Flowable<ResultEntity<CouponModel>>

    /**
     * 获取菜单商品详情
     * */
    @POST("${PARENT_PATH}Buy/buyList")
    @FormUrlEncoded
    fun buyModelList(@FieldMap params: HashMap<String, Any>): Flowable<ResultEntity<List<BuyModel>>>

    /**
     * 提交订单
     * */
    @POST("${PARENT_PATH}Buy/createOrder")
    @FormUrlEncoded
    fun createOrder(@FieldMap params: Map<String, Any>): Flowable<ResultEntity<JsonObject>>

    /**
     * 获取客户管家订单列表
     * used_type [IntMap]    1 已使用 2 未使用 必传
     * uid   [IntMap]       用户id 必传
     * paged [IntMap]       页码 必传
     * type [IntMap]        1普通活动券  2服务卡 必传
     * pageSize [IntMap]    每页显示多少条
     * */
    @POST("${PARENT_PATH}Steward/myGoodsOrderList")
    @FormUrlEncoded
    fun butlerStoreOrderList(@FieldMap params: HashMap<String, Any>): Flowable<ResultEntity<List<StoreOrder>>>

    /**
     * 获取客户优惠券列表
     * used_type [IntMap]    1 已使用 2 未使用 3已过期 必传
     * uid   [IntMap]       用户id 必传
     * paged [IntMap]       页码 必传
     * type [IntMap]        1普通活动券  2服务卡 必传
     * */
    @POST("${PARENT_PATH}Steward/stewardCouponList")
    @FormUrlEncoded
    fun mineCouponList(@FieldMap params: HashMap<String, Any>): Flowable<ResultEntity<MineCouponModel>>

    /**
     * 获取用户购物订单列表
     * used_type [IntMap]    1 已使用 2 未使用 必传
     * uid   [IntMap]       用户id 必传
     * paged [IntMap]       页码 必传
     * type [IntMap]        1普通活动券  2服务卡 必传
     * pageSize [IntMap]    每页显示多少条
     * */
    @POST("${PARENT_PATH}User/goodsOrderList")
    @FormUrlEncoded
    fun userStoreOrderList(@FieldMap params: HashMap<String, Any>): Flowable<ResultEntity<List<StoreOrder>>>

    /**
     * 获取客户购物订单详情
     * order_id [IntMap]    订单id 必传
     * uid   [IntMap]       用户id 必传
     * location [StringMap]   当前选择项目位置
     */
    @POST("${PARENT_PATH}User/goodsOrderDetail")
    @FormUrlEncoded
    fun storeOrderDetails(@FieldMap params: HashMap<String, Any>): Flowable<ResultEntity<StoreOrderDetails>>

    /**
     * 取消订单 仅未支付支持取消
     * uid [StringMap] 用户id
     * goods_order_id [StringMap]
     *
     * */
    @POST("${PARENT_PATH}User/goodsOrderCancel")
    @FormUrlEncoded
    fun cancelStoreOrder(@FieldMap params: Map<String, String>): Flowable<ResultEntity<JsonObject>>


    /**
     * 获取订单支付信息
     * uid [StringMap]
     * goods_order_id [StringMap] 订单id
     *
     * */
    @POST("${PARENT_PATH}User/payOrder")
    @FormUrlEncoded
    fun getPayInfo(@FieldMap params: Map<String, Any>): Flowable<ResultEntity<BuyOrder>>


    /**
     * 获取协议
     * agreement_id [IntMap] 协议id
     * */
    @POST("${PARENT_PATH}Login/getAgreement")
    @FormUrlEncoded
    fun getHtmlProtocol(@FieldMap params: Map<String, Int>): Flowable<ResultEntity<String>>

    /**
     * 我的消息
     * location [StringMap] 项目位置
     * uid [StringMap] 用户id
     * */
    @POST("${PARENT_PATH}User/messageList")
    @FormUrlEncoded
    fun systemMessage(@FieldMap params: HashMap<String, Any>): Flowable<ResultEntity<List<SystemMessage>>>

    /**
     * 验证验证码
     * phone [StringMap]  手机号
     * code [StringMap]  验证码
     * */
    @POST("${PARENT_PATH}User/checkPhone")
    @FormUrlEncoded
    fun verifyVerifyCode(@FieldMap params: Map<String, Any>): Flowable<ResultEntity<JsonObject>>

    /**
     * 获取交易记录
     * uid [StringMap] 用户id
     * page [IntMap]  页码 必传
     *pageSize [IntMap]  每也显示多少条
     */
    @POST("${PARENT_PATH}User/payLog")
    @FormUrlEncoded
    fun balanceRecordList(@FieldMap params: HashMap<String, Any>): Flowable<ResultEntity<List<BalanceRecord>>>


    /**
     * 获取充值比例
     * location [StringMap]    地点
     * uid [StringMap]              用户id
     * is_pres [IntMap] 是否精选
     *
     */
    @POST("${PARENT_PATH}User/rechargeList")
    @FormUrlEncoded
    fun rechargeList(@FieldMap params: Map<String, Any>): Flowable<ResultEntity<List<Recharge>>>

    /**
     * 修改密码 修改个人信息
     * modifyPhone [StringMap]  修改的手机号 不传相同
     * code [StringMap]     修改的验证码 不传相同
     * phone [StringMap]    原来的手机号
     * personality [StringMap] 个性签名
     * oldPassword [StringMap]  原密码
     * password [StringMap] 新密码
     * retypePassword [StringMap] 确认新密码
     * uid [StringMap]  用户id
     * godsname [StringMap]  添加的管家 不传不改
     * headname [StringMap]  头像 不传不改
     * username [StringMap]  用户昵称
     * is_wechat [IntMap]   是否绑定微信 1是 2否
     * */
    @POST("${PARENT_PATH}User/savePersonalData")
    @FormUrlEncoded
    fun modifyUserInfo(@FieldMap params: Map<String, Any>): Flowable<ResultEntity<JsonObject>>

    /**
     * 获取验证码
     * phone [StringMap]  手机号
     *
     *  验证码 发送类型
     * 修改手机号前发送的验证码 nopresent   5
     * 修改密码的验证码 并别于注册登录 nopresent  1
     * 注册验证码          nopresent  0
     * 获取登录验证码      nopresent   2
     * 绑定手机号验证码    nopresent 3
     * 找回密码验证码      nopresent 4
     * */
    @POST("${PARENT_PATH}Login/sendCode")
    @FormUrlEncoded
    fun sendCode(@FieldMap params: Map<String, Any>): Flowable<ResultEntity<JsonObject>>


    /**
     * 获取未读标识
     * uid [IntMap]     用户id 必传
     * location [IntMap] 项目位置
     * */
    @POST("${PARENT_PATH}index/getNumberSteward")
    @FormUrlEncoded
    fun getNumberSteward(@FieldMap params: Map<String, Any>): Flowable<ResultEntity<UnreadEntity>>


    /**
     * 获取用户拓展信息
     * uid [IntMap]     用户id 必传
     * location [IntMap] 项目位置
     * */
    @POST("${PARENT_PATH}Index/getMoney")
    @FormUrlEncoded
    fun getMoney(@FieldMap params: Map<String, Any>): Flowable<ResultEntity<ExtendInfo>>


    /**
     * 检查版本更新
     * type [StringMap]  0 安全中心检查更新
     * */
    @POST("${PARENT_PATH}User/getAppVersion")
    @FormUrlEncoded
    fun versonUpdate(@FieldMap params: HashMap<String, Any>): Flowable<ResultEntity<ApkVersion>>


    /**
     * 获取卡片信息
     * type [StringMap]
     * */
    @POST("${PARENT_PATH}index/getCard")
    @FormUrlEncoded
    fun getCardIndex(@FieldMap params: Map<String, String>): Flowable<ResultEntity<CardIndex>>


    /**
     * 获取 开放城市列表 查看所有也用这个
     * */
    @POST("${PARENT_PATH}Index/getCity")
    @FormUrlEncoded
    fun openCityList(@FieldMap params: HashMap<String, Any>): Flowable<ResultEntity<CityModel>>

    /**
     * 品牌项目列表（分页）
     * page = ["1"]        页码 必传
     *
     * pageSize = ["10"]   每页条数 必传
     *
     * city = ["首都"]      城市 选传，不传返回全部城市的项目
     * */
    @POST("${PARENT_PATH}Index/projectList")
    @FormUrlEncoded
    fun projectList(@FieldMap params: HashMap<String, Any>): Flowable<ResultEntity<List<Project>>>

    /**
     * 获取小程序二维码文件流
     * token [String]  服务返回二维码
     * */
    @GET(BuildConfig.QR_URL)
    fun getOpenQrCodeStr(@QueryMap params: Map<String, String>): Flowable<ResultEntity<String>>


    /**
     * 管家订单
     * */
    @POST("${PARENT_PATH}increment/orderList")
    @FormUrlEncoded
    fun getServerOrderList(@FieldMap params: HashMap<String, Any>): Flowable<ResultEntity<List<OrderListBeanData>>>


    /**
     * 小程序主动请求服务器 获取当前二维码对应的订单详情
     * token [String]  二维码token
     * order_id [String] 需要绑定的订单id
     * */
    @POST("${PARENT_PATH}increment/getAccount")
    @FormUrlEncoded
    fun getQrInfo(@FieldMap params: Map<String, String>): Flowable<ResultEntity<QrCodeInfo>>

    /**
     * 服务器在支付成功之后 及时通知Java服务器，完成其他业务流程
     * server_order_id [String] 服务订单id
     * goods_order_id [String]商品订单id
     * */
    @POST("${PARENT_PATH}increment/confirmPay")
    @FormUrlEncoded
    fun getQrPaySuccess(@FieldMap params: Map<String, String>): Flowable<ResultEntity<QrPaySuucess>>
    companion object {
        const val PARENT_PATH = "app/"

        const val SHARE_PATH = "http://admin.workspace-app.example:80/" + PARENT_PATH

    }

}
