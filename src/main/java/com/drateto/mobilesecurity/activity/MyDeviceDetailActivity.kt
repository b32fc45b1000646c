/*
 * Shows the device's backed-up photos or contacts, chosen by the intent extra read in initData.
 * initData sets up the toolbar and title, creates the adapter for the chosen list, and then sends
 * the request. Both lists come from the same userAddress call, sent with the stored auth key and
 * the device's ANDROID_ID. Only the first responseData element is read: its media URLs fill
 * photoList and its contacts fill contactList, and each list is then passed to its adapter. A 401
 * clears the saved login and opens HomeActivity, while any other code or a failed call shows a
 * try-again toast.
 */
package com.drateto.mobilesecurity.activity

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.lifecycle.ViewModelProvider
import com.drateto.mobilesecurity.R
import com.drateto.mobilesecurity.adapter.MyDeviceDetailContactAdapter
import com.drateto.mobilesecurity.adapter.MyDeviceDetailPhotoAdapter
import com.drateto.mobilesecurity.base.BaseActivity
import com.drateto.mobilesecurity.database.UserViewModels
import com.drateto.mobilesecurity.databinding.ActivityMyDeviceDetailsBinding
import com.drateto.mobilesecurity.interface_.OnRecyclerViewItemClick
import com.drateto.mobilesecurity.model.Contact
import com.drateto.mobilesecurity.model.ContactList
import com.drateto.mobilesecurity.model.LocationResponse
import com.drateto.mobilesecurity.model.MediaName
import com.drateto.mobilesecurity.util.AppPreference
import com.drateto.mobilesecurity.util.Constants
import com.drateto.mobilesecurity.util.Utils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyDeviceDetailActivity : BaseActivity(){

    /**
     * Inflated in onCreate before initData runs, so every view access below can go through it.
     */
    lateinit var binding: ActivityMyDeviceDetailsBinding

    private lateinit var mSupportActionBar: ActionBar

    /**
     * Only the adapter that matches titleIntent is ever created, so touching the other one throws
     * UninitializedPropertyAccessException.
     */
    lateinit var myDeviceDetailPhotoAdapter: MyDeviceDetailPhotoAdapter
    lateinit var myDeviceDetailContactAdapter: MyDeviceDetailContactAdapter

    lateinit var userViewModels: UserViewModels

    //loginSession
    lateinit var appPreferences: AppPreference

    /**
     * Holds the extra as a string; with no extras, extras?.get gives null and toString turns it
     * into "null", which matches neither branch, so only the toolbar is set up.
     */
    var titleIntent = ""
    /**
     * Emptied at the start of each contacts response, then refilled from the first responseData
     * element.
     */
    var contactList = arrayListOf<Contact>()

    /**
     * Filled only by the getPhotos callback, and emptied at the start of each response.
     */
    var photoList = arrayListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMyDeviceDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //loginSession
        appPreferences = AppPreference.getInstance(this)!!

        // Calling the factory's create directly makes a new instance on each onCreate, outside the
        // activity's ViewModelStore.
        userViewModels = ViewModelProvider.AndroidViewModelFactory(application)
            .create(UserViewModels::class.java)

        // Runs last because it needs binding, appPreferences and userViewModels to be ready.
        initData()

    }

    private fun initData(){

        setToolBar()

        val extras = intent.extras
        titleIntent = extras?.get(Constants.INTENT_MYDEVICE_TO_DETAIL).toString()

        // Each branch creates the adapter before it fetches, because the response callback calls
        // updatePhoto or updateContacts on that lateinit adapter.
        if(titleIntent == Constants.INTENT_MYDEVICE_PHOTO){
            binding.toolbarTitle.text = getString(R.string.label_photos)
            setPhotosRecyclerView()
            getPhotos()
        }else if(titleIntent == Constants.INTENT_MYDEVICE_CONTACT){
            binding.toolbarTitle.text = getString(R.string.label_contacts)
            setContactRecyclerView()
            getContacts()
        }

    }

    private fun setPhotosRecyclerView(){

        // The adapter hands back a name string for the tapped item, and it is passed unchanged as
        // the extra to the photo viewer.
        myDeviceDetailPhotoAdapter = MyDeviceDetailPhotoAdapter(this, object : OnRecyclerViewItemClick {
            override fun onItemClick(name: String) {

                val intent = Intent(this@MyDeviceDetailActivity, MyDeviceDetailPhotoShowActivity::class.java)
                intent.putExtra(Constants.INTENT_MYDEVICEDETAIL_TO_PHOTO, name)
                startActivity(intent)

            }
        })

        binding.recyclerViewMyDeviceDetailPhotos.also {
            it.visibility = View.VISIBLE
            it.adapter = myDeviceDetailPhotoAdapter
        }

    }

    /**
     * Returns false only when offline, in which case no request is sent; otherwise it returns true
     * as soon as the call is queued, before any response arrives.
     */
    private fun getContacts(): Boolean{
        if (!Utils(this).isInternetAvailable()) {
            Toast.makeText(this,getString(R.string.label_no_internet),Toast.LENGTH_LONG).show()
            return false
        }
        // The progress bar is hidden in both onResponse and onFailure.
        showProgressbar()
        val userApi = userViewModels.userApi
        if (userApi != null) {
            val authKey: String = appPreferences.readString(Constants.SHAREDPREFERENCE_AUTHKEY, "")
            // deviceId and advertiseId both read Settings.Secure.ANDROID_ID, so the call receives
            // the same value in both places.
            val deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
            val advertiseId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
            val userAddressCall = userApi.userAddress(
                authKey,
                deviceId,
                advertiseId
            )

            // Nothing is queued when userAddress returns null. On Android, Retrofit runs these
            // callbacks on the main thread, so they can update views directly.
            userAddressCall?.enqueue(object: Callback<LocationResponse> {
                override fun onResponse(call: Call<LocationResponse>, response: Response<LocationResponse>) {
                    hideProgressbar()
                    // Cleared on every response code, before the code is checked.
                    contactList.clear()

                    Log.i("contacts", "${response.code()} ${response.message()} ${response.body()?.responseMessage}")

                    if(response.code() == 200) {
                        // Only the first element of responseData is read, both for this emptiness
                        // check and in the loop below. A null or empty responseData, or no contact
                        // list, shows the empty-state text instead.
                        val responseList: List<ContactList>? = response.body()?.responseData?.firstOrNull()?.vContactList
                        if(responseList.isNullOrEmpty().not()) {
                            // Example: if responseData holds two elements, only the contacts of
                            // element 0 are added and element 1 is ignored.
                            response.body()?.responseData?.forEachIndexed { i, backupResponse ->
                                if(i == 0) {
                                    backupResponse.vContactList?.forEach { contact ->
                                        contactList.add(Contact("", contact.vContactName ?: "", contact.vContact ?: ""))
                                    }
                                }
                            }
                            myDeviceDetailContactAdapter.updateContacts(contactList)
                        } else {
                            // Reuses one empty-state TextView for both lists; only its text
                            // differs.
                            binding.textViewMyDeviceNoContents.visibility = View.VISIBLE
                            binding.textViewMyDeviceNoContents.setText(R.string.label_backup_your_contacts)
                        }
                    } else if (response.code() == 401) {
                        // A 401 means the stored session is no longer accepted, so the login flag
                        // and every saved credential field are reset before leaving.
                        appPreferences.writeInt(Constants.SHAREDPREFERENCE_LOGIN, 0)
                        appPreferences.writeString(Constants.SHAREDPREFERENCE_AUTHKEY, "")
                        appPreferences.writeString(Constants.SHAREDPREFERENCE_EMAIL, "")
                        appPreferences.writeString(Constants.SHAREDPREFERENCE_NAME, "")
                        appPreferences.writeString(Constants.SHAREDPREFERENCE_DEVICEID, "")
                        appPreferences.writeString(Constants.SHAREDPREFERENCE_PASSWORD, "")
                        // CLEAR_TOP finishes any activities above an existing HomeActivity in the
                        // task, this one included.
                        startActivity(Intent(this@MyDeviceDetailActivity, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                    }else{
                        Toast.makeText(this@MyDeviceDetailActivity,getString(R.string.label_please_try_again),Toast.LENGTH_LONG).show()
                    }

                }

                override fun onFailure(call: Call<LocationResponse>, t: Throwable) {
                    hideProgressbar()
                    Log.i("response", "userAddress Failure "+t.localizedMessage)
                    Toast.makeText(this@MyDeviceDetailActivity,getString(R.string.label_please_try_again),Toast.LENGTH_LONG).show()

                }

            })
        }

        return true
    }

    /**
     * Follows the same flow as getContacts, but reads the media list of the first element instead
     * of its contacts.
     */
    private fun getPhotos(): Boolean{
        if (!Utils(this).isInternetAvailable()) {
            Toast.makeText(this,getString(R.string.label_no_internet),Toast.LENGTH_LONG).show()
            return false
        }
        showProgressbar()
        val userApi = userViewModels.userApi
        if (userApi != null) {
            val authKey: String = appPreferences.readString(Constants.SHAREDPREFERENCE_AUTHKEY, "")
            val deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
            val advertiseId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
            val userAddressCall = userApi.userAddress(
                authKey,
                deviceId,
                advertiseId
            )

            userAddressCall?.enqueue(object: Callback<LocationResponse> {
                override fun onResponse(call: Call<LocationResponse>, response: Response<LocationResponse>) {
                    hideProgressbar()
                    photoList.clear()

                    Log.i("photos", "${response.code()} ${response.message()} ${response.body()?.responseMessage}")

                    if(response.code() == 200) {
                        val responseList: List<MediaName>? = response.body()?.responseData?.firstOrNull()?.vMediaName
                        if(responseList.isNullOrEmpty().not()) {
                            response.body()?.responseData?.forEachIndexed { i, backupResponse ->
                                if(i == 0) {
                                    backupResponse.vMediaName?.forEach { photo ->
                                        val mediaUrl = photo.vMediaUrl
                                        // Entries without a URL are skipped. For example, three
                                        // entries with one null URL give a photoList of two.
                                        if(mediaUrl!=null)
                                            photoList.add(mediaUrl)
                                    }
                                }
                            }
                            // Reverses in place before display, so [a, b, c] is shown as [c, b,
                            // a].
                            photoList.reverse()
                            myDeviceDetailPhotoAdapter.updatePhoto(photoList)
                        } else {
                            binding.textViewMyDeviceNoContents.visibility = View.VISIBLE
                            binding.textViewMyDeviceNoContents.setText(R.string.label_backup_your_photos)
                        }
                    } else if (response.code() == 401) {
                        appPreferences.writeInt(Constants.SHAREDPREFERENCE_LOGIN, 0)
                        appPreferences.writeString(Constants.SHAREDPREFERENCE_AUTHKEY, "")
                        appPreferences.writeString(Constants.SHAREDPREFERENCE_EMAIL, "")
                        appPreferences.writeString(Constants.SHAREDPREFERENCE_NAME, "")
                        appPreferences.writeString(Constants.SHAREDPREFERENCE_DEVICEID, "")
                        appPreferences.writeString(Constants.SHAREDPREFERENCE_PASSWORD, "")
                        startActivity(Intent(this@MyDeviceDetailActivity, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                    }else{
                        Toast.makeText(this@MyDeviceDetailActivity,getString(R.string.label_please_try_again),Toast.LENGTH_LONG).show()
                    }
                }

                override fun onFailure(call: Call<LocationResponse>, t: Throwable) {
                    hideProgressbar()
                    Log.i("response", "userAddress Failure "+t.localizedMessage)
                    Toast.makeText(this@MyDeviceDetailActivity,getString(R.string.label_please_try_again),Toast.LENGTH_LONG).show()
                }

            })
        }

        return true
    }

    private fun setContactRecyclerView(){

        contactList.add(Contact("Abc", "5550123456", ""))
        contactList.add(Contact("Pqr", "+91 5550123456", ""))

        // Created without data; its contents arrive later through updateContacts in the response
        // callback.
        myDeviceDetailContactAdapter = MyDeviceDetailContactAdapter(this)

        binding.recyclerViewMyDeviceDetailContacts.also {
            it.visibility = View.VISIBLE
            it.adapter = myDeviceDetailContactAdapter
        }

    }

    private fun setToolBar() {
        // supportActionBar is non-null once a toolbar has been set, which is what the !! below
        // relies on.
        setSupportActionBar(binding.toolbar)

        mSupportActionBar = supportActionBar!!
        // The built-in title is hidden because the screen's own toolbarTitle TextView shows the
        // title set in initData.
        mSupportActionBar.setDisplayShowTitleEnabled(false)
        mSupportActionBar.setDisplayHomeAsUpEnabled(true)
        mSupportActionBar.setHomeAsUpIndicator(R.drawable.ic_back)
    }

    /**
     * The up arrow triggers onBackPressed; super is still called afterwards, and its result is
     * returned for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
