/*
 * Runs an accept loop on a Thrift server transport and turns each accepted connection into a
 * ConnectionTask, which is handed off under a name built from the tag and a connection id. The
 * task checks the requested sid against the service registry and gets a destination transport for
 * either a callback or a service. It then starts TransportBridge runnables that copy raw bytes in
 * each direction until one side ends. serve() and stop() share the stopped flag: serve reads it
 * between accepts, and stop sets it once and closes the server transport. Failures at each stage
 * pass a numeric code to the source transport's X method and are counted as metrics named after
 * the router, the sid and the transport.
 */
package discovery;

import app.service.ServiceDescriptor;
import app.transport.WhisperLinkServerTransport;
import com.amazon.whisperlink.exception.WPTException;
import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.transport.c_2;
import com.amazon.whisperlink.util.Log;
import com.amazon.whisperlink.util.Log.LogHandler.Metrics;
import com.amazon.whisperlink.util.d_2;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.thrift.TException;
import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

/**
 * Accepts connections on the given server transport and hands each of them to a thread
 * pool. Each task forwards the connection to the service (or callback) registered for the
 * requested sid, tunnelling the transport in both directions without interpreting the data.
 */
public class ThreadPoolServiceRouter {
    /**
     * Appended to the tag to name each connection task; the %s receives C() of a c_2 transport, or
     * "?" for any other transport.
     */
    private static final String METRIC_CONNECTION_ID_FORMAT = "_ConnId=%s";
    private static final String METRIC_ROUTER_ACCEPT = "ROUTER_ACCEPT_";
    /**
     * Setup timer base. serve starts this timer when a connection is accepted; ConnectionTask.run
     * stops it once bridging succeeds, or removes it on any failure.
     */
    private static final String METRIC_CONNECTION_SETUP_TIME = "SERVER_CONNECTION_SETUP_TIME_";
    private static final String METRIC_METHOD_PROCESS_TIME = "SERVER_METHOD_CALL_PROCESSING_TIME_";
    /**
     * First %s is the exception type, second the router name; for example, type 1001 on a router
     * named "inet" gives ROUTER_WPTE_ERROR_CODE_1001_inet.
     */
    private static final String METRIC_ROUTER_WPTE_ERROR_FORMAT = "ROUTER_WPTE_ERROR_CODE_%s_%s";
    private static final String METRIC_ROUTER_TTE_ERROR_FORMAT = "ROUTER_TTE_ERROR_CODE_%s_%s";

    /**
     * 30000 ms; passed with the sid to the registry's u1 before each service lookup. Being public
     * and non-final, it can be changed at runtime for every router at once.
     */
    public static long DEFAULT_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(30L);
    /**
     * Backoff bounds handed to retryHelper.n when serve leaves its accept loop normally with
     * restartPending set.
     */
    private static final long BACKOFF_INITIAL_MS = 2000L;
    private static final long BACKOFF_MAX_MS = 5000L;

    /**
     * Starts as the plain default and is rewritten by the constructor to include the channel name;
     * used as the log tag and as the prefix of connection task names.
     */
    public String tag = "TThreadPoolServiceRouter";

    /**
     * Shared between the accepting thread and any thread calling stop or clearStopped; serve reads
     * it before listening, at each loop test and again right after accept returns.
     */
    public final AtomicBoolean stopped = new AtomicBoolean();

    public final com.amazon.whisperlink.internal.b_2 serviceRegistry;

    /**
     * Server transport accepting incoming connections
     */
    public TServerTransport serverTransport;
    /**
     * Appears in log text and error metric names, and upper-cased in the tag; may be null.
     */
    public final String name;

    /**
     * Fixed per router; validateService requires each service's external-encryption setting to
     * equal this value.
     */
    public final boolean secure;

    /**
     * Read only at the end of serve; when true, a normal exit from the accept loop calls
     * retryHelper.n with the backoff bounds.
     */
    public boolean restartPending;

