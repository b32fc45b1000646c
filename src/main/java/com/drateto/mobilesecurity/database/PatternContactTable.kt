/*
 * Room row that holds only a contact number, keyed by that number, so each number appears once.
 */
package com.drateto.mobilesecurity.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "pattern_contact_table")
class PatternContactTable(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name="pattern_contact_number")
    var patternContactNumber:Long = 0
)
