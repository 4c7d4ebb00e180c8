package com.garbenor.myoffice.entity

/**
 * 最新的安装包版本
 */
class ApkVersion {
    /**
     * Compared as text with the installed version name, e.g. "3.0" > "2.9"; never null.
     */
    var version: String = ""//版本号
    var content: String? = ""//更新内容
    var url: String = ""//安装包下载地址
}
