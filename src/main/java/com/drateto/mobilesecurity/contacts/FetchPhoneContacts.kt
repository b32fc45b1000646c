/*
 * Reads the device's contacts provider through the application's ContentResolver, each function
 * running its own query and closing its own cursor. getPhoneContacts builds a contact-id-to-name
 * map in ascending display-name order. getContactNumbers builds a contact-id-to-number map from
 * the phone data rows. retrieveContactPhoto finds the contact that matches a phone number and
 * opens that contact's photo stream. None of the functions needs another to run first.
 */
package com.drateto.mobilesecurity.contacts

import android.app.Application
import android.content.ContentResolver
import android.content.ContentUris
import android.net.Uri
import android.provider.ContactsContract
import android.util.Log

import java.io.IOException

    /**
     * The result maps each contact's _ID to its DISPLAY_NAME. LinkedHashMap keeps insertion order,
     * so iteration follows the name sort requested in the query. Because a name that is already a
     * value is skipped, contacts with the same name keep only the first id: ids 4 and 9, both
     * named "Ann", give {4=Ann}. containsValue scans every stored value, so each row costs time
     * linear in the entries kept so far.
     */
    suspend fun getPhoneContacts(mApplication: Application): LinkedHashMap<String, String> {
        val phoneContacts = LinkedHashMap<String, String>()
        val cursor =
            mApplication.contentResolver?.query(
                ContactsContract.Contacts.CONTENT_URI,
                null,
                null,
                null,
                ContactsContract.Contacts.DISPLAY_NAME + " ASC"
            )
        // A null cursor, including one from a null contentResolver, leaves the map empty.
        if (cursor != null) {
            if (cursor.count > 0) {
                // Column indexes are resolved once, before the loop.
                val idIndex = cursor.getColumnIndex(ContactsContract.Contacts._ID)
                val nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
                while (cursor.moveToNext()) {
                    val id = cursor.getString(idIndex)
                    val name = cursor.getString(nameIndex)
                    // Skips contacts whose display name is already present
                    if (name != null) {
                        if (!phoneContacts.containsValue(name)) {
                            phoneContacts[id] = name
                        }
                    }
                }
            }
            cursor.close()
        }
        return phoneContacts
    }

    /**
     * Each Phone data row holds one number, so a contact with several numbers has several rows.
     * The HashMap keeps whichever row the provider returns first for each CONTACT_ID, and its
     * iteration order is unspecified.
     */
    suspend fun getContactNumbers(mApplication: Application): HashMap<String, String> {
        val phoneContacts = HashMap<String, String>()
        val cursor =
            mApplication.contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                null,
                null,
                null
            )
        if (cursor != null) {
            if (cursor.count > 0) {
                val idIndex =
                    cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)
                val numberIndex =
                    cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                while (cursor.moveToNext()) {
                    val id = cursor.getString(idIndex)
                    val number: String = cursor.getString(numberIndex)
                    // Keeps only the first number of each contact
                    if (phoneContacts.containsKey(id)) continue
                    phoneContacts[id] = number
                }
            }
            cursor.close()
        }
        return phoneContacts
    }

    suspend fun retrieveContactPhoto(context: Application, number: String): String? {
        val contentResolver: ContentResolver = context.contentResolver
        // Uri.encode keeps characters such as '+' or spaces inside a single path segment of the
        // filter URI.
        val uri: Uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number))
        val contactLookup = contentResolver.query(
            uri, arrayOf(
                ContactsContract.PhoneLookup.DISPLAY_NAME,
                ContactsContract.PhoneLookup._ID
            ), null, null, null
        )
        var contactId: String? = null
        if (contactLookup !== null) {
            // When several contacts match the number, contactId ends up holding the last matched
            // row's id.
            while (contactLookup.moveToNext()) {
                contactId = contactLookup.getString(contactLookup.getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID))
            }
            contactLookup.close()
        }
        if (contactId != null) {
            // The looked-up id is appended to Contacts.CONTENT_URI to address that one contact.
            val contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId.toLong())
            try {
                // A null stream means the contact has no photo. When one is returned, it is only
                // logged and closed, and an IOException is printed rather than rethrown.
                val photoStream = ContactsContract.Contacts.openContactPhotoInputStream(
                    context.contentResolver, contactUri
                )
                photoStream?.let { Log.i("photo ", it.toString())}
                photoStream?.close()
                } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return ""
    }
