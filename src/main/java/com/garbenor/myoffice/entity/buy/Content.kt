/*
 * Immutable title and text pair nested inside IncrementInfoData.
 */
package com.garbenor.myoffice.entity.buy

data class Content(
    val content: String,
    val title: String
)
