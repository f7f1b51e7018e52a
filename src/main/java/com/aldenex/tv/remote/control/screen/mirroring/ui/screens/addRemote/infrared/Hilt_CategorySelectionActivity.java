package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.infrared;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base for CategorySelectionActivity. Injection runs once, triggered by the context-available
 * callback registered in the constructor.
 */
public abstract class Hilt_CategorySelectionActivity extends AppCompatActivity
    implements wk.b_2 {
  public volatile uk.a_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_CategorySelectionActivity() {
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
    // The cast throws ClassCastException unless c() returns a CategorySelectionActivityInjector.
    if (!injected) {
      // Set first, so a repeated callback never injects twice.
      injected = true;
      ((CategorySelectionActivityInjector) c()).injectCategorySelectionActivity((CategorySelectionActivity) wk.d_2.a(this));
    }
  }

  @Override
  public final Object c() {
    return getComponentManager().c();
  }

  public final uk.a_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Rechecked under the lock. With the volatile field, only one manager is ever created per
        // instance.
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
    // Needs super.onCreate first, which has already run injection.
    initSavedState();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    uk.f_2 helper = savedStateHelper;
    // Null when onCreate failed before initSavedState ran.
    if (helper != null) {
      helper.a();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return tk.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }
}
