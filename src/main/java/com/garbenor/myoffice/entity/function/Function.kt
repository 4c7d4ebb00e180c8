package com.garbenor.myoffice.entity.function

/**
 * 某一功能类型下的一项(场地、设施等)，点开后以网页显示 desc
 */
class Function {
    var fname: String? = ""//名称
    var cover: String? = ""//封面图
    var address: String? = ""//地址
    var desc: String? = ""//详情(富文本)
}
