/*
 * Callback that reports a clicked view's id and its list position.
 */
package com.garbenor.myoffice.service

interface OnViewItemClickListener {
    fun onViewItemClick(id: Int, position: Int)
}
