/*
 * Holds one list entry; only its type field can be reassigned later.
 */
package com.garbenor.office.user.entity.add_server

data class AddServerBeanData(
        val cate_name: String,
        val cover: String,
        val id: Int,
        var type: String,
        val useType: Int
)
