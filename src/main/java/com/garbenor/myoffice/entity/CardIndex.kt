/*
 * Holds one card value, nullable, starting as an empty string.
 */
package com.garbenor.myoffice.entity

class CardIndex {
    var card: String? = ""
}
