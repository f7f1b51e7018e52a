package com.amazon.whisperlink.util;

import com.amazon.whisperlink.exception.RetryableException;
import com.amazon.whisperlink.exception.WPTException;
import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.service.DeviceCallback;
import com.amazon.whisperlink.transport.AuthTokenManager;
import com.amazon.whisperlink.transport.LayeredTransport;
import com.amazon.whisperlink.transport.TTransportManager;
import com.amazon.whisperlink.util.Log.LogHandler.Metrics;

import common.ConnectionOptions;
import common.StringUtil;
import common.SymmetricDiscovery;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

import app.platform.LocalDeviceManager;

import app.transport.InProcessTransport;

/**
 * A connection to a remote service. Attempts to differentiate between service unavailable, device unavailable or something else went wrong (and
 * connection attempt can be retried).
 *
 * @param <N> type of the connected client
 * @param <T> type of the thrift service client created by the factory
 */
public class ServiceConnection2<N, T extends TServiceClient> {
    private static final String TAG = "Connection";
    // Error codes in exception messages that mark the device as unreachable
    public static final String[] networkErrorCodes = {"ETIMEDOUT", "EHOSTUNREACH", "ECONNREFUSED"};
    /**
     * Either null or a non-empty copy made by init. It is never an empty list.
     */
    public List<String> channels;
    /**
     * Cached connected client. While it is non-null, connectWithFailover returns it without
     * reconnecting. close clears it.
     */
    public N client;
    public Description description;
    /**
     * Null stands for the local device, because init maps a local device to null.
     */
    public Device device;
    public TServiceClientFactory<T> clientFactory;
    public TTransport transport;
    public boolean metricsEnabled;
    public String transportName;

    //Used for error reporting
    public String serviceId;

    public String protocol;

    // Client to call back on the caller device (callback channels)
    public N peerClient;

    /**
     * Get a connection to the local device through a Description
     *
     * @param description Description of the local service
     * @param factory     The client factory to use
     */
    public ServiceConnection2(Description description, TServiceClientFactory<T> factory) {
        if (description == null) {
            throw new IllegalArgumentException("Input Description is null");
        }

        if (factory == null) {
            throw new IllegalArgumentException("Input TServiceClientFactory<T> is null");
        }
        // No device is given, so the connection always targets the local device.
        init(null, description, factory, null);
        this.metricsEnabled = true;
    }

    /**
     * Get a connection Device and Description
     *
     * @param device      the device to connect to
     * @param description description of the service to use
     * @param factory     the clientFactory of the client we want to use
     */
    public ServiceConnection2(Device device, Description description, TServiceClientFactory<T> factory) {
        this(device, description, factory, null);
        this.metricsEnabled = true;
    }

    /**
     * Get a connection Device, Description and list of channels
     *
     * @param device      the device to connect to
     * @param description description of the service to use
     * @param factory     the clientFactory of the client we want to use
     */
    public ServiceConnection2(Device device, Description description, TServiceClientFactory<T> factory, List<String> channels) {
        if (device == null) {
            throw new IllegalArgumentException("Input Device is null");
        }

        if (description == null) {
            throw new IllegalArgumentException("Input Description is null");
        }

        if (factory == null) {
            throw new IllegalArgumentException("Input TServiceClientFactory<T> is null");
        }

        init(device, description, factory, channels);
        this.metricsEnabled = true;
    }

    /**
     * This constructor is used to set metricsEnabled to false, to disable metrics for this connection.
     */
    public ServiceConnection2(Device device, Description description, TServiceClientFactory<T> factory, boolean metricsEnabled) {
        this(device, description, factory, null);
        // Replaces the true set by the delegated constructor.
        this.metricsEnabled = metricsEnabled;
    }

    /**
     * Create a connection from a DeviceCallback
     *
     * @param callback DeviceCallback received from device
     * @param factory  TServiceClientFactory we want to use
     */
    public ServiceConnection2(DeviceCallback callback, TServiceClientFactory<T> factory) {
        if (callback == null) {
            throw new IllegalArgumentException("Input DeviceCallback is null");
        }
        if (callback.getCallbackService() == null) {
            throw new IllegalArgumentException("Input DeviceCallback has null description");
        }
        if (factory == null) {
            throw new IllegalArgumentException("Input TServiceClientFactory<T> is null");
        }
        // metricsEnabled is not set here, so callback connections keep the field default of false.
        // A null callback device is treated as local.
        init(callback.getDevice(), callback.getCallbackService(), factory, null);
    }

