/*
 * Wraps a status code, message and one ProductBeanData payload object.
 */
package com.garbenor.office.user.entity.add_server

data class ProductMainBean(
    val code: Int,
    val `data`: ProductBeanData,
    val msg: String
)