    /**
     * Receives each bridge through h, is queried through i for the forwarding log line in run, and
     * gets the backoff call at the end of serve.
     */
    public com.amazon.whisperlink.util.b_2 retryHelper;

    /**
     * Creates a new thread pool service router, with the specified configurations
     * 
     * @param st the base server transport
     * @param serviceRegistry registry for local services
     * @param secure should the communication transport use any form of encryption
     * @param rh thread pool executor to forward connections
     * @param name name of the channel
     */
    public ThreadPoolServiceRouter(TServerTransport st,
                                   com.amazon.whisperlink.internal.b_2 serviceRegistry,
                                   boolean secure,
                                   com.amazon.whisperlink.util.b_2 rh,
                                   String name) {
        super();
        // The tag field initializer has already run, so the format reads the default: name "inet"
        // yields "TThreadPoolServiceRouter: INET: " and a null name yields
        // "TThreadPoolServiceRouter: null: ".
        this.tag = String.format("%s: %s: ", tag, (name == null ? "null" : name.toUpperCase()));
        this.secure = secure;
        restartPending = false;
        retryHelper = rh;
        this.serviceRegistry = serviceRegistry;
        this.serverTransport = st;
        this.name = name;
    }

    /**
     * Delegates to buildMetricName with the same arguments.
     */
    public static String metricName(TTransport in, String baseName) {
        return buildMetricName(in, baseName);
    }

    /**
     * For a c_2 transport whose C() gives 7 this returns "_ConnId=7"; any other transport,
     * including null, gives "_ConnId=?".
     */
    public static String connectionIdSuffix(TTransport in) {
        final String CONNECTION_ID_UNKOWN = "?";
        if (in instanceof c_2) {
            c_2 lt = (c_2) in;
            return String.format(METRIC_CONNECTION_ID_FORMAT, lt.C());
        }

        return String.format(METRIC_CONNECTION_ID_FORMAT, CONNECTION_ID_UNKOWN);
    }

    /**
     * Returns null for a null transport, and only the simple class name for a transport that is
     * not c_2, dropping the base. For c_2 the sid part is d_2.k of I() and the transport part is
     * z(): if those give "S1" and "T", base SERVER_CONNECTION_SETUP_TIME_ yields
     * SERVER_CONNECTION_SETUP_TIME_S1_T.
     */
    public static String buildMetricName(TTransport trans, String metricBase) {
        if (trans == null) {
            return null;
        }
        if (!(trans instanceof c_2)) {
            return trans.getClass().getSimpleName();
        }
        c_2 wt = (c_2) trans;
        String transport = wt.z();
        String sid = d_2.k(wt.I());

        return String.format("%s%s_%s", metricBase, sid, transport);
    }

    /**
     * Runs once per accepted connection and closes the accepted transport, plus any destination
     * transport, when setup fails. Once bridging succeeds, closing is left to the TransportBridge
     * runnables, which close both sides when they end.
     */
    public class ConnectionTask implements Runnable {

        public final TTransport transport;

        public ConnectionTask(TTransport t) {
            transport = t;
        }

