/*
 * Transport that carries only a channel name: i() always reports it open, a() and j() do nothing,
 * and k() and n() always throw. Objects are registered and looked up by name in registry, a single
 * static Hashtable shared by every instance and thread.
 */
package app.transport;

import java.util.Hashtable;

/**
 * Transport used for internal loopback discovery and access.
 */
public class InProcessTransport extends org.apache.thrift.transport.TTransport {

    public String channelName;
    /**
     * Hashtable synchronizes each call but throws NullPointerException on a null name or object;
     * registering an existing name replaces the old entry.
     */
    public static final Hashtable<String, Object> registry = new Hashtable<String, Object>();

    public static Object getRegistered(String name) {
        return registry.get(name);
    }

    public static void unregister(String name) {
        registry.remove(name);
    }

    public static void register(String name, Object object) {
        registry.put(name, object);
    }

    public InProcessTransport(String name) {
        channelName = name;
    }

    @Override
    public void a() {
    }

    @Override
    public boolean i() {
        // Always considered open
        return true;
    }

    @Override
    public void j() throws org.apache.thrift.transport.TTransportException {
    }

    @Override
    public int k(byte[] buf, int off, int len) throws org.apache.thrift.transport.TTransportException {
        throw new org.apache.thrift.transport.TTransportException("Should not be read!!");
    }

    @Override
    public void n(byte[] buf, int off, int len) throws org.apache.thrift.transport.TTransportException {
        throw new org.apache.thrift.transport.TTransportException("Should not be written to!!");
    }

    public String getName() {
        return channelName;
    }
}
