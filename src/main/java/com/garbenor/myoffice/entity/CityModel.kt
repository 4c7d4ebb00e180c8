/*
 * Holds a nullable list of city strings, starting as an empty list.
 */
package com.garbenor.myoffice.entity

class CityModel {
    var city: List<String>? = ArrayList()
}
