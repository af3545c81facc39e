/*
 * Supplies the Application instance and its Resources to the Dagger graph, both taken from the
 * AppClass passed in.
 */
package com.mibenor.pdfconverter.common;

import android.content.res.Resources;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {

    private final AppClass app;

    public AppModule(AppClass app) {
        this.app = app;
    }

    @Provides
    AppClass provideApp() {
        return app;
    }

    @Provides
    Resources provideResources() {
        return app.getResources();
    }
}