        /**
         * Links the two c_2 transports around open: d0 on the destination before it is opened and
         * e0 on the source afterwards, both only when the destination is a c_2. It then hands one
         * bridge per direction to retryHelper.h, named Ext-Svc or Svc-Ext plus the source's C(). A
         * failed open propagates as the transport exception that run uses to decide whether to
         * retry.
         */
        public final void bridgeConnections(c_2 sourceTransport,
                                       TTransport destTransport,
                                       TTransport assocTransport) throws TException {
            if (destTransport instanceof c_2) {
                ((c_2) destTransport).d0(sourceTransport);
            }
            destTransport.open();
            if (destTransport instanceof c_2) {
                sourceTransport.e0((c_2) destTransport);
            }
            // pipe external->service on the pool
            try {
                retryHelper.h("Ext-Svc:" + sourceTransport.C(),
                                    new TransportBridge(
                                                        sourceTransport,
                                                        destTransport,
                                                        "External->Service"
                                                                + " Connection Id: "
                                                                + sourceTransport
                                                                                 .C()));
                // pipe service->external on the pool
                retryHelper.h("Svc-Ext:" + sourceTransport.C(),
                                    new TransportBridge(
                                                        destTransport,
                                                        sourceTransport,
                                                        "Service->External"
                                                                + " Connection Id: "
                                                                + sourceTransport
                                                                                 .C()));

                // Pipe the associated data if needed
                if (assocTransport != null) {
                    // The associated channel is opened and bridged only when the source reports
                    // M(), and only one way, from the source's x() into assocTransport.
                    if (sourceTransport.M()) {
                        assocTransport.open();
                        retryHelper.h(
                                            "Assoc-Svc:" + sourceTransport.C(),
                                            new TransportBridge(
                                                                sourceTransport.x(),
                                                                assocTransport,
                                                                "External(Associated)->Service"));
                    }
                }
            } catch (RejectedExecutionException e) {
                // Pool rejection becomes WPTException 1001; run counts it and answers with X(500),
                // since only type 1002 maps to 503.
                String msg = "Transport bridge thread pool full. Connection Id: "
                        + sourceTransport.C()
                        + " Cannot execute connection :" + e.getMessage();
                Log.d(getTag(ThreadPoolServiceRouter.this), msg);
                throw new WPTException(1001);
            }
        }

        /**
         * Looks up a destination for a callback sid through T0. On null it removes the sid through
         * F0, passes 404 to X and throws, so the caller never receives null. It is called outside
         * run's inner try, so this throw skips the retry path and goes straight to cleanup.
         */
        public final TTransport findCallbackTransport(c_2 sourceTransport,
                                                 String sid,
                                                 int transportPriority)
                throws TTransportException {
            TTransport destTransport = getServiceRegistry(ThreadPoolServiceRouter.this)
                                                                                       .T0(
                                                                                           sid,
                                                                                           transportPriority);

            if (destTransport == null) {
                // failed to open connection to service
                com.amazon.whisperlink.internal.b_2 callbackRegistry = getServiceRegistry(ThreadPoolServiceRouter.this);
                callbackRegistry.F0(sid);
                sourceTransport.X(404);
                throw new TTransportException(
                                              "No running callback found for connection, sid="
                                                      + sid);
            }
            return destTransport;
        }

        /**
         * Calls u1 with the sid and the 30000 ms default before T0, and that call may throw
         * InterruptedException. A null result passes 404 to X and throws; as with the callback
         * lookup, the exception bypasses run's retry handling.
         */
        public final TTransport findServiceTransport(c_2 sourceTransport,
                                                String sid,
                                                int transportPriority)
                throws TTransportException, InterruptedException {
            getServiceRegistry(ThreadPoolServiceRouter.this).u1(sid,
                                                                getDefaultTimeoutMillis());

            // get the service mapped to SID
            TTransport destTransport = getServiceRegistry(ThreadPoolServiceRouter.this)
                                                                                       .T0(
                                                                                           sid,
                                                                                           transportPriority);
            if (destTransport == null) {
                // failed to open connection to service
                Log.k(getTag(ThreadPoolServiceRouter.this), "Service is null: " + sid);
                sourceTransport.X(404);
                throw new TTransportException("No running service found for connection, sid="
                        + sid);
            }

            return destTransport;
        }

        /**
         * Has no body; serve calls it with null on each new task before handing the task off.
         */
        public void onTimerEvent(Log.LogHandler.a_2 ctx) {
        };

