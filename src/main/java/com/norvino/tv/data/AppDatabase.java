/*
 * Room database that hands out the channel DAO through one process-wide instance. getInstance is
 * synchronized, so concurrent first calls build the database only once. It builds from the
 * application context, so no shorter-lived context is kept, and later calls return the cached
 * instance.
 */
package com.norvino.tv.data;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.text.StringsKt;

public abstract class AppDatabase extends RoomDatabase {
    public abstract ChannelDao channelDao();
    
    private static AppDatabase instance;
    public static synchronized AppDatabase getInstance(Context context) throws NoSuchMethodException,
            InvocationTargetException {
        if (instance == null) {
            Context applicationContext = context.getApplicationContext();
            if (StringsKt.isBlank("norvino_database")) {
                throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
            }
            // Database builder configured with the flags set below, then built.
            RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(applicationContext, AppDatabase.class, "norvino_database");
            // When no migration path fits a version change, Room drops and recreates the tables,
            // so stored channels are lost.
            builder.fallbackToDestructiveMigration(true);
            instance = (AppDatabase) builder.build();
        }
        return instance;
    }
}
