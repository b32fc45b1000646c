// Stand-in for the image editor library's (iamutkarshtiwari.github.io.ananas) base activity, which
// no registry reachable here serves. PhotoVaultSelectAlbumActivity extends it; nothing more.
package iamutkarshtiwari.github.io.ananas

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity()
