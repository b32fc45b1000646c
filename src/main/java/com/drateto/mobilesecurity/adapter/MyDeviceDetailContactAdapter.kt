/*
 * Lists contacts as rows that show a name, a number and a round badge with initials on a random
 * tint. updateContacts replaces the backing list and redraws every row. onBindViewHolder then
 * passes each Contact to bindData, which fills in the text and picks a fresh badge colour.
 */
package com.drateto.mobilesecurity.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drateto.mobilesecurity.activity.MyDeviceDetailActivity
import com.drateto.mobilesecurity.databinding.ItemMyDeviceDetailContactsBinding
import com.drateto.mobilesecurity.model.Contact
import java.util.Random

class MyDeviceDetailContactAdapter(private val mContext: MyDeviceDetailActivity) :
    RecyclerView.Adapter<MyDeviceDetailContactAdapter.MyDeviceDetailContactViewHolder>() {
    /**
     * Private, so updateContacts is the only way to fill it. It copies the given entries, so the
     * caller's list can change afterwards without affecting the rows.
     */
    private var contactsList = ArrayList<Contact>()
    /**
     * Holds only the most recently created holder; each onCreateViewHolder call replaces it.
     */
    lateinit var myDeviceDetailContactViewHolder: MyDeviceDetailContactViewHolder

    inner class MyDeviceDetailContactViewHolder(private val mBinding: ItemMyDeviceDetailContactsBinding) :
        RecyclerView.ViewHolder(mBinding.root) {
        fun bindData(contact: Contact) {
            // A new colour is drawn on every bind, so a contact's badge changes colour whenever
            // its row is rebound, for example after scrolling away and back or after
            // updateContacts. Alpha 255 keeps the colour opaque, and nextInt(256) gives each
            // channel a value from 0 to 255.
            val random = Random()
            val intColor = Color.argb(
                255,
                random.nextInt(256),
                random.nextInt(256),
                random.nextInt(256)
            )

            mBinding.textViewItemMyDeviceContactImage.backgroundTintList =
                ColorStateList.valueOf(intColor)
            mBinding.textViewItemMyDeviceContactName.text = contact.name
            mBinding.textViewItemMyDeviceContactNumber.text = contact.number
            // The initials are the first character plus the character after the first space. "Ann
            // Lee" gives "AL", "Ann " gives "A", and "Ann  Lee" gives "A " because the next
            // character is the second space. name must be non-empty, or the index throws.
            if (contact.name.contains(" ")) {
                var endIndex = contact.name.indexOf(" ")
                // When the space is the last character, endIndex + 1 equals the length and
                // indexing there would throw, so the badge falls back to the first letter.
                if (contact.name.length > endIndex + 1) {
                    mBinding.textViewItemMyDeviceContactImage.text =
                        contact.name[0].toString() + "" + contact.name[endIndex + 1].toString()
                } else {
                    mBinding.textViewItemMyDeviceContactImage.text =
                        contact.name[0].toString()
                }

            } else {
                mBinding.textViewItemMyDeviceContactImage.text =
                    contact.name[0].toString()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyDeviceDetailContactViewHolder {
        myDeviceDetailContactViewHolder =
            MyDeviceDetailContactViewHolder(
                ItemMyDeviceDetailContactsBinding.inflate(
                    mContext.layoutInflater,
                    parent,
                    false
                )
            )
        return myDeviceDetailContactViewHolder
    }

    override fun onBindViewHolder(holder: MyDeviceDetailContactViewHolder, position: Int) {
        holder.bindData(contactsList[position])
    }

    override fun getItemCount(): Int = contactsList.size

    fun updateContacts(list: ArrayList<Contact>) {
        contactsList.clear()
        contactsList.addAll(list)
        notifyDataSetChanged()
    }
}
