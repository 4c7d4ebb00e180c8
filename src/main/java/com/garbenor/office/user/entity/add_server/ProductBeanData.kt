/*
 * Pairs a list of ProductMainBeanData entries with an emptyContent string.
 */
package com.garbenor.office.user.entity.add_server

data class ProductBeanData(
    val emptyContent: String,
    val `data`: List<ProductMainBeanData>
)
