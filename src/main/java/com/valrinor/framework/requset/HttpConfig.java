/*
 * Holds every server address the app calls, plus the numeric codes compared against server
 * replies. Each URL constant is fixed when the class loads by joining BASE_URL with a path string
 * exactly as written, with no slash handling, so editing BASE_URL moves all endpoints together.
 * Every field is a static final String or int built only from literals, so Java treats them as
 * compile-time constants and copies their values into the classes that use them. After a change,
 * those callers must be recompiled to see the new value. The class has no methods or state, only
 * these values.
 */
package com.valrinor.framework.requset;

/**
 * @description: url定义
 */
public class HttpConfig {
/**
 * 基础URL
 */
  public final static String BASE_URL = "https://api.example/";
  /**
   * 资费标准
   */
  public final static String PACKAGE_RULE = BASE_URL + "/rules/package_rule.html";
  /**
   * 会员服务规则
   */
  public final static String MEMBER_RULE = BASE_URL + "/rules/vip_rule.html";
  /**
   * 信任地址标准详情
   */
  public final static String TRUST_RULE = BASE_URL + "/rules/trust_rule.html";
  /**
   * 用户协议
   */
  public final static String USER_RULE = BASE_URL + "/rules/user_rule.html";
  /**
   * 外商注册公司协议
   */
  public final static String FOREIGN_REG_COMPNY_RULE = BASE_URL + "/rules/foreign_reg_company_rule.html";

  /**
   * 提现规则
   */
  public final static String WITHDRAWAL_RULE = BASE_URL + "/rules/withdrawal_rule.html";
  /**
   * app版本更新相关
   */
  public final static String VERSION_UPDATE = BASE_URL + "/app/release/android";
  /**
   * 注册
   */
  public final static String REGISTER = BASE_URL + "app/index/register";
  /**
   * 登录
   */
  public final static String LOGIN = BASE_URL + "app/index/login";
 /**
  * 验证码登录
  */
  public final static String VERCODE_LOGIN = BASE_URL + "/app/index/code-login";
  /**
   * 重置密码
   */
  public final static String FOR_PASSWORD = BASE_URL + "app/index/reset-password";
  /**
   * 验证码
   */
  public final static String VERCODE = BASE_URL + "app/index/msm";
  /**
   * 修改头像
   */
  public final static String UPDATE_HEAD_IMG = BASE_URL + "/app/index/update-head-img";
  /**
   * 首页咨询
   */
  public final static String HOME_NEWS = BASE_URL + "/app/news/first-news";

  /**
   * 首页通知
   */
  public final static String HOME_NOTIFY = BASE_URL + "app/message/first-message";
  /**
   * 通知列表
   */
  public final static String HOME_NOTIFY_LIST = BASE_URL + "/app/message/list";

  /**
   * 首页广告
   */
  public final static String HOME_ADVERT = BASE_URL + "/app/ad/list";


  /**
   * 地区列表
   */
  public final static String REGION_LIST = BASE_URL + "/app/address/find-parentid";
  /**
   * 上传图片
   */
  public final static String UPLOAD_IMG = BASE_URL + "app/image/upload";
  /**
   * 个人中心
   */
  public final static String PERSIONAL_CENTER = BASE_URL + "/app/index/my-center";
  /**
   * 业务列表
   */
  public final static String SERVICE_LIST = BASE_URL + "/app/service-info/list";
  /**
   * 业务类型列表
   */
  public final static String SERVICE_TAGLIST = BASE_URL + "/app/service-label/select";
  /**
   * 服务详情
   */
  public final static String SERVICE_DETAIL = BASE_URL + "/app/service-info/detail";
  /**
   * 服务地址列表
   */
  public final static String SERVICE_ADDRESS = BASE_URL + "/app/service-info/address-price";
  /**
   * 服务下单
   */
  public final static String SERVICE_ORDER = BASE_URL + "/app/service-order/sub-order";
  /**
   * 服务详情中来自其他方下订单
   */
  public final static String SERVICE_DETAIL_ORDER = BASE_URL + "/app/order/re-pay";
  /**
   * 园区列表
   */
  public final static String PARK_LIST = BASE_URL + "/app/park/list";

  /**
   * 地址列表
   */
  public final static String ADDRESS = BASE_URL + "app/address/find-location";
  /**
   * 企业名称列表
   */
  public final static String COMPANY_NAME_LIST = BASE_URL + "app/company/back-name/";
  /**
   * 修改密码
   */
  public final static String UPDATE_PASSWORD = BASE_URL + "/app/index/update-password";
  /**
   * 合作类型列表
   */
  public final static String COOPERATION_TYPE = BASE_URL + "/app/cooperation/label-list";
  /**
   * 合作申请
   */
  public final static String COOPERATION = BASE_URL + "/app/cooperation/add";
  /**
   * 我的客户
   */
  public final static String MINE_CUSTOMER = BASE_URL + "app/company/my-customer";
  /**
   * 服务列表
   */
  public final static String MINE_SERVICE_LIST = BASE_URL + "/app/service-order/list";
  /**
   * 我的余额
   */
  public final static String MINE_BALANCE = BASE_URL + "/app/balance/get-balance";
  /**
   * 我的邀请
   */
  public final static String MINE_SHARE_LIST = BASE_URL + "/app/inviter/list";
  /**
   * 赠送
   */
  public final static String GIVE_TICKET = BASE_URL + "/app/ticket/give-ticket";
  /**
   * 更新名称
   */
  public final static String UPDATE_NAME = BASE_URL + "app/company/update-name";
  /**
   * 更新备选名称
   */
  public final static String UPDATE_BACK_NAME = BASE_URL + "app/company/update-back-name";
  /**
   * 更新注册进度
   */
  public final static String UPDATE_REG_PROGRESS = BASE_URL + "app/company/option-progress";
  /**
   * 确认失败
   */
  public final static String CONFIRM_FAIL = BASE_URL + "app/company/confirm-fail";
  /**
   * 检查更新选项进度
   */
  public final static String CHECK_OPTION_PROGRESS = BASE_URL + "app/company/check-option-progress";
  /**
   * 提交反馈
   */
  public final static String FEEDBACK = BASE_URL + "/app/feedback/add";
  /**
   * 提现
   */
  public final static String WITHDRAWALS = BASE_URL + "/app/withdrawals/add-withdrawals";
  /**
   * 提现记录列表
   */
  public final static String WITHDRAWMONEY_RECORD_LIST = BASE_URL + "/app/withdrawals/withdrawals-flow";
  /**
   * 资金流水
   */
  public final static String BALANCE_RECORD = BASE_URL + "/app/balance/balance-flow";
  /**
   * 服务券列表
   */
  public final static String SERVICE_TICKET_LIST = BASE_URL + "/app/ticket/service-ticket";
  /**
   * 套餐列表
   */
  public final static String MEMBER_LIST = BASE_URL + "/app/vip/list";
  /**
   * 套餐详情
   */
  public final static String MEMBER_DETAIL = BASE_URL + "/app/vip/detail";

