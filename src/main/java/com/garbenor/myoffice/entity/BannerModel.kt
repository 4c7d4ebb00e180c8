package com.garbenor.myoffice.entity

/**
 * 轮播图
 */
class BannerModel {
    var banner: String? = ""//图片地址
    var title: String? = ""//标题
    /**
     * 跳转类型 2 链接(content 是网址) 3 图文(content 是富文本) 4 推荐入驻 5 活动详情(activeId)
     */
    var type: Int? = 0
    var content: String? = ""//链接或图文内容
    var activeId: Int? = 0//活动id(type = 5)
}