    /**
     * Checks for errors indicating that route to service cannot be found
     *
     * @param wpte exception to check
     */
    public final boolean isNoRouteError(final Exception wpte) throws WPTException {
        // Only WPTException type 1 counts. Any other exception type returns false.
        if (wpte instanceof WPTException && ((WPTException) wpte).getType() == 1) {
            Log.warn(TAG, "No route to service :" + this.description + ": on device :" + WhisperLinkUtil.describeDevice(this.device));
            return true;
        }
        return false;
    }

    public boolean isTransportFailure(Exception exception) {
        // Covers the local case: a null or local device with any TTransportException.
        return (device == null || WhisperLinkUtil.isLocalDevice(device)) && exception instanceof TTransportException;
    }

    public boolean isRemoteTransportError(Exception exception) {
        // Remote counterpart of isTransportFailure. Only transport exception types 1 and 3
        // qualify.
        if (!(device != null && !WhisperLinkUtil.isLocalDevice(device) && exception instanceof TTransportException)) {
            return false;
        }
        int transportErrorType = ((TTransportException) exception).getType();
        return transportErrorType == 1
                || transportErrorType == 3;

    }

    public boolean isSocketTimeout(final Exception e) {
        final String errMsg = e.getMessage();
        // Detection uses the message text, not the exception class. A null or empty message never
        // matches.
        return !StringUtil.isEmpty(errMsg) && errMsg.contains("SocketTimeoutException");
    }

    /**
     * Clears the local device's client authentication tokens for the remote device.
     */
    public void clearAuthTokens(Device remoteDevice) throws TTransportException {
        // Does nothing when the feature is absent. remoteDevice must be non-null.
        if (LocalDeviceManager.getInstance().isFeatureAvailable(AuthTokenManager.class)) {
            LocalDeviceManager.getInstance().getFeature(AuthTokenManager.class).clearTokens(remoteDevice.getUuid());
        }
    }

    /**
     * Translates an exception from a {@link TTransport} to a {@link WPTException}. This function can check the specific exceptions for each transport type.
     */
    public void translateException(Exception exception) throws WPTException {
        // The first matching check wins, so order decides the type. For example, a message
        // containing a network error code is reported as type 2 before any transport check runs.
        // If nothing matches, this returns normally and the caller continues.
        if (isNoRouteError(exception)) {
            throw new WPTException(1, exception);
        } else if (isNetworkError(exception)) {
            Log.debug(TAG, "Return ERROR_DEVICE_UNREACHABLE");
            throw new WPTException(2, exception);
        } else if (isTransportFailure(exception)) {
            if (isConnectionRefused(exception)) {
                throw new WPTException(1006, exception);
            } else {
                throw new WPTException(1011, exception);
            }
        } else if (isRemoteTransportError(exception)) {
            throw new WPTException(1012, exception);
        }
    }

    /**
     * Checks whether another connection attempt is allowed
     *
     * @param performRetry       whether retries are allowed at all
     * @param connectionAttempts number of current retries
     * @param e                  exception that was thrown
     * @throws WPTException
     */
    public final void checkRetry(final boolean performRetry, final int connectionAttempts, final RetryableException e) throws WPTException {

        Log.debug(TAG, "Attempts per channel :" + connectionAttempts + ": channel :" + transportName + ": should Retry :" + performRetry);

        // connectionAttempts is incremented before this call. The first retryable failure (1)
        // passes and the second (2) throws, so each transport gets at most one retry.
        if (!performRetry || connectionAttempts >= 2) {
            throw new WPTException(-1, e.getUnderlyingException());
        }
    }

    /**
     * Reads the error code of the response and throws either a retryable or a final exception.
     */
    public void handleResponseError(final TTransport transport, final String protocol, final Exception e) throws RetryableException, TTransportException {
        // A non-layered transport, or a null one when openTransport failed, returns here without
        // throwing.
        if (transport instanceof LayeredTransport) {
            final LayeredTransport layeredTransport = (LayeredTransport) transport;
            final int errorCode = readErrorCode(layeredTransport);
            // Update error to WPTException
            if (errorCode == -1) {
                // Set default error code
                wrapAsWPTException(e);
            }
            WPTException wpte = LayeredTransport.toException(errorCode);

            // May replace this.protocol when the reply says the protocol is unsupported. The next
            // connectOnce call picks that up.
            final boolean performRetry = shouldRetryOnError(layeredTransport, protocol, errorCode);
            Log.debug(TAG, "Error code obtained from response=" + errorCode + ", performRetry=" + performRetry);

            if (performRetry) {
                throw new RetryableException("Connection retry is possible", wpte);
            } else {
                throw wpte;
            }
        }
    }

