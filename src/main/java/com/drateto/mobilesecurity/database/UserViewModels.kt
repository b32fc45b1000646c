/*
 * Connects UI screens to the local database and to the device contacts through observable values.
 * Each write or query method starts a coroutine in viewModelScope on the IO dispatcher and calls
 * the matching UserRepository method. It then posts the result to its own MutableLiveData, so a
 * caller triggers a method and observes that field for the outcome. The album, block-contact,
 * pattern-contact and sync-photo lists come straight from the repository's LiveData instead.
 * fetchContacts loads contact names and numbers in two async blocks and joins them by id. All
 * launched work is cancelled when the ViewModel is cleared.
 */
package com.drateto.mobilesecurity.database

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drateto.mobilesecurity.contacts.getContactNumbers
import com.drateto.mobilesecurity.contacts.getPhoneContacts
import com.drateto.mobilesecurity.interface_.UserApi
import com.drateto.mobilesecurity.model.Contact
import com.drateto.mobilesecurity.util.RetrofitService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class UserViewModels(mApplication: Application) : AndroidViewModel(mApplication) {
    var mApplication: Application = mApplication
    /**
     * Each result field is written with postValue from a background coroutine. If several posts
     * land before the main thread runs, observers see only the latest value.
     */
    var insertAlbumSuccess: MutableLiveData<Long> = MutableLiveData()
    var insertPhotoSuccess: MutableLiveData<Long> = MutableLiveData()
    var removeAlbumSuccess: MutableLiveData<Int> = MutableLiveData()
    var removePhotoSuccess: MutableLiveData<Int> = MutableLiveData()
    var removePhotoByNameSuccess: MutableLiveData<Int> = MutableLiveData()
    var photoData: MutableLiveData<List<PhotoTable>> = MutableLiveData()
    var renameSuccess: MutableLiveData<Int> = MutableLiveData()
    var hasSameAlbumSuccess: MutableLiveData<List<Long>> = MutableLiveData()
    var contactsLiveData: MutableLiveData<ArrayList<Contact>> = MutableLiveData()
    var insertBlockContactSuccess: MutableLiveData<Long> = MutableLiveData()
    var removeBlockContactSuccess: MutableLiveData<Int> = MutableLiveData()
    var isBlockContactSuccess: MutableLiveData<List<Long>> = MutableLiveData()

    var insertPatternContactSuccess: MutableLiveData<Long> = MutableLiveData()
    var removePatternContactSuccess: MutableLiveData<Int> = MutableLiveData()
    var isPatternContactSuccess: MutableLiveData<List<Long>> = MutableLiveData()

    var insertSyncPhotosSuccess: MutableLiveData<Long> = MutableLiveData()

    var userApi: UserApi? = RetrofitService.createService(UserApi::class.java)

    /**
     * Property initializers run in declaration order, so this.mApplication must be declared above
     * this line or it would still be null here.
     */
    private val repository: UserRepository = UserRepository(
        AppDatabase.getDatabase(this.mApplication).getUserDao()
    )
    /**
     * These lists update through the repository's own LiveData. They are not refreshed by the
     * methods below.
     */
    var albumData: LiveData<List<AlbumWithPhotosTable>> = repository.albums
    var blockContactData: LiveData<List<BlockContactTable>> = repository.blockContacts
    var patternContactData: LiveData<List<PatternContactTable>> = repository.patternContacts
    var syncPhotos: LiveData<List<SyncPhotoTable>> = repository.syncPhotos

    /**
     * Returns the launched Job, so a caller can join or cancel the insert. insertPhoto below has a
     * block body and returns Unit instead.
     */
    fun insertAlbum(albumTable: AlbumTable) = viewModelScope.launch(Dispatchers.IO) {
        insertAlbumSuccess.postValue(repository.insertAlbum(albumTable))
    }

    fun insertPhoto(photoTable: PhotoTable) {
        viewModelScope.launch(Dispatchers.IO) {
            insertPhotoSuccess.postValue(repository.insertPhoto(photoTable))
        }
    }

    fun removeAlbum(albumId: Long) = viewModelScope.launch(Dispatchers.IO) {
        removeAlbumSuccess.postValue(repository.removeAlbum(albumId))
    }

    fun removePhotos(photoId: Int) = viewModelScope.launch(Dispatchers.IO) {
        removePhotoSuccess.postValue(repository.removePhoto(photoId))
    }

    fun removePhotoByName(photoName: String) = viewModelScope.launch(Dispatchers.IO) {
        removePhotoByNameSuccess.postValue(repository.removePhotoByName(photoName))
    }

    /**
     * Posts a single snapshot of the album's photos per call. Later database changes do not reach
     * photoData unless getPhotos is called again.
     */
    fun getPhotos(photoAlbumId: Long) = viewModelScope.launch(Dispatchers.IO) {
        photoData.postValue(repository.getPhotos(photoAlbumId))
    }

    fun renameAlbum(albumId: Long, name: String) = viewModelScope.launch(Dispatchers.IO) {
        renameSuccess.postValue(repository.renameAlbum(albumId, name))
    }

    /**
     * Posts the repository's list as it is. Observers must read hasSameAlbumSuccess after calling
     * this.
     */
    fun hasSameAlbum(name: String) = viewModelScope.launch(Dispatchers.IO) {
        hasSameAlbumSuccess.postValue(repository.hasSameAlbum(name))
    }

    fun insertBlockContact(blockContactTable: BlockContactTable) = viewModelScope.launch(Dispatchers.IO) {
        insertBlockContactSuccess.postValue(repository.insertBlockContact(blockContactTable))
    }

    /**
     * Block and pattern contacts use the same pattern: each method posts to its own field, so
     * results of different operations never overwrite each other.
     */
    fun removeBlockContact(number: Long) = viewModelScope.launch(Dispatchers.IO) {
        removeBlockContactSuccess.postValue(repository.removeBlockContact(number))
    }

    fun isBlockContact(number: Long) = viewModelScope.launch(Dispatchers.IO) {
        isBlockContactSuccess.postValue(repository.isBlockContact(number))
    }

    fun insertPatternContact(patternContactTable: PatternContactTable) = viewModelScope.launch(Dispatchers.IO) {
        insertPatternContactSuccess.postValue(repository.insertPatternContact(patternContactTable))
    }

    fun removePatternContact(number: Long) = viewModelScope.launch(Dispatchers.IO) {
        removePatternContactSuccess.postValue(repository.removePatternContact(number))
    }

    fun isPatternContact(number: Long) = viewModelScope.launch(Dispatchers.IO) {
        isPatternContactSuccess.postValue(repository.isPatternContact(number))
    }

    fun insertSyncPhotos(syncPhotoTable: SyncPhotoTable) = viewModelScope.launch(Dispatchers.IO) {
        insertSyncPhotosSuccess.postValue(repository.insertSyncPhotos(syncPhotoTable))
    }

    fun fetchContacts() {
        // Launched without a dispatcher, so both async blocks inherit the scope's main dispatcher.
        // They overlap only if the contact functions suspend or switch context themselves.
        viewModelScope.launch {
            val contactsListDeferred = async { getPhoneContacts(mApplication) }
            val contactNumbersDeferred = async { getContactNumbers(mApplication) }

            val contactsMap = contactsListDeferred.await()
            val contactNumbersMap = contactNumbersDeferred.await()

            val contactsList = ArrayList<Contact>()
            // Iteration follows contactsMap, so the list keeps its order. An id with no number is
            // skipped: for names {1:A, 2:B} and numbers {1:n}, only contact 1 is added.
            for ((id, name) in contactsMap) {
                val number = contactNumbersMap[id] ?: continue
                contactsList.add(Contact(id, name, number))
            }

            // Posted even when the list is empty, so observers always receive a result for each
            // call.
            contactsLiveData.postValue(contactsList)
        }
    }
}
