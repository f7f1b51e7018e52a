/*
 * Keeps one process-wide WhisperLink session in static fields and turns registrar discovery
 * results into DevicePlayer callbacks on the stored PlayerListener. initialize stores the app id,
 * listener and service filter, clears the player map and hands connectionListener to the platform.
 * onConnected then builds the server, runs initRegistrarListener and only after that sets
 * available and wakes threads waiting on handlerLock in getCallbackHandler. Methods look players
 * up by device UUID, and uninitialize undoes the setup, leaving getCallbackHandler blocked until
 * the next connect.
 */
package calbedor.adapter;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.amazon.whisperlink.service.DescriptionFilter;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.service.DeviceCallback;
import com.amazon.whisperlink.service.Dictionary;
import com.amazon.whisperlink.service.ExtendedInfo;
import com.amazon.whisperlink.service.fling.media.SimplePlayerStatus;
import com.amazon.whisperlink.services.WPProcessor;
import com.amazon.whisperlink.services.WPServer;
import com.amazon.whisperlink.services.android.WhisperLinkPlatform;
import com.amazon.whisperlink.util.SimpleFilter;
import com.amazon.whisperlink.util.a_2;
import com.amazon.whisperlink.util.c_2;
import com.amazon.whisperlink.util.d_2;

import discovery.DiscoveryController;
import platform.ConnectionListener;
import media.player.client.SimplePlayerClient;
import media.player.client.SimplePlayerIface;
import app.rpc.service.RegistrarClient;
import app.rpc.service.RegistrarService;
import app.service.CallbackAwareProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TException;

public class CalbeDorAdapter
{
  /**
   * Volatile, but always written and waited on under handlerLock; false until onConnected finishes
   * its setup and again after uninitialize.
   */
  public static volatile boolean available = false;
  public static String packageName = null;
  public static DiscoveryController.PlayerListener playerListener = null;
  
  public static DescriptionFilter serviceFilter;
	public static String appId;

  /**
   * Keyed by device UUID; read and removed here, and cleared by initialize so a new session starts
   * empty.
   */
  public static Map<String, DevicePlayer> players = new HashMap();
  /**
   * Serializes adding the registrar listener in initRegistrarListener with removing it in
   * removeRegistrarListener.
   */
  public static Object registrarLock = new Object();
  public static WPServer server = null;
	
	public static WPServer getServer() {
		return server;
	}
	
	/**
	 * Returns its argument so the assignment can be used inline.
	 */
	public static WPServer setServer(WPServer paramWPServer) {
		server = paramWPServer;
		return paramWPServer;
	}
	
	public static String getAppId() {
		return appId;
	}
	
	public static void startRegistrarListener() {
		initRegistrarListener();
	}
	
	public static Object getHandlerLock() {
		return handlerLock;
	}
	
	public static boolean setAvailable(boolean paramBoolean) {
		available = paramBoolean;
		return paramBoolean;
	}

  public static Object handlerLock = new Object();

  public static final ConnectionListener connectionListener = new ConnectionListener()
  {
    @Override
    public void onDisconnectFailed(int paramInt) {}
    
    // Forwards a connection failure to the listener as a discovery failure; an exception thrown by
    // the listener is logged, not rethrown.
    @Override
    public void onConnectFailed(int paramInt)
    {
      if (getPlayerListener() != null) {
        try
        {
          getPlayerListener().discoveryFailure();
        }
        catch (Exception localException)
        {
          Log.e("WPControllerAdapter", "Exception in client discovery failure callback", localException);
        }
      }
    }
    
    @Override
    public void onDisconnected() {}
    
    @Override
    public void onConnected()
    {
      c_2.n(new Runnable()
      {
        @Override
        public void run()
        {
          try
          {
            Log.i("WPControllerAdapter", "WhisperLinkPlatform connected");
            // The server must be assigned before initRegistrarListener, which logs an error and
            // registers nothing while server is null.
            setServer(d_2.j(new WPProcessor[] { new RegistrarHandlerService(CalbeDorAdapter.getAppId()), new DeviceCallbackService() }, 12));

            Log.i("WPControllerAdapter", "WhisperLinkPlatform connected - start callback handler");
            CalbeDorAdapter.getServer().Z();
            Log.i("WPControllerAdapter", "WhisperLinkPlatform connected - init registrarListener");
            initRegistrarListener();
            // available is set and waiters are woken only after setup succeeds, so a waiter never
            // sees a null server; if any step throws, available stays false and waiters keep
            // blocking.
            synchronized (getHandlerLock())
            {
              Log.i("WPControllerAdapter", "WhisperLinkPlatform connected - synchronized enter");
              setAvailable(true);
              getHandlerLock().notifyAll();
              Log.i("WPControllerAdapter", "WhisperLinkPlatform connected - synchronized exit");
            }
            return;
          }
          catch (Exception localException)
          {
            Log.e("WPControllerAdapter", "Exception: ", localException);
          }
        }
      });
    }
  };
	public static DiscoveryController.PlayerListener getPlayerListener() {
		return playerListener;
	}
	
