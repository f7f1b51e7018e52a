/*
 * Holds the process-wide static state that creates and tears down the receiver's Thrift server
 * around platform connection events. init stores the context and outer listener and registers
 * platformListener. That listener forwards each event and, on connect with no server, calls
 * startService. startServer builds a ProxyPlayerService for the current sessionId, gives it the
 * shared executor, which runs tasks on the server and fails when none exists, and creates the
 * server. stopServer, shutdown2 and the executor's shutdown clear the server reference.
 * setSessionId has to run before the server starts for the service to get that id.
 */
package fling.proxy;

import android.content.Context;
import android.util.Log;

import com.amazon.whisperlink.services.WPProcessor;
import com.amazon.whisperlink.services.WPServer;
import com.amazon.whisperlink.services.android.WhisperLinkPlatform;
import com.amazon.whisperlink.util.c_2;
import com.amazon.whisperlink.util.d_2;
import com.amazon.whisperplay.fling.media.service.CustomMediaPlayer;

import org.apache.thrift.transport.TTransportException;

import platform.PlatformConnectionListener;
import app.service.DefaultService;

public class WPReceiverAdaptor {
	
	public static Context appContext;
	public static PlatformConnectionListener listener;
	public static WPServer server;
	public static String sessionId;
    
    /**
     * A null outer listener is allowed; events are then not forwarded, though onConnected still
     * starts the server.
     */
    public static final PlatformConnectionListener platformListener = new PlatformConnectionListener() {

    	@Override
    	public void onConnected() {
            if (listener != null) {
                listener.onConnected();
            }
            // A server is created only when none exists, so repeated connect events do not build a
            // second one.
            if (getServer() == null) {
            	startService();
            }
        }
    	
        @Override
        public void onConnectFailed(int i) {
            if (listener != null) {
                listener.onConnectFailed(i);
            }
        }
    	
        @Override
        public void onDisconnectFailed(int i) {
            if (listener != null) {
                listener.onDisconnectFailed(i);
            }
        }
    	
        @Override
        public void onDisconnected() {
            if (listener != null) {
                listener.onDisconnected();
            }
        }
    };

	/**
	 * Runs service tasks on the current server. With no server, the TTransportException thrown
	 * here is what invokeCallback catches and logs, so status deliveries are lost until a server
	 * exists.
	 */
	public static DefaultService.LegacyExecutor executor = new DefaultService.LegacyExecutor() {
        @Override
        public void execute(Runnable runnable) throws TTransportException {
        	WPServer server = WPReceiverAdaptor.getServer();
            if (server == null) {
                throw new TTransportException("Service not started!");
            }
            server.execute(runnable);
        }
        
        @Override
        public void shutdown() {
        	WPServer server = WPReceiverAdaptor.getServer();
            if (server != null) {
            	server.a0();
            	WPReceiverAdaptor.setServer(null);
            }
        }
    };
    
	public static PlatformConnectionListener getListener() {
        return listener;
    }
	
	public static WPServer getServer() {
		return server;
	}

	public static WPServer setServer(WPServer s) {
		server = s;
		return server;
	}
	
    public static void startService() {
        startServer();
    }
    
    public static final void startServer() {
        // sessionId is read at this moment, so a later setSessionId does not change a service that
        // is already running.
        final ProxyPlayerService impl = new ProxyPlayerService(appContext, sessionId, null);
        WPProcessor[] processors = new WPProcessor[]{impl};
        WPProcessor wPProcessor = processors[0];
        if (wPProcessor instanceof DefaultService) {
            ((DefaultService) wPProcessor).setLegacyExecutor(executor);
        }
        server = d_2.j(processors, 8);
        // getServer().Z() runs inside a Runnable handed to c_2.n; any exception it throws there is
        // logged and not passed back to the caller.
        c_2.n(new Runnable() {

            @Override
            public void run() {
                try {
                    Log.d("WPReceiverAdaptor", "Starting callback handlers");
                    WPReceiverAdaptor.getServer().Z();
                } catch (Exception e) {
                    Log.e("WPReceiverAdaptor", "Exception: ", e);
                }
            }
        });
    }
	
    public static final void init(final Context context, final PlatformConnectionListener listener) {
    	WPReceiverAdaptor.listener = listener;
    	WPReceiverAdaptor.appContext = context;
		WhisperLinkPlatform.f(context, platformListener);
	}
    
    /**
     * Only the session id is kept; the player argument is not stored.
     */
    public static final void setSessionId(final String sessionId, final CustomMediaPlayer player) {
    	WPReceiverAdaptor.sessionId = sessionId;
    }

    public static void stopServer() {
        c_2.n(new Runnable() {

            @Override
            public void run() {
                WPServer s = WPReceiverAdaptor.getServer();
                // The null check makes a repeated stop do nothing once the reference has been
                // cleared.
                if (s != null) {
                    s.a0();
                    WPReceiverAdaptor.setServer(null);
                }
            }
        });
    }

    /**
     * The server is stopped before platformListener is unregistered, so the listener no longer
     * receives connect events and cannot start a new server.
     */
    public static final void shutdown2() {
        stopServer();
        WhisperLinkPlatform.m(platformListener);
    }
}
