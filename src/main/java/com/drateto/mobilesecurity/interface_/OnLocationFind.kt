package com.drateto.mobilesecurity.interface_

interface OnLocationFind {
    fun setLocation(latitude: String, longitude: String)
}
