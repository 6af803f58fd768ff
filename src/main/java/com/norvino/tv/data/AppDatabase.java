package com.norvino.tv.data;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;

import app.media.ae1;
import app.media.o61;
import app.media.u61;

public abstract class AppDatabase extends u61 {
    public abstract ChannelDao channelDao();
    
    private static AppDatabase instance;
    /**
     * Builds one shared instance on first call; synchronized so concurrent first calls cannot
     * build two. Later calls ignore the context passed in.
     */
    public static synchronized AppDatabase getInstance(Context context) throws NoSuchMethodException,
            InvocationTargetException {
        if (instance == null) {
            // The long-lived singleton keeps the application context, not an Activity or other
            // short-lived context.
            Context applicationContext = context.getApplicationContext();
            if (ae1.V("norvino_database")) {
                throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
            }
            // Database builder configured with the flags set below, then built.
            o61 builder = new o61(applicationContext);
            builder.n = false;
            builder.o = true;
            builder.p = true;
            instance = (AppDatabase) builder.a();
        }
        return instance;
    }
}