    public void wrapAsWPTException(Exception e) throws WPTException {
        // A WPTException with a non-zero type is rethrown unchanged. Type 0 and all other
        // exceptions become type -1.
        if (e instanceof WPTException && ((WPTException) e).getType() != 0) {
            throw (WPTException) e;
        } else {
            throw new WPTException(-1, e);
        }
    }

    public boolean isFailoverError(final WPTException wpte) {
        // Only these two types make connectWithFailover exclude the transport and try another one.
        // Type 2 comes from network errors, 1012 from remote transport errors.
        return wpte.getType() == 2 || wpte.getType() == 1012;
    }

    /**
     * Close and invalidate this connection.
     */
    public synchronized void close() {
        // Synchronized like the connect methods, so close cannot interleave with a connect on the
        // same instance. Clearing client forces the next connect to open a fresh transport.
        Log.debug(TAG, "calling Connection.close for device() " + WhisperLinkUtil.describeDeviceRoutes(device));
        if (transport != null) {
            transport.close();
            transport = null;
        }
        client = null;
        peerClient = null;
    }

    /**
     * Connect to remote service. This might be an expensive or time consuming operation so must not be performed in main thread
     *
     * @return the connected client
     */
    public synchronized N connect() throws TException {
        return connectInternal(null, true, null, 0, null);
    }

    /**
     * Connect to remote service. This might be an expensive or time consuming operation so must not be performed in main thread
     * <p/>
     * Will retry connecting (by attempting to reopen the transport).
     *
     * @param exceptionCode The exceptionCode to use when retrying
     * @return the connected client
     */
    public synchronized N connectWithRetry(int exceptionCode) throws TException {
        return connectInternal(null, true, null, exceptionCode, null);
    }


    /**
     * Connect to remote service on a specific channel and expected protocol and specifying a retry exception. This might be an expensive or time consuming
     * operation so must not be performed in main thread
     * <p/>
     * Will allow single retry connecting (by attempting to reopen the transport).
     *
     * @param channelName thrift channel names
     * @param expProtocol the expected protocol to negotiate
     * @param exceptionCode The exceptionCode to use when retrying
     * @return the connected client
     */
    public synchronized N connectOnChannel(String channelName, String expProtocol, int exceptionCode) throws TException {
        return connectInternal(channelName, true, expProtocol, exceptionCode, null);
    }

    /**
     * Connect to remote service. This might be an expensive or time consuming operation so must not be performed in main thread
     *
     * @return the connected client
     */
    public synchronized N connectWithOptions(final ConnectionOptions connectionOptions) throws TException {
        return connectWithFilters(connectionOptions, 0);
    }

    public synchronized N connectWithFilters(final ConnectionOptions connectionOptions, final int exceptionCode) throws TException {
        if (connectionOptions == null) {
            return connectWithRetry(exceptionCode);
        }
        // In filtered mode, each stored channel is tried in order and the first success is
        // returned. If all fail, the last failure is thrown.
        if ("FILTERED_CHANNELS".equals(connectionOptions.getRequestChannel())
                && (channels != null && !channels.isEmpty())) {
            TException exp = null;
            for (String channel : channels) {
                try {
                    // Because a channel name is passed, connectWithFailover will not switch
                    // transports. Failover happens across channels here instead.
                    return connectInternal(channel, true, null, exceptionCode, connectionOptions);
                } catch (TException e) {
                    Log.warn(TAG, String.format("Connection with %s fails", channel));
                    Log.debug(TAG, "Error:", e);
                    exp = e;
                }
            }
            if (exp != null) {
                throw exp;
            } else {
                throw new TException("Cannot make connection");
            }
        } else {
            return connectInternal(null, true, null, exceptionCode, connectionOptions);
        }
    }

