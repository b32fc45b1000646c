// Stand-in for the image editor library's (iamutkarshtiwari.github.io.ananas) intent builder,
// which no registry reachable here serves. It builds the Intent for the stand-in EditImageActivity.
package iamutkarshtiwari.github.io.ananas.editimage

import android.content.Context
import android.content.Intent

/**
 * The stand-in editor has no editing tools, so the with…Feature calls only keep the call chain;
 * portrait and action-bar choices are passed on.
 */
class ImageEditorIntentBuilder(
    private val context: Context,
    private val sourcePath: String,
    private val outputPath: String
) {
    private var forcePortrait = false
    private var supportActionBarVisible = true

    fun withAddText(): ImageEditorIntentBuilder = this

    fun withPaintFeature(): ImageEditorIntentBuilder = this

    fun withFilterFeature(): ImageEditorIntentBuilder = this

    fun withCropFeature(): ImageEditorIntentBuilder = this

    fun withRotateFeature(): ImageEditorIntentBuilder = this

    fun withSaturationFeature(): ImageEditorIntentBuilder = this

    fun withBeautyFeature(): ImageEditorIntentBuilder = this

    fun withStickerFeature(): ImageEditorIntentBuilder = this

    fun withBrightnessFeature(): ImageEditorIntentBuilder = this

    fun forcePortrait(forcePortrait: Boolean): ImageEditorIntentBuilder {
        this.forcePortrait = forcePortrait
        return this
    }

    fun setSupportActionBarVisibility(visible: Boolean): ImageEditorIntentBuilder {
        supportActionBarVisible = visible
        return this
    }

    fun build(): Intent =
        Intent(context, EditImageActivity::class.java)
            .putExtra(EditImageActivity.EXTRA_SOURCE_PATH, sourcePath)
            .putExtra(EditImageActivity.EXTRA_OUTPUT_PATH, outputPath)
            .putExtra(EditImageActivity.EXTRA_FORCE_PORTRAIT, forcePortrait)
            .putExtra(EditImageActivity.EXTRA_ACTION_BAR_VISIBLE, supportActionBarVisible)
}
