/*
 * Declares the Room database over five entity tables and hands out one shared instance through
 * getDatabase. Callers reach every table through the UserDao it exposes.
 */
package com.drateto.mobilesecurity.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [AlbumTable::class,PhotoTable::class,BlockContactTable::class,PatternContactTable::class,SyncPhotoTable::class],
    version = 1,
    exportSchema = false
)

abstract class AppDatabase : RoomDatabase() {
    abstract fun getUserDao() : UserDao

    companion object{
        @Volatile
        private var mInstance: AppDatabase? = null
        fun getDatabase(context: Context): AppDatabase {
            mInstance?.let { return it }
            synchronized(this) {
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java, "mobilesecurity_databse.db"
                ).build()
                mInstance = instance
                return instance
            }
        }
    }
}