    /**
     * Reads the peer client protocol from the given transport, if present, and converts it to
     * N using the clientFactory.
     *
     * @param transport The transport to read the protocol from.
     * @return The protocol converted to N, if present. Null otherwise.
     */
    public final N resolvePeerClient(LayeredTransport transport) {
        TProtocol peerClientHeader = transport.getPeerProtocol();
        if (peerClientHeader != null) {
            // Unchecked cast: the factory's clients must be of type N, or the caller fails on use.
            N peerClient = (N) getClientFactory().getClient(peerClientHeader);
            return peerClient;
        }
        return null;
    }

    /**
     * @param channelName     Thrift channel name or null.
     * @param perCallEnabled  whether retries are allowed
     * @param expectedProtkey expected protocol to negotiate.
     * @param retryException  exception needs to be retried
     * @param ofcd            ofcd
     * @return the connected client
     */
    public final synchronized N connectInternal(String channelName, boolean perCallEnabled, String expectedProtkey, int retryException, final ConnectionOptions ofcd) throws TException {
        // Filled by connectWithFailover. It is read here so each excluded transport is counted as
        // a failure.
        final Set<String> excludedTransports = new HashSet<String>();
        try {
            if (metricsEnabled) {
                Log.recordMetric(null, "CONNECTION_ATTEMPTS_" + this.serviceId, Metrics.COUNTER, 1);
            }
            N cln = connectWithFailover(channelName, perCallEnabled, expectedProtkey, retryException, ofcd, excludedTransports);
            if (metricsEnabled) {
                Log.recordMetric(null, String.format("%s%s_%s", "CONNECTION_SUCCESS_", this.serviceId, this.transportName), Metrics.COUNTER, 1);
            }
            return cln;
        } catch (TException te) {
            if (metricsEnabled) {
                if (!excludedTransports.isEmpty()) {
                    for (String excludedTransport : excludedTransports) {
                        Log.recordMetric(null, String.format("%s%s_%s", "CONNECTION_FAILURE_", this.serviceId, excludedTransport), Metrics.COUNTER, 1);
                    }
                }
                Log.recordMetric(null, String.format("%s%s_%s", "CONNECTION_FAILURE_", this.serviceId, this.transportName), Metrics.COUNTER, 1);
            }
            throw te;
        } finally {
            if (metricsEnabled) {
                Log.recordMetric(null, null, Metrics.RECORD, 0);
            }
        }
    }

    /**
     * Handles connection attempts with failover.
     *
     * @param requestedChannel The explicitly requested channel from the service description. May be null.
     * @param perCallEnabled
     * @param expectedProtkey
     * @param retryException
     * @param ofcd
     * @param excludedTransports
     * @return the connected client
     */
    public synchronized N connectWithFailover(final String requestedChannel, boolean perCallEnabled,
                                              final String expectedProtkey, final int retryException,
                                              final ConnectionOptions ofcd, final Set<String> excludedTransports) throws TException {
        // A cached client wins, and all arguments are ignored.
        if (this.client != null) {
            return this.client;
        }

        boolean performRetry = perCallEnabled;
        int connectionAttempts = 0;
        // Seeded from the argument on every call. shouldRetryOnError may replace it between loop
        // passes.
        this.protocol = expectedProtkey;

        // The loop ends only by return or throw. checkRetry bounds retries. If no transport is
        // returned, connectOnce throws type 1, which is not a failover type, so it is rethrown.
        while (true) {
            Log.debug(TAG, "Connection Attempt #:" + connectionAttempts + ": Excluded transports :" + excludedTransports);
            try {
                try {
                    // returns if successfully connected
                    this.client = connectOnce(requestedChannel, this.protocol, retryException, ofcd, excludedTransports);
                    return this.client;
                } catch (RetryableException e) {
                    if (e.getUnderlyingException() instanceof WPTException) {
                        if (metricsEnabled) {
                            Log.recordMetric(null, String.format("%s%d_%s_%s", "CLIENT_WPTE_ERROR_CODE_", ((WPTException) e.getUnderlyingException()).getType(), this.serviceId, this.transportName), Metrics.COUNTER, 1);
                        }
                    }
                    connectionAttempts++;
                    checkRetry(performRetry, connectionAttempts, e);
                } catch (WPTException wpte) {
                    //Log exception
                    if (metricsEnabled) {
                        if (isSocketTimeout(wpte)) {
                            Log.recordMetric(null, String.format("%s%d_%s_%s", "CLIENT_WPTE_ERROR_CODE_", 1007, this.serviceId, this.transportName), Metrics.COUNTER, 1);
                        } else {
                            Log.recordMetric(null, String.format("%s%d_%s_%s", "CLIENT_WPTE_ERROR_CODE_", wpte.getType(), this.serviceId, this.transportName), Metrics.COUNTER, 1);
                        }
                    }
                    Log.warn(TAG, "Exception in connection. Exception code :" + wpte.getType() + " :" + wpte.getClass().toString() + " :" + wpte.getMessage());

                    // Failover needs no explicit channel, a failover type and a known transport
                    // name. Everything else is rethrown.
                    if (!hasChannelName(requestedChannel) && this.isFailoverError(wpte) && this.transportName != null) {
                        // Exclude the failed transport and try another one
                        Log.info4(TAG, "Excluded transport :" + this.transportName);

                        if (metricsEnabled)
                            Log.recordMetric(null, String.format("%s%s_%s", "CONNECTION_FAIL_OVER_", this.serviceId, this.transportName), Metrics.COUNTER, 1);

                        excludedTransports.add(this.transportName);
                        // attempts are counted anew for the next transport
                        connectionAttempts = 0;

                    } else {
                        throw wpte;
                    }
                }
            } catch (Throwable t) {
                // Any failure closes the transport before propagating, so no half-opened transport
                // stays in the field.
                close();
                throw t;
            }
            // Reached after a retry or failover. Closing makes the next pass open a new transport
            // with the cleared client.
            close();
        }
    }

