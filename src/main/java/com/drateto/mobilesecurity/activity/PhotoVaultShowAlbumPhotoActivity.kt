package com.drateto.mobilesecurity.activity

import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.drateto.mobilesecurity.R
import com.drateto.mobilesecurity.base.BaseActivity
import com.drateto.mobilesecurity.database.UserViewModels
import com.drateto.mobilesecurity.databinding.ActivityPhotoVaultShowAlbumPhotoBinding
import com.drateto.mobilesecurity.util.Constants
import com.drateto.mobilesecurity.util.Photo
import java.io.File

/**
 * One vault photo full screen. The position extra counts from 1 (0 is the album's add tile), so
 * it is shown as is against the album's photo count.
 */
class PhotoVaultShowAlbumPhotoActivity : BaseActivity(), View.OnClickListener {

    lateinit var binding: ActivityPhotoVaultShowAlbumPhotoBinding
    lateinit var userViewModels: UserViewModels
    var photoName: String = ""
    var position: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhotoVaultShowAlbumPhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        userViewModels = ViewModelProvider.AndroidViewModelFactory(application).create(
            UserViewModels::class.java
        )
        photoName = intent.getStringExtra(Constants.INTENT_PHOTOVAULTSHOWALBUM_TO_PHOTOVAULTSHOWALBUMPHOTO_NAME)!!
        position = intent.getIntExtra(Constants.INTENT_PHOTOVAULTSHOWALBUM_TO_PHOTOVAULTSHOWALBUMPHOTO_POSITION, 0)
        val albumId = intent.getLongExtra(Constants.INTENT_PHOTOVAULTSHOWALBUM_TO_PHOTOVAULTSHOWALBUMPHOTO_ALBUMID, 0)

        Glide.with(this).load(Uri.parse(Photo.getPhoto(this, photoName)))
            .into(binding.zoomImageViewPhotoVaultShowPhoto)
        userViewModels.photoData.observe(this) {
            binding.imageViewPhotoVaultShowPhotoNumber.text = "$position/${it.size}"
        }
        userViewModels.getPhotos(albumId)

        binding.imageViewPhotoVaultShowPhotoClose.setOnClickListener(this)
        binding.imageViewPhotoVaultShowPhotoSave.setOnClickListener(this)
    }

    /**
     * Copies the photo out of the vault into the device's pictures through MediaStore.
     */
    private fun savePhoto() {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "$photoName.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
        }
        val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        val saved = uri?.let { target ->
            contentResolver.openOutputStream(target)?.use { out ->
                File(Uri.parse(Photo.getPhoto(this, photoName)).path!!).inputStream().use { it.copyTo(out) }
            }
        } != null
        Toast.makeText(
            this,
            if (saved) getString(R.string.label_photo_saved) else getString(R.string.label_please_try_again),
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imageViewPhotoVaultShowPhotoClose -> finish()
            R.id.imageViewPhotoVaultShowPhotoSave -> savePhoto()
        }
    }
}
