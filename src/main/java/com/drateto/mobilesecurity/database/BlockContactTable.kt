/*
 * Room row for a blocked number. The number is the primary key, so each number is stored at most
 * once.
 */
package com.drateto.mobilesecurity.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "block_contact_table")
class BlockContactTable(
    var blockContactName:String? = null,
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name="block_contact_no")
    var blockContactNumber:Long = 0
)
