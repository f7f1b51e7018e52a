package app.transport;

import com.amazon.whisperlink.transport.TransportFeatures;

/**
 * Interface common to transports.
 */
public interface Transport extends Comparable<Transport> {

    /**
     * Get transport's features.
     * @return the transport features
     */
    TransportFeatures getFeatures();

    /**
     * Is transport available.
     * @return true if available
     */
    boolean isAvailable();

    /**
     * Start the transport.
     */
    void start();

    /**
     * Stop the transport.
     */
    void stop();

    /**
     * Get the name of the transport.
     * @return the transport name
     */
    String getName();
}