	/**
	 * Requires a non-null server; the registrar listener is removed first, while the server can
	 * still provide the callback instance that was added.
	 */
	public static void releaseServer() {
		removeRegistrarListener();
		server.a0();
	}
	
  /**
   * Reuses the DevicePlayer stored for this UUID if there is one; otherwise a new wrapper is
   * passed to the listener without being stored in players.
   */
  public static final void onPlayerDiscovered(Device paramDevice)
  {
    if (playerListener != null) {
      try
      {
	DevicePlayer localObject = (DevicePlayer)players.get(paramDevice.getUuid());
        if (localObject == null) {
          localObject = new DevicePlayer(paramDevice);
        }
        playerListener.playerDiscovered(localObject);
      }
      catch (Exception localException)
      {
        Log.e("WPControllerAdapter", "Exception in client discovery callback", localException);
      }
    }
  }
  
  /**
   * Drops the map entry; when none exists a fresh wrapper is built so the listener still receives
   * the lost device.
   */
  public static final void onPlayerLost(Device paramDevice)
  {
    if (playerListener != null) {
      try
      {
        DevicePlayer localObject = (DevicePlayer)players.remove(paramDevice.getUuid());
        if (localObject == null) {
          localObject = new DevicePlayer(paramDevice);
        }
        playerListener.playerLost(localObject);
      }
      catch (Exception localException)
      {
        Log.e("WPControllerAdapter", "Exception in client discovery (removed) callback", localException);
      }
    }
  }
	
	public static String getPackageName() {
		return packageName;
	}
	
  public static final a_2<SimplePlayerIface, SimplePlayerClient> createDeviceEntry(Device paramDevice)
  {
    // The filter combines the app id with this one device, so the connection only matches that
    // device's service.
    SimpleFilter.ServiceIdDeviceFilter mServiceFilter = new SimpleFilter.ServiceIdDeviceFilter(appId, paramDevice);
    return new a_2<SimplePlayerIface, SimplePlayerClient>(paramDevice, d_2.R(mServiceFilter), new SimplePlayerClient.ClientFactory());
  }
  /** Blocks until the platform connection has made the callback server available. */
  public static final DeviceCallback getCallbackHandler()
  {
		// The while loop rechecks available after every wake-up; an interrupt is logged and
		// waiting resumes, so this returns only once onConnected has set available.
		synchronized (handlerLock) {
			while (!available) {
				try {
					Log.d("WPControllerAdapter",
							"getHandler - wait for CalbeDorAvailable");
					handlerLock.wait();
				} catch (InterruptedException localInterruptedException) {
					Log.e("WPControllerAdapter", "InterruptedException msg="
							+ localInterruptedException);
				}
			}
		}

    WPServer localServer = server;
    if (localServer != null)
    {
      // Edits the callback's own device info in place, so the manufacturer, model and capability
      // values persist across calls.
      DeviceCallback deviceCallback = ((CallbackAwareProcessor)localServer.J(DeviceCallbackService.class)).getCallback();
      if (deviceCallback.device.getExInfo() == null) {
        deviceCallback.device.setExInfo(new ExtendedInfo());
      }
      deviceCallback.device.exInfo.setManufacturer(Build.MANUFACTURER);
      deviceCallback.device.exInfo.setModel(Build.MODEL);
      deviceCallback.device.exInfo.setManufacturerIsSet(true);
      deviceCallback.device.exInfo.setModelIsSet(true);
      Dictionary localDictionary = new Dictionary();
      Map<String, String> localHashMap = new HashMap<String, String>();
      // Existing capabilities and entries are kept and extended; if either is null a new one is
      // used, so other capability keys survive.
      if (deviceCallback.device.exInfo.getCapabilities() != null) {
        localDictionary = deviceCallback.device.exInfo.getCapabilities();
        if (localDictionary.getEntries() != null) {
          localHashMap = localDictionary.getEntries();
        }
      }
      // Overwrites any earlier value for this key, so repeated calls leave exactly one version
      // entry.
      localHashMap.put("FlingSDKVersion", "1.4.0");
      localDictionary.setEntries(localHashMap);
      localDictionary.setEntriesIsSet(true);
      deviceCallback.device.exInfo.setCapabilities(localDictionary);
      deviceCallback.device.exInfo.setCapabilitiesIsSet(true);
      return deviceCallback;
    }
    Log.e("WPControllerAdapter", "getHandler - mCallbackHandler was null");
    return null;
  }
  