        /**
         * Checks that the service for the sid may be reached over this connection.
         *
         * @throws TTransportException if it may not
         */
        public final Description validateService(String sid, c_2 sourceTransport)
                throws TException {
            // Checks run in order and the first failure wins: no description (404), symmetric
            // discovery with d_2.n null for the device (505), local access (404), encryption
            // mismatch (404), then O() on the source without the d_2.U flag (506).
            Description d = getServiceRegistry(ThreadPoolServiceRouter.this)
                                                                            .U0(sid);
            if (d == null) {
                sourceTransport.X(404);
                throw new TTransportException("No runnable service found for sid=" + sid);
            }
            ServiceDescriptor sd = new ServiceDescriptor(d);
            String deviceUuid = sourceTransport.K();
            boolean requiresSymmetricDiscovery = sd.requiresSymmetricDiscovery();
            Log.b(getTag(ThreadPoolServiceRouter.this), "Service: " + sd.getSid()
                    + " requires symmetric discovery=" + requiresSymmetricDiscovery);
            if (requiresSymmetricDiscovery) {
                if (d_2.n(deviceUuid) == null) {
                    sourceTransport.X(505);

                    throw new TTransportException("Incoming connection is from unknown device="
                            + deviceUuid);
                }
            }
            if (sd.hasLocalAccess()) {
                sourceTransport.X(404);
                throw new TTransportException("Local service " + sid
                        + " can't be executed from remote device!");
            }
            // Compared with !=, so a mismatch in either direction rejects: a secure router also
            // turns away a service without external encryption.
            if (sd.hasExternalEncryption() != isSecure(ThreadPoolServiceRouter.this)) {
                sourceTransport.X(404);
                throw new TTransportException("This service requires a secure connection.");
            }
            // The description's raw flags decide, through d_2.U, whether a source reporting O()
            // may connect.
            int flags = d.flags;
            if (sourceTransport.O() && !d_2.U(flags)) {
                sourceTransport.X(506);
                throw new TTransportException("Service does not allow direct application connection");
            }
            return d;
        }

