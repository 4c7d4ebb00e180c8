/*
 * Pairs an integer code and a message with a single CreatSchemeBeanData object.
 */
package com.garbenor.office.user.entity.add_server

data class CreatSchemeBean(
    val code: Int,
    val `data`: CreatSchemeBeanData,
    val msg: String
)
