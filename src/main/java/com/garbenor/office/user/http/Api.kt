/*
 * Declares the Retrofit service for the user app's login, booking, order, invoice, coupon, wallet
 * and company requests. Each method sends its map as form-url-encoded fields in a POST to a path
 * built from PARENT_PATH. Each returns an RxJava Flowable of ResultEntity wrapping a typed entity,
 * a list of entities, or a raw Gson JsonObject. Retrofit generates the implementation, so the
 * Retrofit instance needs an RxJava call adapter and a converter that can produce these types. Two
 * login methods post to the same path and differ only in the map's value type.
 */
package com.garbenor.office.user.http

import com.google.gson.JsonObject
import com.garbenor.myoffice.entity.Project
import com.garbenor.myoffice.entity.UnreadEntity
import com.garbenor.myoffice.entity.coupon.MineCouponModel
import com.garbenor.myoffice.entity.pay.BuyOrder
import com.garbenor.office.user.entity.ActivitiesDetails
import com.garbenor.office.user.entity.ComCosts
import com.garbenor.office.user.entity.Friend
import com.garbenor.office.user.entity.Station
import com.garbenor.office.user.entity.User
import com.garbenor.office.user.entity.home.ShareSpace
import com.garbenor.office.user.entity.mine.CompanyMember
import com.garbenor.office.user.entity.mine.InvoiceConfig
import com.garbenor.office.user.entity.mine.InvoiceDetails
import com.garbenor.office.user.entity.mine.InvoiceQuote
import com.garbenor.office.user.entity.mine.MineActivities
import com.garbenor.office.user.entity.mine.MineCompany
import com.garbenor.office.user.entity.mine.OpenInvoice
import com.garbenor.office.user.entity.mine.OpenInvoiceHistory
import com.garbenor.office.user.entity.mine.OpenInvoiceServer
import com.garbenor.office.user.entity.mine.ScoreExchange
import com.garbenor.office.user.entity.mine.ServiceOrderDetails
import com.garbenor.office.user.entity.mine.ServiceQuote
import com.garbenor.office.user.entity.mine.ServicesOrder
import com.garbenor.office.user.entity.mine.ShareSpaceOrder
import com.garbenor.office.user.entity.mine.ShareSpaceOrderDetails
import com.garbenor.office.user.entity.mine.StationOrder
import com.garbenor.office.user.entity.mine.StationOrderDetails
import com.garbenor.office.user.entity.mine.VipInfo
import com.garbenor.office.user.entity.mine.WalletInfo
import com.valrinor.framework.abs.entity.ResultEntity

import io.reactivex.Flowable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

@JvmSuppressWildcards
interface Api {

    companion object {
        /**
         * Relative prefix joined to each endpoint path at compile time, so "app/" +
         * "User/myWallet" becomes "app/User/myWallet". With no leading slash it resolves under the
         * Retrofit base URL's path, which must end in "/". The segments after it are sent exactly
         * as written, mixing cases such as "User/" and "user/". Changing this prefix moves every
         * request at once.
         */
        const val PARENT_PATH = "app/"
        /**
         * Share-page link template with two %s slots filled by position, name first and img
         * second, e.g. String.format(SHARE_PATH, name, img). It is an absolute address,
         * independent of the Retrofit base URL, and no request in this interface uses it.
         * Formatting inserts the values verbatim, so anything that needs URL encoding must be
         * encoded before it is passed in.
         */
        const val SHARE_PATH = "http://admin.share-host.example:80/share/share.html?name=%s&img=%s"  //分享的链接
    }


    // 用户登录微信接口
    @FormUrlEncoded
    @POST(PARENT_PATH + "Login/wxForLogin")
    fun weixinLogin(@FieldMap params: Map<String, String>): Flowable<ResultEntity<User>>


    // 微信登录
    @FormUrlEncoded
    @POST(PARENT_PATH + "Login/wxForLogin")
    fun wxLogin(@FieldMap params: Map<String, Any>): Flowable<ResultEntity<User>>






