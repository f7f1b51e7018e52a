package app.transport;

/**
 * Provides transports.
 */
public interface TransportProvider {

    /**
     * Get the current transports that this provider can provide.
     * @return the transports provided
     */
    app.transport.Transport[] getTransports();


}
