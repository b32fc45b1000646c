/*
 * Shows one photo whose source arrives as an intent extra and lets the user edit or share it.
 * Glide first resolves that source to a local file, which becomes imageFile, and then shows that
 * file in the zoom view. Editing starts an image editor that reads imageFile and writes to a new
 * temp file held in editFile, which is kept across recreation. Sharing sends the edited file when
 * it has content, otherwise a temp copy of the original, through a FileProvider URI. Temp files
 * are cleared only on a fresh create.
 */
package com.drateto.mobilesecurity.activity

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.core.content.FileProvider
import com.drateto.mobilesecurity.R
import com.drateto.mobilesecurity.base.BaseActivity
import com.drateto.mobilesecurity.databinding.ActivityMyDeviceDetailPhotoShowBinding
import com.drateto.mobilesecurity.util.Constants
import com.drateto.mobilesecurity.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import iamutkarshtiwari.github.io.ananas.editimage.ImageEditorIntentBuilder
import java.io.File

class MyDeviceDetailPhotoShowActivity : BaseActivity(), View.OnClickListener {

    lateinit var binding: ActivityMyDeviceDetailPhotoShowBinding

    private lateinit var mSupportActionBar: ActionBar

    /**
     * Null until the first edit starts; after that it points at the newest editor output path,
     * whether or not the editor wrote to it.
     */
    private var editFile: File? = null

    /**
     * Holds Glide's local copy of the source image and is set only when loading succeeds, so
     * callers check isInitialized first.
     */
    lateinit var imageFile: File

    /**
     * Registered as a property initializer because result launchers must be registered before the
     * activity reaches STARTED.
     */
    private val editImageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            // totalSpace is 0 when the edited file was never written
            if (editFile?.totalSpace!! > 0) {
                Glide.with(this).load(editFile).into(binding.zoomImageMyDeviceDetailPhotoShowPhoto)
            } else {
                Log.i("edit", "restart")
                onRestart()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            ActivityMyDeviceDetailPhotoShowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The editor's output path survives a recreation while the editor is open.
        editFile = savedInstanceState?.getString("editFile")?.let { File(it) }
        // Runs before this instance makes any temp file, so it only removes files left from
        // earlier visits. Files made here stay until the next onCreate; a recreated screen keeps
        // them, since the editor may still be writing its output.
        if (savedInstanceState == null) clearTempImages()
        initData()
        setListener()
    }

    private fun initData() {

        setToolBar()
        showProgressbar()
        // asFile makes Glide deliver a local file rather than a bitmap, so the editor and
        // FileProvider can be given a real filesystem path.
        Glide.with(binding.root).asFile().load(
            intent?.extras?.get(Constants.INTENT_MYDEVICEDETAIL_TO_PHOTO).toString()
        ).into(object : CustomTarget<File>() {
            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                imageFile = resource
                Glide.with(this@MyDeviceDetailPhotoShowActivity)
                    .load(imageFile)
                    .into(binding.zoomImageMyDeviceDetailPhotoShowPhoto)
                hideProgressbar()
            }

            // Has nothing to release, since the target keeps only a File reference.
            override fun onLoadCleared(placeholder: Drawable?) {
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                hideProgressbar()
                Toast.makeText(this@MyDeviceDetailPhotoShowActivity, getString(R.string.label_please_try_again), Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written only once editing has started, under the key onCreate reads back.
        editFile?.let { outState.putString("editFile", it.path) }
    }

    /**
     * Names each file IMG_<millis>.jpg, so two calls in the same millisecond return the same name.
     * Up to API 24 it uses the Utils path, otherwise filesDir/tempimages.
     */
    private fun createImageFile(): File {
        val timeStamp = System.currentTimeMillis()
        // mkdirs runs on every call, even when the older-SDK branch does not use this folder.
        val storageDir = File(filesDir, "tempimages").apply { mkdirs() }
        return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            File(Utils(this).TEMP_IMAGE_PATH, "IMG_$timeStamp.jpg")
        } else {
            File(storageDir, "IMG_$timeStamp.jpg")
        }
    }

    /**
     * Picks the folder the same way createImageFile does, so it deletes only files of that kind.
     * If the folder is missing, listFiles returns null, the exception is caught and printed, and
     * nothing is deleted.
     */
    private fun clearTempImages() {
        try {
            val tempFolder = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                File(Utils(this).TEMP_IMAGE_PATH)
            } else {
                File(filesDir, "tempimages")
            }
            for (file in tempFolder.listFiles()) {
                file.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startEditing() {
        // Nothing to edit until the image has loaded
        if (!::imageFile.isInitialized) return
        // A new file for each edit, so earlier outputs stay until the next fresh create.
        editFile = createImageFile()

        val intent = ImageEditorIntentBuilder(
            this,
            imageFile.path,
            editFile!!.path
        )
            .withAddText()
            .withPaintFeature()
            .withFilterFeature()
            .withCropFeature()
            .withRotateFeature()
            .withSaturationFeature()
            .withBeautyFeature()
            .withStickerFeature()
            .withBrightnessFeature()
            .forcePortrait(true)
            .setSupportActionBarVisibility(false)
            .build()

        editImageLauncher.launch(intent)

    }

    private fun setToolBar() {
        setSupportActionBar(binding.toolbar)
        // The non-null assertion relies on setSupportActionBar having just installed the toolbar.
        mSupportActionBar = supportActionBar!!
        mSupportActionBar.setDisplayShowTitleEnabled(false)
        mSupportActionBar.setDisplayHomeAsUpEnabled(true)
        mSupportActionBar.setHomeAsUpIndicator(R.drawable.ic_back)
    }

    private fun sharePhoto() {

        // Shares the edited result when one exists, otherwise the original image once loaded.
        if (editFile != null && editFile!!.totalSpace > 0) {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "image/jpeg"
            val uri = FileProvider.getUriForFile(
                this, "com.security.mobilesecurity", editFile!!
            )
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            // The read grant lets the receiving app open the content URI.
            shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            // With no app able to handle the send, sharing is skipped without any message.
            if (shareIntent.resolveActivity(packageManager) != null) {
                startActivity(Intent.createChooser(shareIntent, "Share Photo"))
            }
        } else if (::imageFile.isInitialized) {

            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "image/jpeg"
            // The original is copied into the same temp folder the edited files use, and overwrite
            // is on in case the name already exists.
            val tempFile = createImageFile()
            imageFile.copyTo(tempFile, true)
            val uri = FileProvider.getUriForFile(
                this, "com.security.mobilesecurity", tempFile
            )
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            if (shareIntent.resolveActivity(packageManager) != null) {
                startActivity(Intent.createChooser(shareIntent, "Share Photo"))
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_device_detail_photo_edit, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {

            android.R.id.home -> {
                onBackPressed()
            }

            R.id.menu_detail_photo_edit -> {
                startEditing()
            }
        }
        // Returns the superclass result even for items handled above.
        return super.onOptionsItemSelected(item)
    }

    private fun setListener() {
        binding.imageViewMyDeviceDetailPhotoShowShare.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Only the share icon has this activity as its listener.
        when (v?.id) {

            R.id.imageViewMyDeviceDetailPhotoShowShare -> sharePhoto()
        }
    }


}