    /**
     * Open transport to connect to remote service. This might be an expensive or time consuming operation so must be performed in a background thread.
     * <p/>
     * If retryException is specified and if the exception does not say to retry then the entire operation could be retried and the transport may or may not
     * be reopened.
     */
    public synchronized N connectOnce(String channelName, String expProtocol, int retryException, final ConnectionOptions ofcd, final Set<String> excludedTransports) throws TException, RetryableException {
        Log.debug(TAG, "doConnectOnce, device=" + WhisperLinkUtil.describeDeviceRoutes(device) + ", " + "service=" + description + ", protocol=" + expProtocol + ", channel=" + channelName + "; excluded=" + excludedTransports);
        try {
            ConnectionParams params = createParams(channelName, ofcd);
            // -1 means no priority, and validatePriority then leaves the transport alone.
            int priority = ofcd != null ? ofcd.getPriority() : -1;

            transport = openTransport(params, expProtocol, retryException, excludedTransports);

            if (transport == null) {
                // Same type as a no-route error, so connectWithFailover does not fail over on it.
                throw new WPTException(1);
            }

            validatePriority(priority, transport);
            // For an InProcessTransport, the registered object is returned without opening the
            // transport.
            client = getCachedClient();
            if (client != null) {
                return client;
            }
            // START_TIMER is paired with STOP_TIMER on success and REMOVE_TIMER on failure, so no
            // timer is left running.
            if (metricsEnabled)
                Log.recordMetric(null, String.format("%s%s_%s", "CONNECTION_SETUP_TIME_", this.serviceId, transportName), Metrics.START_TIMER, 0);
            transport.open();
            if (transport instanceof LayeredTransport) {
                LayeredTransport layeredTransport = (LayeredTransport) transport;
                client = (N) getClientFactory().getClient(layeredTransport.getProtocol());
                peerClient = resolvePeerClient(layeredTransport);
            } else {
                client = (N) getClientFactory().getClient(WhisperLinkUtil.createProtocol(transport));
            }
            if (metricsEnabled)
                Log.recordMetric(null, String.format("%s%s_%s", "CONNECTION_SETUP_TIME_", this.serviceId, transportName), Metrics.STOP_TIMER, 0);
        } catch (Exception e) {
            Log.error(TAG, "Exception in connection:" + e.getMessage(), e);
            if (metricsEnabled)
                Log.recordMetric(null, String.format("%s%s_%s", "CONNECTION_SETUP_TIME_", this.serviceId, transportName), Metrics.REMOVE_TIMER, 0);
            // Order matters. translateException throws for classified errors, then
            // handleResponseError throws for layered transports. Only if both return is the
            // generic type -1 thrown.
            translateException(e);
            handleResponseError(transport, expProtocol, e);
            // Throw a more generic exception
            throw new WPTException(-1, "Unknown error: " + e.getClass().toString() + ":" + e.getMessage());
        }
        if (client != null) {
            return client;
        } else {
            throw new WPTException(-1, "Connection client is null");
        }
    }

