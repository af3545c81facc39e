/*
 * Keeps the running Application and the Dagger component built from AppModule in static fields set
 * in onCreate, so code without a Context can reach them.
 */
package com.mibenor.pdfconverter.common;

import android.app.Application;

public class AppClass extends Application {

    private static AppClass instance;
    private static AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
    }

    /**
     * Both getters return null until onCreate has run.
     */
    public static AppClass getAppContext() {
        return instance;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }
}
