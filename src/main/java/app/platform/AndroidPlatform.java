/*
 * Android side of the WhisperLink platform. It keeps a persistent local device identity and a
 * class-keyed map of feature objects, reads the services to host from an app meta-data XML
 * resource, and runs network and time broadcast receivers on its own handler thread. initialize
 * must run first: it installs the log handler, which also creates the feature map, sets up the
 * local device, registers and starts the device manager, then parses the XML. start rebuilds the
 * handler thread and receivers, hands the parsed services to the registrar and starts the store.
 * stop tears these down again.
 */
package app.platform;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import app.core.ExplorerRegistry;
import app.core.LifecycleFeature;
import app.core.ServiceStoreProvider;
import app.device.AndroidDeviceManager;
import app.device.DefaultDeviceFeature;
import app.device.DeviceFeature;
import app.device.DeviceFinder;
import app.device.DeviceTracker;
import app.discovery.WhisperlinkConfigParser;
import app.identity.UuidGenerator;
import app.network.NetworkStateHandler;
import app.store.AndroidServiceStore;
import app.timing.IntervalProvider;
import app.transport.RouteTransport;

import com.amazon.whisperlink.core.android.listener.TimeChangeListener;
import com.amazon.whisperlink.platform.GenericAndroidNetworkStateChangeListener;
import com.amazon.whisperlink.port.android.listener.NetworkStateChangeListener;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.service.Dictionary;
import com.amazon.whisperlink.service.ExtendedInfo;
import com.amazon.whisperlink.service.Route;
import com.amazon.whisperlink.transport.TTransportManager;
import com.amazon.whisperlink.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.transport.TTransportException;

public class AndroidPlatform implements Platform<PlatformConfig>, NetworkStateHandler {
    /**
     * Null until initialize runs; start, stop and getPackageName check for null before using it.
     */
    public Context context;
    public Handler handler;
    public HandlerThread handlerThread;
    public Device localDevice;
    public String name;
    public NetworkStateChangeListener networkStateChangeListener;
    public AndroidServiceStore platformSettings;
    public AndroidDeviceManager sessionManager;
    /**
     * Replaced by setLogHandler with the map from AndroidLogHandler.getServices. It is null before
     * initialize, so any lookup before then throws NullPointerException.
     */
    public Map<Class<? extends RemoteExplorer>, RemoteExplorer> services;
    public TimeChangeListener timeChangeListener;
    public WhisperlinkConfigParser serviceRegistry = null;
    private static final String TAG = "GenericAndroidPlatform";

    /**
     * Returns a new provider on each call; PlatformOptions.getChannels passes it to
     * AndroidChannelTransport.
     */
    public IntervalProvider createDefaultInterval() {
        return new IntervalProvider() {
            @Override
            public int getIntervalMillis() {
                // three hours
                return 10800000;
            }
        };
    }

    @Override
    public void onReady() {
    }

    public void initialize(PlatformConfig config) {
        this.context = config.context;
        // Must come first: it creates the services map that the put calls below fill.
        setLogHandler(new AndroidLogHandler(this.context));
        Log.f(TAG, "Initializing.");
        setupLocalDevice();
        AndroidDeviceManager deviceManager = new AndroidDeviceManager(this.context, this.localDevice);
        this.sessionManager = deviceManager;
        // The same device manager is registered under LifecycleFeature, DeviceFinder and
        // DeviceTracker, so a lookup by any of these keys returns one shared instance.
        this.services.put(LifecycleFeature.class, deviceManager);
        this.services.put(DeviceFinder.class, this.sessionManager);
        this.services.put(DeviceTracker.class, this.sessionManager);
        this.services.put(NetworkStateHandler.class, this);
        // The lifecycle is already running after initialize, which is why start checks isStarted
        // before starting it.
        this.sessionManager.getLifecycle().start();
        // The ServiceStoreProvider registered in setLogHandler reads this field when called, so it
        // returns null until this line has run.
        this.platformSettings = new AndroidServiceStore(this.context);
        this.serviceRegistry = new WhisperlinkConfigParser(this.context, new DefaultChannelFactory());
        // Any failure in the lookup or parse is logged and swallowed, so initialize still
        // completes. start later registers whatever lists the parser then holds.
        try {
            PackageManager packageManager = this.context.getPackageManager();
            // PackageManager.GET_META_DATA
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(this.context.getPackageName(), 128);
            // The "calbedor" meta-data value is an XML resource id. Without it, no services are
            // hosted.
            if (applicationInfo.metaData != null && applicationInfo.metaData.containsKey("calbedor")) {
                XmlResourceParser xml = packageManager.getResourcesForApplication(applicationInfo).getXml(applicationInfo.metaData.getInt("calbedor"));
                this.serviceRegistry.parse(xml, applicationInfo.packageName);
                Log.b(TAG, "Found " + this.serviceRegistry.services.size() + " services, and " + this.serviceRegistry.configs.size() + " dial services in " + applicationInfo.packageName + " xml");
            } else {
                Log.f(TAG, "No Calbedor XML, will not be hosting any services");
            }
        } catch (Exception e) {
            Log.e(TAG, "Error parsing Application XML file. No services will be hosted", e);
        }
        Log.f(TAG, "Initialized.");
    }

