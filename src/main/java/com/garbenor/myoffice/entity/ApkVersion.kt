package com.garbenor.myoffice.entity

/**
 * 最新的安装包版本
 */
class ApkVersion {
    /**
     * Compared number by number with the installed version name, e.g. "2.10" > "2.9"; never null.
     */
    var version: String = ""//版本号
    var content: String? = ""//更新内容
    var url: String = ""//安装包下载地址

    companion object {
        fun isNewerVersion(version: String?, base: String): Boolean {
            val a = version.orEmpty().trim().split(".")
            val b = base.split(".")
            for (i in 0 until maxOf(a.size, b.size)) {
                val x = a.getOrNull(i)?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0
                val y = b.getOrNull(i)?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0
                if (x != y) return x > y
            }
            return false
        }
    }
}
