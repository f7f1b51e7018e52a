/*
 * In-process TransportFactory. Both server-transport methods ignore host and port and return one
 * lazily created static LocalServerTransport that accepts no connections. Both client methods
 * return a new InProcessTransport named after the hostname, with the port ignored. It always
 * reports itself available, start and stop do nothing, and its name is the fixed string 'cache'.
 */
package app.transport;

import com.amazon.whisperlink.transport.TransportFeatures;

/**
 * Transport for in-proc communication.
 */
public class LocalTransportFactory implements TransportFactory {

    /**
     * Created on the first getServerTransport() call and then shared by every factory instance.
     */
    public static LocalServerTransport sharedServerTransport;
    public TransportFeatures features;

    public static org.apache.thrift.transport.TServerTransport getServerTransport() {
        if (sharedServerTransport == null)
            sharedServerTransport = new LocalServerTransport();
        return sharedServerTransport;
    }

    @Override
    public TransportFeatures getFeatures() {
        // Built once per factory on first use, with h(1); compareTo goes through getFeatures(), so
        // ordering against other transports also uses these lazily built features.
        if (features == null) {
            features = new TransportFeatures();
            features.h(1);
        }
        return features;
    }

    @Override
    public int compareTo(Transport other) {
        return getFeatures().compareTo(other.getFeatures());
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void start() {
        // nothing to do
    }

    @Override
    public void stop() {
        // nothing to do
    }

    @Override
    public String getName() {
        return "cache";
    }

    @Override
    public org.apache.thrift.transport.TServerTransport createServerTransport(String hostname, int port) throws org.apache.thrift.transport.TTransportException {
        return getServerTransport();
    }

    @Override
    public org.apache.thrift.transport.TServerTransport createLocalServerTransport(String hostname, int port) throws org.apache.thrift.transport.TTransportException {
        return getServerTransport();
    }

    @Override
    public org.apache.thrift.transport.TTransport createClientTransport(String hostname, int port) throws org.apache.thrift.transport.TTransportException {
        return new InProcessTransport(hostname);
    }

    @Override
    public org.apache.thrift.transport.TTransport createLocalClientTransport(String hostname, int port) throws org.apache.thrift.transport.TTransportException {
        return new InProcessTransport(hostname);
    }
}
