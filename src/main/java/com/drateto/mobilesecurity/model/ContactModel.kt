package com.drateto.mobilesecurity.model

class ContactModel(
    var id: String,
    var name: String,
    var number: String,
    var selected: Boolean = false,
    var synced: Boolean = false,
    var blocked: Boolean = false,
)
