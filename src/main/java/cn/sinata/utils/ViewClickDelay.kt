/*
 * Shared debounce state for clickDelay: last view hash, click time, window in ms.
 */
package cn.sinata.utils

object ViewClickDelay {
    var hash: Int = 0
    var lastClickTime: Long = 0
    var SPACE_TIME = 1000L
}