  /**
   * Returns a new list holding only devices that isCloudOnlyDevice rejects, in the registrar's
   * order.
   */
  public static List<Device> discoverDevices(RegistrarService paramRegistrarService, DescriptionFilter paramDescriptionFilter)
    throws TException
  {
    List<Device> localObject1 = paramRegistrarService.findDevices(paramDescriptionFilter);

      ArrayList localObject2 = new ArrayList();
    Iterator localIterator = localObject1.iterator();
    while (localIterator.hasNext())
    {
      Device localDevice = (Device)localIterator.next();
      if (!isCloudOnlyDevice(localDevice)) {
        localObject2.add(localDevice);
      }
    }
    localObject1 = localObject2;
    return (List<Device>)localObject1;
  }
  
  public static final Map<String, DevicePlayer> getPlayers()
  {
    return players;
  }
  
  public static final void initRegistrarListener()
  {
    // Null until d_2.A returns, so the finally block calls b only on a connection that was
    // actually obtained.
    a_2<RegistrarService, RegistrarClient> localServiceConnection2 = null;
    try
    {
      localServiceConnection2 = d_2.A();
      RegistrarService localRegistrarService = null;
      localRegistrarService = localServiceConnection2.c();
      if (server != null) {
        synchronized (registrarLock)
        {
          // Registers the callback of the RegistrarHandlerService processor, the same instance
          // that removeRegistrarListener later removes.
          localRegistrarService.addListener(((CallbackAwareProcessor)server.J(RegistrarHandlerService.class)).getCallback());
          Log.i("WPControllerAdapter", "initRegistrarListener - searchAll");
          List<String> localList = localRegistrarService.getExplorers();
          if (localList != null) {
            // The "tcomm" explorer is excluded from the search; a null explorer list becomes an
            // empty one.
            localList.remove("tcomm");
          } else {
            localList = new ArrayList();
          }
          localRegistrarService.search(null, localList, false);

            // Devices already known are reported straight to the listener as new DevicePlayer
            // objects, without looking in players as onPlayerDiscovered does.
            List<Device> localObject3 = discoverDevices(localRegistrarService, serviceFilter);
          int j = 0;
          if (localObject3 != null)
          {
            Iterator localIterator = localObject3.iterator();
            while (localIterator.hasNext())
            {
              Device localDevice = (Device)localIterator.next();
              try
              {
                playerListener.playerDiscovered(new DevicePlayer(localDevice));
              }
              catch (Exception localException)
              {
                Log.e("WPControllerAdapter", "Exception in client discovery callback", localException);
              }
            }
          }
          // j stays 0, so a null device list logs a count of 0.
          Log.i("WPControllerAdapter", "Number of initial devices supporting:" + (localObject3 != null ? localObject3.size() : j));
        }
      } else {
        Log.e("WPControllerAdapter", "initRegistrar - CallbackHandler was null");
      }
    }
    catch (TException localTException)
    {
      Log.e("WPControllerAdapter", "TException connecting to registrar", localTException);
    }
    finally
    {
      if (localServiceConnection2 != null) {
        localServiceConnection2.b();
      }
    }
  }
  
