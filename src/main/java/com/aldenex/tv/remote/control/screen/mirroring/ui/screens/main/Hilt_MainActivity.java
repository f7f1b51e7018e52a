package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.main;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base for MainActivity. It injects once, when its context first becomes available, ahead of
 * subclass onCreate code.
 */
public abstract class Hilt_MainActivity extends AppCompatActivity
        implements wk.b_2 {

    public volatile uk.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_MainActivity() {
        // Must be registered in the constructor, before onCreate dispatches the callback.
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
        // Runs after super.onCreate, by which point injection is done.
        initSavedState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        uk.f_2 helper = savedStateHelper;
        // Null when onCreate never got as far as initSavedState.
        if (helper != null) {
            helper.a();
        }
    }

    private void registerContextListener() {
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
                // The recheck under the lock, plus the volatile field, ensures only one manager
                // per instance.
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

    private void initSavedState() {
        savedStateHelper = getComponentManager().b();
        if (savedStateHelper.b()) {
            savedStateHelper.c(getDefaultViewModelCreationExtras());
        }
    }

    public void injectActivity() {
        // The flag is set before injecting, so repeated callbacks are ignored.
        if (!injected) {
            injected = true;
            ((MainActivityInjector) c()).injectMainActivity(
                    (MainActivity) wk.d_2.a(this));
        }
    }

}
