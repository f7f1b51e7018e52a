/*
 * ChannelFactory that wraps each item in a new ServiceLauncher; AndroidPlatform passes one to
 * WhisperlinkConfigParser.
 */
package app.platform;

import app.discovery.ServiceLauncher;
import discovery.DescribedProvider;

public class DefaultChannelFactory implements ChannelFactory {
    @Override // app.platform.ChannelFactory
    public DescribedProvider create(RemoteDeviceItem item) {
        return new ServiceLauncher(item);
    }
}
