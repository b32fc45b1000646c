package com.drateto.mobilesecurity.adapter

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.drateto.mobilesecurity.R
import com.drateto.mobilesecurity.databinding.ItemPhotoVaultAlbumPhotoBinding
import com.drateto.mobilesecurity.interface_.OnRecyclerViewPhotoSelect
import com.drateto.mobilesecurity.model.Image
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class CloudPhotoAdapter(
    private val mContext: FragmentActivity,
    val onRecyclerViewPhotoSelect: OnRecyclerViewPhotoSelect
) : RecyclerView.Adapter<CloudPhotoAdapter.CloudPhotoViewHolder>() {
    var photoList = ArrayList<Image>()
    /**
     * Holds only the most recently created holder. Reading it before the first onCreateViewHolder
     * throws.
     */
    lateinit var cloudPhotoViewHolder: CloudPhotoViewHolder

    /**
     * The items are copied into photoList. Passing photoList itself leaves it empty, because it is
     * cleared before the copy.
     */
    fun updatePhotos(list: ArrayList<Image>) {
        photoList.clear()
        photoList.addAll(list)
        notifyDataSetChanged()
    }

    fun selectPhoto(name: String, position: Int) {
        // CloudFragment has already flipped selected on these same Image objects (its lists hold
        // them too), so the comparisons below leave the flag as it is; only the row is redrawn.
        photoList.forEach {
            if (it.imagePath.equals(name)) {
                if (it.selected) {
                    it.selected == false
                } else {
                    it.selected == true
                }
            }
        }
        // Only the row at position is redrawn, so position must be the index of the item whose
        // imagePath equals name.
        notifyItemChanged(position)
    }

    fun clearSelection() {
        photoList.forEach {
            if (it.selected) {
                it.selected = false
            }
        }
        notifyDataSetChanged()
    }

    inner class CloudPhotoViewHolder(private val mBinding: ItemPhotoVaultAlbumPhotoBinding) :
        RecyclerView.ViewHolder(mBinding.root) {
        fun bindData(photo: Image) {
            if (photo.synced) {
                mBinding.imageViewItemPhotoVaultAlbumSelect.setImageResource(R.drawable.background_photo_synced)
            } else {
                mBinding.imageViewItemPhotoVaultAlbumSelect.setImageResource(R.drawable.background_select_image_sync)
            }
            // Every combination of synced and selected sets the visibility, so a recycled row never
            // keeps an earlier row's state. Synced rows always show the icon; unsynced rows show
            // it only while selected.
            if (photo.selected) {
                mBinding.imageViewItemPhotoVaultAlbumSelect.visibility = View.VISIBLE
            } else {
                if (!photo.synced) {
                    mBinding.imageViewItemPhotoVaultAlbumSelect.visibility = View.GONE
                }
            }
            if (photo.synced) {
                mBinding.imageViewItemPhotoVaultAlbumSelect.visibility = View.VISIBLE
            }
            Glide.with(mContext).load(photo.imagePath).transform(CenterCrop(), RoundedCorners(15))
                .into(mBinding.imageViewItemPhotoVaultAlbumPhoto)
            // Taps on synced photos do nothing. The state sent is the opposite of the current
            // selected flag, and the callback fires once for every item that shares this path.
            mBinding.imageViewItemPhotoVaultAlbumPhoto.setOnClickListener {
                if (!photo.synced) {
                    photoList.forEach {
                        if (it.imagePath.equals(photo.imagePath)) {
                            if (it.selected) {
                                it.selected == false
                                // absoluteAdapterPosition is read at tap time, so it reflects any
                                // moves since binding.
                                onRecyclerViewPhotoSelect.onItemClick(
                                    photo.imagePath!!,
                                    absoluteAdapterPosition,
                                    false
                                )
                            } else {
                                onRecyclerViewPhotoSelect.onItemClick(
                                    photo.imagePath!!,
                                    absoluteAdapterPosition,
                                    true
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CloudPhotoViewHolder {
        cloudPhotoViewHolder = CloudPhotoViewHolder(
            ItemPhotoVaultAlbumPhotoBinding.inflate(
                mContext.layoutInflater,
                parent,
                false
            )
        )
        return cloudPhotoViewHolder
    }

    override fun onBindViewHolder(holder: CloudPhotoViewHolder, position: Int) {
        holder.bindData(photoList[position])
    }

    override fun getItemCount(): Int = photoList.size
}
