/*
 * Contract for a platform provider. It creates the platform of type T and supplies that platform's
 * external and internal transports keyed by name. It also supplies a feature manager, authorizer,
 * settings monitor and storage type, and answers feature lookups and the available, enabled and
 * internal queries.
 */
package app.platform;

import com.amazon.whisperlink.platform.RemoteSettingsMonitor;

import app.transport.RouteTransport;
import app.transport.TransportFactory;

import java.util.Map;

public interface PlatformApi<T extends Platform<?>> {
    T createPlatform();

    Authorizer getAuthorizer();

    Map<String, RouteTransport> getChannels(T platform);

    LocalDeviceManager createFeatures();

    Map<String, TransportFactory> getInternalChannels(T platform);

    RemoteSettingsMonitor getSettingsMonitor();

    String getStorageType();

    <F extends RemoteExplorer> F getService(Class<F> cls);

    <F extends RemoteExplorer> boolean hasService(Class<F> service);

    boolean isAvailable();

    boolean isEnabled();

    boolean isInternal();

    void refresh();
}
