/*
 * Lists photo-vault albums as cards with a cover image, title and photo count, and lets the user
 * search them by name. albumList holds every album and albumFilterList is what the RecyclerView
 * shows. updateAlbum refills the first list and points the second at it, while the Filter builds a
 * narrowed list and swaps it in during publishResults. Card, edit and delete taps go out through
 * OnRecyclerViewAlbumItemClick with the album's id.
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
import com.drateto.mobilesecurity.activity.PhotoVaultActivity
import com.drateto.mobilesecurity.database.AlbumWithPhotosTable
import com.drateto.mobilesecurity.databinding.ItemPhotoVaultAlbumBinding
import com.drateto.mobilesecurity.interface_.OnRecyclerViewAlbumItemClick
import com.drateto.mobilesecurity.util.Photo
import com.bumptech.glide.Glide
import java.util.Locale

class PhotoVaultAlbumAdapter(
    private val mContext: PhotoVaultActivity,
    val onRecyclerViewAlbumItemClick: OnRecyclerViewAlbumItemClick
) :
    RecyclerView.Adapter<PhotoVaultAlbumAdapter.PhotoVaultAlbumViewHolder>(), Filterable {

    /**
     * Reassigned on every onCreateViewHolder, so it refers only to the latest holder; reading it
     * before any holder exists throws.
     */
    lateinit var photoVaultAlbumViewHolder: PhotoVaultAlbumViewHolder

    private var grid = true
    var albumList: ArrayList<AlbumWithPhotosTable> = arrayListOf()
    /**
     * This starts as the same object as albumList, not a copy, so until a filter publishes, both
     * names refer to one list.
     */
    var albumFilterList: ArrayList<AlbumWithPhotosTable> = albumList

    /**
     * Only stores the flag without notifying, so the new aspect ratio appears once rows are bound
     * again.
     */
    fun setGrid(mGrid: Boolean) {
        grid = mGrid
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateAlbum(newList: List<AlbumWithPhotosTable>) {
        // The existing albumList object is refilled in place, and the shown list is then reset to
        // it, which discards any active search.
        albumList.clear()
        albumList.addAll(newList)
        albumFilterList = albumList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoVaultAlbumViewHolder {
        return PhotoVaultAlbumViewHolder(
            ItemPhotoVaultAlbumBinding.inflate(
                mContext.layoutInflater,
                parent,
                false
            )
        ).also { photoVaultAlbumViewHolder = it }
    }

    override fun onBindViewHolder(holder: PhotoVaultAlbumViewHolder, position: Int) {
        holder.bindData(albumFilterList[position])
    }

    override fun getItemCount(): Int {
        return albumFilterList.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            @SuppressLint("NotifyDataSetChanged")
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // The match is a case-insensitive substring test on the album name. Albums with a
                // null name never match a non-empty query.
                // Runs on a worker thread: the shown list changes only in publishResults.
                val filtered = if (constraint.toString().isEmpty()) {
                    // An empty query returns albumList itself, so the shown list aliases the full
                    // list again.
                    albumList
                } else {
                    ArrayList<AlbumWithPhotosTable>().apply {
                        for (data in albumList) {
                            // For example, the query "Trip" matches an album named "Summer trips"
                            // because both sides are lowercased with Locale.ROOT.
                            if (data.albumTable.albumName?.lowercase(Locale.ROOT)
                                    ?.contains(constraint.toString().lowercase(Locale.ROOT)) == true
                            ) {
                                add(data)
                            }
                        }
                    }
                }
                return FilterResults().apply {
                    values = filtered
                }
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // This filter's performFiltering only ever stores an ArrayList in values; a full
                // redraw follows because any rows may have been dropped or restored.
                albumFilterList = results?.values as ArrayList<AlbumWithPhotosTable>
                notifyDataSetChanged()
            }
        }
    }

    inner class PhotoVaultAlbumViewHolder(private val mBinding: ItemPhotoVaultAlbumBinding) :
        RecyclerView.ViewHolder(mBinding.root) {
        fun bindData(album: AlbumWithPhotosTable) {
            val circularProgressDrawable = CircularProgressDrawable(mContext)
            circularProgressDrawable.strokeWidth = 5f
            circularProgressDrawable.centerRadius = 30f
            circularProgressDrawable.start()
            // The first photo serves as the cover, so every album must hold at least one photo
            // with a non-null photoName. The Photo.getPhoto result is parsed into a Uri, and the
            // load is tied to the item view.
            Glide
                .with(mBinding.root)
                .load(Uri.parse(Photo.getPhoto(mContext, album.photoList[0].photoName!!)))
                .placeholder(circularProgressDrawable)
                .into(mBinding.imageViewItemPhotoVaultAlbumImage)
            mBinding.textViewItemPhotoVaultAlbumTitle.text = album.albumTable.albumName
            // An album with 3 photos shows "3 Photos".
            mBinding.textViewItemPhotoVaultAlbumCount.text = album.photoList.size.toString() + " Photos"
            // This cast assumes the image sits in a ConstraintLayout. Grid mode makes the cover
            // square and list mode makes it 16:9.
            if (grid) {
                mBinding.imageViewItemPhotoVaultAlbumImage.layoutParams =
                    (mBinding.imageViewItemPhotoVaultAlbumImage.layoutParams as ConstraintLayout.LayoutParams).apply {
                        dimensionRatio = "1:1"
                    }
            } else {
                mBinding.imageViewItemPhotoVaultAlbumImage.layoutParams =
                    (mBinding.imageViewItemPhotoVaultAlbumImage.layoutParams as ConstraintLayout.LayoutParams).apply {
                        dimensionRatio = "16:9"
                    }
            }
            // Listeners are reset on every bind so a recycled card reports the album it now shows;
            // the delete and open callbacks also need a non-null album name.
            mBinding.imageViewItemPhotoVaultAlbumEdit.setOnClickListener {
                onRecyclerViewAlbumItemClick.onEditClick(album.albumTable.albumId)
            }
            mBinding.imageViewItemPhotoVaultAlbumDelete.setOnClickListener {
                onRecyclerViewAlbumItemClick.onDeleteClick(album.albumTable.albumId, album.albumTable.albumName!!)
            }
            mBinding.cardViewItemPhotoVaultAlbum.setOnClickListener {
                onRecyclerViewAlbumItemClick.onAlbumClick(album.albumTable.albumId, album.albumTable.albumName!!)
            }
        }
    }
}
