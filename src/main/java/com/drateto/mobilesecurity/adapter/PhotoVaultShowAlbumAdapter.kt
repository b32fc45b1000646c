/*
 * Shows an album's photos as a grid with an extra add-photo tile at position 0, so adapter
 * position p shows photoList[p - 1]. updateAlbum refills photoList, getItemCount adds one for the
 * tile, and onBindViewHolder gives each holder either a placeholder string or its photo name. A
 * tap on any tile, the add tile included, goes to the callback with the adapter position and the
 * bound string.
 */
package com.drateto.mobilesecurity.adapter

import android.annotation.SuppressLint
import android.net.Uri
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drateto.mobilesecurity.R
import com.drateto.mobilesecurity.activity.PhotoVaultShowAlbumActivity
import com.drateto.mobilesecurity.databinding.ItemPhotoVaultAlbumPhotoBinding
import com.drateto.mobilesecurity.interface_.OnRecyclerViewShowAlbumPhotoClick
import com.drateto.mobilesecurity.util.Photo
import com.bumptech.glide.Glide
import java.util.ArrayList

class PhotoVaultShowAlbumAdapter(
    private val mContext: PhotoVaultShowAlbumActivity,
    val onRecyclerViewShowAlbumPhotoClick: OnRecyclerViewShowAlbumPhotoClick
) : RecyclerView.Adapter<PhotoVaultShowAlbumAdapter.PhotoVaultShowAlbumViewHolder>() {

    /**
     * Holds photo names only; the add tile has no entry here.
     */
    var photoList = ArrayList<String>()
    /**
     * Holds only the most recently created holder, because each onCreateViewHolder call overwrites
     * it.
     */
    lateinit var photoVaultShowAlbumViewHolder: PhotoVaultShowAlbumViewHolder

    @SuppressLint("NotifyDataSetChanged")
    fun updateAlbum(newList: List<String>) {
        photoList.clear()
        photoList.addAll(newList)
        notifyDataSetChanged()
    }

    inner class PhotoVaultShowAlbumViewHolder(private val mBinding: ItemPhotoVaultAlbumPhotoBinding) : RecyclerView.ViewHolder(mBinding.root) {

        fun bindData(photo: String) {
            // Picks the add tile by the holder's position, not by the string it was given.
            if (absoluteAdapterPosition == 0) {
                // Set the add image option as first item
                mBinding.imageViewItemPhotoVaultAlbumPhoto.setBackgroundResource(R.drawable.background_photo_vault_show_photo_add)
                // A recycled holder may still be loading a photo, which would cover the add icon.
                Glide.with(mBinding.root).clear(mBinding.imageViewItemPhotoVaultAlbumPhoto)
                mBinding.imageViewItemPhotoVaultAlbumPhoto.setImageResource(R.drawable.ic_add_photo)
            } else {
                // Load the photo to the image view
                val uri = Uri.parse(Photo.getPhoto(mContext, photo))
                // Removes the add-tile background that a recycled holder may still carry from
                // position 0.
                mBinding.imageViewItemPhotoVaultAlbumPhoto.setBackgroundResource(R.color.color_transparent)
                Glide.with(mBinding.root).load(uri).into(mBinding.imageViewItemPhotoVaultAlbumPhoto)
            }
            mBinding.imageViewItemPhotoVaultAlbumPhoto.setOnClickListener {
                // The position counts the add tile, so the photo index is position - 1; at
                // position 0 the string passed is the placeholder " ".
                onRecyclerViewShowAlbumPhotoClick.onPhotoClick(bindingAdapterPosition, photo)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoVaultShowAlbumViewHolder {
        val mBinding = ItemPhotoVaultAlbumPhotoBinding.inflate(mContext.layoutInflater, parent, false)
        photoVaultShowAlbumViewHolder = PhotoVaultShowAlbumViewHolder(mBinding)
        return photoVaultShowAlbumViewHolder
    }

    override fun onBindViewHolder(holder: PhotoVaultShowAlbumViewHolder, position: Int) {
        // With 3 photos there are 4 items: position 0 is the add tile, position 1 binds
        // photoList[0] and position 3 binds photoList[2].
        if (position < 1) {
            holder.bindData(" ")
        } else {
            holder.bindData(photoList[position - 1])
        }
    }

    override fun getItemCount(): Int {
        // It will return all photos inside that album + add photo option
        return photoList.size + 1
    }

}
