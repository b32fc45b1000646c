/*
 * Shows the photos of one vault album in a grid, and lets the user add photos from the device
 * gallery or select photos and delete them. The album id and name arrive as intent extras. Every
 * change goes through UserViewModels, and the observers set up in setObserver answer each insert
 * or removal by reloading the album through getPhotos, which refills photoList and the grid
 * adapter. The Select menu item switches between the grid and a selection list; that list's
 * adapter reports the chosen photos into selectedPhotoList, which deletePhotos reads.
 */
package com.drateto.mobilesecurity.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.anilokcun.uwmediapicker.UwMediaPicker
import com.drateto.mobilesecurity.R
import com.drateto.mobilesecurity.adapter.PhotoVaultShowAlbumAdapter
import com.drateto.mobilesecurity.adapter.PhotoVaultShowAlbumSelectPhotoAdapter
import com.drateto.mobilesecurity.base.BaseActivity
import com.drateto.mobilesecurity.database.PhotoTable
import com.drateto.mobilesecurity.database.UserViewModels
import com.drateto.mobilesecurity.databinding.ActivityPhotoVaultShowAlbumBinding
import com.drateto.mobilesecurity.interface_.OnRecyclerViewShowAlbumPhotoClick
import com.drateto.mobilesecurity.interface_.OnRecyclerViewShowAlbumSelectPhotoClick
import com.drateto.mobilesecurity.model.AlbumPhoto
import com.drateto.mobilesecurity.util.Constants
import com.drateto.mobilesecurity.util.Photo
import com.drateto.mobilesecurity.util.Utils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhotoVaultShowAlbumActivity : BaseActivity(), View.OnClickListener {

    private lateinit var mSupportActionBar: ActionBar
    lateinit var binding: ActivityPhotoVaultShowAlbumBinding
    lateinit var userViewModels: UserViewModels
    lateinit var photoVaultShowAlbumAdapter: PhotoVaultShowAlbumAdapter
    lateinit var photoVaultShowAlbumSelectPhotoAdapter: PhotoVaultShowAlbumSelectPhotoAdapter
    lateinit var menuItem: MenuItem
    var albumName: String = ""
    /**
     * Photo names from the last non-empty photoData emission; selection lists and the whole-album
     * check are built from it.
     */
    var photoList = arrayListOf<String>()
    /**
     * Media paths from the last gallery pick, read by addImages while it copies.
     */
    var imageList = arrayListOf<String>()
    var selectPhotoList = arrayListOf<AlbumPhoto>()
    /**
     * What the selection adapter last reported as chosen, or every photo after Select All;
     * deletePhotos compares its size with photoList.
     */
    var selectedPhotoList = arrayListOf<AlbumPhoto>()
    var albumId: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhotoVaultShowAlbumBinding.inflate(layoutInflater)
        setContentView(binding.root)
        userViewModels = ViewModelProvider.AndroidViewModelFactory(application).create(
            UserViewModels::class.java
        )
        // Observers are registered before initData assigns the grid adapter. This works because
        // LiveData delivers only once the activity is started, which is after onCreate has
        // finished.
        setObserver()
        initData()
        setListener()
    }

      private fun setObserver() {
          userViewModels.photoData.observe(this){
              // An empty result leaves photoList and the grid unchanged.
              if (it.isNotEmpty()){
                  Log.i("data get photo",it.size.toString())
                  photoList.clear()
                  for (i in it){
                      photoList.add(i.photoName!!)
                      photoVaultShowAlbumAdapter.updateAlbum(photoList)
                  }
              }
          }
          // Each insert from addImages reloads the album, so the grid grows as copies finish.
          userViewModels.insertPhotoSuccess.observe(this){
              Log.i("data insert photo",it.toString())
              userViewModels.getPhotos(albumId)
          }
          userViewModels.removePhotoByNameSuccess.observe(this){
              Log.i("data remove photo",it.toString())
              userViewModels.getPhotos(albumId)
          }

          userViewModels.removeAlbumSuccess.observe(this){
              Log.i("data remove album",it.toString())
              // Only a result of 1 runs the cleanup and closes the screen; any other value is just
              // logged.
              if (it == 1){
                  // The files and rows come from the album's last loaded photo list, since the
                  // album row alone is removed by removeAlbum.
                  val photos = userViewModels.photoData.value
                  photos?.let {
                      for (i in photos){
                          Photo.deletePhoto(this,i.photoName!!)
                          userViewModels.removePhotoByName(i.photoName!!)
                      }
                  }
                  finish()
              }

          }
    }

    private fun initData() {
        setToolBar()
        albumName = intent.extras?.get(Constants.INTENT_PHOTOVAULT_TO_PHOTOVAULTSHOWALBUM_ALBUMNAME).toString()
        // The album id extra must be present and a Long, or this cast throws.
        albumId = intent.extras?.get(Constants.INTENT_PHOTOVAULT_TO_PHOTOVAULTSHOWALBUM_ALBUMID) as Long
        binding.toolbarTitle.text = albumName
        setShowPhotosRecyclerView()
    }

    private fun openGallery(){
        UwMediaPicker.with(this@PhotoVaultShowAlbumActivity)
            .setGalleryMode(UwMediaPicker.GalleryMode.ImageGallery)
            .setGridColumnCount(3)
            .setLightStatusBar(true)
            .setMaxSelectableMediaCount(20)
            .launch { result ->
                if (result!!.isNotEmpty()) {
                    imageList.clear()
                    for (i in result) {
                        imageList.add(i.mediaPath)
                    }
                    // The copy runs in the activity's lifecycle scope, so it stops if the activity
                    // is destroyed.
                    lifecycleScope.launch { addImages(albumId) }
                }
            }
    }

    // The copies run off the main thread, so the progress bar shows while they last.
    private suspend fun addImages(albumId: Long) {
        showProgressbar()
        for (i in imageList){
            // The file name and the stored photo name share one timestamp, so row "PIC<millis>"
            // maps to file "PIC<millis>.jpg".
            // A millisecond taken by an earlier copy moves on to the next, so no photo is overwritten.
            var currentTime = System.currentTimeMillis()
            // For example, with PIC5000.jpg and PIC5001.jpg already present, a copy started at
            // millisecond 5000 is saved as PIC5002.jpg with row PIC5002.
            while (createPhotoFile(currentTime.toString()).exists()) currentTime++
            val oldFile = File(i)
            val newFile = createPhotoFile(currentTime.toString())
            // Overwrite is allowed, but the loop above has already picked a free name. The
            // coroutine then resumes on the main thread for the insert.
            withContext(Dispatchers.IO) { oldFile.copyTo(newFile,true) }
            userViewModels.insertPhoto(PhotoTable(albumId, "PIC$currentTime"))
        }
        hideProgressbar()
    }

    private fun setShowPhotosRecyclerView() {
        // The grid is rebuilt with a new adapter; the loaded names reach it through the photoData
        // observer.
        userViewModels.getPhotos(albumId)
        photoVaultShowAlbumAdapter = PhotoVaultShowAlbumAdapter(this,
        object : OnRecyclerViewShowAlbumPhotoClick{
            override fun onPhotoClick(position: Int, name: String) {
                // The first item opens the gallery to add photos
                if (position == 0){
                    openGallery()
                }else{
                    val intent = Intent(this@PhotoVaultShowAlbumActivity, PhotoVaultShowAlbumPhotoActivity::class.java)
                    // The photo screen gets the clicked name, its grid position and the album id.
                    intent.putExtra(Constants.INTENT_PHOTOVAULTSHOWALBUM_TO_PHOTOVAULTSHOWALBUMPHOTO_NAME,name)
                    intent.putExtra(Constants.INTENT_PHOTOVAULTSHOWALBUM_TO_PHOTOVAULTSHOWALBUMPHOTO_POSITION,position)
                    intent.putExtra(Constants.INTENT_PHOTOVAULTSHOWALBUM_TO_PHOTOVAULTSHOWALBUMPHOTO_ALBUMID,albumId)
                    startActivity(intent)
                }
            }
        })
        binding.recyclerViewPhotoVaultShowAlbumPhotos.adapter = photoVaultShowAlbumAdapter

    }

    private fun setSelectPhotosRecyclerView() {
        selectPhotoList.clear()
        selectedPhotoList.clear()
        // Every entry starts unselected, and selectedPhotoList is emptied, so each entry into
        // selection mode begins with nothing chosen.
        for (i in photoList){
            val photo = AlbumPhoto(i,false)
            selectPhotoList.add(photo)
        }
        photoVaultShowAlbumSelectPhotoAdapter = PhotoVaultShowAlbumSelectPhotoAdapter(this,
            selectPhotoList,object : OnRecyclerViewShowAlbumSelectPhotoClick{
                override fun onPhotoClick(photoSelectList: ArrayList<AlbumPhoto>) {
                    selectedPhotoList.clear()
                    // The reported list is copied, so later changes inside the adapter do not
                    // alter selectedPhotoList.
                    selectedPhotoList = ArrayList(photoSelectList)
                }
            })
        binding.recyclerViewPhotoVaultShowAlbumSelectPhotos.adapter = photoVaultShowAlbumSelectPhotoAdapter
    }

    private fun dialogDeletePhoto(){

        val dialog = AlertDialog.Builder(this)
            .setTitle(getString(R.string.label_delete_album))
            .setMessage(getString(R.string.label_are_you_sure_delete_album))
            .setPositiveButton(getString(R.string.label_yes)) { _, _ ->
                deletePhotos()
            }
            .setNegativeButton(getString(R.string.label_no), null)
            .create()

        dialog.show()
        // Buttons exist only after show(), so the caps setting has to come after it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isAllCaps = false
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isAllCaps = false

    }

    private fun deletePhotos(){
        // Selecting every photo removes the whole album
        if (selectedPhotoList.size == photoList.size){
            userViewModels.removeAlbum(albumId)
        }else{
            // Each removal reports through removePhotoByNameSuccess, which reloads the grid.
            for (i in selectedPhotoList){
                Photo.deletePhoto(this,i.photoName)
                userViewModels.removePhotoByName(i.photoName)
            }
            // menuItem is set here because the delete button is reachable only in selection mode,
            // and that mode is entered through the menu.
            menuItem.title = getString(R.string.label_select)
            binding.recyclerViewPhotoVaultShowAlbumPhotos.visibility = View.VISIBLE
            binding.groupPhotoVaultShowAlbumSelectPhotos.visibility = View.GONE
        }
    }

    private fun createPhotoFile(name: String): File {
        val directory = File(filesDir, "photos")
        // Up to API level 24 the photo goes under Utils.PHOTO_PATH; above it, under the app's
        // files directory in "photos". Only a File object is built; nothing is created on disk.
        return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            File(Utils(this).PHOTO_PATH, "PIC$name" + ".jpg")
        }else{
            File(directory, "PIC$name" + ".jpg")
        }

    }

    private fun setToolBar() {
        setSupportActionBar(binding.toolbar)
        mSupportActionBar = supportActionBar!!
        // The built-in title is hidden because toolbarTitle shows the album name.
        mSupportActionBar.setDisplayShowTitleEnabled(false)
        mSupportActionBar.setDisplayHomeAsUpEnabled(true)
        mSupportActionBar.setHomeAsUpIndicator(R.drawable.ic_back)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_photo_vault_show_album_select, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            android.R.id.home-> onBackPressed()
            R.id.menu_select-> {
                // The item is kept so deletePhotos can reset its title.
                menuItem = item
                // The group's visibility serves as the mode flag: GONE means the grid is showing.
                if (binding.groupPhotoVaultShowAlbumSelectPhotos.visibility == View.GONE){
                    menuItem.title = getString(R.string.label_cancel)
                    setSelectPhotosRecyclerView()
                    binding.groupPhotoVaultShowAlbumSelectPhotos.visibility = View.VISIBLE
                    binding.recyclerViewPhotoVaultShowAlbumPhotos.visibility = View.GONE
                }else{
                    menuItem.title = getString(R.string.label_select)
                    // Leaving selection mode rebuilds the grid and reloads the album.
                    setShowPhotosRecyclerView()
                    binding.recyclerViewPhotoVaultShowAlbumPhotos.visibility = View.VISIBLE
                    binding.groupPhotoVaultShowAlbumSelectPhotos.visibility = View.GONE
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setListener(){
        binding.textViewPhotoVaultShowAlbumSelectAll.setOnClickListener(this)
        binding.imageViewPhotoVaultShowAlbumDelete.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.textViewPhotoVaultShowAlbumSelectAll->{
                selectPhotoList.clear()
                // Every photo is marked selected, so a delete after Select All removes the whole
                // album.
                for (i in photoList){
                    val photo = AlbumPhoto(i,true)
                    selectPhotoList.add(photo)
                }
                photoVaultShowAlbumSelectPhotoAdapter.setPhotoList(selectPhotoList)
                selectedPhotoList.clear()
                // Copying the full list makes deletePhotos see the complete selection without
                // waiting for an adapter callback.
                selectedPhotoList = ArrayList(selectPhotoList)
            }
            R.id.imageViewPhotoVaultShowAlbumDelete->{
                // With nothing selected, the delete button does nothing.
                if (selectedPhotoList.size > 0) {
                    dialogDeletePhoto()
                }
            }
        }
    }
}