        /**
         * Sets up one connection: validate, look up the destination, then bridge, retrying only on
         * NOT_OPEN. Every exception ends in the final catch, which closes the destination and
         * accepted transports; the finally records the metric context whatever the outcome.
         */
        @Override
        public void run() {
            c_2 sourceTransport = null;
            TTransport destTransport = null;
            TTransport assocTransport = null;

            // Computed before the type check; for a non-c_2 transport it is just that class's
            // simple name.
            final String timerName = metricName(transport, METRIC_CONNECTION_SETUP_TIME);

            try {
                // Only c_2 supplies the sid and connection data used below; any other type is
                // closed by the final catch.
                if (transport instanceof c_2) {
                    sourceTransport = (c_2) transport;
                } else {
                    throw new TTransportException(
                                                  "Wrong TTransport returned from server.  Does not implement TWhisperLinkTransport.");
                }

                com.amazon.whisperlink.internal.b_2 connReg = getServiceRegistry(ThreadPoolServiceRouter.this);
                // H0 receives the source's E() and J() before any validation takes place.
                connReg.H0(sourceTransport.E(), sourceTransport.J());

                String sid = sourceTransport.I();

                Log.f(getTag(ThreadPoolServiceRouter.this), String.format(
                                                                              "Forwarding connection to Service: %s from Device: %s Connection Id: %s Channel: %s Threads: %d",
                                                                              sid,
                                                                              sourceTransport.K(),
                                                                              sourceTransport.C(),
                                                                              sourceTransport
                                                                               .z(),
                                                                              getRetryHelper(ThreadPoolServiceRouter.this)
                                                                                                                        .i()));

                // Rejects before any destination is opened; X has already received the code when
                // this throws.
                Description desc = validateService(sid, sourceTransport);

                // a callback is tried once, a service up to two times
                int attempt = 2;
                boolean isCallback = false;
                boolean called = false;
                while (!called && !isCallback && attempt > 0) {
                    attempt--;
                    // desc is not refreshed between attempts, so a retry uses the same
                    // description, flags and branch.
                    int priority = desc.getFlags();
                    if (d_2.F(desc)) {
                        destTransport = findCallbackTransport(sourceTransport, sid, priority);
                        isCallback = true;
                    } else {
                        destTransport = findServiceTransport(sourceTransport, sid, priority);
                        // If there is associated channel, get it
                        if (sourceTransport.M()) {
                            // Looked up with the same sid and priority as the main destination;
                            // stays null when M() is false.
                            assocTransport = getServiceRegistry(ThreadPoolServiceRouter.this)
                                                                                             .T0(
                                                                                                 sid,
                                                                                                 priority);
                        }
                    }
                    try {
                        bridgeConnections(sourceTransport, destTransport, assocTransport);

                        // Called on the source only after all bridges have been handed to
                        // retryHelper.
                        sourceTransport.t();

                        // Only a complete bridge setup stops the setup timer; every failure path
                        // removes it instead.
                        Log.h(null, timerName, Metrics.STOP_TIMER, 0);
                        // bridge setup is complete, loop will shortly be ended
                        called = true;
                    } catch (WPTException wpte) {

                        Log.h(null, String.format(METRIC_ROUTER_WPTE_ERROR_FORMAT,
                                                                      wpte.getType(),
                                                                      getServiceName(ThreadPoolServiceRouter.this)),
                                                   Metrics.COUNTER, 1);
                        Log.h(null, timerName, Metrics.REMOVE_TIMER, 0);

                        // 1002 is passed on as 503; every other WPTException type, including the
                        // pool-full 1001, as 500.
                        if (wpte.getType() != 1002) {
                            sourceTransport.X(500);
                        } else {
                            sourceTransport.X(503);
                        }
                        // Rethrown without retry, so the final catch closes both transports.
                        throw wpte;

                    } catch (TTransportException e) { // failed to open connection to service

                        Log.h(null, timerName, Metrics.REMOVE_TIMER, 0);

                        // Only NOT_OPEN is treated as a missing endpoint worth retrying; any other
                        // type is counted, sends 500 and ends setup.
                        if (e.getType() != TTransportException.NOT_OPEN) {

                            Log.h(null, String.format(METRIC_ROUTER_TTE_ERROR_FORMAT,
                                                                          e.getType(),
                                                                          getServiceName(ThreadPoolServiceRouter.this)),
                                                       Metrics.COUNTER, 1);
                            sourceTransport.X(500);
                            throw e;
                        } else { // deregister and try again
                            Log.f(
                                      getTag(ThreadPoolServiceRouter.this),
                                      "Unable to connect to service, deregistering: "
                                              + desc);
                            // Callbacks are deregistered by sid through F0 and services by
                            // description through K; each also bumps a CALLBACK_NOT_PRESENT or
                            // SERVICE_NOT_PRESENT counter.
                            if (d_2.F(desc)) {
                                Log.h(null,
                                                           String.format(METRIC_ROUTER_TTE_ERROR_FORMAT,

                                                                         "CALLBACK_NOT_PRESENT",
                                                                         getServiceName(ThreadPoolServiceRouter.this)),
                                                           Metrics.COUNTER, 1);
                                getServiceRegistry(ThreadPoolServiceRouter.this)
                                                                                .F0(desc
                                                                                        .getSid());
                            } else {
                                Log.h(null,
                                                           String.format(METRIC_ROUTER_TTE_ERROR_FORMAT,

                                                                         "SERVICE_NOT_PRESENT",
                                                                         getServiceName(ThreadPoolServiceRouter.this)),
                                                           Metrics.COUNTER, 1);

                                getServiceRegistry(ThreadPoolServiceRouter.this)
                                                                                .K(desc);
                            }
                        }
                    }
                }

                // Reached when both service attempts ended in NOT_OPEN, or when a callback's
                // single attempt did.
                if (!called) { // failed to service
                    sourceTransport.X(500);
                    throw new TTransportException(
                                                  "Can't connect to the service after retry, sid="
                                                          + sid);
                }
            } catch (Exception e) {
                Log.g(getTag(ThreadPoolServiceRouter.this),
                                  "Connection received but execution failed", e);
                // Either transport may be null or only partly set up; each is closed only when
                // non-null. destTransport holds whatever the last lookup returned.
                if (destTransport != null) {
                    destTransport.close();
                }
                if (transport != null) {
                    transport.close();
                }
            } finally {
                // Runs on success as well, after the setup timer has been stopped.
                Log.h(null, null, Metrics.RECORD, 0);
            }
        }
    }

