/*
 * Base Android platform provider. initialize stores the config and its context, and createPlatform
 * builds and initializes a new AndroidPlatform from that stored config. The external channel map
 * holds the Android channel, the external transport and any extras. The internal map holds the
 * memory transport, the internal transport and any extras. getServiceTypes adds a service handler
 * factory plus one NetworkTransport per external channel of the LocalDeviceManager singleton.
 */
package app.platform;

import android.content.Context;

import com.amazon.whisperlink.util.Log;

import app.channel.AndroidChannelTransport;
import app.core.ExplorerRegistry;
import app.core.PlatformProvider;
import app.external.ExternalTransport;
import app.internal.InternalTransportFactory;
import app.options.BasePlatformOptions;
import app.service.AndroidServiceHandlerFactory;
import app.transport.LocalTransportFactory;
import app.transport.RouteTransport;
import app.transport.TransportFactory;
import discovery.NetworkTransport;
import discovery.Transport;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class PlatformOptions extends BasePlatformOptions implements PlatformProvider<AndroidPlatform> {
    private static final String TAG = "PlatformOptionsImpl";
    public Context context;
    public PlatformConfig local_config;

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public AndroidPlatform createPlatform() {
        AndroidPlatform androidPlatform = new AndroidPlatform();
        androidPlatform.initialize(this.local_config);
        return androidPlatform;
    }

    @Override
    public void refresh() {
        resetState();
    }

    @Override
    public boolean isInternal() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    public void initialize(PlatformConfig config) {
        this.local_config = config;
        Context context = config.context;
        this.context = context;
        attachContext(context);
    }

    @Override
    public String getVendor() {
        return "AOSP";
    }

    @Override
    public String getStorageType() {
        return "memory";
    }

    @Override
    public Map<String, Transport> getServiceTypes() {
        Map<String, Transport> externalTypes = new HashMap<>();
        AndroidServiceHandlerFactory androidServiceHandlerFactory = new AndroidServiceHandlerFactory(this.context);
        putService(externalTypes, androidServiceHandlerFactory);
        // A channel whose name yields no NetworkTransport (createTransport returns null) is
        // skipped.
        for (RouteTransport routeTransport : LocalDeviceManager.getInstance().getExternalChannels()) {
            NetworkTransport transportFactory = NetworkTransport.createTransport(routeTransport.getName());
            if (transportFactory != null) {
                putService(externalTypes, transportFactory);
            }
        }
        return externalTypes;
    }

    @Override
    public LocalDeviceManager createFeatures() {
        return new ExplorerRegistry();
    }

    /**
     * Keyed by getName, so a later entry with the same name replaces an earlier one, including the
     * handler factory.
     */
    public void putService(Map<String, Transport> target, Transport factory) {
        target.put(factory.getName(), factory);
    }

    @Override
    public Map<String, RouteTransport> getChannels(AndroidPlatform platform) {
        // Each call builds new concurrent maps, so callers can change them from several threads
        // without affecting other calls.
        Map<String, RouteTransport> channels = new ConcurrentHashMap<>();
        // Each call asks the platform for a new default interval provider.
        addChannel(channels, new AndroidChannelTransport(this.context, platform.createDefaultInterval()));
        addChannel(channels, new ExternalTransport());
        addExtraChannels(channels);
        return channels;
    }

    @Override
    public Map<String, TransportFactory> getInternalChannels(AndroidPlatform platform) {
        Map<String, TransportFactory> channelFactories = new ConcurrentHashMap<>();
        addInternalChannel(channelFactories, new LocalTransportFactory());
        Log.f(TAG, "Added memory channel as internal channel");
        addInternalChannel(channelFactories, new InternalTransportFactory());
        addExtraInternalChannels(channelFactories);
        return channelFactories;
    }
}