  public static final void initialize(Context paramContext, String paramString, DiscoveryController.PlayerListener paramPlayerListener)
  {
    playerListener = paramPlayerListener;
    appId = paramString;
    packageName = paramContext.getPackageName();
    serviceFilter = new SimpleFilter.ServiceIdFilter(appId);
    
    // Clearing here stops UUID entries from an earlier session being reused by onPlayerDiscovered.
    players.clear();
    WhisperLinkPlatform.f(paramContext, connectionListener);
  }
  
  public static final void initializeWithDefaultId(Context paramContext, DiscoveryController.PlayerListener paramPlayerListener)
  {
    initialize(paramContext, "amzn.thin.pl", paramPlayerListener);
  }
  
	/**
	 * True when routes are unset, empty, or contain only "cloud". For example, {cloud} gives true,
	 * {cloud, inet} gives false and {} gives true.
	 */
	public static boolean isCloudOnlyDevice(Device device) {
		boolean localObject;
		if (device.isSetRoutes()) {
			Map localMap = device.getRoutes();
			Log.d("WPControllerAdapter", "device=" + device.getUuid()
					+ " routes=" + localMap.keySet().toString());
			if (localMap.size() > 0) {
				if ((localMap.containsKey("cloud")) && (localMap.size() == 1)) {
					localObject = true;
				} else {
					localObject = false;
				}
			} else {
				localObject = true;
			}
		} else {
			localObject = true;
		}
		return localObject;
	}
  
  /**
   * Returns null when the UUID is already in players; otherwise it blocks in getCallbackHandler
   * until the platform is available.
   */
  public static final DeviceCallback registerHandlerForDevice(Device paramDevice)
  {
    Object localObject;
    if (players.containsKey(paramDevice.getUuid()))
    {
      Log.i("WPControllerAdapter", "registerHandlerForDevice - already registered");
      localObject = null;
    }
    else
    {
      Log.i("WPControllerAdapter", "registerHandlerForDevice - getting from processor");
      localObject = getCallbackHandler();
    }
    return (DeviceCallback)localObject;
  }
  
  /**
   * Any exception, including registrar failures, is logged and swallowed, so shutdown continues.
   */
  public static void removeRegistrarListener()
  {
    try
    {
      Log.i("WPControllerAdapter", "removeRegistrarListener - Enter");
      a_2<RegistrarService, RegistrarClient> localServiceConnection2 = d_2.A();
			try {
				RegistrarService localRegistrarService = localServiceConnection2
						.c();
				if (server != null) {
					synchronized (registrarLock)
					{
						DeviceCallback da = ((CallbackAwareProcessor) server
								.J(RegistrarHandlerService.class)).getCallback();
						
						localRegistrarService.removeListener(da);
						
						Log.i("WPControllerAdapter",
								"removeRegistrarListener - Exit");
					}
				}
			} finally {
				localServiceConnection2.b();
			}
      return;
    }
    catch (Exception localException)
    {
      Log.e("WPControllerAdapter", "Exception msg= ", localException);
    }
  }
  
  public static void shutdownAdapter()
  {
    Log.i("WPControllerAdapter", "shutdownAdapter - Init");
    // Clearing server after release makes a second call do nothing.
    if (server != null)
    {
      Log.i("WPControllerAdapter", "shutdownAdapter - Enter");
			releaseServer();
      server = null;
      Log.i("WPControllerAdapter", "shutdownAdapter - Exit");
    }
  }
  
  /**
   * Status for a UUID not in players is dropped.
   */
  public static final void updatePlayerStatus(String paramString, SimplePlayerStatus paramSimplePlayerStatus, long paramLong)
  {
    DevicePlayer localDevice = (DevicePlayer)players.get(paramString);
    if (localDevice != null) {
      localDevice.updateStatus(paramSimplePlayerStatus, paramLong);
    }
  }
  
  public static final void uninitialize()
  {
    // The listener is cleared first, so discovery callbacks that arrive during shutdown skip it.
    playerListener = null;
    shutdownAdapter();
    WhisperLinkPlatform.m(connectionListener);
    // Reset last, so later getCallbackHandler calls block until a new connection completes.
    available = false;
  }

  /**
   * Removing an absent UUID is a no-op.
   */
  public static final void unregisterHandlerForDevice(Device paramDevice)
  {
    Log.i("WPControllerAdapter", "unregisterHandlerForDevice - Removing device from the map");
    players.remove(paramDevice.getUuid());
  }
}
