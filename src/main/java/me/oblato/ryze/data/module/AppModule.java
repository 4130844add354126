package me.oblato.ryze.data.module;

import android.app.Application;

/**
 * The application the component's providers build on; the modules beside it are the providers.
 */
public class AppModule {
    final Application application;

    public AppModule(Application application) {
        this.application = application;
    }
}