    /**
     * Copies bytes one way, from in to out, until in reports no more data or fails, then closes
     * both. bridgeConnections registers two of these on the same pair of transports, one per
     * direction.
     */
    public static class TransportBridge implements Runnable {

        public final TTransport in;
        public final TTransport out;
        public final String label;
        public final String timerName;

        public TransportBridge(TTransport in, TTransport out, String label) {
            this.in = in;
            this.out = out;
            this.label = label;
            // Named from the input transport, so each direction is timed under its own source's
            // sid and transport.
            this.timerName = metricName(in, METRIC_METHOD_PROCESS_TIME);

            Log.a();
        }

        @Override
        public void run() {
            String tag = "TThreadPoolServiceRouter.TransportBridge";

            Log.b(tag, "Starting bridge " + label + ", in=" + in + ", out_="
                    + out);
            // Returns before the try, so neither transport is closed here and no metric context is
            // recorded.
            if (in == null || out == null) {
                return;
            }
            try {
                byte[] buf = new byte[4096];
                // The loop ends when read returns 0 or less. Each chunk of up to 4096 bytes is
                // written and flushed at once, so nothing waits in out between reads; the timer
                // spans only the write and flush.
                for (int len = -1; (len = in.read(buf, 0, buf.length)) > 0;) {
                    Log.h(null, this.timerName,
                                               Log.LogHandler.Metrics.START_TIMER, 0);
                    out.write(buf, 0, len);
                    out.flush();
                    Log.h(null, this.timerName,
                                               Log.LogHandler.Metrics.STOP_TIMER, 0);
                }
            } catch (TTransportException e) {
                Log.h(null, this.timerName,
                                           Log.LogHandler.Metrics.REMOVE_TIMER, 0);
                // EOF and NOT_OPEN are the ordinary ways a peer ends, so they are logged at b; any
                // other type is logged as an error.
                if (e.getType() == TTransportException.END_OF_FILE) {
                    Log.b(
                              tag,
                              label
                                      + " closed connection. EOF Reached. Message : "
                                      + e.getMessage());
                } else if (e.getType() == TTransportException.NOT_OPEN) {
                    Log.b(tag, label
                            + " closed connection. Socket Not Open. Message : "
                            + e.getMessage());
                } else {
                    Log.e(tag, "Transport error on " + label, e);
                }
            } catch (Exception e) {
                Log.h(null, this.timerName,
                                           Log.LogHandler.Metrics.REMOVE_TIMER, 0);
                Log.e(tag, "Error occurred during processing of message in "
                                       + label + " message:" + e.getMessage(), e);
            } finally {
                // The opposite-direction bridge holds these same two transports, so closing them
                // here affects it too.
                out.close();
                in.close();
                Log.h(null, null, Log.LogHandler.Metrics.RECORD, 0);
            }
        }
    }

    public String getName() {
        return name;
    }

    /**
     * False when serverTransport is null or of any other class than the imported app.transport
     * server type.
     */
    public boolean usesDirectTransport() {
        return serverTransport instanceof WhisperLinkServerTransport;
    }

    public boolean isSecureChannel() {
        return secure;
    }

    public boolean isStopped() {
        return stopped.get();
    }

