/*
 * Shows the vault's albums from the view model and adds gallery images to them. A tap on either
 * add view checks the storage or media permission, opens the picker for up to 20 images and stores
 * their paths in photoList. A bottom dialog then sends the paths either to the album-selection
 * screen or to a name dialog. The name goes to hasSameAlbum, whose observer copies each path into
 * the vault folder and inserts a photo row, adding a new album row when no album matches. Rename,
 * delete, search filtering and the grid/list switch all act on the same album adapter.
 */
package com.drateto.mobilesecurity.activity

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.anilokcun.uwmediapicker.UwMediaPicker
import com.drateto.mobilesecurity.R
import com.drateto.mobilesecurity.adapter.PhotoVaultAlbumAdapter
import com.drateto.mobilesecurity.base.BaseActivity
import com.drateto.mobilesecurity.database.AlbumTable
import com.drateto.mobilesecurity.database.PhotoTable
import com.drateto.mobilesecurity.database.UserViewModels
import com.drateto.mobilesecurity.databinding.ActivityPhotoVaultBinding
import com.drateto.mobilesecurity.databinding.DialogEnterAlbumBinding
import com.drateto.mobilesecurity.databinding.DialogSavePhotosToBinding
import com.drateto.mobilesecurity.interface_.OnRecyclerViewAlbumItemClick
import com.drateto.mobilesecurity.util.Constants
import com.drateto.mobilesecurity.util.Photo
import com.drateto.mobilesecurity.util.Utils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Handles clicks for both add views itself, through onClick.
 */
class PhotoVaultActivity : BaseActivity(), View.OnClickListener {

    lateinit var binding: ActivityPhotoVaultBinding
    lateinit var photoVaultAlbumAdapter: PhotoVaultAlbumAdapter
    private lateinit var mSupportActionBar: ActionBar
    /**
     * True while the last album list from the view model was non-empty; it gates the layout toggle
     * and the existing-album choice in the save dialog.
     */
    var isAlbum: Boolean = false
    lateinit var userViewModels: UserViewModels
    /**
     * Checked below Android 13; from Android 13 on, openGallery checks PERMISSIONS33 instead.
     */
    private val PERMISSIONS = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    private val PERMISSIONS33 = arrayOf(
        Manifest.permission.READ_MEDIA_IMAGES
    )

    /**
     * Current layout mode; setAlbumRecyclerView reads it once, and onCreateOptionsMenu picks the
     * menu from it.
     */
    var grid = true
    /**
     * Source file paths from the last picker result; cleared and refilled on each non-empty pick,
     * then read by addImages or passed to the album-selection screen.
     */
    var photoList = ArrayList<String>()
    /**
     * Name typed in the new-album dialog, read by addAlbum when hasSameAlbum finds no match.
     */
    var albumName = ""


