/*
 * Response wrapper with status code, message and an IncrementInfoData payload.
 */
package com.garbenor.myoffice.entity.buy

data class IncrementInfo(
    val code: Int,
    val `data`: IncrementInfoData,
    val msg: String
)