    private void validatePriority(int priority, TTransport transport) {
        if (priority != -1 && transport instanceof LayeredTransport) {
            LayeredTransport layeredTransport = (LayeredTransport) transport;
            layeredTransport.setPriority(priority);
        }
    }

    public synchronized String getTransportName() {
        return transportName;
    }

    public synchronized N getClient() {
        return client;
    }

    public final N getCachedClient() {
        if (transport instanceof InProcessTransport) {
            Log.debug(TAG, "Returning a cache transport for " + description.getSid());
            client = (N) InProcessTransport.getRegistered(((InProcessTransport) transport).getName());
            if (client == null) {
                Log.warn(TAG, "Unable to get client for TWpObjectCacheTransport: " + ((InProcessTransport) transport).getName());
                if (metricsEnabled) {
                    Log.recordMetric(null, String.format("%s%s_%s", Log.errorPrefix, this.serviceId, this.transportName), Metrics.COUNTER, 1);
                }
            }
        }
        return client;
    }

    public synchronized ConnectionParams createParams(String channelName, final ConnectionOptions ofcd) {
        // Connection options are dropped for callback descriptions.
        return new ConnectionParams(device, description, channelName, WhisperLinkUtil.isCallbackDescription(description) ? null : ofcd);
    }

    public synchronized TServiceClientFactory<T> getClientFactory() {
        return clientFactory;
    }

    /**
     * Returns the first supported protocol which does not equal the current protocol. Or <code>null</code> if no such protocol could be found.
     *
     * @param protocols Comma separated list of protocols.
     */
    public final String selectProtocol(String protocols) {
        // Entries are trimmed. Example: with current protocol "x", input " x , y" gives "y" if y
        // is supported, and null otherwise.
        if (StringUtil.isEmpty(protocols)) {
            return null;
        } else {
            for (String p : protocols.split(",")) {
                p = p.trim();
                if (isSupportedProtocol(p) && !p.equals(this.protocol)) {
                    return p;
                }
            }
            return null;
        }
    }

    public int readErrorCode(LayeredTransport transport) {
        // -1 means no code. It is kept when getResponseCode throws.
        int errorCode = -1;
        try {
            errorCode = transport.getResponseCode();
            Log.debug(TAG, "Error code obtained from response :" + errorCode);
        } catch (TTransportException e) {
            Log.warn("Connection", "ErrorType: " + e.getType() + " " + e);
        }

        if (errorCode == -1) {
            Log.error(TAG, "Could not get response code for connection failure to :" + this.description + ": on device :" + WhisperLinkUtil.describeDevice(this.device));
        }
        return errorCode;
    }

    public TTransportManager getTransportManager() {
        return TTransportManager.getInstance();
    }

    public final TTransport openTransport(ConnectionParams params, String protKey, int retryException, Set<String> excludedTransports) throws TTransportException {
        TTransportManager.TransportInfo connectionInfo = getTransportManager().getTransport(params.getDevice(), params.getDescription(), params.getChannel(), protKey, retryException, params.getOfcd(), excludedTransports);
        // Recorded before any open, so metrics and failover exclusion name the transport that was
        // actually tried.
        transportName = connectionInfo.name;
        return connectionInfo.transport;
    }

    public final boolean hasChannelName(String channelName) {
        return !StringUtil.isEmpty(channelName);
    }

    public final void init(Device device, Description description, TServiceClientFactory<T> factory, List<String> channels) {
        client = null;
        transport = null;

        this.clientFactory = factory;
        // Normalizes a local device to null. The rest of the class reads null as local.
        this.device = device == null || (WhisperLinkUtil.isLocalDevice(device)) ? null : device;
        this.description = description;
        // Defensive copy. An empty list is stored as null so callers only need a null check.
        this.channels = channels != null && !channels.isEmpty() ? new ArrayList<String>(channels) : null;

        // Callback descriptions are reported under the local service id.
        this.serviceId = WhisperLinkUtil.isCallbackDescription(description) ? LocalDeviceManager.getInstance().getLocalServiceId() : description.getSid();
        Log.getLogContext();
    }

    public boolean isConnectionRefused(Exception e) {
        if (e instanceof TTransportException) {
            String errMsg = e.getMessage();
            // Only applies to a callback description on a local device, and matches on the message
            // text "Connection refused".
            return WhisperLinkUtil.isCallbackDescription(description) && (device == null || WhisperLinkUtil.isLocalDevice(device)) && errMsg != null && errMsg.contains(
                    "Connection refused");
        }
        return false;
    }