    /**
     * Registered in a field initializer so it exists before the activity starts, which the
     * activity result API requires. On grant, openGallery runs again and now passes its permission
     * check; on denial only a toast shows.
     */
    private val resultStoragePermission: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                openGallery()
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.label_storage_permission_denied),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhotoVaultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // create() is called on the factory directly, so the instance is not kept in the
        // activity's ViewModelStore.
        userViewModels = ViewModelProvider.AndroidViewModelFactory(
            application
        ).create(
            UserViewModels::class.java
        )
        // Observers are registered before initData builds the adapter; this works because LiveData
        // delivers to an observer only once the activity is at least started, after onCreate has
        // returned.
        setObserver()
        initData()
        setListener()

    }

    private fun setObserver() {

        // Non-empty list: hand it to the adapter and show the album group. Empty list: show the
        // empty-state group instead, without touching the adapter.
        userViewModels.albumData.observe(this) { albums ->
            if (albums.isNotEmpty()) {
                Log.i("data get album", "" + albums.size)
                isAlbum = true
                photoVaultAlbumAdapter.updateAlbum(albums)
                binding.groupPhotoVaultNoAlbum.visibility = View.GONE
                binding.groupPhotoVaultAlbum.visibility = View.VISIBLE
            } else if (albums.isEmpty()) {
                Log.i("data get album", "empty")
                isAlbum = false
                binding.groupPhotoVaultNoAlbum.visibility = View.VISIBLE
                binding.groupPhotoVaultAlbum.visibility = View.GONE
            }
        }

        userViewModels.insertAlbumSuccess.observe(this) {
            Log.i("data insert album", "" + it)
        }

        userViewModels.insertPhotoSuccess.observe(this) {
            Log.i("data insert photo", "" + it)
        }

        // An existing album with the entered name gets the photos, otherwise a new album is created
        userViewModels.hasSameAlbumSuccess.observe(this) {
            if (it.isNotEmpty()) {
                Log.i("album", "not empty")
                Log.i("album", "" + it[0])
                // Only the first matching value is used, as the album id that each copied photo is
                // filed under.
                lifecycleScope.launch { addImages(it[0]) }
            } else {
                Log.i("album", "empty")
                lifecycleScope.launch { addAlbum() }
            }
        }

        userViewModels.renameSuccess.observe(this) {
            Log.i("data raname album", "" + it)
        }
        // This list comes from the getPhotos call in dialogDeleteAlbum. Each entry's file is
        // deleted from storage, then its row is removed; an entry with a null photoName throws at
        // the !!.
        userViewModels.photoData.observe(this) {
            if (it.isNotEmpty()) {
                Log.i("data get photo", "" + it.size)
                for (i in it.indices) {
                    Photo.deletePhoto(this, it[i].photoName!!)
                    // getPhotos reads only photo_name, so the rows are removed by name.
                    userViewModels.removePhotoByName(it[i].photoName!!)
                }
            }
        }
        userViewModels.removeAlbumSuccess.observe(this) {
            Log.i("data remove album", "" + it)
        }
        userViewModels.removePhotoSuccess.observe(this) {
            Log.i("data remove photo", "" + it)
        }

    }

    private fun initData() {
        setToolBar()
        setAlbumRecyclerView()
    }


    /**
     * The callbacks route edit and delete to the dialogs below, and open the album screen with the
     * album's id and name as extras.
     */
    private fun setAlbumRecyclerView() {
        photoVaultAlbumAdapter =
            PhotoVaultAlbumAdapter(this, object : OnRecyclerViewAlbumItemClick {
                override fun onEditClick(albumId: Long) {
                    dialogRenameAlbum(albumId)
                }

                override fun onDeleteClick(albumId: Long, albumName: String) {
                    dialogDeleteAlbum(albumId, albumName)
                }

                override fun onAlbumClick(albumId: Long, albumName: String) {
                    val intent = Intent(
                        this@PhotoVaultActivity,
                        PhotoVaultShowAlbumActivity::class.java
                    )
                    intent.putExtra(
                        Constants.INTENT_PHOTOVAULT_TO_PHOTOVAULTSHOWALBUM_ALBUMID,
                        albumId
                    )
                    intent.putExtra(
                        Constants.INTENT_PHOTOVAULT_TO_PHOTOVAULTSHOWALBUM_ALBUMNAME,
                        albumName
                    )
                    startActivity(intent)
                }

            })
        binding.recyclerViewPhotoVaultAlbum.adapter = photoVaultAlbumAdapter
        // grid starts true, so the first layout is a two-column grid.
        if (grid) {
            setRecyclerViewGrid()
        } else {
            setRecyclerViewList()
        }

    }

    /**
     * True only when every listed permission is granted; with an empty list, all() returns true.
     */
    private fun hasPermissions(context: Context, vararg permissions: String): Boolean =
        permissions.all {
            ActivityCompat.checkSelfPermission(
                context,
                it
            ) == PackageManager.PERMISSION_GRANTED
        }


    // The copies run off the main thread, so the progress bar shows while they last.
    private suspend fun addImages(id: Long) {
        showProgressbar()
        // Each path in photoList yields one copied file and one PhotoTable row filed under id.
        for (i in photoList) {

            // The file name and the stored photo name come from the same timestamp. For time 123,
            // the file is PIC123.jpg and the row holds "PIC123".
            // A millisecond taken by an earlier copy moves on to the next, so no photo is overwritten.
            var time = System.currentTimeMillis()
            while (createPhotoFile(time.toString()).exists()) time++
            val sourceFile = File(i)
            val photoFile = createPhotoFile(time.toString())
            // copyTo creates missing parent folders, so the photos folder need not exist
            // beforehand. Overwrite is true, but the exists() loop above already steers clear of
            // taken names.
            withContext(Dispatchers.IO) { sourceFile.copyTo(photoFile, true) }
            // The row stores the name without folder or extension; createPhotoFile adds both back.
            userViewModels.insertPhoto(PhotoTable(id, "PIC$time"))

        }
        hideProgressbar()

    }

    /**
     * The current time serves as the new album's id, shared by its photos and its row. At time
     * 1700 the photos are inserted with album id 1700, then AlbumTable(1700, albumName) follows.
     */
    private suspend fun addAlbum() {
        showProgressbar()

        val timeNow = System.currentTimeMillis()
        // Photos first, so the album never reaches the list before its photos.
        addImages(timeNow)
        userViewModels.insertAlbum(AlbumTable(timeNow, albumName))
        hideProgressbar()


    }


    // Older devices keep photos under the app's photo path, newer ones in the private files dir
    private fun createPhotoFile(name: String): File {
        val dir = File(filesDir, "photos")

        // For name 123 on Android 10 this gives filesDir/photos/PIC123.jpg; on Android 7.x and
        // below it gives PIC123.jpg under Utils' PHOTO_PATH.
        return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            File(Utils(this).PHOTO_PATH, "PIC$name.jpg")
        } else {
            File(dir, "PIC$name.jpg")
        }
    }

    private fun openGallery() {

        // Android 13 and up need READ_MEDIA_IMAGES, older versions READ_EXTERNAL_STORAGE. Without
        // the permission the launcher asks, and its callback calls back into this method; with it,
        // the picker opens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!hasPermissions(this, *PERMISSIONS33)) {
                resultStoragePermission.launch(
                    Manifest.permission.READ_MEDIA_IMAGES
                )
            } else {
                // Up to 20 images in a three-column gallery. An empty result leaves photoList and
                // the vault unchanged; a null result throws at the !!.
                UwMediaPicker
                    .with(this)
                    .setGalleryMode(UwMediaPicker.GalleryMode.ImageGallery)
                    .setGridColumnCount(3)
                    .setLightStatusBar(true)
                    .setMaxSelectableMediaCount(20)

                    .launch { mediaList ->
                        if (mediaList!!.isNotEmpty()) {
                            // Cleared first so paths from a previous pick are not copied again.
                            photoList.clear()
                            for (i in mediaList) {
                                photoList.add(i.mediaPath)
                            }
                            dialogSavePhotosTo()


                        }
                    }

            }
        } else {
            if (!hasPermissions(this, *PERMISSIONS)) {
                resultStoragePermission.launch(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            } else {
                // Same picker settings and result handling as the Android 13 branch.
                UwMediaPicker
                    .with(this)
                    .setGalleryMode(UwMediaPicker.GalleryMode.ImageGallery)
                    .setGridColumnCount(3)
                    .setLightStatusBar(true)
                    .setMaxSelectableMediaCount(20)

                    .launch { mediaList ->
                        if (mediaList!!.isNotEmpty()) {
                            photoList.clear()
                            for (i in mediaList) {
                                photoList.add(i.mediaPath)
                            }
                            dialogSavePhotosTo()

                        }
                    }

            }
        }

    }


    /**
     * This method and setRecyclerViewGrid keep grid, the layout manager and the adapter's mode in
     * step; change all three together.
     */
    private fun setRecyclerViewList() {
        grid = false
        binding.recyclerViewPhotoVaultAlbum.layoutManager = LinearLayoutManager(this)
        photoVaultAlbumAdapter.setGrid(grid)
    }

    private fun setRecyclerViewGrid() {
        grid = true
        // Two columns per row in grid mode.
        binding.recyclerViewPhotoVaultAlbum.layoutManager = GridLayoutManager(this, 2)
        photoVaultAlbumAdapter.setGrid(grid)
    }

    private fun setToolBar() {
        setSupportActionBar(binding.toolbar)
        // The !! holds because setSupportActionBar was just called with the layout's toolbar.
        mSupportActionBar = supportActionBar!!
        mSupportActionBar.setDisplayShowTitleEnabled(false)
        mSupportActionBar.setDisplayHomeAsUpEnabled(true)
        mSupportActionBar.setHomeAsUpIndicator(R.drawable.ic_back)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The menu shows the icon for the layout on screen: grid mode inflates the list menu,
        // whose icon is ic_grid. After that, onOptionsItemSelected swaps the icon in place.
        if (grid) {
            menuInflater.inflate(R.menu.menu_photo_vault_list, menu)
        } else {
            menuInflater.inflate(R.menu.menu_photo_vault_grid, menu)
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.menu_list -> {
                // Only while isAlbum is true; otherwise the tap is ignored and the layout stays as
                // it is.
                if (isAlbum) {
                    if (grid) {
                        setRecyclerViewList()
                        item.setIcon(R.drawable.ic_list)
                    } else {
                        setRecyclerViewGrid()
                        item.setIcon(R.drawable.ic_grid)
                    }
                }
            }
        }
        // Home also falls through to the superclass after onBackPressed.
        return super.onOptionsItemSelected(item)
    }


    /**
     * Bottom-anchored chooser shown after a pick. The existing-album option is made visible here
     * only when albums exist.
     */
    private fun dialogSavePhotosTo() {
        val dialogBuilder =
            android.app.AlertDialog.Builder(this, R.style.StyleDialogSavePhotos)
        val binding = DialogSavePhotosToBinding.inflate(layoutInflater)
        dialogBuilder.setView(binding.root)
        val alertDialog = dialogBuilder.create()
        alertDialog.window?.setGravity(Gravity.BOTTOM)

        if (isAlbum) {
            binding.textViewDialogSavePhotosExistingAlbum.visibility = View.VISIBLE
        }

        binding.buttonDialogSavePhotosNewAlbum.setOnClickListener {
            alertDialog.dismiss()
            dialogEnterAlbum()
        }
        // The selection screen gets the paths through the intent extra; on this path nothing is
        // copied by this activity.
        binding.textViewDialogSavePhotosExistingAlbum.setOnClickListener {
            val intent =
                Intent(this, PhotoVaultSelectAlbumActivity::class.java)
            intent.putExtra(
                Constants.INTENT_PHOTOVAULT_TO_PHOTOVAULTSELECTALBUM_IMAGELIST,
                photoList
            )
            startActivity(intent)
            alertDialog.dismiss()

        }
        binding.textViewDialogSavePhotosCancel.setOnClickListener {
            alertDialog.dismiss()
        }
        alertDialog.show()
    }

    private fun dialogEnterAlbum() {
        val dialogBuilder =
            android.app.AlertDialog.Builder(this, R.style.StyleDialogEnterAlbum)
        val binding = DialogEnterAlbumBinding.inflate(layoutInflater)
        dialogBuilder.setView(binding.root)
        val alertDialog = dialogBuilder.create()

        binding.textViewDialogEnterAlbumCancel.setOnClickListener {
            alertDialog.dismiss()
        }
        binding.textViewDialogEnterAlbumYes.setOnClickListener {
            // hasSameAlbum's answer arrives through the observer in setObserver. That observer
            // then either adds the photos to the matching album or calls addAlbum, which reads
            // albumName.
            if (validateAlbumName(binding, this)) {
                Log.i("album", "is album call")
                userViewModels.hasSameAlbum(binding.editTextDialogEnterAlbum.text.toString())
                albumName = binding.editTextDialogEnterAlbum.text.toString()
                alertDialog.dismiss()
            }
        }
        alertDialog.show()

        // Dialog takes 80% of the screen width
        val displayMetrics = DisplayMetrics()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.display?.getRealMetrics(displayMetrics)
        } else {
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(displayMetrics)
        }
        val width = displayMetrics.widthPixels
        // 80% of the width: a 1080 px screen gives 1080 - 216 = 864 px, and the height wraps the
        // content.
        alertDialog.window?.setLayout((width.toDouble() - width * 0.20).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun validateAlbumName(
        binding: DialogEnterAlbumBinding,
        activity: PhotoVaultActivity
    ): Boolean {
        // The text is trimmed before both checks. "   " is cleared and rejected as empty, " ab "
        // trims to length 2 and is rejected as too short, and "abc" passes. The untrimmed text is
        // what dialogEnterAlbum then uses.
        if (binding.editTextDialogEnterAlbum.text.toString().trim().isEmpty()) {
            binding.editTextDialogEnterAlbum.text?.clear()
            Toast.makeText(
                activity,
                activity.getString(R.string.label_album_not_empty),
                Toast.LENGTH_SHORT
            ).show()
        } else if (binding.editTextDialogEnterAlbum.text.toString()
                .trim().length <= 2
        ) {
            Toast.makeText(
                activity,
                activity.getString(R.string.label_album_name_minimum_char),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            return true
        }
        return false

    }

    /**
     * Same dialog layout as dialogEnterAlbum with the title replaced. A valid name goes straight
     * to renameAlbum for albumId, untrimmed, with no lookup of existing album names.
     */
    private fun dialogRenameAlbum(albumId: Long) {
        val dialogBuilder =
            android.app.AlertDialog.Builder(this, R.style.StyleDialogEnterAlbum)
        val binding = DialogEnterAlbumBinding.inflate(layoutInflater)
        dialogBuilder.setView(binding.root)
        val alertDialog = dialogBuilder.create()

        binding.textViewDialogEnterAlbumCancel.setOnClickListener {
            alertDialog.dismiss()
        }
        binding.textViewDialogEnterAlbumYes.setOnClickListener {
            if (validateAlbumNameForRename(binding, this)) {
                userViewModels.renameAlbum(
                    albumId,
                    binding.editTextDialogEnterAlbum.text.toString()
                )
                alertDialog.dismiss()
            }
        }
        binding.textViewDialogEnterAlbumTitle.text = getString(R.string.label_rename_album)

        alertDialog.show()

        // Dialog takes 80% of the screen width
        val displayMetrics = DisplayMetrics()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.display?.getRealMetrics(displayMetrics)
        } else {
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(displayMetrics)
        }
        val width = displayMetrics.widthPixels
        alertDialog.window?.setLayout((width.toDouble() - width * 0.20).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Same rules as validateAlbumName: the trimmed text must have at least three characters.
     */
    private fun validateAlbumNameForRename(
        binding: DialogEnterAlbumBinding,
        activity: PhotoVaultActivity
    ): Boolean {
        if (binding.editTextDialogEnterAlbum.text.toString().trim().isEmpty()) {
            binding.editTextDialogEnterAlbum.text?.clear()
            Toast.makeText(
                activity,
                activity.getString(R.string.label_album_not_empty),
                Toast.LENGTH_SHORT
            ).show()
        } else if (binding.editTextDialogEnterAlbum.text.toString()
                .trim().length <= 2
        ) {
            Toast.makeText(
                activity,
                activity.getString(R.string.label_album_name_minimum_char),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            return true
        }
        return false

    }

    /**
     * On yes, getPhotos triggers the photoData observer, which deletes each photo's file and row,
     * and removeAlbum removes the album row. The message puts the album name between the two
     * strings.
     */
    private fun dialogDeleteAlbum(albumId: Long, albumName: String) {
        val alertDialog = AlertDialog.Builder(this)
            .setTitle(getString(R.string.label_delete_album))
            .setMessage("${getString(R.string.label_are_you_sure_delete)} $albumName ${getString(R.string.label_album)}")
            .setPositiveButton(getString(R.string.label_yes)) { _, _ ->
                Log.i("data delete", "" + albumId)
                userViewModels.getPhotos(albumId)
                userViewModels.removeAlbum(albumId)
            }
            .setNegativeButton(getString(R.string.label_no), null).create()
        alertDialog.show()
        // Keeps the button labels in the case written in the strings.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).isAllCaps = false
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).isAllCaps = false
    }

    private fun setListener() {
        binding.imageViewPhotoVaultNoAlbum.setOnClickListener(this)
        binding.imageViewPhotoVaultAdd.setOnClickListener(this)
        binding.editTextPhotoVaultSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // An empty query shows only the search icon and drops focus; a non-empty one adds the
            // cancel icon at the end and keeps focus. Each change also filters the adapter's
            // albums by the full text.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isEmpty()) {
                    binding.editTextPhotoVaultSearch.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_search_24,
                        0,
                        0,
                        0
                    )
                    binding.editTextPhotoVaultSearch.clearFocus()
                } else {
                    binding.editTextPhotoVaultSearch.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_search_24,
                        0,
                        R.drawable.ic_cancel_24,
                        0
                    )
                    binding.editTextPhotoVaultSearch.requestFocus()
                }
                photoVaultAlbumAdapter.filter.filter(s.toString())
            }

        })
        // Touching the end drawable clears the search text
        binding.editTextPhotoVaultSearch.setOnTouchListener { _, event ->
            if (binding.editTextPhotoVaultSearch.text.toString().isNotEmpty()) {
                // X where the end drawable starts. compoundDrawables[2] is the end slot set by
                // afterTextChanged, and it is only read when text is present, which is when that
                // icon exists.
                val drawableEnd = binding.editTextPhotoVaultSearch.right -
                        binding.editTextPhotoVaultSearch.compoundDrawables[2].bounds.width()
                if (event.rawX >= drawableEnd) {
                    binding.editTextPhotoVaultSearch.setText("")
                }
            }
            // Returning false lets the field handle the touch normally, so taps elsewhere still
            // move the cursor.
            false

        }
    }

    /**
     * Both the empty-state image and the add button open the picker.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imageViewPhotoVaultNoAlbum -> {
                openGallery()
            }
            R.id.imageViewPhotoVaultAdd -> {
                openGallery()
            }
        }
    }

}
