package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base for RemoteControlActivity. Injection happens once, from the context-available callback
 * registered in the constructor.
 */
public abstract class Hilt_RemoteControlActivity extends AppCompatActivity
    implements wk.b_2 {
  public volatile uk.a_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_RemoteControlActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new d.b_2() {
      @Override
      public void a(Context context) {
        injectActivity();
      }
    });
  }

  public void injectActivity() {
    // The cast fails unless c() returns a RemoteControlActivityInjector.
    if (!injected) {
      // Set before the call so a second callback cannot reinject.
      injected = true;
      ((RemoteControlActivityInjector) c()).injectRemoteControlActivity((RemoteControlActivity) wk.d_2.a(this));
    }
  }

  @Override
  public final Object c() {
    return getComponentManager().c();
  }

  public final uk.a_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The locked recheck and volatile field create exactly one manager per instance.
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

  public uk.f_2 savedStateHelper;

  private void initSavedState() {
    savedStateHelper = getComponentManager().b();
    if (savedStateHelper.b()) {
      savedStateHelper.c(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Follows super.onCreate, which has already performed injection.
    initSavedState();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    uk.f_2 helper = savedStateHelper;
    // Null if onCreate ended before initSavedState ran.
    if (helper != null) {
      helper.a();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return tk.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }
}