    /**
     * Blocks the calling thread until stopped, until accept fails with type 6, or until an
     * unchecked exception escapes. Requires stopped false and a server transport; otherwise it
     * closes the socket and throws IllegalStateException before listening.
     */
    public void serve() throws TTransportException {
        if (stopped.get() || serverTransport == null) {
            closeServerSocket();
            throw new IllegalStateException(
                                            "Fail to serve the thread pool, stopped="
                                                    + stopped.get()
                                                    + ", serverTransport="
                                                    + serverTransport);
        }

        /* start listening for connections */
        try {
            Log.f(tag, "Starting to listen on :" + name + ": isSecure :" + secure);
            serverTransport.listen();
        } catch (TTransportException ttx) {
            // A failed listen closes the server transport and rethrows wrapped with the cause.
            closeServerSocket();
            throw new TTransportException("Error occurred during listening", ttx);
        }
        Log.a();

        /* run until stopped */
        try {
            while (!stopped.get()) {
                TTransport clientSocket;
                try {
                    clientSocket = serverTransport.accept();
                    Log.f(tag, "Accepted connection on :" + name + ": isSecure :" + secure
                            + ": client :" + clientSocket);
                } catch (WPTException wpte) {
                    Log.h(null, (String.format(METRIC_ROUTER_WPTE_ERROR_FORMAT,
                                                        wpte.getType(), name)),
                            Metrics.COUNTER, 1);
                    Log.f(
                              tag,
                              "Incoming connection exception. Code: "
                                      + wpte.getType() + " in " + name
                                      + ": is secure? " + secure);
                    // 699 is logged at b and all other types at l, but both continue the loop;
                    // only the counter keeps a record of them.
                    if (wpte.getType() == 699) {
                        Log.b(tag,
                                          "Remote side closed prematurely. Ignoring exception.");
                    } else {
                        Log.l(tag, "Incoming connection failed: ", wpte);
                    }
                    continue;
                } catch (TTransportException ttx) {
                    Log.h(null, (String.format(METRIC_ROUTER_TTE_ERROR_FORMAT,
                                                        ttx.getType(), name)),
                            Metrics.COUNTER, 1);
                    Log.g(tag,
                                      "Incoming connection failed during accept :"
                                              + ttx.getType(), ttx);
                    // Type 6 ends serve by rethrowing through the outer catch, which also skips
                    // the restart step; every other type goes back to accept.
                    if (ttx.getType() == 6) {
                        Log.f(tag, "Server Socket exception. Exiting accept()");
                        throw ttx;
                    } else {
                        continue;
                    }
                }

                // stop may run while accept is waiting, so the flag is checked again to avoid
                // starting a task for a late connection.
                if (stopped.get()) {
                    if (clientSocket != null && clientSocket.isOpen()) {
                        clientSocket.close();
                    }
                    // stopped while accepting: leave without the pending restart step
                    return;
                }
                String metric = null;
                try {

                    // Timer and counter are keyed by the accepted connection; the task or the
                    // rejection branch later stops or removes the timer.
                    metric = metricName(clientSocket, METRIC_CONNECTION_SETUP_TIME);
                    Log.h(null, metric, Metrics.START_TIMER,
                            0);
                    Log.h(null,
                            metricName(clientSocket, METRIC_ROUTER_ACCEPT),
                            Metrics.COUNTER,
                            1);
                    Runnable connectionTask = new ConnectionTask(clientSocket);
                    ((ConnectionTask) connectionTask).onTimerEvent(null);
                    // This c_2 is the util package class, not the imported transport c_2. The task
                    // is named tag plus the connection id suffix, for example
                    // "TThreadPoolServiceRouter: INET: _ConnId=?" for a transport without an id.
                    com.amazon.whisperlink.util.c_2.o(tag
                                                              + connectionIdSuffix(clientSocket),
                                                              connectionTask);
                } catch (RejectedExecutionException rej) {
                    //cancel running timer if any
                    Log.h(null, metric, Metrics.REMOVE_TIMER, 0);
                    //record metrics for the current context
                    Log.h(null, null, Metrics.RECORD, 0);
                    // On rejection the task never runs, so this branch does its cleanup: it
                    // removes the setup timer, records, passes 504 to X on a c_2 transport and
                    // closes the connection.
                    String msg = "Execution Rejected, this should not"
                            + " be possible if shutdowns are called correctly";
                    Log.e(tag, msg, rej);
                    // Dont leak the connections
                    if (clientSocket instanceof c_2) {
                        ((c_2) clientSocket)
                                                         .X(504);
                    }
                    if (clientSocket != null && clientSocket.isOpen()) {
                        clientSocket.close();
                    }
                }
            }
        } catch (Exception x) {
            // Rethrowing x compiles under serve's TTransportException clause because Java's
            // precise rethrow sees only TTransportException and unchecked exceptions from the try
            // body.
            Log.l(tag, "Exception while Serving...", x);
            throw x;
        } finally {
            //record metrics
            try {
                // Guarded so a metrics failure cannot replace an exception already being thrown or
                // prevent the restart step.
                Log.h(null, null, Metrics.RECORD, 0);
            } catch (Exception e) {
                Log.e(tag, "Metrics bug", e);
            }
        }

        // Reached only when the loop test finds stopped true; the return after a stop during
        // accept and any exception both skip this step.
        if (restartPending) {
            retryHelper.n(BACKOFF_INITIAL_MS, BACKOFF_MAX_MS);
        }
    }

