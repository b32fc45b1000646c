package com.drateto.mobilesecurity.model

class Folder(
    var name: String,
    var count: String,
    var image: String,
    var selected: Boolean = false,
)
