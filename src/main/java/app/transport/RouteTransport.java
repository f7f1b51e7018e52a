package app.transport;

import app.network.NetworkEvent2;

import com.amazon.whisperlink.service.Route;

import org.apache.thrift.transport.TTransportException;

/**
 * Interface common to routing transports.
 */
public interface RouteTransport extends Transport {

    /**
     * Get a server transport on which other devices can connect.
     * @return a {@link org.apache.thrift.transport.TServerTransport}
     * @throws TTransportException
     */
    org.apache.thrift.transport.TServerTransport getServerTransport() throws TTransportException;

    /**
     * Get a server transport on which this device will connect to.
     * @return a {@link org.apache.thrift.transport.TServerTransport}
     * @throws TTransportException
     */
    org.apache.thrift.transport.TServerTransport getLocalServerTransport() throws TTransportException;

    /**
     * Get the route address as a device address.
     * @param route the route
     * @return the device address
     */
    String getAddress(Route route);

    /**
     * Create a channel.
     * @param serverTrans the server transport
     * @param isSecure whether the channel is secure
     * @return the channel name
     * @throws TTransportException
     */
    String openChannel(org.apache.thrift.transport.TServerTransport serverTrans, boolean isSecure) throws TTransportException;

    /**
     * Create a route object for communication with a remote device.
     * @param channelName the route name
     * @param trans the transport
     * @return the route
     */
    Route createRoute(String channelName, org.apache.thrift.transport.TTransport trans);

    /**
     * Get the address of the other end of a transport.
     * @param transport the transport
     * @return the address
     * @throws TTransportException
     */
    String getAddressOf(org.apache.thrift.transport.TTransport transport) throws TTransportException;

    /**
     * Get the route to a device defined by an address.
     * @param addr the address
     * @return the route
     * @throws TTransportException
     */
    Route getRouteFor(String addr) throws TTransportException;

    /**
     * Open a client transport to the other device.
     * @param options the transport options
     * @return a {@link org.apache.thrift.transport.TTransport}
     * @throws TTransportException
     */
    org.apache.thrift.transport.TTransport openClientTransport(com.amazon.whisperlink.transport.d_2 options) throws TTransportException;

    /**
     * Open a secure client transport to the other device.
     * @param options the transport options
     * @return a {@link org.apache.thrift.transport.TTransport}
     * @throws TTransportException
     */
    org.apache.thrift.transport.TTransport openSecureClientTransport(com.amazon.whisperlink.transport.d_2 options) throws TTransportException;

    /**
     * Get the route to this device.
     * @return the route
     * @throws TTransportException
     */
    Route getRoute() throws TTransportException;

    /**
     * Check if transport is connected to other devices.
     * @return true if connected
     */
    boolean isConnected();

    /**
     * Add a listener.
     * @param listener the listener to add
     */
    void addListener(NetworkEvent2 listener);
}