    /**
     * Refuses only when a transport is already set and the router is running. To swap transports,
     * call stop, then this, then clearStopped before serve, because serve refuses to run while
     * stopped.
     */
    public void setServerTransport(TServerTransport ss) {
        if (this.serverTransport != null && !stopped.get()) {
            throw new IllegalStateException(
                                                          "Cannot reset an active server transport for channel :"
                                                                  + name
                                                                  + ". is secure? :"
                                                                  + secure);
        }
        this.serverTransport = ss;
    }

    public void clearStopped() {
        // compareAndSet leaves a running router untouched; nothing is reopened, so serve must be
        // called again.
        stopped.compareAndSet(true, false);
    }

    /**
     * Ask the router to stop. This method will close the serverSocket, immediately
     */
    public void stop() {
        // compareAndSet lets only the first caller close the server transport; serve itself reads
        // the flag only between accepts.
        if (stopped.compareAndSet(false, true)) {
            Log.b(tag, "stop(), secure=" + secure);
            closeServerSocket();
        } else {
            Log.b(tag, "stop(), server socket already closed, secure=" + secure);
        }
    }

    /**
     * Does not change stopped, so serve's precondition and listen failures can call it without
     * marking the router stopped; a null transport is only logged.
     */
    public final void closeServerSocket() {
        if (serverTransport != null) {
            Log.b(tag, "Server socket stopping :" + name + ": is secure? :"
                    + secure);
            serverTransport.close();
        } else {
            Log.b(tag, "Server socket null when stopping :" + name
                    + ": is secure? :" + secure);
        }
    }

    /**
     * Static accessors for the outer instance's fields, used by ConnectionTask through
     * ThreadPoolServiceRouter.this.
     */
    public static com.amazon.whisperlink.internal.b_2 getServiceRegistry(ThreadPoolServiceRouter threadPoolServiceRouter) {
        return threadPoolServiceRouter.serviceRegistry;
    }

    public static String getTag(ThreadPoolServiceRouter threadPoolServiceRouter) {
        return threadPoolServiceRouter.tag;
    }

    public static com.amazon.whisperlink.util.b_2 getRetryHelper(ThreadPoolServiceRouter threadPoolServiceRouter) {
        return threadPoolServiceRouter.retryHelper;
    }

    public static String getServiceName(ThreadPoolServiceRouter threadPoolServiceRouter) {
        return threadPoolServiceRouter.name;
    }

    public static long getDefaultTimeoutMillis() {
        return DEFAULT_TIMEOUT_MILLIS;
    }

    public static boolean isSecure(ThreadPoolServiceRouter threadPoolServiceRouter) {
        return threadPoolServiceRouter.secure;
    }

}
