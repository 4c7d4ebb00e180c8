/*
 * Pairs one First item with a list of CardListBeanData entries.
 */
package com.garbenor.office.user.entity.add_server

data class SchemeWaitBeanData(
    val first: First,
    val sons: List<CardListBeanData>
)
