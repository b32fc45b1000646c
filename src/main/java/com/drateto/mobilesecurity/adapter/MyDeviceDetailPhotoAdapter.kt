/*
 * Shows a list of photo strings as rounded, center-cropped thumbnails and reports taps back
 * through an OnRecyclerViewItemClick callback. updatePhoto replaces the whole list and redraws it.
 * Each bind then starts a Glide load with a spinner placeholder and attaches a tap handler for
 * that photo.
 */
package com.drateto.mobilesecurity.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.drateto.mobilesecurity.activity.MyDeviceDetailActivity
import com.drateto.mobilesecurity.databinding.ItemPhotoVaultAlbumPhotoBinding
import com.drateto.mobilesecurity.interface_.OnRecyclerViewItemClick
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class MyDeviceDetailPhotoAdapter(
    private val mContext: MyDeviceDetailActivity,
    val onRecyclerViewItemClick: OnRecyclerViewItemClick
) :
    RecyclerView.Adapter<MyDeviceDetailPhotoAdapter.MyDeviceDetailPhotoViewHolder>() {

    /**
     * Reassigned on every onCreateViewHolder, so it holds only the most recently created holder;
     * reading it before any holder exists throws UninitializedPropertyAccessException.
     */
    lateinit var myDeviceDetailPhotoViewHolder: MyDeviceDetailPhotoViewHolder

    var photoList: ArrayList<String> = arrayListOf()

    @SuppressLint("NotifyDataSetChanged")
    fun updatePhoto(list: ArrayList<String>) {
        // Copies the elements instead of keeping the caller's list, so later changes to that list
        // reach the adapter only through another updatePhoto call.
        photoList.clear()
        photoList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyDeviceDetailPhotoViewHolder {
        return MyDeviceDetailPhotoViewHolder(
            ItemPhotoVaultAlbumPhotoBinding.inflate(
                mContext.layoutInflater,
                parent,
                false
            )
        ).also { myDeviceDetailPhotoViewHolder = it }
    }

    override fun onBindViewHolder(holder: MyDeviceDetailPhotoViewHolder, position: Int) {
        holder.bindData(photoList[position])
    }

    override fun getItemCount(): Int {
        return photoList.size
    }

    inner class MyDeviceDetailPhotoViewHolder(private val mBinding: ItemPhotoVaultAlbumPhotoBinding) :
        RecyclerView.ViewHolder(mBinding.root) {
        fun bindData(photo: String) {
            // A fresh spinner is made for each bind and shown while Glide loads; the stroke width
            // and radius are in pixels.
            val circularProgressDrawable = CircularProgressDrawable(mContext)
            circularProgressDrawable.strokeWidth = 5f
            circularProgressDrawable.centerRadius = 30f
            circularProgressDrawable.start()
            // The string goes to Glide unchanged and the load follows the activity's lifecycle;
            // the crop runs before the 15-pixel corner rounding.
            Glide
                .with(mContext)
                .load(photo)
                .placeholder(circularProgressDrawable)
                .transform(CenterCrop(), RoundedCorners(15))
                .into(mBinding.imageViewItemPhotoVaultAlbumPhoto)
            // The listener is replaced on every bind, so a recycled view reports the photo it
            // currently shows.
            mBinding.imageViewItemPhotoVaultAlbumPhoto.setOnClickListener {
                onRecyclerViewItemClick.onItemClick(photo)
            }
        }
    }
}
