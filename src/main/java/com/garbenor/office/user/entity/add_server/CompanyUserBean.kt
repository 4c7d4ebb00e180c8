/*
 * Pairs an integer code and a message with a list of CompanyUserBeanData entries.
 */
package com.garbenor.office.user.entity.add_server

data class CompanyUserBean(
    val code: Int,
    val `data`: List<CompanyUserBeanData>,
    val msg: String
)
