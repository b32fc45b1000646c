/*
 * Shows contacts in a RecyclerView with a name search. The rows come from contactFilterList, which
 * starts as the same list object as contactList. updateContact refills contactList, and the filter
 * publishes either contactList itself or a new list of matches. Each row draws colored initials, a
 * selection or synced mark and a dial button. Tapping an unsynced row toggles selection in
 * contactList, hands that full list to onRecyclerViewContactClick and redraws the row.
 */
package com.drateto.mobilesecurity.adapter

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.drateto.mobilesecurity.R
import com.drateto.mobilesecurity.databinding.ItemContactBinding
import com.drateto.mobilesecurity.interface_.OnRecyclerViewContactClick
import com.drateto.mobilesecurity.interface_.OnRecyclerViewContactSwipeClick
import com.drateto.mobilesecurity.model.ContactModel
import com.chauthai.swipereveallayout.ViewBinderHelper
import java.util.Locale
import java.util.Random

class CloudContactAdapter(private val mContext: FragmentActivity,
                          val onRecyclerViewContactClick: OnRecyclerViewContactClick,
                          val onRecyclerViewContactSwipeClick: OnRecyclerViewContactSwipeClick
) : RecyclerView.Adapter<CloudContactAdapter.CloudContactViewHolder>(), Filterable {

    var contactList: ArrayList<ContactModel> = ArrayList()
    var contactFilterList: ArrayList<ContactModel> = ArrayList()
    /**
     * setOpenOnlyOne(true) keeps at most one swipe layout open at a time among the rows bound
     * through this helper.
     */
    private val viewBinderHelper: ViewBinderHelper = ViewBinderHelper()
    /**
     * Holds only the most recently created holder and is overwritten on each onCreateViewHolder
     * call.
     */
    lateinit var cloudContactViewHolder: CloudContactViewHolder

    init {
        // After this assignment both fields name one list object, so later changes to contactList
        // show in the adapter while no filter result is in place.
        contactFilterList = contactList
        viewBinderHelper.setOpenOnlyOne(true)
    }

    fun updateContact(list: ArrayList<ContactModel>) {
        contactList.clear()
        contactList.addAll(list)
        // Repointing the shown list at contactList drops any filtered result that was in place, so
        // the full list shows again until the next filter run.
        contactFilterList = contactList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CloudContactViewHolder {
        val inflate = ItemContactBinding.inflate(mContext.layoutInflater, parent, false)
        cloudContactViewHolder = CloudContactViewHolder(inflate)
        return cloudContactViewHolder
    }

    override fun onBindViewHolder(holder: CloudContactViewHolder, position: Int) {
        holder.bindData(contactFilterList.get(position))
    }

    override fun getItemCount(): Int {
        return contactFilterList.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // Runs on a worker thread, so the shown list is swapped only in publishResults.
                val filtered = if (constraint.toString().isEmpty()) {
                    // An empty query returns contactList itself rather than a copy, so publishing
                    // it makes both fields the same object again.
                    contactList
                } else {
                    val resultList = ArrayList<ContactModel>()
                    for (row in contactList) {
                        // Case-insensitive substring match on the name only: the query "jo"
                        // matches "John" and "Majo", and number is never checked.
                        if (row.name.lowercase(Locale.ROOT).contains((constraint.toString()).lowercase(
                                Locale.ROOT))) {
                            resultList.add(row)
                        }
                    }
                    resultList
                }
                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Swaps the shown list on the main thread and redraws every row.
                contactFilterList = results?.values as ArrayList<ContactModel>
                notifyDataSetChanged()
            }
        }
    }


    inner class CloudContactViewHolder(
        private var mBinding: ItemContactBinding
    ) : RecyclerView.ViewHolder(mBinding.root) {

        fun bindData(contact: ContactModel) {
            // Rows are keyed by their position as text, so the helper tracks open state per
            // position rather than per contact.
            viewBinderHelper.bind(mBinding.swipeLayout, this.bindingAdapterPosition.toString())
            mBinding.swipeLayout.close(false)
            // Dragging is locked and the layout is closed without animation, so rows are never
            // swiped open.
            mBinding.swipeLayout.setLockDrag(true)

            val rnd = Random()
            // Fully opaque with random red, green and blue values, picked again on every bind, so
            // the same contact can get a different color after it is rebound.
            val color: Int = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256))
            mBinding.textViewCloudContactImage.backgroundTintList = ColorStateList.valueOf(color)
            mBinding.imageViewCloudContactCall.setImageResource(R.drawable.ic_call)
            if (contact.selected) {
                mBinding.imageViewCloudContactSelect.visibility = View.VISIBLE
            } else {
                mBinding.imageViewCloudContactSelect.visibility = View.GONE
            }

            // The synced state takes precedence: the mark is forced visible with the synced icon,
            // while unsynced rows show the tick only when selected.
            if (contact.synced){
                mBinding.imageViewCloudContactSelect.visibility = View.VISIBLE
                mBinding.imageViewCloudContactSelect.setImageResource(R.drawable.ic_synced)
            } else {
                mBinding.imageViewCloudContactSelect.setImageResource(R.drawable.ic_tick_pink)
            }

            // initials: first letter plus the letter after the first space, if there is one
            if (contact.name.contains(" ")) {
                // For "Ann Lee" the space is at index 3 and 4 < 7, giving "AL"; for "Ann " the
                // index 4 is not below length 4, so only "A" is shown.
                if ((contact.name.indexOf(" ") + 1) <  contact.name.length) {
                    mBinding.textViewCloudContactImage.text =
                        contact.name[0].toString() + contact.name[(contact.name.indexOf(" ") + 1)]
                } else {
                    mBinding.textViewCloudContactImage.text = contact.name[0].toString()
                }
            } else {
                mBinding.textViewCloudContactImage.text = contact.name[0].toString()
            }

            mBinding.textViewCloudContactName.text = contact.name
            if (contact.number.isNotEmpty()) {
                mBinding.textViewCloudContactNumber.text = contact.number
            } else {
                mBinding.textViewCloudContactNumber.text = ""
            }

            mBinding.constrainLayoutItemContact.setOnClickListener {
                if (!contact.synced){
                    // Matches by name and number against the full contactList, not the filtered
                    // list, so every entry with the same pair toggles together.
                    for (contactModel in contactList) {
                        if ((contactModel.name == contact.name) && (contactModel.number == contact.number)) {
                            contactModel.selected = !contactModel.selected
                        }
                    }
                    onRecyclerViewContactClick.onItemClick(contactList)
                    // Only this row is redrawn; other rows that toggled because they share the
                    // same name and number keep their old mark until they are rebound.
                    notifyItemChanged(absoluteAdapterPosition)
                }
            }

            mBinding.imageViewCloudContactCall.setOnClickListener {
                // ACTION_DIAL opens the dialer with the number filled in without placing the call;
                // blocked contacts and empty numbers do nothing.
                if (!contact.blocked) {
                    if (contact.number.isNotEmpty()) {
                        val callIntent = Intent(Intent.ACTION_DIAL)
                        callIntent.data = Uri.parse("tel:" + contact.number)
                        mContext.startActivity(callIntent)
                    }
                }
            }
        }

    }

}
