/*
 * Turns each RemoteDeviceItem into a DescribedProvider.
 */
package app.platform;

import discovery.DescribedProvider;

public interface ChannelFactory {
    DescribedProvider create(RemoteDeviceItem remoteDeviceItem);
}
