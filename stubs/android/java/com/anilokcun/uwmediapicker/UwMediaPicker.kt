// Stand-in for the media picker library (com.anilokcun.uwmediapicker), which no registry reachable
// here serves. It hands the pick on to Android's own picker (ACTION_GET_CONTENT).
package com.anilokcun.uwmediapicker

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

class UwMediaPicker private constructor(private val activity: ComponentActivity) {

    /**
     * The library also has video and image-and-video modes; only ImageGallery exists here.
     */
    enum class GalleryMode { ImageGallery }

    /** One picked item: a readable copy of it in the activity's cache directory. */
    class PickedMedia(val mediaPath: String)

    private var maxSelectableMediaCount = Int.MAX_VALUE

    /** Images are the only mode; the system picker is asked for image/\*. */
    fun setGalleryMode(galleryMode: GalleryMode): UwMediaPicker = this

    /** The system picker lays out its own grid. */
    fun setGridColumnCount(columnCount: Int): UwMediaPicker = this

    /** The system picker styles its own status bar. */
    fun setLightStatusBar(lightStatusBar: Boolean): UwMediaPicker = this

    /** The system picker cannot cap a multiple pick, so any items past this count are dropped. */
    fun setMaxSelectableMediaCount(maxSelectableMediaCount: Int): UwMediaPicker {
        this.maxSelectableMediaCount = maxSelectableMediaCount
        return this
    }

    /**
     * Opens the system picker. On RESULT_OK the callback gets the picked items, copied into
     * files; a cancelled pick does not call back.
     */
    fun launch(onMediaSelected: (List<PickedMedia>?) -> Unit) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        // Registered without a lifecycle owner, so it works after onCreate; unregistered once the
        // result is in.
        var launcher: ActivityResultLauncher<Intent>? = null
        launcher = activity.activityResultRegistry.register(
            "UwMediaPicker#" + nextKey.incrementAndGet(),
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            launcher?.unregister()
            if (result.resultCode == Activity.RESULT_OK) {
                onMediaSelected(copyPicked(result))
            }
        }
        try {
            launcher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            Log.e("UwMediaPicker", "No picker for images", e)
            launcher.unregister()
        }
    }

    private fun copyPicked(result: ActivityResult): List<PickedMedia> {
        val data = result.data ?: return emptyList()
        val uris = ArrayList<Uri>()
        val clipData = data.clipData
        if (clipData != null) {
            for (i in 0 until clipData.itemCount) {
                clipData.getItemAt(i).uri?.let { uris.add(it) }
            }
        } else {
            data.data?.let { uris.add(it) }
        }
        val dir = File(activity.cacheDir, "uwmediapicker").apply { mkdirs() }
        val stamp = System.currentTimeMillis()
        val picked = ArrayList<PickedMedia>()
        for ((index, uri) in uris.take(maxSelectableMediaCount).withIndex()) {
            val extension = activity.contentResolver.getType(uri)
                ?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) } ?: "jpg"
            val file = File(dir, "PICK_${stamp}_$index.$extension")
            try {
                val input = activity.contentResolver.openInputStream(uri) ?: continue
                input.use { source -> file.outputStream().use { source.copyTo(it) } }
                picked.add(PickedMedia(file.absolutePath))
            } catch (e: Exception) {
                Log.e("UwMediaPicker", "Cannot read $uri", e)
                file.delete()
            }
        }
        return picked
    }

    companion object {

        private val nextKey = AtomicInteger()

        @JvmStatic
        fun with(activity: ComponentActivity): UwMediaPicker = UwMediaPicker(activity)
    }
}
