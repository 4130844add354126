/*
 * Room database type exposing only getStarDao, implemented by StarDatabase_Impl.
 */
package me.oblato.ryze.data.db;

import android.arch.persistence.room.RoomDatabase;

public abstract class StarDatabase extends RoomDatabase{
    public abstract StarDao getStarDao();

}
