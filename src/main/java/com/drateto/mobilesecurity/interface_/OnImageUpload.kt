package com.drateto.mobilesecurity.interface_

interface OnImageUpload {
    fun onImageUpload(file_name: String)
    fun onImageUploadFailed(text: String)
    fun onImageCanceled(text: String)
}
