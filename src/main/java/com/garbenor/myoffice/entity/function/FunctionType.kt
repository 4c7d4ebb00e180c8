/*
 * Holds a category's id, name and cover image, each defaulting to an empty string.
 */
package com.garbenor.myoffice.entity.function

class FunctionType {
    var id:String? = ""
    var cate_name:String? = ""//类型名字
    var cover:String?=""//类型封面图
}
