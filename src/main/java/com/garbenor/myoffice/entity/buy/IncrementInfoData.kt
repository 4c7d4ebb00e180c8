/*
 * Payload of IncrementInfo, holding a single Content item.
 */
package com.garbenor.myoffice.entity.buy

data class IncrementInfoData(
    val content: Content
)