  /**
   * 会员下单
   */
  public final static String MEMBER_ORDER = BASE_URL + "/app/vip-order/sub-order";
  /**
   * 使用余额支付
   */
  public final static String BALANCE_PAY = BASE_URL + "app/order/balance-pay";
  /**
   * 实名认证
   */
  public final static String REAL_NAME_AUTH = BASE_URL + "/app/auth/add";
  /**
   * 实名认证详情
   */
  public final static String AUTH_DETAIL = BASE_URL + "/app/auth/detail";
  /**
   * 企业服务
   */
  public final static String OPEN_COMPANY_SERVICE_ORDER = BASE_URL + "app/company/open-internal-company";
  /**
   * 我的企业列表
   */
  public final static String COMPANY_LIST = BASE_URL + "app/company/my-company";
  /**
   * 我的客户企业
   */
  public final static String CUSTOMER_COMPANY_LIST = BASE_URL + "app/company/my-customer-company";
  /**
   * 未完成合作记录
   */
  public final static String NOT_FINISHED = BASE_URL + "app/company/my-todo";
  /**
   * 核验订单
   */
  public final static String CHECK_ORDER = BASE_URL + "/app/order/check-order";
  /**
   * 取消订单
   */
  public final static String CANCEL_ORDER = BASE_URL + "/app/order/cancel-order";
  /**
   * 获取新咨询列表
   */
  public final static String NEWS_LIST = BASE_URL + "/app/news/list";
  /**
   * 申请退款
   */
  public final static String BACK_MONEY = BASE_URL + "/app/order/apply-back-money";
  /**
   * 使用回执单
   */
  @Deprecated
 public final static String USE_TICKET = BASE_URL + "";
  /**
   * 转让回执单
   */
  public final static String EXCHANGE_TICKET = BASE_URL + "/app/ticket/ticket-exChange";
  /**
   * 回执单详情
   */
  public final static String TICKET_DETAIL = BASE_URL + "/app/ticket/detail";
  /**
   * 回执列表
   */
  public final static String TICKET_LIST = BASE_URL + "/app/ticket/list";
  /**
   * 企业注册详情
   */
  public final static String COMPANY_RGE_DETAIL = BASE_URL + "/app/company/company-detail";
  /**
   * 内资注册顾客下单
   */
  public final static String OPEN_COMPANY_INFO = BASE_URL + "/app/company/open-internal-company-info";
  /**
   * 外商注册服务人员下单
   */
  public final static String FOREIGN_OPEN_COMPANY = BASE_URL + "/app/company/open-overseas-company-info";
  /**
   * 外商注册顾客下单
   */
  public final static String FOREIGN_OPEN_COMPANY_SERVICE_ORDER = BASE_URL + "/app/company/open-overseas-company";
  /**
   * 外商注册列表
   */
  public final static String FOREIGN_COMPANY_LIST = BASE_URL + "/app/company/my-overseas-company";

/****************************************************返回的状态统一封装起来*******************************************************************/
  /**
   * 请求数据结果
   */
  public final static int SUCCESS_RESULT = 1;
  /**
   * Address codes start at 1, the same number as SUCCESS_RESULT and PAY_TYPE_WAIT_CONTACT, so a
   * bare 1 only has meaning next to the field it came from. Compare each code only with constants
   * of its own group.
   */
  public final static int HAVE_ADDRESS = 1;
  /**
   * Value 2 equals PAY_TYPE_CASH, so the address and payment groups overlap at both 1 and 2. A
   * switch mixing constants from both groups would have duplicate case labels and would not
   * compile.
   */
  public final static int TRUST_ADDRESS = 2;
  /**
   * Payment type codes run from 1 to 4, one hand-written number per constant with no gaps. A
   * received value outside 1 to 4 matches none of them.
   */
  public final static int PAY_TYPE_WAIT_CONTACT = 1;
  public final static int PAY_TYPE_CASH = 2;
  /**
   * Value 3 sits between PAY_TYPE_CASH and PAY_TYPE_ONLINE. A new payment type needs its own
   * unused number, because nothing here assigns or checks the values.
   */
  public final static int PAY_TYPE_XFB = 3;
  /**
   * At 4, this is the highest payment code, so the group's range ends here.
   */
  public final static int PAY_TYPE_ONLINE = 4;

}
