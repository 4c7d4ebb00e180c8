/*
 * Immutable product summary; its status and type are kept as raw strings.
 */
package com.garbenor.office.user.entity.add_server

data class ProductMainBeanData(
        val id: Int,
        val name: String,
        val cover: String,
        val status: String,
        val type: String
)