    // 获取未读消息点
    @FormUrlEncoded
    @POST(PARENT_PATH + "Index/getNumber")
    fun unreadDot(@FieldMap params: Map<String, String>): Flowable<ResultEntity<UnreadEntity>>


    // 获取个人信息接口
    @FormUrlEncoded
    @POST(PARENT_PATH + "User/getPersonalData")
    fun userInfo(@FieldMap params: Map<String, Any>): Flowable<ResultEntity<User>>

    // 密码登录接口
    @FormUrlEncoded
    @POST(PARENT_PATH + "Login/passwordForLogin")
    fun passwordlogin(@FieldMap params: Map<String, String>): Flowable<ResultEntity<User>>


    // 验证码登录接口
    @FormUrlEncoded
    @POST(PARENT_PATH + "Login/codeForLogin")
    fun verifyCodeLogin(@FieldMap params: Map<String, String>): Flowable<ResultEntity<User>>



    // 共享会议室活动报名
    @FormUrlEncoded
    @POST(PARENT_PATH + "Index/activeEntry")
    fun activitiesEnroll(@FieldMap params: Map<String, Any>): Flowable<ResultEntity<BuyOrder>>



    // 活动详情
    @FormUrlEncoded
    @POST(PARENT_PATH + "Index/activeDetail")
    fun activitiesDetails(@FieldMap params: Map<String, String>): Flowable<ResultEntity<ActivitiesDetails>>




    // 共享空间
    @FormUrlEncoded
    @POST(PARENT_PATH + "index/sharedSpace")
    fun sharedSpace(@FieldMap params: Map<String, String>): Flowable<ResultEntity<ShareSpace>>




    // 推荐
    @FormUrlEncoded
    @POST(PARENT_PATH + "Index/recommend")
    fun recommend(@FieldMap params: Map<String, Any>): Flowable<ResultEntity<JsonObject>>





    // 取消服务订单
    @FormUrlEncoded
    @POST(PARENT_PATH + "User/incrementCancel")
    fun cancelServiceOrder(@FieldMap params: Map<String, String>): Flowable<ResultEntity<JsonObject>>




    // 取消空间订单
    @FormUrlEncoded
    @POST(PARENT_PATH + "User/spaceOrderCancel")
    fun cancelSpaceOrder(@FieldMap params: Map<String, String>): Flowable<ResultEntity<JsonObject>>






    // 取消活动订单
    @FormUrlEncoded
    @POST(PARENT_PATH + "User/activeOrderCancel")
    fun cancelActivitiesOrder(@FieldMap params: Map<String, String>): Flowable<ResultEntity<JsonObject>>




    // 预约共享会议室
    @FormUrlEncoded
    @POST(PARENT_PATH + "Index/createSpaceOrder")
    fun createSpaceOrder(@FieldMap params: Map<String, String>): Flowable<ResultEntity<JsonObject>>



    // 会议室列表
    @FormUrlEncoded
    @POST(PARENT_PATH + "Index/sharedSpaceList")
    fun shareSpaceList(@FieldMap params: HashMap<String, Any>): Flowable<ResultEntity<List<ShareSpace>>>




    // 积分兑换卷列表
    @FormUrlEncoded
    @POST(PARENT_PATH + "User/showCouponList")
    fun scoreExchange(@FieldMap params: HashMap<String, Any>): Flowable<ResultEntity<List<ScoreExchange>>>




    // 入驻查询列表
    @FormUrlEncoded
    @POST(PARENT_PATH + "Index/stationList")
    fun stationList(@FieldMap params: HashMap<String, Any>): Flowable<ResultEntity<List<Station>>>




    // 我的伙伴
    @FormUrlEncoded
    @POST(PARENT_PATH + "Index/MyFriend")
    fun mineFriend(@FieldMap params: HashMap<String, Any>): Flowable<ResultEntity<List<Friend>>>




    // 预约入驻登记
    @FormUrlEncoded
    @POST(PARENT_PATH + "Index/createStationOrder")
    fun stationAppointment(@FieldMap params: Map<String, String>): Flowable<ResultEntity<JsonObject>>