    public final boolean isNetworkError(final Exception wpte) throws WPTException {
        final String errMsg = wpte.getMessage();
        if (errMsg != null) {
            // The first code found wins, and it names the recorded metric.
            for (String ec : networkErrorCodes) {
                if (errMsg.contains(ec)) {
                    Log.warn(TAG, "Could not reach service." + this.description + "On device :" + WhisperLinkUtil.describeDevice(this.device) + ". Error code :" + ec);
                    Log.debug(TAG, "Message :" + errMsg);
                    if (metricsEnabled) {
                        Log.recordMetric(null, String.format("%s%s_%s_%s", "CLIENT_WPTE_ERROR_CODE_", ec, this.serviceId, this.transportName), Metrics.COUNTER, 1);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isSupportedProtocol(String protocol) {
        return WhisperLinkUtil.isSupportedProtocol(protocol);
    }

    /**
     * Runs when the connection to the remote service failed and decides if the connection should be reopened within the same transport. This happens when
     * the used protocol is not supported. In this case, a new protocol is selected and is passed along in the following call to {@code connectOnce()}.
     *
     * @param transport  to use.
     * @param expectedProtKey  protocol to use (is updated if this method returns true).
     * @param errorCode  returned in the response of the {@code transport}.
     * @return true if the connection attempt should be retried, false otherwise.
     */
    public synchronized boolean shouldRetryOnError(final LayeredTransport transport, final String expectedProtKey, int errorCode) throws TTransportException {
        boolean performRetry = false;

        // Returning true makes handleResponseError throw RetryableException. The retry then runs
        // on a new transport, limited by checkRetry.
        switch (errorCode) {
            case 505:
                // Only for remote devices, and a retry follows only when the announcement
                // succeeded.
                if (this.device != null) {
                    Log.info4(TAG, "Service requires symmetric discovery but the local device is unknown on destination device");
                    if (SymmetricDiscovery.announceLocalDevice(this.device, this.getTransportName())) {
                        performRetry = true;
                    }
                }
                Log.debug(TAG, "Error code is not recognized, code=" + errorCode);
                break;

            case 501:
                // The header holds the comma-separated list that selectProtocol reads.
                final String protocols = transport.getResponseHeader("x-amzn-avail-prots");
                Log.info4(TAG, "supported headers :" + protocols);
                final String protocol = selectProtocol(protocols);
                if (!StringUtil.isEmpty(protocol)) {
                    Log.info4(TAG, "Specified protocol " + expectedProtKey + " is not supported, attempting connection again with new protocol: " + protocol);
                    performRetry = true;
                    this.protocol = protocol;
                }
                break;

            case 401:
                Log.info4(TAG, "Unable to authenticate with other device, clearing tokens and retrying (once).");
                // For a local (null) device, no tokens are cleared and no retry is made.
                if (this.device != null) {
                    clearAuthTokens(device);
                    performRetry = true;
                }
                break;
            default:
                Log.debug(TAG, "Error code is not recognized, code=" + errorCode);
        }
        return performRetry;
    }

    /**
     * Immutable holder of the inputs that openTransport passes to the transport manager.
     */
    public static final class ConnectionParams {
        public final Device device;
        public final Description description;
        public final String channel;
        public final ConnectionOptions ofcd;

        public ConnectionParams(Device device, Description description, String channelName, final ConnectionOptions ofcd) {
            this.device = device;
            this.description = description;
            this.channel = channelName;
            this.ofcd = ofcd;
        }

        /**
         * @return the channel
         */
        public String getChannel() {
            return channel;
        }

        /**
         * @return the device
         */
        public Device getDevice() {
            return device;
        }

        public ConnectionOptions getOfcd() {
            return ofcd;
        }

        /**
         * @return the description
         */
        public Description getDescription() {
            return description;
        }
    }

    public interface ConnectionListener<N> {
        /**
         * Callback when successfully established connection to remote service.
         */
        void onConnected(N client) throws TException;

        /**
         * Callback when failed to connect to remote service.
         */
        void onFailure(int reason) throws TException;
    }

    /**
     * Interface to validate a connected client.
     */
    public interface ConnectionVerifier<N> {
        /**
         * Verifies that the client is functioning properly.
         */
        boolean verify(N client) throws TException;

        /**
         * Called when a client could not be verified.
         */
        void onError(int exceptionCode) throws TException;
    }
}