    /**
     * Used by the anonymous provider and runnables, so they read the field at call time instead of
     * when they are created.
     */
    public static AndroidServiceStore platformSettingsOf(AndroidPlatform platform) {
        return platform.platformSettings;
    }

    /**
     * quit stops the looper and interrupt wakes the thread. Clearing the field lets createHandler
     * start a fresh thread. With no thread this does nothing.
     */
    public final void stopHandlerThread() {
        HandlerThread handlerThread = this.handlerThread;
        if (handlerThread != null) {
            handlerThread.quit();
            this.handlerThread.interrupt();
            this.handlerThread = null;
        }
    }

    /**
     * Replaces the whole services map, so calling it again after initialize would discard every
     * feature registered there.
     */
    public final void setLogHandler(AndroidLogHandler logHandler) {
        Log.j(logHandler);
        Map<Class<? extends RemoteExplorer>, RemoteExplorer> services = logHandler.getServices();
        this.services = services;
        services.put(ServiceStoreProvider.class, new ServiceStoreProvider() {
            @Override
            public ServiceStore getServiceStore() {
                return AndroidPlatform.platformSettingsOf(AndroidPlatform.this);
            }
        });
        this.services.put(DeviceFeature.class, new DefaultDeviceFeature());
    }

    /**
     * Does nothing while a listener exists. If registration fails, the field is cleared so a later
     * call can retry, and the error is rethrown unchecked with its cause.
     */
    public final void registerNetworkListener(Handler handler) {
        Log.b(TAG, "Seting up network state change listener, listner=" + this.networkStateChangeListener);
        if (this.networkStateChangeListener == null) {
            NetworkStateChangeListener listener = new GenericAndroidNetworkStateChangeListener(this.context, handler, this);
            this.networkStateChangeListener = listener;
            try {
                Log.f(TAG, "Registering network state change listener, listener=" + this.networkStateChangeListener);
                // Passing the handler makes the receiver's callbacks run on the handler's thread
                // instead of the main thread.
                this.context.registerReceiver(this.networkStateChangeListener, listener.b(), null, handler);
            } catch (Exception e) {
                this.networkStateChangeListener = null;
                throw new RuntimeException("Starting NetworkStateChangeListener failed", e);
            }
        }
    }

    public final void registerTimeListener(Handler handler) {
        // Same pattern as registerNetworkListener: registers only once, and clears the field when
        // registration fails.
        if (this.timeChangeListener == null) {
            TimeChangeListener timeChangeListener = new TimeChangeListener();
            this.timeChangeListener = timeChangeListener;
            try {
                this.context.registerReceiver(timeChangeListener, timeChangeListener.a(), null, handler);
            } catch (Exception e) {
                this.timeChangeListener = null;
                throw new RuntimeException("Starting timeChangeListener failed");
            }
        }
    }

    /**
     * The UUID is kept in the WhisperLinkUUIDFile preferences. Only when none is stored is one
     * generated and saved; commit writes it synchronously, so it is on disk before the device is
     * built. Each call replaces localDevice with a new Device that has empty routes.
     */
    public final void setupLocalDevice() {
        boolean isNew;
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("WhisperLinkUUIDFile", 0);
        String string = sharedPreferences.getString("uuid", null);
        if (string == null) {
            isNew = true;
            string = UuidGenerator.generate(this.context);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("uuid", string);
            editor.commit();
        } else {
            isNew = false;
        }
        Log.f(TAG, "setupLocalDevice() UUID=" + string + " isNew=" + isNew);
        Device device = new Device("", string, 0);
        this.localDevice = device;
        // Routes start empty; updateRoutes fills them on every getLocalDevice call.
        device.setRoutes(new HashMap<>());
        ExtendedInfo extendedInfo = new ExtendedInfo("Computer", "Android", Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE, Build.VERSION.INCREMENTAL);
        extendedInfo.setCapabilities(new Dictionary());
        extendedInfo.capabilities.setVersion((short) 1);
        this.localDevice.setExInfo(extendedInfo);
    }

    /**
     * Does nothing when no listener is set. The field is cleared even if unregistering fails,
     * because unregisterReceiver only logs the failure.
     */
    public final void unregisterNetworkListener() {
        Log.f(TAG, "Tearing down network state change listener, listner=" + this.networkStateChangeListener);
        NetworkStateChangeListener networkStateChangeListener = this.networkStateChangeListener;
        if (networkStateChangeListener != null) {
            unregisterReceiver(this.context, networkStateChangeListener);
            this.networkStateChangeListener = null;
        }
    }

    public final void unregisterTimeListener() {
        Log.f(TAG, "Tearing down time change listener");
        TimeChangeListener timeChangeListener = this.timeChangeListener;
        if (timeChangeListener != null) {
            unregisterReceiver(this.context, timeChangeListener);
            this.timeChangeListener = null;
        }
    }

