/*
 * Plain holder for one contact's id, name, number and blocked flag.
 */
package com.drateto.mobilesecurity.model

class Contact(
    var id: String,
    var name: String,
    var number: String,
    var blocked: Boolean = false,
)
