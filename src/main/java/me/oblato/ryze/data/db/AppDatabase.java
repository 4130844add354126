/*
 * Room database type exposing only getQuickDao, implemented by AppDatabase_Impl.
 */
package me.oblato.ryze.data.db;

import android.arch.persistence.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase{
    public abstract QuickDao getQuickDao();
}
