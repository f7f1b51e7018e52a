package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared.airConditioner;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_RemoteControlACActivity extends AppCompatActivity implements wk.b_2 {
  /**
   * Volatile so the unlocked first read in getComponentManager() never sees a half-built object.
   */
  public volatile uk.a_2 componentManagerInstance;

  public uk.f_2 componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before the injection call, so inject() does its work at most once per instance even if the
   * context-available callback fires again.
   */
  public boolean injected = false;

  public Hilt_RemoteControlACActivity() {
    // Registered in the constructor so injection happens as soon as a context is attached, before
    // onCreate and any field use in the subclass.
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
    // The second null check inside the lock stops two racing threads from each creating a manager.
    // The first check skips locking once one exists.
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
    // componentManager is assigned only here, so it stays null if onCreate never got this far.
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
    // super.onCreate runs first. The subclass's own onCreate body, which follows its super call,
    // then finds componentManager already set.
    super.onCreate(savedInstanceState);
    initComponentManager();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Guards against onDestroy running without a completed onCreate.
    if (componentManager != null) {
      componentManager.a();
    }
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((RemoteControlACInjector) c()).inject(wk.d_2.a(this));
    }
  }
}
