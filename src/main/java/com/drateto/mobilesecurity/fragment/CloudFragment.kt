/*
 * Backs up the device's contacts and gallery photos to a remote server from two tabs, and lets the
 * user block or unblock contacts from the contact list. On the contacts tab, UserViewModels
 * supplies phone contacts and the block table through LiveData, getSyncContact pages through the
 * server's stored contacts, and the last page merges both into contactList, which
 * CloudContactAdapter shows with synced and blocked flags. On the photos tab, listAllFolder reads
 * MediaStore, groups images into folders by bucket name and marks those whose path is in
 * syncedPhotos, and up to ten picks are collected in selectedImages. A photo sync fills files,
 * uploads through AWSUtil with an UploadPhotosAwsListener that is given this fragment, and
 * syncPhoto then posts the collected uploadPhotoUrl list. A 401 from any of the three server calls
 * clears the stored login through signOut, and opening the photos tab tries to show an
 * interstitial ad first.
 */
package com.drateto.mobilesecurity.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.drateto.mobilesecurity.R
import com.drateto.mobilesecurity.activity.HomeActivity
import com.drateto.mobilesecurity.adapter.CloudContactAdapter
import com.drateto.mobilesecurity.adapter.CloudPhotoAdapter
import com.drateto.mobilesecurity.adapter.FolderAdapter
import com.drateto.mobilesecurity.base.BaseActivity
import com.drateto.mobilesecurity.base.BaseFragment
import com.drateto.mobilesecurity.database.BlockContactTable
import com.drateto.mobilesecurity.database.SyncPhotoTable
import com.drateto.mobilesecurity.database.UserViewModels
import com.drateto.mobilesecurity.databinding.BottomSheetFoldersBinding
import com.drateto.mobilesecurity.databinding.DialogDownloadProgressBinding
import com.drateto.mobilesecurity.databinding.FragmentCloudBinding
import com.drateto.mobilesecurity.interface_.OnImageUpload
import com.drateto.mobilesecurity.interface_.OnRecyclerViewContactClick
import com.drateto.mobilesecurity.interface_.OnRecyclerViewContactSwipeClick
import com.drateto.mobilesecurity.interface_.OnRecyclerViewItemClick
import com.drateto.mobilesecurity.interface_.OnRecyclerViewPhotoSelect
import com.drateto.mobilesecurity.interface_.UserApi
import com.drateto.mobilesecurity.model.Contact
import com.drateto.mobilesecurity.model.ContactModel
import com.drateto.mobilesecurity.model.ContactResponse
import com.drateto.mobilesecurity.model.Folder
import com.drateto.mobilesecurity.model.Image
import com.drateto.mobilesecurity.model.SimpleResponse
import com.drateto.mobilesecurity.util.AWSUtil
import com.drateto.mobilesecurity.util.AppPreference
import com.drateto.mobilesecurity.util.Constants
import com.drateto.mobilesecurity.util.Utils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.GsonBuilder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

class CloudFragment : BaseFragment(), View.OnClickListener {
    /**
     * Set in onCreateView; every other method reaches the views through it, so none of them may
     * run before the view is inflated.
     */
    lateinit var binding: FragmentCloudBinding
    /**
     * Rebuilt by setCloudContactRecyclerView each time the contacts tab opens; the search
     * TextWatcher filters through whichever instance is current.
     */
    lateinit var cloudContactAdapter: CloudContactAdapter
    /**
     * Rebuilt by setCloudPhotosRecyclerView on each visit to the photos tab; listAllFolder and the
     * photo sync flow push their lists into it.
     */
    lateinit var cloudPhotoAdapter: CloudPhotoAdapter
    /**
     * Created in setPhotos before loadPhotos runs, because listAllFolder hands it the folder list
     * and showBottomSheetFolder places it in the sheet.
     */
    lateinit var folderAdapter: FolderAdapter
    lateinit var appPreferences: AppPreference
    /**
     * Inflated by dialogUploadInitialize; uploadPhotosAws writes the progress label into it, so
     * that initializer must run before the first upload, as dialogSyncPhotos does.
     */
    lateinit var dialogDownloadProgressBinding: DialogDownloadProgressBinding
    /**
     * Replaced on every showBottomSheetFolder call; the folder click handler dismisses whichever
     * sheet is current.
     */
    lateinit var bottomSheetDialog: BottomSheetDialog
    /**
     * Built in onViewCreated with AndroidViewModelFactory.create, which makes a new instance on
     * every call instead of one kept in a ViewModelStore.
     */
    lateinit var userViewModels: UserViewModels

    lateinit var baseActivity: BaseActivity


    /**
     * Kept equal to contactSelectedList.size by the adapter click handler and selectAllContact,
     * and shown in the "Selected Contacts" label.
     */
    var selectedContactCount = 0

    /**
     * The pending block request: dialogBlockCall stores the number and name here, and
     * addBlockContactToDatabase reads them when the isBlockContactSuccess observer sees an empty
     * result.
     */
    var blockContactNumber: Long = 0L
    var blockContactName: String = ""

    /**
     * Mirror of the block table, refilled by the blockContactData observer; the contacts observer
     * marks a phone contact blocked when its name matches one of these rows.
     */
    var blockedContactList: ArrayList<BlockContactTable> = arrayListOf()
    /**
     * The list the contact adapter shows, rebuilt from phoneContactList on the last page of
     * getSyncContact with a synced flag per contact.
     */
    var contactList: ArrayList<ContactModel> = arrayListOf()
    /**
     * Contacts currently ticked; syncContact sends exactly these, and selectAllContact uses their
     * emptiness to choose between selecting and clearing.
     */
    var contactSelectedList: ArrayList<ContactModel> = arrayListOf()
    /**
     * Contacts already on the server, gathered across every page of getSyncContact; it is emptied
     * before each request for page "1", otherwise earlier pages would be counted twice.
     */
    var syncedContactList: ArrayList<ContactModel> = arrayListOf()
    /**
     * Contacts read from the phone, with blocked flags set by the contacts observer;
     * getSyncContact merges from this list on its last page.
     */
    var phoneContactList: ArrayList<Contact> = arrayListOf()

