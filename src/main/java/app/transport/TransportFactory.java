package app.transport;

import org.apache.thrift.transport.TTransportException;

/**
 * Transport that creates server and client transports for a host and port.
 */
public interface TransportFactory extends Transport {

    /**
     * Create a server transport.
     * @param hostname the hostname
     * @param port the port
     * @return a {@link org.apache.thrift.transport.TServerTransport}
     * @throws TTransportException
     */
    org.apache.thrift.transport.TServerTransport createServerTransport(String hostname, int port) throws TTransportException;

    /**
     * Create a local server transport.
     * @see #createServerTransport(String, int)
     * @param hostname the hostname
     * @param port the port
     * @return a {@link org.apache.thrift.transport.TServerTransport}
     * @throws TTransportException
     */
    org.apache.thrift.transport.TServerTransport createLocalServerTransport(String hostname, int port) throws TTransportException;

    /**
     * Create a client transport.
     * @param hostname the hostname
     * @param port the port
     * @return a {@link org.apache.thrift.transport.TTransport}
     * @throws TTransportException
     */
    org.apache.thrift.transport.TTransport createClientTransport(String hostname, int port) throws TTransportException;

    /**
     * Create a local client transport.
     * @see #createClientTransport(String, int)
     * @param hostname the hostname
     * @param port the port
     * @return a {@link org.apache.thrift.transport.TTransport}
     * @throws TTransportException
     */
    org.apache.thrift.transport.TTransport createLocalClientTransport(String hostname, int port) throws TTransportException;
}