    // 预约管家
    @FormUrlEncoded
    @POST(PARENT_PATH + "User/reserveSteward")
    fun appointmentButler(@FieldMap params: Map<String, Any>): Flowable<ResultEntity<JsonObject>>




    // 留言给管家
    @FormUrlEncoded
    @POST(PARENT_PATH + "User/leaveWord")
    fun msgToButler(@FieldMap params: Map<String, String>): Flowable<ResultEntity<JsonObject>>




    // 我的服务订单
    @FormUrlEncoded
    @POST(PARENT_PATH + "User/incrementOrderList")
    fun servicesOrderList(@FieldMap params: HashMap<String, Any>): Flowable<ResultEntity<List<ServicesOrder>>>




    // 共享会议室订单列表
    @FormUrlEncoded
    @POST(PARENT_PATH + "User/spaceOrderList")
    fun shareSpaceOrderList(@FieldMap params: HashMap<String, Any>): Flowable<ResultEntity<List<ShareSpaceOrder>>>




    // 入驻管理
    @FormUrlEncoded
    @POST(PARENT_PATH + "User/stationOrderList")
    fun stationOrderList(@FieldMap params: HashMap<String, Any>): Flowable<ResultEntity<List<StationOrder>>>




    // 费用列表
    @FormUrlEncoded
    @POST(PARENT_PATH + "user/getCosts")
    fun getCosts(@FieldMap params: HashMap<String, Any>): Flowable<ResultEntity<List<ComCosts>>>




    // 开票列表
    @FormUrlEncoded
    @POST(PARENT_PATH + "User/invoiceList")
    fun openInvoiceList(@FieldMap params: HashMap<String, Any>): Flowable<ResultEntity<List<OpenInvoice>>>




    // 服务费开票列表
    @FormUrlEncoded
    @POST(PARENT_PATH + "increment/invoiceList")
    fun openInvoiceListServer(@FieldMap params: HashMap<String, Any>): Flowable<ResultEntity<List<OpenInvoiceServer>>>




    // 个人中心未读订单数量
    @FormUrlEncoded
    @POST(PARENT_PATH + "User/getOrderNumber")
    fun orderUnRead(@FieldMap params: Map<String, String>): Flowable<ResultEntity<JsonObject>>




    // 我的活动订单
    @FormUrlEncoded
    @POST(PARENT_PATH + "User/activeOrderList")
    fun mineActivities(@FieldMap params: HashMap<String, Any>): Flowable<ResultEntity<List<MineActivities>>>




    // 开票报价
    @FormUrlEncoded
    @POST(PARENT_PATH + "User/point")
    fun invoiceQuote(@FieldMap params: Map<String, Int>): Flowable<ResultEntity<InvoiceQuote>>




    // 服务费开票报价
    @FormUrlEncoded
    @POST(PARENT_PATH + "User/priceSure")
    fun serviceQuote(@FieldMap params: Map<String, String>): Flowable<ResultEntity<ServiceQuote>>




    // 开票历史
    @FormUrlEncoded
    @POST(PARENT_PATH + "User/invoiceHistory")
    fun openInvoiceHistory(@FieldMap params: HashMap<String, Any>): Flowable<ResultEntity<List<OpenInvoiceHistory>>>




    // 订单开发票
    @FormUrlEncoded
    @POST(PARENT_PATH + "User/orderSure")
    fun openInvoice(@FieldMap params: Map<String, Any>): Flowable<ResultEntity<JsonObject>>




    // 服务订单开发票
    @FormUrlEncoded
    @POST(PARENT_PATH + "User/incrementOrderSure")
    fun serviceOpenInvoice(@FieldMap params: Map<String, Any>): Flowable<ResultEntity<JsonObject>>




    // 创建账单 分期支付账单
    @FormUrlEncoded
    @POST(PARENT_PATH + "user/invoiceStage")
    fun openBill(@FieldMap params: Map<String, String>): Flowable<ResultEntity<JsonObject>>