    /**
     * Distinct bucket names in cursor order; index 0 is the folder opened by default after listing
     * and after a photo sync.
     */
    private var buckets: ArrayList<String> = arrayListOf()

    /**
     * One entry per bucket kept by listAllFolder, with the first bucket always placed at index 0.
     */
    var folderList: ArrayList<Folder> = arrayListOf()

    /**
     * Images of the folder being shown, a filtered copy of allImages that is what the photo
     * adapter receives.
     */
    private var images: ArrayList<Image> = arrayListOf()
    /**
     * Every image found by listAllFolder, once per bucket whose name occurs in its path, so one
     * path may appear more than once; selection and synced flags live on these entries.
     */
    private var allImages: ArrayList<Image> = arrayListOf()
    /**
     * Selected photo paths, each stored as both key and value; the picker refuses new picks once
     * it holds ten.
     */
    private var selectedImages: HashMap<String, String> = hashMapOf()

    var photoList: ArrayList<String> = arrayListOf()
    /**
     * Copy of the synced photo rows from the view model, used to mark an image synced by a
     * case-insensitive path match.
     */
    var syncedPhotos: ArrayList<SyncPhotoTable> = arrayListOf()

    /**
     * Paths still to upload; uploadPhotosAws always sends files[0], and its progress label counts
     * how many of the original total have left this list.
     */
    val files = ArrayList<String>()

    /**
     * One map per uploaded file, with "main_url" and "thumb_url" holding its URL, sent as a JSON
     * array by syncPhoto.
     */
    var uploadPhotoUrl = ArrayList<HashMap<String, String>>()

    /**
     * Null until dialogUploadInitialize runs, which is why the show and hide helpers check it
     * first.
     */
    var dialogUpload: Dialog? = null

    /**
     * Only READ_CONTACTS; hasPermissions checks every entry, while the launcher asks for that one
     * permission by name.
     */
    private val permissions = arrayOf(
        Manifest.permission.READ_CONTACTS,
    )

    /**
     * Checked below Android 13 (TIRAMISU); from 13 on, image access is asked for through
     * READ_MEDIA_IMAGES in storagePermissions33 instead.
     */
    private val storagePermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    private val storagePermissions33 = arrayOf(
        Manifest.permission.READ_MEDIA_IMAGES
    )

