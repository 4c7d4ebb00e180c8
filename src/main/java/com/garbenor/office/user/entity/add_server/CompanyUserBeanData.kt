/*
 * Holds one user's fields; only select is mutable, and it defaults to false.
 */
package com.garbenor.office.user.entity.add_server

data class CompanyUserBeanData(
    val com_id: Int,
    val id: Int,
    val is_leader: Int,
    val name: String,
    val nickname: String,
    val photo: String,
   var select:Boolean=false
)
