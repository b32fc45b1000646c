/*
 * Shows folders as tappable rows, each with a rounded thumbnail, a name and a count.
 * updateFolderList replaces the list that rows are bound from. bindData paints each row from its
 * Folder's selected flag. A tap reports the folder name through OnRecyclerViewItemClick, then
 * marks that name as the only selected one in folderList.
 */
package com.drateto.mobilesecurity.adapter

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.drateto.mobilesecurity.R
import com.drateto.mobilesecurity.databinding.ItemBottomSheetFolderBinding
import com.drateto.mobilesecurity.interface_.OnRecyclerViewItemClick
import com.drateto.mobilesecurity.model.Folder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class FolderAdapter(
    private val mContext: FragmentActivity,
    val onRecyclerViewItemClick: OnRecyclerViewItemClick
) : RecyclerView.Adapter<FolderAdapter.FolderViewHolder>() {
    /**
     * updateFolderList empties this list and copies the given entries into it, so later changes to
     * the caller's list object do not reach it.
     */
    var folderList = ArrayList<Folder>()
    /**
     * Holds only the most recently created holder; each onCreateViewHolder call overwrites it.
     */
    lateinit var folderViewHolder: FolderViewHolder

    fun updateFolderList(list: ArrayList<Folder>) {
        folderList.clear()
        folderList.addAll(list)
        notifyDataSetChanged()
    }

    inner class FolderViewHolder(private val mBinding: ItemBottomSheetFolderBinding) :
        RecyclerView.ViewHolder(mBinding.root) {

        fun bindData(folder: Folder) {
            // Every branch sets the background, so a recycled row never keeps another folder's
            // highlight. A selected row at position 0 gets the drawable; a selected row at any
            // other position gets the plain colour.
            if (folder.selected) {
                if (absoluteAdapterPosition == 0) {
                    mBinding.constrainLayoutItemFolder.setBackgroundResource(R.drawable.background_select_folder)
                } else {
                    mBinding.constrainLayoutItemFolder.setBackgroundColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.color_selected_folder
                        )
                    )
                }
            } else {
                mBinding.constrainLayoutItemFolder.setBackgroundColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_transparent
                    )
                )
            }

            Glide.with(mContext).load(folder.image).transform(CenterCrop(), RoundedCorners(15))
                .into(mBinding.imageViewItemFolder)
            mBinding.textViewItemFolderName.text = folder.name
            mBinding.textViewItemFolderCount.text = folder.count
            mBinding.constrainLayoutItemFolder.setOnClickListener {
                onRecyclerViewItemClick.onItemClick(
                    folder.name
                )
                // Matching is by name, so folders that share a name all become selected. The new
                // flags show when rows are next bound.
                folderList.forEach {
                    it.selected = it.name == folder.name
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderViewHolder {
        folderViewHolder =
            FolderViewHolder(ItemBottomSheetFolderBinding.inflate(mContext.layoutInflater, parent, false))
        return folderViewHolder
    }

    override fun onBindViewHolder(holder: FolderViewHolder, position: Int) {
        holder.bindData(folderList[position])
    }

    override fun getItemCount(): Int = folderList.size
}
