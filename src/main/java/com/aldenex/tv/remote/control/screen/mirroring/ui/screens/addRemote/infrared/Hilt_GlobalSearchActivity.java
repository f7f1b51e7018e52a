package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.infrared;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base for GlobalSearchActivity. It injects once, when the context-available callback from the
 * constructor fires.
 */
public abstract class Hilt_GlobalSearchActivity extends AppCompatActivity
    implements wk.b_2 {
  public volatile uk.a_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_GlobalSearchActivity() {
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
    // The cast fails unless c() returns a GlobalSearchActivityInjector.
    if (!injected) {
      // Marked before injecting so a second callback does nothing.
      injected = true;
      ((GlobalSearchActivityInjector) c()).injectGlobalSearchActivity((GlobalSearchActivity) wk.d_2.a(this));
    }
  }

  @Override
  public final Object c() {
    return getComponentManager().c();
  }

  public final uk.a_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Double-checked with the volatile field, so concurrent callers share one manager.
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
    // Must follow super.onCreate, where injection already happened.
    initSavedState();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    uk.f_2 helper = savedStateHelper;
    // Null if onCreate stopped before initSavedState.
    if (helper != null) {
      helper.a();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return tk.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }
}
