/*
 * Shows a searchable list of albums, each as a cover image from its first photo, a title and a
 * photo count, and passes the tapped album's id to the click callback. updateAlbum fills
 * albumList, getFilter narrows it into albumFilterList, and the RecyclerView methods read only
 * albumFilterList, so the item count and bound rows follow the latest filter result. The grid flag
 * picks a square or wide cover and is read each time a row is bound.
 */
package com.drateto.mobilesecurity.adapter

import android.annotation.SuppressLint
import android.net.Uri
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.drateto.mobilesecurity.activity.PhotoVaultSelectAlbumActivity
import com.drateto.mobilesecurity.database.AlbumWithPhotosTable
import com.drateto.mobilesecurity.databinding.ItemPhotoVaultAlbumBinding
import com.drateto.mobilesecurity.interface_.OnRecyclerViewItemClick
import com.drateto.mobilesecurity.util.Photo
import com.bumptech.glide.Glide
import java.util.ArrayList

/**
 * mContext supplies the layout inflater for new rows and the context for the progress spinner and
 * the photo lookup.
 */
class PhotoVaultSelectAlbumAdapter(
    private val mContext: PhotoVaultSelectAlbumActivity,
    val onRecyclerViewItemClick: OnRecyclerViewItemClick
) : RecyclerView.Adapter<PhotoVaultSelectAlbumAdapter.PhotoVaultSelectAlbumViewHolder>(), Filterable {

    /**
     * Holds only the most recently created holder, because each onCreateViewHolder call overwrites
     * it.
     */
    lateinit var photoVaultSelectAlbumViewHolder: PhotoVaultSelectAlbumViewHolder
    private var grid = true
    var albumList = ArrayList<AlbumWithPhotosTable>()
    /**
     * Starts as the same list object as albumList, so until a filter publishes a separate list,
     * every change to albumList shows in the displayed rows.
     */
    var albumFilterList = albumList

    @SuppressLint("NotifyDataSetChanged")
    fun updateAlbum(newList: List<AlbumWithPhotosTable>) {
        // Refills in place instead of assigning a new list, so albumList stays the object that an
        // empty-query filter result points to.
        albumList.clear()
        albumList.addAll(newList)
        // Drops any narrowed filter result, so after an update the full list shows until the
        // filter runs again.
        albumFilterList = albumList
        notifyDataSetChanged()
    }

    /**
     * Triggers no rebind, so the new layout shows only on rows bound after this call.
     */
    fun setGrid(mgrid: Boolean) {
        grid = mgrid
    }

    inner class PhotoVaultSelectAlbumViewHolder(
        private val mBinding: ItemPhotoVaultAlbumBinding
    ) : RecyclerView.ViewHolder(mBinding.root) {

        /**
         * Needs the album to have at least one photo with a non-null name, since the cover comes
         * from photoList[0]; an empty list or a null name throws here.
         */
        fun bindData(album: AlbumWithPhotosTable) {
            // Show the progress while loading a photo
            val circularProgressDrawable = CircularProgressDrawable(mContext)
            circularProgressDrawable.strokeWidth = 5f
            circularProgressDrawable.centerRadius = 30f
            circularProgressDrawable.start()

            // Load the photo to the image view
            val path = album.photoList[0].photoName!!
            // Photo.getPhoto turns the stored photo name into the string that is parsed here as
            // the URI Glide loads.
            val uri = Uri.parse(
                Photo.getPhoto(
                    mContext,
                    path
                )
            )
            Glide.with(mBinding.root)
                .load(uri)
                .placeholder(circularProgressDrawable)
                .into(mBinding.imageViewItemPhotoVaultAlbumImage)

            mBinding.textViewItemPhotoVaultAlbumTitle.text = album.albumTable.albumName
            // For example, an album holding 12 photos shows "12 Photos".
            mBinding.textViewItemPhotoVaultAlbumCount.text = "${album.photoList.size} Photos"

            // Edit item view based on the layout type
            if (grid) {
                // Both branches set the ratio because holders are recycled: a row last bound in
                // the other mode would otherwise keep its old ratio. 1:1 gives a square cover and
                // 16:9 a wide one.
                val params = mBinding.imageViewItemPhotoVaultAlbumImage.layoutParams as ConstraintLayout.LayoutParams
                params.dimensionRatio = "1:1"
                mBinding.imageViewItemPhotoVaultAlbumImage.layoutParams = params
            } else {
                val params = mBinding.imageViewItemPhotoVaultAlbumImage.layoutParams as ConstraintLayout.LayoutParams
                params.dimensionRatio = "16:9"
                mBinding.imageViewItemPhotoVaultAlbumImage.layoutParams = params
            }

            mBinding.cardViewItemPhotoVaultAlbum.setOnClickListener {
                // The callback gets the album id, not the row position, so a tap maps to the right
                // album even while a filter has shifted the positions.
                onRecyclerViewItemClick.onItemClick(album.albumTable.albumId.toString())
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoVaultSelectAlbumViewHolder {
        val mBinding = ItemPhotoVaultAlbumBinding.inflate(mContext.layoutInflater, parent, false)
        photoVaultSelectAlbumViewHolder = PhotoVaultSelectAlbumViewHolder(mBinding)
        return photoVaultSelectAlbumViewHolder
    }

    override fun onBindViewHolder(holder: PhotoVaultSelectAlbumViewHolder, position: Int) {
        // Positions index the filtered list, the same list getItemCount counts.
        holder.bindData(albumFilterList[position])
    }

    override fun getItemCount(): Int {
        return albumFilterList.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // An empty query shows the full list object itself. Otherwise it is a
                // case-insensitive substring match on the album name, and null names never match:
                // "rom" matches "Rome Trip".
                // Runs on a worker thread: the shown list changes only in publishResults.
                val filtered = if (constraint.toString().isEmpty()) {
                    albumList
                } else {
                    val filteredList = ArrayList<AlbumWithPhotosTable>()
                    for (item in albumList) {
                        if (item.albumTable.albumName?.lowercase()?.contains(constraint.toString().lowercase()) == true) {
                            filteredList.add(item)
                        }
                    }
                    filteredList
                }
                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Swaps in the list built by performFiltering: albumList itself for an empty
                // query, otherwise a new list that the next updateAlbum call discards.
                albumFilterList = results?.values as ArrayList<AlbumWithPhotosTable>
                notifyDataSetChanged()
            }
        }
    }

}
