/*
 * Concrete PlatformOptions that initializes itself from the config during construction. getService
 * throws FeatureNotFoundException for a type that is not registered instead of returning null. The
 * extension map is always a new empty one.
 */
package app.platform;

import com.amazon.whisperlink.platform.FeatureNotFoundException;

import app.core.PlatformExtension;

import java.util.HashMap;
import java.util.Map;

public class DefaultPlatformOptions extends PlatformOptions {
    public static final int VERSION = 0;

    public DefaultPlatformOptions(PlatformConfig config) {
        initialize(config);
    }

    /**
     * Casts the params to PlatformConfig, so any other PlatformParams implementation fails with
     * ClassCastException.
     */
    public DefaultPlatformOptions(PlatformParams config) {
        this((PlatformConfig) config);
    }

    @Override
    public <F extends RemoteExplorer> F getService(Class<F> serviceType) {
        if (super.hasService(serviceType)) {
            return super.getService(serviceType);
        }
        throw new FeatureNotFoundException();
    }

    @Override
    public <F extends RemoteExplorer> boolean hasService(Class<F> serviceType) {
        return super.hasService(serviceType);
    }

    @Override
    public Map<String, PlatformExtension> getFeatureMap() {
        return new HashMap<>();
    }
}
