/*
 * Image entry with a storage bucket, a path, and selection and sync flags.
 */
package com.drateto.mobilesecurity.model

data class Image(
    var bucket:String? = null,
    var imagePath:String? = null,
    var selected:Boolean = false,
    var synced:Boolean = false,
)
