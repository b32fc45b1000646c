// Stand-in for the image editor library's (iamutkarshtiwari.github.io.ananas) editor activity,
// which no registry reachable here serves. It shows the image and saves it unchanged.
package iamutkarshtiwari.github.io.ananas.editimage

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import iamutkarshtiwari.github.io.ananas.BaseActivity
import java.io.File

/**
 * Shows the source image (views built in code, no layout) and a "Save" button that copies the
 * source to the output path, sets RESULT_OK and finishes. Back leaves with RESULT_CANCELED.
 */
class EditImageActivity : BaseActivity() {

    private lateinit var sourcePath: String
    private lateinit var outputPath: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sourcePath = intent.getStringExtra(EXTRA_SOURCE_PATH) ?: ""
        outputPath = intent.getStringExtra(EXTRA_OUTPUT_PATH) ?: ""
        if (intent.getBooleanExtra(EXTRA_FORCE_PORTRAIT, false)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        if (!intent.getBooleanExtra(EXTRA_ACTION_BAR_VISIBLE, true)) {
            supportActionBar?.hide()
        }

        val imageView = ImageView(this).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageBitmap(decodeSampled(sourcePath))
        }
        val saveButton = Button(this).apply {
            text = "Save"
            setOnClickListener { save() }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(imageView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(saveButton, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        })
    }

    private fun save() {
        try {
            val output = File(outputPath)
            output.parentFile?.mkdirs()
            // Copies the file byte for byte, so the output keeps the source's format whatever the
            // output path's extension, where the library writes out the edited bitmap.
            File(sourcePath).copyTo(output, true)
            setResult(Activity.RESULT_OK)
        } catch (e: Exception) {
            Log.e("EditImageActivity", "Cannot save to $outputPath", e)
            setResult(Activity.RESULT_CANCELED)
        }
        finish()
    }

    /** Decodes the image scaled down to about 2048 px on its longer side, or null. */
    private fun decodeSampled(path: String) = BitmapFactory.Options().run {
        inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, this)
        var sample = 1
        while (maxOf(outWidth, outHeight) / sample > 2048) {
            sample *= 2
        }
        inJustDecodeBounds = false
        inSampleSize = sample
        BitmapFactory.decodeFile(path, this)
    }

    companion object {
        internal const val EXTRA_SOURCE_PATH = "source_path"
        internal const val EXTRA_OUTPUT_PATH = "output_path"
        internal const val EXTRA_FORCE_PORTRAIT = "force_portrait"
        internal const val EXTRA_ACTION_BAR_VISIBLE = "action_bar_visible"
    }
}