    // 空间订单详情
    @FormUrlEncoded
    @POST(PARENT_PATH + "Steward/spaceOrderDetail")
    fun spaceOrderDetails(@FieldMap params: Map<String, String>): Flowable<ResultEntity<ShareSpaceOrderDetails>>




    // 服务费订单详情
    @FormUrlEncoded
    @POST(PARENT_PATH + "Steward/incrementOrderDetail")
    fun serviceOrderDetails(@FieldMap params: Map<String, String>): Flowable<ResultEntity<ServiceOrderDetails>>




    // 入驻订单详情
    @FormUrlEncoded
    @POST(PARENT_PATH + "User/stationOrderDetail")
    fun stationOrderDetails(@FieldMap params: Map<String, String>): Flowable<ResultEntity<StationOrderDetails>>




    // 我的钱包
    @FormUrlEncoded
    @POST(PARENT_PATH + "User/myWallet")
    fun walletInfo(@FieldMap params: Map<String, Any>): Flowable<ResultEntity<WalletInfo>>




    // 我的企业数据
    @FormUrlEncoded
    @POST(PARENT_PATH + "User/myCompany")
    fun mineCompany(@FieldMap params: Map<String, String>): Flowable<ResultEntity<MineCompany>>



    // 我的优惠券
    @FormUrlEncoded
    @POST(PARENT_PATH + "Buy/couponList")
    fun mineCouponList(@FieldMap params: HashMap<String, Any>): Flowable<ResultEntity<MineCouponModel>>

    // 个人中心——企业优惠券
    @FormUrlEncoded
    @POST(PARENT_PATH + "User/couponList")
    fun mineCompanyCouponList(@FieldMap params: HashMap<String, Any>): Flowable<ResultEntity<MineCouponModel>>



    // 意见反馈
    @FormUrlEncoded
    @POST(PARENT_PATH + "User/feedBack")
    fun feedback(@FieldMap params: Map<String, Any>): Flowable<ResultEntity<JsonObject>>






    // 项目信息
    @FormUrlEncoded
    @POST(PARENT_PATH + "User/getProject")
    fun projectInfo(@FieldMap params: HashMap<String, Any>): Flowable<ResultEntity<List<Project>>>




    // 修改密码
    @FormUrlEncoded
    @POST(PARENT_PATH + "User/modifyPassword")
    fun modifyPassword(@FieldMap params: Map<String, String>): Flowable<ResultEntity<JsonObject>>




    // VIP信息详情
    @FormUrlEncoded
    @POST(PARENT_PATH + "User/vipDetail")
    fun vipInfoList(@FieldMap params: HashMap<String, Any>): Flowable<ResultEntity<List<VipInfo>>>




    // 积分兑换优惠券
    @FormUrlEncoded
    @POST(PARENT_PATH + "User/exchangeCoupon")
    fun couponExchange(@FieldMap params: Map<String, String>): Flowable<ResultEntity<JsonObject>>




    // 入驻申请
    @FormUrlEncoded
    @POST(PARENT_PATH + "User/application")
    fun settledCommit(@FieldMap params: Map<String, Any>): Flowable<ResultEntity<JsonObject>>




    // 续租
    @FormUrlEncoded
    @POST(PARENT_PATH + "User/spaceContract")
    fun renewSpaceOrder(@FieldMap params: Map<String, Any>): Flowable<ResultEntity<BuyOrder>>




    // 开发票配置
    @FormUrlEncoded
    @POST(PARENT_PATH + "User/invoiceCategory")
    fun invoiceTypeConfig(@FieldMap params: HashMap<String, Any>): Flowable<ResultEntity<InvoiceConfig>>




    // 开票详情
    @FormUrlEncoded
    @POST(PARENT_PATH + "User/invoiceDetail")
    fun invoiceDetails(@FieldMap params: Map<String, String>): Flowable<ResultEntity<InvoiceDetails>>



    // 成员列表
    @FormUrlEncoded
    @POST(PARENT_PATH + "User/memberList")
    fun companyMemberList(@FieldMap params: HashMap<String, Any>): Flowable<ResultEntity<List<CompanyMember>>>


}
