/*
 * Holds a response made of a code, a message and a list of CardListBeanData.
 */
package com.garbenor.office.user.entity.add_server

data class CardListBean(
    val code: Int,
    val data: List<CardListBeanData>,
    val msg: String
)
