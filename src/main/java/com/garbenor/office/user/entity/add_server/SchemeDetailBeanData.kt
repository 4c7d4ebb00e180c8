/*
 * Scheme detail payload holding one main data object plus lists of goods, records and dunhuan
 * items.
 */
package com.garbenor.office.user.entity.add_server

import com.garbenor.myoffice.entity.OrderListBeanGood

data class SchemeDetailBeanData (
        val data: SchemeDetailDataX,
        val sonList: List<OrderListBeanGood>,
    val record: List<RecordBean>,
    val dunhuan: List<DuHuanItem>
)
