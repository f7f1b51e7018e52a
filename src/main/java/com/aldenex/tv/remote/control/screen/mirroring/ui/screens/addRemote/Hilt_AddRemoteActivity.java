package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import di.AddRemoteActivityInjector;

/**
 * Base for AddRemoteActivity. It injects the activity once, when its context first becomes
 * available, before subclass code in onCreate runs.
 */
public abstract class Hilt_AddRemoteActivity extends AppCompatActivity
        implements wk.b_2 {

    public volatile uk.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_AddRemoteActivity() {
        // Registered in the constructor so the listener exists before onCreate dispatches
        // context-available callbacks.
        registerContextListener();
    }

    @Override
    public final Object c() {
        return getComponentManager().c();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return tk.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    public uk.f_2 savedStateHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so injection has already happened by now.
        initSavedState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        uk.f_2 helper = savedStateHelper;
        // Stays null if onCreate never reached initSavedState.
        if (helper != null) {
            helper.a();
        }
    }

    public final void registerContextListener() {
        addOnContextAvailableListener(new d.b_2() {
            @Override
            public void a(Context context) {
                injectActivity();
            }
        });
    }

    public final uk.a_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second check under the lock, with the volatile field, keeps this to at most
                // one manager per instance.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public uk.a_2 createComponentManager() {
        return new uk.a_2(this);
    }

    public final void initSavedState() {
        savedStateHelper = getComponentManager().b();
        if (savedStateHelper.b()) {
            savedStateHelper.c(getDefaultViewModelCreationExtras());
        }
    }

    public void injectActivity() {
        // The flag is set before injecting so a repeated callback cannot inject twice.
        if (!injected) {
            injected = true;
            ((AddRemoteActivityInjector) c()).injectAddRemoteActivity(
                    (AddRemoteActivity) wk.d_2.a(this));
        }
    }

}
