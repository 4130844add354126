/*
 * Supplies a new SkillDbHelper on each get, built from the context the context provider returns at
 * that time.
 */
package me.oblato.ryze.data.module;

import android.content.Context;

import javax.inject.Provider;

import me.oblato.ryze.data.db.SkillDbHelper;

public final class DatabaseModule {
    private DatabaseModule() {
    }

    public static Provider<SkillDbHelper> create(AppModule module, Provider<Context> context) {
        return () -> new SkillDbHelper(context.get());
    }
}