    /**
     * Registered as a field initializer, during construction, since registerForActivityResult must
     * be called before the fragment starts; a grant loads contacts, a denial only shows a toast.
     */
    private val resultContactPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                loadContacts()
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.label_contact_permission_denied),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    /**
     * Same pattern for the storage permission: a grant goes straight to loadPhotos, which lists
     * the gallery.
     */
    private val resultStoragePermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                loadPhotos()
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.label_storage_permission_denied),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    /**
     * The loaded ad, or null while none is ready; showAd checks it and onAdShowedFullScreenContent
     * clears it after a showing.
     */
    private var mInterstitialAd: InterstitialAd? = null

    /**
     * Inflates with the fragment's own layoutInflater and does not attach to the container,
     * leaving that to the fragment manager.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCloudBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set first because setObserver, initData and the network callbacks call showProgressbar
        // and hideProgressbar on it; the cast throws if the host activity is not a BaseActivity.
        baseActivity = requireActivity() as BaseActivity

        userViewModels = ViewModelProvider.AndroidViewModelFactory(
            activity?.application!!
        ).create(UserViewModels::class.java)

        // getInstance returns a nullable value, and the !! makes a null fail here instead of at a
        // later preference read.
        appPreferences = AppPreference.getInstance(requireContext())!!
        // Observers are attached before initData starts the first contact load, and setListener
        // comes last because its TextWatcher uses the contact adapter that setContacts creates.
        setObserver()
        initData()
        setListener()
    }

    /**
     * Starts the first ad load and opens the contacts tab as the default view.
     */
    private fun initData() {
        setInterstitialAd()
        setContacts()
    }

    /**
     * Loads one interstitial asynchronously; on failure it clears the reference and starts another
     * load at once, and on success it keeps the ad for showAd.
     */
    private fun setInterstitialAd() {
        var adRequest = AdRequest.Builder().build()

        InterstitialAd.load(
            baseActivity,
            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.i("advt", adError.message)
                    mInterstitialAd = null

                    setInterstitialAd()
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    Log.i("advt", "Ad was loaded.")
                    mInterstitialAd = interstitialAd

                }
            })

        // The load above completes later through its callback, so this attaches to the ad kept
        // from an earlier load, if there is one; with none, the ?. skips the assignment.
        mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                Log.i("advt", "Ad was dismissed.")
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                // Called when fullscreen content failed to show.
                Log.i("advt", "Ad failed to show.")
            }

            override fun onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown; drop the reference so
                // the same ad is not shown a second time.
                Log.i("advt", "Ad showed fullscreen content.")
                mInterstitialAd = null
            }
        }
    }

    /**
     * Shows the ad when one is ready and, in either case, starts a fresh load so that a later
     * visit to the photos tab can have one.
     */
    private fun showAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd?.show(baseActivity)
        } else {
            Log.i("advt", "The interstitial ad wasn't ready yet.")
        }

        setInterstitialAd()
    }

    private fun setObserver() {
        // Observers are tied to the fragment view's lifecycle, so they go with the view and
        // onViewCreated registers them again on the new view models.
        userViewModels.contactsLiveData.observe(viewLifecycleOwner) { it ->
            phoneContactList.clear()

            // Blocking is matched by name, ignoring case: with a block row named "john", a phone
            // contact "John" gets blocked = true whatever its number. With an empty block table,
            // contacts are copied unchanged.
            if (blockedContactList.isNotEmpty()) {
                it.forEach {
                    phoneContactList.add(
                        Contact(
                            id = it.id,
                            name = it.name,
                            number = it.number,
                            blocked = blockedContactList.any { blockContactTable ->
                                blockContactTable.blockContactName.equals(it.name, true)
                            }
                        )
                    )
                }
            } else {
                phoneContactList.addAll(it)
            }
        }

        // Any change to the block table refills blockedContactList and reloads contacts, asking
        // for the permission first when needed, so the blocked flags in the list follow the table.
        userViewModels.blockContactData.observe(viewLifecycleOwner) { it ->
            blockedContactList.clear()

            if (it.isNotEmpty()) {
                Log.i("blocked", "not")
                blockedContactList.addAll(it)
            }

            if (!hasPermissions(baseActivity, *permissions)) {
                resultContactPermission.launch(Manifest.permission.READ_CONTACTS)
            } else {
                loadContacts()
            }
        }

        // On an empty result the pending name and number from dialogBlockCall are inserted; any
        // other result inserts nothing.
        userViewModels.isBlockContactSuccess.observe(viewLifecycleOwner) {
            if (it.isEmpty()) {
                addBlockContactToDatabase()
            }
        }

        userViewModels.insertBlockContactSuccess.observe(viewLifecycleOwner) {
            Log.i("data insert", "block contact $it")
        }

        // Keeps a copy for listAllFolder; images already listed are only re-marked when the
        // gallery is listed again.
        userViewModels.syncPhotos.observe(viewLifecycleOwner) {
            syncedPhotos.clear()
            syncedPhotos.addAll(it)
        }
    }

    /**
     * True only when every listed permission is granted; an empty list gives true.
     */
    private fun hasPermissions(context: Context, vararg permissions: String): Boolean =
        permissions.all {
            ActivityCompat.checkSelfPermission(
                context,
                it
            ) == PackageManager.PERMISSION_GRANTED
        }

    /**
     * Lists every image on external storage, groups the images into folders and shows the first
     * folder, running the query on the calling thread between showing and hiding the progress bar.
     */
    private fun listAllFolder() {
        (requireActivity() as BaseActivity).showProgressbar()

         folderList.clear()
        allImages.clear()
        buckets.clear()


        // From Android 10 (Q) the collection is named by volume; older versions use the fixed
        // external content URI.
        val collection =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaStore.Images.Media.getContentUri(
                    MediaStore.VOLUME_EXTERNAL
                )
            } else {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }

        // Only DATA, the file path, and BUCKET_DISPLAY_NAME are read below; DATE_MODIFIED is only
        // logged.
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_MODIFIED
        )

        var bucket: String? = null

        // No selection and no sort order, so every image row comes back in the provider's default
        // order; a null cursor skips all listing and leaves the cleared lists empty.
        requireContext().contentResolver.query(
            collection,
            projection,
            null,
            null,
            null,
            null
        )?.use { cursor ->
            val pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            val bucketColumn =
                cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)

            while (cursor.moveToNext()) {
                var finalBucket = cursor.getString(bucketColumn)
                Log.i(
                    "res",
                    "bucket " + cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED))
                )

                val path = cursor.getString(pathColumn)

                // A new bucket name becomes the bucket of the following images
                if (!buckets.contains(finalBucket)) {
                    buckets.add(finalBucket)
                    // bucket changes only when a new name appears, so an image from an earlier
                    // bucket takes the latest new name: rows A1, B1, A2 label A2 as B. The second
                    // pass below replaces these labels.
                    bucket = finalBucket
                }

                Log.i("res", "image $bucket  $path")
                // A path counts as synced when it matches a synced row, ignoring case.
                allImages.add(
                    Image(
                        bucket = bucket,
                        imagePath = path,
                        selected = false,
                        synced = syncedPhotos.any {
                            it.photoPath.equals(path, true)
                        })
                )

            }

            // Second pass: each image is added once for every bucket name found in its path, so
            // /storage/emulated/0/DCIM/Camera/a.jpg with buckets DCIM and Camera lands in both
            // folders, and a path containing no bucket name is dropped.
            if (buckets.isNotEmpty() && allImages.isNotEmpty()) {
                val tempList = ArrayList<Image>()

                tempList.addAll(allImages)

                allImages.clear()

                // Re-assign every image to each bucket whose name appears in its path
                for (image in tempList) {
                    for (i in buckets) {

                        if (image.imagePath?.contains(i) == true) {
                            allImages.add(
                                Image(
                                    bucket = i,
                                    imagePath = image.imagePath,
                                    selected = false,
                                    synced = syncedPhotos.any {
                                        it.photoPath.equals(image.imagePath, true)
                                    }
                                )
                            )
                        }
                    }
                }
            }

            // The first bucket is added without the checks the others get and with the last
            // argument true; later buckets are added only with a non-empty name and at least one
            // image. The count is passed as text and the first image path serves as the cover.
            if (buckets.isNotEmpty() && allImages.isNotEmpty()) {
                buckets.forEachIndexed { index, i ->
                    val tempImage =
                        allImages.filter { project -> project.bucket.equals(buckets[index], true) }

                    Log.i("res", "bucket: $index $i ${tempImage.size}")
                    if (index == 0) {
                        folderList.add(
                            Folder(
                                i, "${tempImage.size}", tempImage[0].imagePath!!, true
                            )
                        )
                    } else {
                        if (!i.isNullOrEmpty()) {
                            if (tempImage.isNotEmpty()) {
                                folderList.add(
                                    Folder(
                                        i,
                                        "${tempImage.size}",
                                        tempImage[0].imagePath!!,
                                        false
                                    )
                                )
                            }
                        }
                    }

                }
            }

            // The header shows the first folder's name, and the adapter gets the whole folder list
            // for the bottom sheet.
            if (folderList.isNotEmpty()) {
                setFolderName(folderList[0].name)
                folderAdapter.updateFolderList(folderList)
            }

            // The grid opens on the first bucket seen in the cursor, matched ignoring case.
            if (folderList.isNotEmpty()) {
                images.clear()
                images.addAll(allImages.filter {
                    it.bucket.equals(
                        buckets[0],
                        true
                    )
                })
                cloudPhotoAdapter.updatePhotos(images)
            }
        }
        (requireActivity() as BaseActivity).hideProgressbar()
    }

    /**
     * Takes the view model's current synced rows first, so listAllFolder marks images against the
     * latest known set; with no value yet, nothing is marked synced.
     */
    private fun loadPhotos() {
        syncedPhotos.clear()
        userViewModels.syncPhotos.value?.forEach {
            syncedPhotos.add(it)
        }
        listAllFolder()
    }

    /**
     * Uploads only files[0]; size is the total chosen at the start, so the label counts from how
     * many remain. With size 3 and two paths left, count = 3 - 2 + 1 = 2, giving "Uploading 2 of
     * 3". An empty files list does nothing.
     */
    fun uploadPhotosAws(size: Int) {
        if (files.isNotEmpty()) {
            try {
                val photo = File(files[0])
                dialogUploadShow()

                // Object key prefix mobile/users/<stored user id>/backup, to which the file name
                // is appended; the same prefix is passed to the listener.
                var fileName:String = "mobile/users/" + "${appPreferences.readString(
                    Constants.SHAREDPREFERENCE_USERID,
                    ""
                )}" + "/backup"
                var count = size - files.size + 1
                ThreadUtils.runOnUiThread {
                    dialogDownloadProgressBinding.textViewPercentageDialogDownload.text =
                        "Uploading $count of $size"
                }

                // The listener gets the prefix, this fragment, the file and the total;
                // uploadPhotosAws, syncUpdateAllImage, dialogUploadHide and syncPhoto are the
                // public methods it can reach here.
                AWSUtil.uploads3(
                    photo,
                    "$fileName/${photo.name}",
                    UploadPhotosAwsListener(fileName, this, photo, size),
                    requireContext()
                )

            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Marks every entry with exactly this path, compared case-sensitively, because one file can
     * sit in several folders.
     */
    fun syncUpdateAllImage(path: String) {
        for (i in allImages) {
            if (i.imagePath == path) {
                i.synced = true
            }
        }
    }

    /**
     * Returns the grid to the first folder so that new synced flags show; folderList[0] throws on
     * an empty list, so this relies on photos having been listed.
     */
    private fun setPhotosAfterSync() {
        setFolderName(folderList[0].name)
        images.clear()
        images.addAll(allImages.filter { it.bucket.equals(buckets[0], true) })
        cloudPhotoAdapter.updatePhotos(images)
    }

    /**
     * Cancels through AWSUtil; the upload dialog itself is not touched here.
     */
    private fun cancelUpload() {
        AWSUtil.cancels3(requireContext())
    }

    /**
     * Builds a new dialog on each call, replacing dialogUpload; it ignores back presses and
     * outside touches, so within this class only dialogUploadHide closes it.
     */
    @SuppressLint("InflateParams")
    private fun dialogUploadInitialize() {
        val builder = AlertDialog.Builder(requireContext(), R.style.StyleDialogProgresBar)

        dialogDownloadProgressBinding = DialogDownloadProgressBinding.inflate(layoutInflater)

        builder.setView(dialogDownloadProgressBinding.root)

        dialogUpload = builder.create()
        dialogUpload?.setCancelable(false)
        dialogUpload?.setCanceledOnTouchOutside(false)

        dialogDownloadProgressBinding.buttonCancelDialogDownload.setOnClickListener {
            cancelUpload()
        }

        // Transparent window background, so only the inflated layout's own shape is drawn.
        dialogUpload?.window?.setBackgroundDrawableResource(android.R.color.transparent)

    }

    /**
     * Does nothing before initialization or while the dialog is already showing, so repeated
     * uploads never stack dialogs.
     */
    private fun dialogUploadShow() {
        if (dialogUpload != null) {
            if (!dialogUpload!!.isShowing) {
                dialogUpload!!.show()
            }
        }
    }

    /**
     * Does nothing when the dialog is missing or already hidden, so callers need no check of their
     * own.
     */
    fun dialogUploadHide() {
        if (dialogUpload != null) {
            if (dialogUpload!!.isShowing) {
                dialogUpload!!.dismiss()
            }
        }
    }

    /**
     * Returns false when there is nothing to send or no connection, otherwise true once the
     * request is queued, before any answer. The upload dialog is closed first, even on the early
     * returns.
     */
    fun syncPhoto(): Boolean {
        dialogUploadHide()

        if (uploadPhotoUrl.isEmpty()) {
            return false
        }

        if (!Utils(requireContext()).isInternetAvailable()) {
            Toast.makeText(
                requireContext(),
                getString(R.string.label_no_internet),
                Toast.LENGTH_LONG
            ).show()
            return false
        }

        (requireActivity() as BaseActivity).showProgressbar()
        val gson = GsonBuilder().create()
        // uploadPhotoUrl becomes a JSON array of objects, each holding "main_url" and "thumb_url".
        val photoJsonArray: String = gson.toJson(uploadPhotoUrl)

        val userApi: UserApi? = userViewModels.userApi
        if (userApi != null) {
            userApi.syncPhoto(
                appPreferences.readString(
                    Constants.SHAREDPREFERENCE_AUTHKEY, ""
                ),
                photoJsonArray,
                appPreferences.readString(
                    Constants.SHAREDPREFERENCE_DEVICEID, ""
                )
            )
                ?.enqueue(object : Callback<SimpleResponse> {
                    @SuppressLint("NotifyDataSetChanged")
                    override fun onResponse(
                        call: Call<SimpleResponse>,
                        response: Response<SimpleResponse>
                    ) {

                        // The answer can arrive after the fragment is detached, when
                        // requireActivity and requireContext would throw, so the callback stops
                        // here.
                        if (!isAdded) return
                        Log.i("res photos", "${response.code()} ${response.message()} ${response.body()?.responseMessage}")

                        (requireActivity() as BaseActivity).hideProgressbar()

                        // On 200 every image is unselected and the count hidden, then the success
                        // dialog for tab 2 re-shows the first folder; a 401 signs out, and any
                        // other code shows the shared sync-failed message.
                        if (response.code() == 200) {
                            allImages.forEach { it.selected = false }
                            cloudPhotoAdapter.clearSelection()
                            selectedImages.clear()
                            binding.textViewCloudSelectedItemsCount.visibility = View.GONE
                            dialogSyncSuccess(2)
                        } else if (response.code() == 401) {
                            signOut()
                        } else {
                            Toast.makeText(
                                requireContext(), getString(R.string.label_contact_sync_failed),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    override fun onFailure(call: Call<SimpleResponse>, t: Throwable) {
                        if (!isAdded) return
                        (requireActivity() as BaseActivity).hideProgressbar()
                        Log.i("response", "login Failure " + t.localizedMessage)
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.label_please_try_again),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                })
        }

        return true
    }

    private fun setFolderName(name: String) {
        binding.textViewCloudPhotoFolderName.text = name
    }

    /**
     * A new sheet on every open, holding the shared folderAdapter, which exists only once
     * setPhotos has run.
     */
    private fun showBottomSheetFolder() {
        bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.StyleBottomSheet)
        val bottomSheetFolderBinding = BottomSheetFoldersBinding.inflate(layoutInflater)

        bottomSheetDialog.setContentView(bottomSheetFolderBinding.bottomSheetFolder)

        bottomSheetFolderBinding.recyclerViewBottomSheetFolder.adapter = folderAdapter

        bottomSheetDialog.show()
    }

    /**
     * A tap toggles the photo in allImages and selectedImages, then shows or hides the Done and
     * count views from the map's size.
     */
    private fun setCloudPhotosRecyclerView() {
        cloudPhotoAdapter = CloudPhotoAdapter(requireActivity(), object : OnRecyclerViewPhotoSelect {
            override fun onItemClick(path: String, position: Int, selected: Boolean) {
                // With ten already held, a tap with selected true opens the limit dialog and
                // changes nothing, while removing a pick still works at ten: ten held plus a new
                // pick gives the dialog and the count stays 10.
                if (selectedImages.size >= 10 && selected) {
                    dialogMaxLimit()
                } else {
                    allImages.forEach {
                        // Matched ignoring case, and every entry with that path is flipped, so a
                        // file listed under two folders keeps the same state in both.
                        if (it.imagePath.equals(path, true)) {
                            it.selected = !it.selected

                            if (it.selected) {
                                selectedImages[it.imagePath!!] = it.imagePath!!
                            } else {
                                if (selectedImages.containsValue(it.imagePath!!)) {
                                    selectedImages.remove(it.imagePath!!)
                                }
                            }
                        }
                    }
                    cloudPhotoAdapter.selectPhoto(path, position)
                }

                // Runs after both branches, so the label is also refreshed after the limit dialog.
                if (selectedImages.size > 0) {
                    binding.textViewCloudPhotoDone.visibility = View.VISIBLE

                    binding.textViewCloudSelectedItemsCount.visibility = View.VISIBLE
                    binding.textViewCloudSelectedItemsCount.text =
                        "Selected Photos : ${selectedImages.size}"
                } else {
                    binding.textViewCloudPhotoDone.visibility = View.GONE

                    binding.textViewCloudSelectedItemsCount.visibility = View.GONE

                }
            }
        })
        binding.recyclerViewCloudPhotos.adapter = cloudPhotoAdapter
    }

    /**
     * The click handler recounts from the full list the adapter passes, so contactSelectedList is
     * rebuilt from the selected flags on each click; a swipe opens the block or unblock dialog
     * according to isUnBlock.
     */
    private fun setCloudContactRecyclerView() {
        cloudContactAdapter = CloudContactAdapter(
            requireActivity(), object : OnRecyclerViewContactClick {
                override fun onItemClick(contactList: ArrayList<ContactModel>) {
                    contactSelectedList.clear()

                    selectedContactCount = 0
                    for (contact in contactList) {
                        if (contact.selected) {
                            selectedContactCount++
                            contactSelectedList.add(contact)
                        }
                    }

                    if (selectedContactCount == 0) {
                        binding.textViewCloudSelectAll.setText(R.string.label_select_all)

                        binding.textViewCloudSelectedItemsCount.visibility = View.GONE
                        binding.textViewCloudDone.visibility = View.GONE

                    } else {
                        binding.textViewCloudSelectAll.setText(R.string.label_deselect_all)
                        binding.textViewCloudDone.visibility = View.VISIBLE

                        binding.textViewCloudSelectedItemsCount.visibility = View.VISIBLE
                        binding.textViewCloudSelectedItemsCount.text =
                            "Selected Contacts : $selectedContactCount"
                    }
                }
            },
            object : OnRecyclerViewContactSwipeClick {
                override fun onItemClick(number: String, name: String, isUnBlock: Boolean) {
                    if (isUnBlock) {
                        dialogUnBlockCall(number)
                    } else {
                        dialogBlockCall(name, number)
                    }
                }
            }
        )
        // The divider is built on the application context; the drawable lookup is required, and
        // the !! throws if it returns null.
        val dividerItemDecoration = DividerItemDecoration(
            activity?.applicationContext, DividerItemDecoration.VERTICAL
        )
        val dividerDrawable = ContextCompat.getDrawable(
            requireContext(), R.drawable.decorator_contacts
        )!!

        dividerItemDecoration.setDrawable(dividerDrawable)
        // The list view outlives this adapter, so its one divider is added on the first call only.
        if (binding.recyclerViewCloudContacts.itemDecorationCount == 0) {
            binding.recyclerViewCloudContacts.addItemDecoration(dividerItemDecoration)
        }
        binding.recyclerViewCloudContacts.adapter = cloudContactAdapter
    }

    /**
     * Confirm dialog whose OK clears the search field and removes the block row for the normalized
     * number.
     */
    private fun dialogUnBlockCall(numberUnblock: String) {
        val dialog = AlertDialog.Builder(context).setTitle(getString(R.string.label_call_unblock))
            .setMessage(getString(R.string.label_are_you_sure_want_to_unblock_number))
            .setPositiveButton(getString(R.string.label_ok)) { dialog, which ->


                binding.editTextCloudSearchContacts.text?.clear()

                // Keep the digits only, and of them the last 10
                val number = numberUnblock.filter { it.isDigit() }.takeLast(10)


                // For "+1 (555) 123-4567" this gives "5551234567". A number without any digit
                // has nothing to unblock.
                userViewModels.removeBlockContact(number.toLongOrNull() ?: return@setPositiveButton)
            }.setNegativeButton(getString(R.string.label_cancel), null).create()
        dialog.show()

        // getButton returns the buttons only after show(), which is why these lines follow it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isAllCaps = false
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isAllCaps = false
    }

    /**
     * Reads the pending name and number set by dialogBlockCall; only the isBlockContactSuccess
     * observer calls it.
     */
    private fun addBlockContactToDatabase() {

        userViewModels.insertBlockContact(
            BlockContactTable(
                blockContactName,
                blockContactNumber
            )
        )
    }

    /**
     * OK normalizes the number, stores it as the pending block and asks the view model about it;
     * the insert itself happens later, in the observer.
     */
    private fun dialogBlockCall(name: String, numberBlock: String) {
        val dialog = AlertDialog.Builder(context).setTitle(getString(R.string.label_call_block))
            .setMessage(getString(R.string.label_are_you_sure_want_to_block_number))
            .setPositiveButton(getString(R.string.label_ok)) { dialog, which ->

                binding.editTextCloudSearchContacts.text?.clear()

                // Keep the digits only, and of them the last 10; a number without any digit
                // has nothing to block.
                val number = numberBlock.filter { it.isDigit() }.takeLast(10)


                // For "+91 98765 43210" the digits are "919876543210" and the last ten
                // "9876543210", stored as 9876543210L.
                blockContactNumber = number.toLongOrNull() ?: return@setPositiveButton

                // The isBlockContactSuccess observer completes the request, using
                // blockContactNumber and blockContactName.
                userViewModels.isBlockContact(blockContactNumber)

                blockContactName = name
            }.setNegativeButton(getString(R.string.label_cancel), null).create()
        dialog.show()

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isAllCaps = false
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isAllCaps = false
    }

    /**
     * Has only an OK button in the negative slot, which just closes the dialog.
     */
    private fun dialogMaxLimit() {
        val dialog =
            AlertDialog.Builder(context).setTitle(getString(R.string.label_message))
                .setMessage(
                    getString(R.string.label_you_have_reached_max_limit)
                ).setNegativeButton(getString(R.string.label_ok), null).create()
        dialog.show()

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isAllCaps = false
    }

    /**
     * fetchContacts refreshes the phone contacts through the observer while the server list is
     * rebuilt from page "1"; the merge on the last page uses whatever phoneContactList holds when
     * that page arrives.
     */
    private fun loadContacts() {
        baseActivity.showProgressbar()

        userViewModels.fetchContacts()

        syncedContactList.clear()

        getSyncContact("1")
    }

    /**
     * Toggles: when any contact is selected, every selection is cleared; otherwise every contact
     * not yet synced is selected. When all are synced, nothing gets selected and the label stays
     * Select All.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun selectAllContact() {
        if (contactSelectedList.isNotEmpty()) {
            binding.textViewCloudSelectAll.setText(R.string.label_select_all)
            binding.textViewCloudDone.visibility = View.GONE

            binding.textViewCloudSelectedItemsCount.visibility = View.GONE
            contactSelectedList.clear()

            for (contact in contactList) {
                contact.selected = false
            }

            cloudContactAdapter.updateContact(contactList)
        } else {
            contactSelectedList.clear()

            for (contact in contactList) {
                // Synced contacts are skipped, so select-all never queues them for sending again.
                if (!contact.synced) {
                    contact.selected = true
                    contactSelectedList.add(contact)
                }
            }

            if (contactSelectedList.isNotEmpty()) {
                binding.textViewCloudSelectAll.setText(R.string.label_deselect_all)

                cloudContactAdapter.updateContact(contactList)

                selectedContactCount = contactSelectedList.size
                binding.textViewCloudDone.visibility = View.VISIBLE
                binding.textViewCloudSelectedItemsCount.visibility = View.VISIBLE

                binding.textViewCloudSelectedItemsCount.text =
                    "Selected Contacts : $selectedContactCount"
            }
        }
    }

    /**
     * The progress bar is shown again for each page and hidden on the last page, on a status other
     * than 200, or on network failure. The call returns false only when there is no connection.
     */
    private fun getSyncContact(page: String): Boolean {
        if (!Utils(baseActivity).isInternetAvailable()) {
            Toast.makeText(
                requireContext(),
                getString(R.string.label_no_internet),
                Toast.LENGTH_LONG
            ).show()
            return false
        }

        baseActivity.showProgressbar()
        val userApi: UserApi? = userViewModels.userApi

        if (userApi != null) {
            userApi.getContacts(
                appPreferences.readString(
                    Constants.SHAREDPREFERENCE_AUTHKEY, ""
                ),
                page,
                "2",
                appPreferences.readString(
                    Constants.SHAREDPREFERENCE_DEVICEID, ""
                )
            )
                ?.enqueue(object : Callback<ContactResponse> {
                    override fun onResponse(
                        call: Call<ContactResponse>,
                        response: Response<ContactResponse>
                    ) {

                        if (!isAdded) return
                        Log.i("res", "get contact ${response.code()} ${response.message()} ${response.body()?.responseMessage}")

                        if (response.code() == 200) {

                            // Each server record becomes a ContactModel with an empty id and its
                            // first number, or an empty number when it has none; a null
                            // contactName throws at the !!.
                            response.body()?.responseData?.forEach {
                                if (!it.contactNumber.isNullOrEmpty()) {
                                    syncedContactList.add(
                                        ContactModel(
                                            "",
                                            it.contactName!!,
                                            it.contactNumber[0],
                                        )
                                    )
                                } else {
                                    syncedContactList.add(
                                        ContactModel(
                                            "",
                                            it.contactName!!,
                                            ""
                                        )
                                    )
                                }
                            }

                            // Last page reached: mark phone contacts that are already synced
                            if (response.body()?.nextPage == null) {
                                baseActivity.hideProgressbar()

                                contactList.clear()

                                // Matching is by name only, exact and case-sensitive: a server
                                // "Ann" marks a phone "Ann" as synced but not "ann", whatever the
                                // numbers.
                                val listSync = arrayListOf<String?>()

                                for (synced in syncedContactList) {
                                    listSync.add(synced.name)
                                }

                                for (phone in phoneContactList) {
                                    if (listSync.contains(phone.name)) {
                                        // The two branches differ only in the fifth argument, true
                                        // here for a name found on the server.
                                        contactList.add(
                                            ContactModel(
                                                phone.id,
                                                phone.name,
                                                phone.number,
                                                false,
                                                true,
                                                phone.blocked
                                            )
                                        )
                                    } else {
                                        contactList.add(
                                            ContactModel(
                                                phone.id,
                                                phone.name,
                                                phone.number, false,
                                                false,
                                                phone.blocked
                                            )
                                        )
                                    }
                                }

                                cloudContactAdapter.updateContact(contactList)

                            } else {
                                // Requests the next page with the token from the body; each page
                                // adds to syncedContactList until one arrives without nextPage.
                                getSyncContact(response.body()?.nextPage!!)
                            }

                        } else {
                            baseActivity.hideProgressbar()
                            // A rejected auth key signs out, as the sync requests do.
                            if (response.code() == 401) {
                                signOut()
                            }
                        }
                    }

                    // A network failure only hides the progress bar and logs, with no toast and no
                    // merge, so contactList keeps its earlier content.
                    override fun onFailure(call: Call<ContactResponse>, t: Throwable) {
                        baseActivity.hideProgressbar()
                        Log.i("response", "login Failure " + t.localizedMessage)
                    }
                })
        }
        // Also true when userApi is null and nothing was sent.
        return true
    }

    /**
     * Sends contactSelectedList as one JSON array and returns false only when offline.
     */
    private fun syncContact(): Boolean {

        if (!Utils(requireContext()).isInternetAvailable()) {
            Toast.makeText(
                requireContext(),
                getString(R.string.label_no_internet),
                Toast.LENGTH_LONG
            ).show()
            return false
        }

        (requireActivity() as BaseActivity).showProgressbar()

        val listForJsonArray = arrayListOf<HashMap<String, Any>>()

        for (contact in contactSelectedList) {

            // Each contact becomes an object with its name, a single empty email and its one
            // number, such as
            // {"vContactName":"Ann","vContactEmails":[""],"vNumbers":["5551234567"]}, with keys in
            // HashMap order.
            listForJsonArray.add(
                hashMapOf(
                    "vContactName" to contact.name as Any,
                    "vContactEmails" to arrayOf<String?>(""),
                    "vNumbers" to arrayOf(contact.number)
                )
            )
        }

        val gson = GsonBuilder().create()
        val contactJsonArray: String = gson.toJson(listForJsonArray)

        val userApi: UserApi? = userViewModels.userApi
        if (userApi != null) {
            userApi.syncContacts(
                appPreferences.readString(
                    Constants.SHAREDPREFERENCE_AUTHKEY, ""
                ),
                contactJsonArray,
                appPreferences.readString(
                    Constants.SHAREDPREFERENCE_DEVICEID, ""
                )
            )
                ?.enqueue(object : Callback<SimpleResponse> {
                    override fun onResponse(
                        call: Call<SimpleResponse>,
                        response: Response<SimpleResponse>
                    ) {

                        if (!isAdded) return
                        Log.i("res contact", "${response.code()} ${response.message()} ${response.body()?.responseMessage}")

                        (requireActivity() as BaseActivity).hideProgressbar()

                        // On 200 the selection list is emptied and Done hidden; the success dialog
                        // for tab 1 then refetches the server list, so newly sent contacts show as
                        // synced.
                        if (response.code() == 200) {
                            contactSelectedList.clear()
                            binding.textViewCloudDone.visibility = View.GONE
                            dialogSyncSuccess(1)

                        } else if (response.code() == 401) {
                            signOut()
                        } else {
                            Toast.makeText(
                                requireContext(), getString(R.string.label_contact_sync_failed),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    override fun onFailure(call: Call<SimpleResponse>, t: Throwable) {
                        if (!isAdded) return
                        (requireActivity() as BaseActivity).hideProgressbar()
                        Log.i("response", "login Failure " + t.localizedMessage)
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.label_please_try_again),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                })
        }

        return true
    }

    /**
     * Switches to the photos tab, hides the selection views, rebuilds both adapters, then lists
     * photos if the permission for this Android version is held, or asks for it.
     */
    private fun setPhotos() {
        binding.groupCloudContacts.visibility = View.GONE
        binding.groupCloudPhotos.visibility = View.VISIBLE

        binding.buttonCloudContacts.isChecked = false
        binding.buttonCloudPhotos.isChecked = true

        binding.textViewCloudPhotoDone.visibility = View.GONE
        binding.textViewCloudDone.visibility = View.GONE
        binding.textViewCloudSelectAll.visibility = View.GONE

        binding.textViewCloudSelectedItemsCount.visibility = View.GONE

        binding.textViewCloudTitle.setText(R.string.label_photos)

        setCloudPhotosRecyclerView()

        // The folder is matched case-insensitively by bucket name. The bottom sheet is dismissed,
        // and showBottomSheetFolder builds a new one on each open.
        folderAdapter = FolderAdapter(requireActivity(), object : OnRecyclerViewItemClick {
            override fun onItemClick(name: String) {
                setFolderName(name)
                images.clear()
                images.addAll(allImages.filter { it.bucket.equals(name, true) })
                cloudPhotoAdapter.updatePhotos(images)
                bottomSheetDialog.dismiss()
            }
        })

        // Both adapters above must exist before loadPhotos runs, since listAllFolder pushes lists
        // into them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!hasPermissions(requireContext(), *storagePermissions33)) {
                resultStoragePermission.launch(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                loadPhotos()
            }
        } else {
            if (!hasPermissions(requireContext(), *storagePermissions)) {
                resultStoragePermission.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
            } else {
                loadPhotos()
            }
        }
    }

    /**
     * Switches to the contacts tab and starts the load before the adapter exists; getSyncContact's
     * answer comes back through enqueue, after this method has created the adapter.
     */
    private fun setContacts() {
        binding.groupCloudContacts.visibility = View.VISIBLE
        binding.groupCloudPhotos.visibility = View.GONE

        binding.buttonCloudContacts.isChecked = true
        binding.buttonCloudPhotos.isChecked = false

        binding.editTextCloudSearchContacts.text?.clear()
        binding.textViewCloudTitle.setText(R.string.label_contacts)
        binding.textViewCloudDone.visibility = View.GONE
        binding.textViewCloudSelectAll.setText(R.string.label_select_all)
        binding.textViewCloudSelectAll.visibility = View.VISIBLE
        binding.textViewCloudSelectedItemsCount.visibility = View.GONE

        if (!hasPermissions(requireContext(), *permissions)) {
            resultContactPermission.launch(Manifest.permission.READ_CONTACTS)
        } else {
            loadContacts()
        }

        setCloudContactRecyclerView()
    }

    /**
     * Asks before syncing, with the number of selected contacts in the message.
     */
    private fun dialogSyncContacts() {
        val dialog = AlertDialog.Builder(context).setTitle(getString(R.string.label_sync_contacts))
            .setMessage(
                getString(R.string.label_are_you_sure_sync) + " " +
                        contactSelectedList.size.toString() + " " + getString(R.string.label_selected_contact)
            )
            .setPositiveButton(getString(R.string.label_yes)) { dialog, which ->
                syncContact()
            }.setNegativeButton(getString(R.string.label_no), null).create()
        dialog.show()

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isAllCaps = false
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isAllCaps = false
    }

    /**
     * Yes clears earlier URLs and queued paths, queues the selected paths in HashMap order rather
     * than tap order, builds the dialog, then starts the first upload with the full count as its
     * total.
     */
    private fun dialogSyncPhotos() {
        val dialog = AlertDialog.Builder(context).setTitle(getString(R.string.label_sync_photos))
            .setMessage(
                getString(R.string.label_are_you_sure_sync) + " " +
                        selectedImages.size.toString() + " " + getString(R.string.label_selected_photo)
            )
            .setPositiveButton(getString(R.string.label_yes)) { dialog, which ->
                uploadPhotoUrl.clear()
                files.clear()

                for (photo in selectedImages.entries) {
                    files.add(photo.key)
                }

                dialogUploadInitialize()
                uploadPhotosAws(files.size)
            }.setNegativeButton(getString(R.string.label_no), null).create()
        dialog.show()

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isAllCaps = false
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isAllCaps = false
    }

    /**
     * OK and a back-press cancel run the same branch: tab 1 clears the server list and refetches
     * it from page "1", and tab 2 reopens the first photo folder.
     */
    private fun dialogSyncSuccess(tab: Int) {
        binding.editTextCloudSearchContacts.text?.clear()
        val dialog =
            AlertDialog.Builder(context).setTitle(getString(R.string.label_sync_successfully))
                .setMessage(getString(R.string.label_you_can_check_cloud_contents))
                .setNegativeButton(getString(R.string.label_ok)) { dialog, which ->
                    when (tab) {
                        1 -> {
                            binding.textViewCloudSelectAll.setText(R.string.label_select_all)
                            syncedContactList.clear()

                            getSyncContact("1")

                            binding.textViewCloudSelectedItemsCount.visibility = View.GONE
                        }

                        2 -> {
                            setPhotosAfterSync()
                        }
                    }
                }.create()
        dialog.show()

        dialog.setOnCancelListener {
            when (tab) {
                1 -> {
                    binding.textViewCloudSelectAll.setText(R.string.label_select_all)
                    syncedContactList.clear()

                    getSyncContact("1")

                    binding.textViewCloudSelectedItemsCount.visibility = View.GONE
                }
                2 -> {
                    setPhotosAfterSync()
                }
            }
        }

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isAllCaps = false
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isAllCaps = false
    }

    /**
     * The tab, select and done views all route to onClick, and the search field filters contacts
     * as its text changes.
     */
    private fun setListener() {
        binding.buttonCloudContacts.setOnClickListener(this)
        binding.buttonCloudPhotos.setOnClickListener(this)
        binding.textViewCloudSelectAll.setOnClickListener(this)
        binding.textViewCloudDone.setOnClickListener(this)
        binding.textViewCloudPhotoDone.setOnClickListener(this)
        binding.textViewCloudPhotoFolderName.setOnClickListener(this)



        binding.editTextCloudSearchContacts.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Empty text shows only the search icon and drops focus, while any text adds the clear
            // icon on the right; each change passes the whole text to the adapter's filter.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isEmpty()) {
                    binding.editTextCloudSearchContacts.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_search_24, 0, 0, 0
                    )

                    binding.editTextCloudSearchContacts.clearFocus()
                } else {
                    binding.editTextCloudSearchContacts.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_search_24, 0, R.drawable.ic_cancel_24, 0
                    )

                    binding.editTextCloudSearchContacts.requestFocus()
                }
                cloudContactAdapter.filter.filter(s.toString())
            }
        })

        // A touch on the clear icon at the right end empties the search field
        binding.editTextCloudSearchContacts.setOnTouchListener { v, event ->
            if (binding.editTextCloudSearchContacts.getText().toString().length > 0) {
                // Reached only with text present, which is when the right drawable is set; with an
                // empty field compoundDrawables[2] is null, so the length check must come first.
                if (event.rawX >= (binding.editTextCloudSearchContacts.right -
                            binding.editTextCloudSearchContacts.compoundDrawables[2].bounds.width())
                ) {
                    binding.editTextCloudSearchContacts.setText("")
                }
            }
            // Returning false leaves the touch to the field itself, so cursor placement and focus
            // still work.
            return@setOnTouchListener false
        }
    }

    /**
     * Routes clicks by view id; opening the photos tab shows an ad first, then builds the tab.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.buttonCloudContacts -> {
                setContacts()
            }
            R.id.buttonCloudPhotos -> {
                showAd()
                setPhotos()
            }
            R.id.textViewCloudSelectAll -> {
                selectAllContact()
            }
            R.id.textViewCloudDone -> {
                dialogSyncContacts()
            }
            R.id.textViewCloudPhotoDone -> {
                dialogSyncPhotos()
            }
            R.id.textViewCloudPhotoFolderName -> {
                showBottomSheetFolder()
            }
        }

    }

    /** A rejected auth key: the stored login is cleared and HomeActivity is brought back. */
    private fun signOut() {
        appPreferences.writeInt(Constants.SHAREDPREFERENCE_LOGIN, 0)
        appPreferences.writeString(Constants.SHAREDPREFERENCE_AUTHKEY, "")
        appPreferences.writeString(Constants.SHAREDPREFERENCE_EMAIL, "")
        appPreferences.writeString(Constants.SHAREDPREFERENCE_NAME, "")
        appPreferences.writeString(Constants.SHAREDPREFERENCE_DEVICEID, "")
        appPreferences.writeString(Constants.SHAREDPREFERENCE_PASSWORD, "")

        // CLEAR_TOP finishes any activities above an existing HomeActivity in the task, so the
        // user lands there and not back on this screen.
        val intent = Intent(requireContext(), HomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }
}
