/*
 * Shows an album's photos where a tap on a photo toggles its selection mark and reports every
 * photo now selected. The activity supplies the layout inflater and the context for the photo
 * lookup. setPhotoList swaps the backing list and redraws every row. Each holder reads and writes
 * the photoSelect flag on the shared AlbumPhoto objects, so selection state lives in the list
 * rather than in the views.
 */
package com.drateto.mobilesecurity.adapter

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drateto.mobilesecurity.activity.PhotoVaultShowAlbumActivity
import com.drateto.mobilesecurity.databinding.ItemPhotoVaultAlbumPhotoBinding
import com.drateto.mobilesecurity.interface_.OnRecyclerViewShowAlbumSelectPhotoClick
import com.drateto.mobilesecurity.model.AlbumPhoto
import com.drateto.mobilesecurity.util.Photo
import com.bumptech.glide.Glide

class PhotoVaultShowAlbumSelectPhotoAdapter(
    private val mContext: PhotoVaultShowAlbumActivity,
    private var photoList: ArrayList<AlbumPhoto>,
    val onRecyclerViewShowAlbumSelectPhotoClick: OnRecyclerViewShowAlbumSelectPhotoClick
) :
    RecyclerView.Adapter<PhotoVaultShowAlbumSelectPhotoAdapter.PhotoVaultShowAlbumSelectPhotoViewHolder>() {

     /**
      * Holds only the most recently created holder, since each onCreateViewHolder call overwrites
      * it.
      */
     lateinit var photoVaultShowAlbumSelectPhotoViewHolder: PhotoVaultShowAlbumSelectPhotoViewHolder

    /**
     * Keeps the given list itself rather than a copy, so later flag changes on its AlbumPhoto
     * objects show up here.
     */
    fun setPhotoList(photolist:ArrayList<AlbumPhoto>){
        photoList = photolist
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PhotoVaultShowAlbumSelectPhotoViewHolder {

        val binding: ItemPhotoVaultAlbumPhotoBinding =
            ItemPhotoVaultAlbumPhotoBinding.inflate(mContext.layoutInflater, parent, false)
        photoVaultShowAlbumSelectPhotoViewHolder = PhotoVaultShowAlbumSelectPhotoViewHolder(binding)

        return photoVaultShowAlbumSelectPhotoViewHolder
    }

    override fun onBindViewHolder(
        holder: PhotoVaultShowAlbumSelectPhotoViewHolder,
        position: Int
    ) {
        holder.bindData(photoList.get(position))
    }

    override fun getItemCount(): Int {
      return photoList.size
    }

     inner class PhotoVaultShowAlbumSelectPhotoViewHolder(private var mBinding: ItemPhotoVaultAlbumPhotoBinding) :
        RecyclerView.ViewHolder(mBinding.root) {

        fun bindData(photo: AlbumPhoto) {



            // Set on every bind because a recycled view keeps the mark visibility from the photo
            // it showed before.
            if (photo.photoSelect){
                mBinding.imageViewItemPhotoVaultAlbumSelect.visibility = View.VISIBLE
            }else{
                mBinding.imageViewItemPhotoVaultAlbumSelect.visibility = View.GONE
            }

            // The string returned for the stored photo name is parsed as a Uri so Glide can load
            // it.
            val uri: Uri = Uri.parse(Photo.getPhoto(mContext, photo.photoName))

            Glide.with(mBinding.root)
                .load(uri)
                .into(mBinding.imageViewItemPhotoVaultAlbumPhoto)


            mBinding.imageViewItemPhotoVaultAlbumPhoto.setOnClickListener {

                // Flips the flag on the AlbumPhoto as well as the view, so the state survives
                // rebinding and scrolling.
                if (photo.photoSelect){
                    photo.photoSelect = false
                    mBinding.imageViewItemPhotoVaultAlbumSelect.visibility = View.GONE
                }else{
                    photo.photoSelect = true
                    mBinding.imageViewItemPhotoVaultAlbumSelect.visibility = View.VISIBLE
                }
                // Rebuilds the selection from the whole list on each tap, in list order: with A
                // selected among A, B, C, tapping C reports [A, C], and deselecting the last photo
                // reports an empty list.
                val photoVaultShowAlbumSelectPhotoList: ArrayList<AlbumPhoto> = ArrayList();
                photoVaultShowAlbumSelectPhotoList.clear()

                for (photos in photoList){

                    if (photos.photoSelect){
                        photoVaultShowAlbumSelectPhotoList.add(photos)
                    }
                }

                onRecyclerViewShowAlbumSelectPhotoClick.onPhotoClick(photoVaultShowAlbumSelectPhotoList)
            }

        }
    }
}