    /**
     * Stores the route of each available external transport under the transport's name, replacing
     * any older entry. Entries for transports that later become unavailable are never removed. A
     * transport that throws is logged and skipped, so the others are still added.
     */
    public void updateRoutes() {
        RouteTransport[] transports = TTransportManager.y().h();
        if (transports == null || transports.length == 0) {
            Log.d(TAG, "No external channel is available");
            return;
        }
        for (RouteTransport routeTransport : transports) {
            if (routeTransport.isAvailable()) {
                try {
                    Route route = routeTransport.getRoute();
                    if (route != null) {
                        this.localDevice.putToRoutes(routeTransport.getName(), route);
                    }
                } catch (TTransportException e) {
                    Log.k(TAG, "Couldn't add route for channel: " + routeTransport.getName() + ". Reason :" + e.getMessage());
                }
            }
        }
    }

    @Override
    public Device getLocalDevice(boolean awakenWakeables) {
        Device device;
        // Holding the lock on localDevice keeps route updates from other callers from interleaving
        // with building the returned Device.
        synchronized (this.localDevice) {
            updateRoutes();
            device = new Device(this.localDevice);
        }
        return device;
    }

    @Override
    public <F extends RemoteExplorer> F getService(Class<F> cls) {
        // The cast is unchecked. A class that was never registered gives null.
        return (F) this.services.get(cls);
    }

    @Override
    public <F extends RemoteExplorer> boolean hasService(Class<F> service) {
        return this.services.containsKey(service);
    }

    @Override
    public String getUuid() {
        return this.localDevice.uuid;
    }

    @Override
    public boolean isLocalDevice(Device device) {
        // Compares UUIDs only; a null device or a null UUID gives false.
        return device != null && device.uuid != null && device.uuid.equals(this.localDevice.uuid);
    }

    @Override
    public void start() {
        Log.b(TAG, "Starting.");
        // Depends on initialize having registered LifecycleFeature; before that, the lookup fails
        // on the null map.
        LifecycleFeature service = getService(LifecycleFeature.class);
        if (!service.getLifecycle().isStarted()) {
            service.getLifecycle().start();
        }
        if (this.context != null) {
            // Tearing down first makes start repeatable: a second call replaces the handler thread
            // and receivers instead of adding duplicates.
            unregisterNetworkListener();
            unregisterTimeListener();
            stopHandlerThread();
            this.handler = createHandler();
            registerNetworkListener(this.handler);
            registerTimeListener(this.handler);
        }
        // serviceRegistry is null until initialize runs, so this line needs initialize to have run
        // first.
        ExplorerRegistry.getDefault().getRegistrar().C0(this.serviceRegistry.services, this.serviceRegistry.configs);
        com.amazon.whisperlink.util.c_2.m("GenericAndroidPlatform_hashStart", new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                // The store is read when the Runnable runs, not when it is created.
                AndroidPlatform.platformSettingsOf(AndroidPlatform.this).start();
            }
        });
        Log.b(TAG, "Started.");
    }

    @Override
    public void stop() {
        getService(LifecycleFeature.class).getLifecycle().stop();
        Log.b(TAG, "Stopping.");
        // With no context, no receivers or thread were ever created by start, so there is nothing
        // to remove.
        if (this.context != null) {
            unregisterNetworkListener();
            unregisterTimeListener();
            stopHandlerThread();
        }
        com.amazon.whisperlink.util.c_2.m("GenericAndroidPlatform_hashStop", new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                AndroidPlatform.platformSettingsOf(AndroidPlatform.this).stop();
            }
        });
        Log.b(TAG, "Stopped.");
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getPackageName() {
        Context context = this.context;
        if (context != null) {
            return context.getPackageName();
        }
        return "com.amzn.wp.default";
    }

    /**
     * Starts a new thread named after TAG on each call. The previous thread must be stopped first,
     * which start does through stopHandlerThread.
     */
    public final HandlerThread createHandlerThread() {
        HandlerThread handlerThread = new HandlerThread(TAG);
        this.handlerThread = handlerThread;
        handlerThread.start();
        return this.handlerThread;
    }

    /**
     * Overwrites both fields. The handler is bound to the new thread's looper, so its messages run
     * on that thread.
     */
    public final Handler createHandler() {
        this.handlerThread = createHandlerThread();
        this.handler = new Handler(this.handlerThread.getLooper());
        return this.handler;
    }

    /**
     * Returns false instead of throwing, both for null input and when the context rejects the
     * call. For example, a receiver that was never registered makes Android throw
     * IllegalArgumentException, which is caught and logged here.
     */
    public final boolean unregisterReceiver(Context context, BroadcastReceiver receiver) {
        if (context == null || receiver == null) {
            Log.b(TAG, "Fail to deregister receiver due to invalid input, context=" + context + ", receiver=" + receiver);
            return false;
        }
        try {
            context.unregisterReceiver(receiver);
            return true;
        } catch (Exception e) {
            Log.l(TAG, "Could not deregister receiver", e);
            return false;
        }
    }

    public Context getContext() {
        return this.context;
    }
}
