/*
 * Holds a service category's id, name and cover image, each defaulting to an empty string.
 */
package com.garbenor.myoffice.entity.service

class AddServiceType {
    var id:String? = ""
    var cate_name:String? = ""//类型名字
    var cover:String?=""//类型封面图
}
