package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.usagetracker;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_UsageTrackerActivity extends AppCompatActivity implements wk.b_2 {
  /**
   * Volatile, so a thread that passes the unlocked null check gets a fully constructed manager.
   */
  public volatile uk.a_2 componentManagerInstance;

  public uk.f_2 componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Flipped before the injection call, so a repeated context-available callback does not inject
   * twice.
   */
  public boolean injected = false;

  public Hilt_UsageTrackerActivity() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object c() {
    return getComponentManager().c();
  }

  public final uk.a_2 getComponentManager() {
    // Double-checked locking: the check repeated under the lock ensures only one manager is
    // created.
    if (componentManagerInstance == null) {
      synchronized (componentManagerLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  public uk.a_2 createComponentManager()
{
    return new uk.a_2(this);
  }

  private void initComponentManager()
{
    componentManager = getComponentManager().b();
    if (componentManager.b()) {
      componentManager.c(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return tk.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Superclass setup comes first; componentManager is ready by the time the subclass continues
    // its onCreate.
    super.onCreate(savedInstanceState);
    initComponentManager();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when onCreate did not reach initComponentManager(), so the guard avoids a
    // NullPointerException.
    if (componentManager != null) {
      componentManager.a();
    }
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((UsageTrackerInjector) c()).inject(wk.d_2.a(this));
    }
  }
}
