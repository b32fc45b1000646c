/*
 * Lets the user choose an album for the photo file paths passed in the intent, then copies each
 * file into app storage and records it under that album. onCreate wires the view model observers,
 * reads the paths, builds the album list and attaches the search listeners. Album LiveData feeds
 * the adapter, and the search box filters it. A menu toggle switches between a two-column grid and
 * a list through the shared grid flag. Tapping an album copies every photo, inserts one PhotoTable
 * row per copy, then closes the activity.
 */
package com.drateto.mobilesecurity.activity

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.drateto.mobilesecurity.R
import com.drateto.mobilesecurity.adapter.PhotoVaultSelectAlbumAdapter
import com.drateto.mobilesecurity.database.PhotoTable
import com.drateto.mobilesecurity.database.UserViewModels
import com.drateto.mobilesecurity.databinding.ActivityPhotoVaultSelectAlbumBinding
import com.drateto.mobilesecurity.interface_.OnRecyclerViewItemClick
import com.drateto.mobilesecurity.util.Constants
import com.drateto.mobilesecurity.util.Utils
import iamutkarshtiwari.github.io.ananas.BaseActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhotoVaultSelectAlbumActivity : BaseActivity() {

    lateinit var binding : ActivityPhotoVaultSelectAlbumBinding
    private lateinit var mSupportActionBar: ActionBar
    lateinit var photoVaultSelectAlbumAdapter: PhotoVaultSelectAlbumAdapter
    lateinit var userViewModels : UserViewModels
    /**
     * Current layout; the two setRecyclerView methods keep it in step with the layout manager and
     * adapter, and the options menu reads it.
     */
    var grid = true
    var photoList = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhotoVaultSelectAlbumBinding.inflate(layoutInflater)
        setContentView(binding.root)
        userViewModels = ViewModelProvider.AndroidViewModelFactory(this.application).create(UserViewModels::class.java)
        // The observers are registered before initData creates the adapter; LiveData only delivers
        // to started observers, which happens after onCreate returns.
        setObserver()
        initData()
        setListener()
    }

    private fun setObserver() {
        userViewModels.albumData.observe(this, Observer {
            // An empty album list leaves the adapter showing what it already had.
            if (it.isNotEmpty()) {
                Log.i("data get album", it.size.toString())
                photoVaultSelectAlbumAdapter.updateAlbum(it)
            }

        })
        userViewModels.insertPhotoSuccess.observe(this, Observer {
            Log.i("data insert photo", it.toString())
        })
    }

    private fun initData() {
        photoList.clear()
        // The extra must be a serialized ArrayList of path strings; this assignment replaces the
        // list cleared above.
        photoList = intent.getSerializableExtra(Constants.INTENT_PHOTOVAULT_TO_PHOTOVAULTSELECTALBUM_IMAGELIST) as ArrayList<String>
        setToolBar()
        setAlbumRecyclerView()
    }

    private fun setAlbumRecyclerView() {
        photoVaultSelectAlbumAdapter = PhotoVaultSelectAlbumAdapter(this,object :
            OnRecyclerViewItemClick {
                override fun onItemClick(name: String) {
                    // The adapter's name string is parsed as the album id and must be numeric. All
                    // copies finish, off the main thread, before finish() runs.
                    lifecycleScope.launch {
                        addImages(name.toLong())
                        finish()
                    }
                }

            })
        binding.recyclerViewPhotoVaultSelectAlbum.adapter = photoVaultSelectAlbumAdapter
        if (grid) {
            setRecyclerViewGrid()
        } else {
            setRecyclerViewList()
        }
    }

    private suspend fun addImages(albumId : Long) {
        for (path in photoList) {
            // One timestamp per file names both the copied file and its record, so record "PIC123"
            // matches file "PIC123.jpg".
            // A millisecond taken by an earlier copy moves on to the next, so no photo is overwritten.
            var currentTime = System.currentTimeMillis()
            while (createPhotoFile(currentTime.toString()).exists()) currentTime++
            val src = File(path)
            val dst = createPhotoFile(currentTime.toString())
            // Only the copy runs on the IO dispatcher; the loop and the insert resume on the
            // caller's context. Overwrite is allowed, but the loop has already picked an unused
            // name.
            withContext(Dispatchers.IO) { src.copyTo(dst,true) }
            // The record holds the file name without its .jpg suffix.
            userViewModels.insertPhoto(PhotoTable(albumId,"PIC${currentTime}"))
        }
    }

    private fun createPhotoFile(name : String): File {
        val mediaDir = File(filesDir,"photos")
        // On API 24 and below, files go under Utils' PHOTO_PATH; newer devices use the photos
        // folder in app-private storage. Either way, name "1700" becomes PIC1700.jpg.
        return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            File(Utils(this).PHOTO_PATH,"PIC${name}" + ".jpg")
        } else {
            File(mediaDir,"PIC${name}" + ".jpg")
        }
    }

    private fun setRecyclerViewList() {
        grid = false
        binding.recyclerViewPhotoVaultSelectAlbum.layoutManager = LinearLayoutManager(this)
        photoVaultSelectAlbumAdapter.setGrid(grid)
    }

    private fun setRecyclerViewGrid() {
        grid = true
        binding.recyclerViewPhotoVaultSelectAlbum.layoutManager = GridLayoutManager(this, 2)
        photoVaultSelectAlbumAdapter.setGrid(grid)
    }

    private fun setToolBar() {
        setSupportActionBar(binding.toolbar)
        mSupportActionBar = supportActionBar!!
        mSupportActionBar.setDisplayShowTitleEnabled(false)
        mSupportActionBar.setDisplayHomeAsUpEnabled(true)
        mSupportActionBar.setHomeAsUpIndicator(R.drawable.ic_back)
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        // The menu offers the opposite layout, so grid mode inflates the list menu. It is inflated
        // once, so later switches only change the item icon.
        if (grid)
            inflater.inflate(R.menu.menu_photo_vault_list, menu)
        else
            inflater.inflate(R.menu.menu_photo_vault_grid, menu)
        return true
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            // menu_list toggles in both directions; grid decides which way it goes and which icon
            // is shown next.
            R.id.menu_list -> if (grid) {
                setRecyclerViewList()
                item.setIcon(R.drawable.ic_list)
            } else {
                setRecyclerViewGrid()
                item.setIcon(R.drawable.ic_grid)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setListener() {

        binding.editTextPhotoVaultSelectAlbumSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Empty text shows only the search icon. Any text adds the cancel icon in the
                // right slot, which the touch listener relies on.
                if (s.toString().isEmpty()) {
                    binding.editTextPhotoVaultSelectAlbumSearch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_24,0,0,0)
                    binding.editTextPhotoVaultSelectAlbumSearch.clearFocus()
                } else {
                    binding.editTextPhotoVaultSelectAlbumSearch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_24,0,R.drawable.ic_cancel_24,0)
                    binding.editTextPhotoVaultSelectAlbumSearch.requestFocus()
                }
                // Filtering runs on every change, including empty text, so clearing the box
                // refilters with an empty query.
                photoVaultSelectAlbumAdapter.getFilter().filter(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        // Touching the cancel icon at the right end clears the search text
        binding.editTextPhotoVaultSelectAlbumSearch.setOnTouchListener(View.OnTouchListener { v, event ->
            if (binding.editTextPhotoVaultSelectAlbumSearch.getText().toString().length > 0) {
                // Index 2 is the right-hand drawable. It is set only while text is present, which
                // is why the length check guards this lookup.
                val right: Int = binding.editTextPhotoVaultSelectAlbumSearch.getRight() - binding.editTextPhotoVaultSelectAlbumSearch.getCompoundDrawables().get(2).bounds.width()
                if (event.rawX >= right) {
                    binding.editTextPhotoVaultSelectAlbumSearch.setText("")
                }
            }
            // Returning false lets the EditText still handle the touch, so the cursor and keyboard
            // behave as usual.
            false
        })
    }
}
