/*
 * Immutable search result holding a server's name, cover, numeric id and a mutable type.
 */
package com.garbenor.office.user.entity.add_server

data class SearchServerBeanData(
    val name: String,
    val cover: String,
    val id: Int,
    var type: String
)
