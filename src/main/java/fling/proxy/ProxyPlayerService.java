/*
 * Exposes media-player control as a Thrift service and sends player status changes out to
 * registered remote clients. Clients register through addStatusCallback, which records the
 * callback in callbackCountMap, may log a device-type metric through the inner MetricsClient, and
 * registers it under the CustomMediaPlayer.a_2 callback type; removeStatusCallback reverses both
 * steps. invokeCallbacks queues one task per registered callback on the legacy executor. Each task
 * delivers the status under callbackLock and counts consecutive connection failures, dropping a
 * callback once it exceeds ten. Every player command wraps any exception in a
 * SimplePlayerException whose error code depends on the exception type.
 */
package fling.proxy;

import android.content.Context;
import android.util.Log;

import com.amazon.client.metrics.AndroidMetricsFactoryImpl;
import com.amazon.client.metrics.MetricEvent;
import com.amazon.client.metrics.MetricsFactory;
import com.amazon.whisperlink.exception.WPTException;
import com.amazon.whisperlink.service.DeviceCallback;
import com.amazon.whisperlink.service.fling.media.SimplePlayerCondition;
import com.amazon.whisperlink.service.fling.media.SimplePlayerError;
import com.amazon.whisperlink.service.fling.media.SimplePlayerException;
import com.amazon.whisperlink.service.fling.media.SimplePlayerMediaInfo;
import com.amazon.whisperlink.service.fling.media.SimplePlayerSeekMode;
import com.amazon.whisperlink.service.fling.media.SimplePlayerState;
import com.amazon.whisperlink.service.fling.media.SimplePlayerStatus;
import com.amazon.whisperplay.fling.media.service.CustomMediaPlayer;
import com.amazon.whisperplay.fling.media.service.MediaPlayerStatus;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import deviceinfo.DeviceInfoStore;

import org.apache.thrift.TException;
import org.apache.thrift.h_2;
import org.apache.thrift.j_2;
import org.apache.thrift.k_2;
import org.apache.thrift.transport.TTransportException;
import org.json.JSONException;
import org.json.JSONObject;

import app.service.DefaultService;
import media.player.client.SimplePlayerIface;
import media.player.client.SimplePlayerProcessor;
import media.player.client.StatusCallback;
import media.player.client.StatusCallbackSender;

public class ProxyPlayerService extends DefaultService implements SimplePlayerIface {

	private final static String TAG = "ProxyPlayerService";
	/**
	 * Passed as the call factory to invokeCallbacks, so every status delivery builds its client
	 * call through this one factory instance.
	 */
	public final StatusCallbackSender.SenderFactory statusHelper;
    public Context context;
	
    /**
     * Consecutive connection failures per callback. It is set to 0 on registration and after each
     * successful delivery, incremented on three WPTException types, and removed together with the
     * callback once it exceeds 10. Its keys also serve as the duplicate check in
     * addStatusCallback.
     */
    public Map<DeviceCallback, Integer> callbackCountMap; 
    /**
     * Guards callbackCountMap and makes delivery tasks, registration and removal run one at a time
     * with respect to each other.
     */
    public Object callbackLock;

	// the player argument is not retained, so every call that needs a player fails
	public ProxyPlayerService(Context c, String sessionId, CustomMediaPlayer player) {
		super (sessionId);
		
        callbackLock = new Object();
        callbackCountMap = new HashMap<DeviceCallback, Integer>();
		statusHelper = new StatusCallbackSender.SenderFactory();
		
		context = c;
	}

	/**
	 * Synchronized on this instance, so concurrent status changes queue their batches one after
	 * another. The registry's current set is iterated and each member gets its own queued task
	 * through invokeCallback, so the loop only queues work and never waits on a client.
	 */
	public synchronized <N, T extends j_2> void invokeCallbacks(Class<?> key,
			k_2<T> callFactory, com.amazon.whisperlink.util.a_2.a_3<N> listener) {
		// In this program startServer in WPReceiverAdaptor installs the executor, so initExecutor
		// is the fallback when none was set.
		if (legacyExecutor == null) {
			initExecutor();
		}
		Set<DeviceCallback> callbacks = callbackRegistry.getCallbacks(key);
		Log.d("ProxyPlayerService", "Invoke callback, number of callbacks=" + callbacks.size());
		
		for (DeviceCallback callback : callbacks) {
			invokeCallback(key, callback, callFactory, listener);
		}
	}
	
	/**
	 * Queues a delivery to a single callback. If the executor refuses the task with
	 * TTransportException, as WPReceiverAdaptor's executor does when no server exists, the error
	 * is only logged and this delivery is lost.
	 */
	public final <N, T extends j_2> void invokeCallback( final Class<?> key, final DeviceCallback callback, final k_2<T> callFactory, final com.amazon.whisperlink.util.a_2.a_3<N> listener) {
		if (legacyExecutor == null) {
			initExecutor();
		}
		try {
			legacyExecutor.execute(new Runnable() {
				@Override
				public void run() {
					// Holding callbackLock makes the registration check, the delivery and the
					// failure-count update a single step relative to addStatusCallback and
					// removeStatusCallback.
					synchronized (callbackLock) {
						// Checked when the task runs, not when it is queued. Delivery proceeds
						// only when the callback is still registered under key.
						if (callbackRegistry.hasCallback(key, callback)) {
							// The pair couples the callback with the factory. Its c() result is
							// cast to the listener's type N and handed to listener.a, and b() in
							// the finally block runs whether delivery succeeded or threw.
							com.amazon.whisperlink.util.a_2<DeviceCallback, T> cbPair = new com.amazon.whisperlink.util.a_2<DeviceCallback, T>(callback, callFactory);
							try {
								N proxy = (N) cbPair.c();
								listener.a(proxy);
								// A success resets the count, so only consecutive failures lead
								// toward removal.
								callbackCountMap.put(callback, 0);
							} catch (WPTException e) {
								Log.e("ProxyPlayerService", "Exception, when attempting to connect to callback:" + com.amazon.whisperlink.util.d_2.r(callback) + ", reason=" + e.getType() + ", message=" + e.getMessage());
								// Only these three WPTException type codes count as connection
								// failures; any other type is logged without changing the count.
								if ((e.getType() == 1006) || (e.getType() == 1003) || (e.getType() == 1)) {
			                        // A missing entry counts from 0, so the first failure stores
			                        // 1. Example: after ten failures the count is 10 and the
			                        // callback stays; the eleventh makes it 11, which is over 10,
			                        // so the callback is unregistered and its entry removed.
			                        callbackCountMap.put(callback, (callbackCountMap.containsKey(callback) ? callbackCountMap.get(callback) : 0) + 1);
			                        if (callbackCountMap.get(callback) > 10) {
			                            Log.e("ProxyPlayerService", "Remove callback from deviceCallbackRegistry.");

			                            callbackRegistry.removeCallback(key, callback);
			                            callbackCountMap.remove(callback);
			                        }
			                    }
							} catch (TTransportException e) {
								Log.e("ProxyPlayerService", "Exception, when attempting to connect to callback:" + com.amazon.whisperlink.util.d_2.r(callback) + ", reason=" + e.getType() + ", message=" + e.getMessage());
							} catch (Exception e) {
								Log.e("ProxyPlayerService", "Failed to notify listener", e);
							} finally {
							    cbPair.b();
							}
						}
					}
				}
			});
		} catch (TTransportException ae) {
			Log.e("ProxyPlayerService", "executor failed: " + ae.getMessage());;
		}
	}

	@Override
	public Object getService() {
		return this;
	}

	@Override
	public h_2 getProcessor() {
		// A new processor is built on every call, and each one dispatches incoming calls to this
		// same instance.
		SimplePlayerProcessor<ProxyPlayerService> proc = new SimplePlayerProcessor<ProxyPlayerService>(this);
		return proc;
	}

    @Override
    public Class<?>[] getCallbackTypes() {
    	// The only callback type this service declares; it matches the key used by
    	// addStatusCallback, removeStatusCallback and invokeCallbacks.
    	return new Class<?>[] {CustomMediaPlayer.a_2.class};
    }
	
	/**
	 * Created on the first addStatusCallback. Its onStatusChange forwards player status to every
	 * registered client through invokeCallbacks.
	 */
	public CustomMediaPlayer.a_2 statusCallback;

	/**
	 * The client's device-info JSON is parsed for metrics first. IllegalArgumentException and
	 * IllegalStateException map to their matching SimplePlayerError codes, and any other exception
	 * maps to UNKNOWN with the original message.
	 */
	@Override
	public void setMediaSource(String source, String metadata, boolean autoPlay, boolean playInBackground, String deviceInfo) throws SimplePlayerException, TException {
		try {
			new MetricsClient(this.context).parseDeviceInfo(deviceInfo);
			throw null;
		} catch (IllegalArgumentException ae) {
			throw new SimplePlayerException(SimplePlayerError.ILLEGAL_ARGUMENT, ae.getMessage());
		} catch (IllegalStateException ae) {
			throw new SimplePlayerException(SimplePlayerError.ILLEGAL_STATE, ae.getMessage());
		} catch (Exception ae) {
			throw new SimplePlayerException(SimplePlayerError.UNKNOWN, ae.getMessage());
		}
	}

	@Override
	public void addStatusCallback(DeviceCallback callback) {
		synchronized (callbackLock) {
            if (callbackCountMap.containsKey(callback)) {
                Log.d(TAG, "addStatusCallback - already included. cb=" + callback.toString());
                return;
            }
            Log.d(TAG, "addStatusCallback - mCallbackCountMap added. cb=" + callback.toString());
            callbackCountMap.put(callback, 0);

        }
        // A device-type metric built from the service id, manufacturer and model is recorded when
        // the device has extended info and either has no capability map or lacks a FlingSDKVersion
        // entry. A device without extended info records nothing.
        if (callback.device.getExInfo() != null) {
            MetricsClient metricsClient = new MetricsClient(this.context);
            if (callback.device.getExInfo().getCapabilities() != null) {
                if (callback.device.getExInfo().getCapabilities().getEntries().get("FlingSDKVersion") == null) {
                    metricsClient.recordEvent("DeviceType:" + description.getSid() + ":" + callback.device.getExInfo().getManufacturer() + ":" + callback.device.getExInfo().model);
                }
            } else {
                metricsClient.recordEvent("DeviceType:" + description.getSid() + ":" + callback.device.getExInfo().getManufacturer() + ":" + callback.device.getExInfo().model);
            }
        }
		if (statusCallback == null) {
			statusCallback = new CustomMediaPlayer.a_2 () {
				@Override
				public void onStatusChange(final MediaPlayerStatus stat, final long position) {
					Log.d(TAG, "status change - invoking callbacks");
					// The CustomMediaPlayer.a_2 key and statusHelper factory make each update
					// reach every client registered through addStatusCallback.
					invokeCallbacks(CustomMediaPlayer.a_2.class, statusHelper, new com.amazon.whisperlink.util.a_2.a_3<StatusCallback>() {

						@Override
						public void b(int arg0) throws TException {
							Log.e(TAG, "Error calling status callback");
						}

						@Override
						public void a(StatusCallback cb) throws TException {
							Log.d(TAG, "calling client status change callback");
							// State and condition go through toSimpleState and toSimpleCondition.
							// Mute and volume are copied only when stat.e() and stat.f() return
							// true, respectively.
							SimplePlayerStatus s = new SimplePlayerStatus(toSimpleState(stat.b()), toSimpleCondition(stat.a()));
							
							if (stat.e()) {
								s.setMute(stat.d());
							}
							
							if (stat.f()) {
								s.setVolume(stat.c());
							}
							
							cb.onStatusChanged(com.amazon.whisperlink.util.d_2.w(false).getUuid(), s, position);
						}
					});
				}

			};
			throw null;
		}
		// This registration is what makes the callback visible to invokeCallbacks and to the
		// hasCallback check inside each delivery task.
		registerCallback(CustomMediaPlayer.a_2.class, callback);
	}

	@Override
	public boolean isMimeTypeSupported(String mimeTypeString) throws SimplePlayerException, TException {
		try {
			throw null;
		} catch (Exception ae) {
			throw new SimplePlayerException(SimplePlayerError.UNKNOWN, ae.getMessage());
		}	
	}

	/**
	 * Every failure reaches the caller as a SimplePlayerException with UNKNOWN and the original
	 * exception's message.
	 */
	@Override
	public void play() throws SimplePlayerException, TException {
		try {
			throw null;
		} catch (Exception ae) {
			throw new SimplePlayerException(SimplePlayerError.UNKNOWN, ae.getMessage());
		}	
	}

	@Override
	public void pause() throws SimplePlayerException, TException {
		try {
			throw null;
		} catch (Exception ae) {
			throw new SimplePlayerException(SimplePlayerError.UNKNOWN, ae.getMessage());
		}
	}

	@Override
	public void seek(SimplePlayerSeekMode mode, long msec) throws SimplePlayerException,  TException {
		try {
			CustomMediaPlayer.PlayerSeekMode m = null;
			switch (mode) {
				case ABSOLUTE: m = CustomMediaPlayer.PlayerSeekMode.Absolute; break;
			}
			throw null;
		} catch (IllegalArgumentException ae) {
			throw new SimplePlayerException(SimplePlayerError.ILLEGAL_ARGUMENT, ae.getMessage());
		} catch (IllegalStateException ae) {
			throw new SimplePlayerException(SimplePlayerError.ILLEGAL_STATE, ae.getMessage());
		} catch (Exception ae) {
			throw new SimplePlayerException(SimplePlayerError.UNKNOWN, ae.getMessage());
		}			
	}

	@Override
	public void stop() throws SimplePlayerException, TException {
		try {
			throw null;
		} catch (Exception ae) {
			throw new SimplePlayerException(SimplePlayerError.UNKNOWN, ae.getMessage());
		}	
	}

	@Override
	public double getVolume() throws SimplePlayerException, TException {
		try {
			throw null;
		} catch (Exception ae) {
			throw new SimplePlayerException(SimplePlayerError.UNKNOWN, ae.getMessage());
		}	
	}

	@Override
	public void setVolume(double volume) throws SimplePlayerException, TException {
		try {
			throw null;
		} catch (Exception ae) {
			throw new SimplePlayerException(SimplePlayerError.UNKNOWN, ae.getMessage());
		}	
	}

	@Override
	public boolean isMute() throws SimplePlayerException, TException {
		try {
			throw null;
		} catch (Exception ae) {
			throw new SimplePlayerException(SimplePlayerError.UNKNOWN, ae.getMessage());
		}	
	}

	@Override
	public void setMute(boolean muted) throws SimplePlayerException, TException {
		try {
			throw null;
		} catch (Exception ae) {
			throw new SimplePlayerException(SimplePlayerError.UNKNOWN, ae.getMessage());
		}	
	}

	@Override
	public void setPositionUpdateInterval(long sec) throws SimplePlayerException, TException {
		try {
			throw null;
		} catch (Exception ae) {
			throw new SimplePlayerException(SimplePlayerError.UNKNOWN, ae.getMessage());
		}	
	}

	@Override
	public SimplePlayerMediaInfo getMediaInfo() throws SimplePlayerException, TException {
		try {
			throw null;
		} catch (Exception ae) {
			throw new SimplePlayerException(SimplePlayerError.UNKNOWN, ae.getMessage());
		}
	}

	@Override
	public long getPosition() throws SimplePlayerException, TException {
		try {
			throw null;
		} catch (Exception ae) {
			throw new SimplePlayerException(SimplePlayerError.UNKNOWN, ae.getMessage());
		}	
	}

	@Override
	public long getDuration() throws SimplePlayerException, TException {		
		try {
			throw null;
		} catch (Exception ae) {
			throw new SimplePlayerException(SimplePlayerError.UNKNOWN, ae.getMessage());
		}
	}

	@Override
	public SimplePlayerStatus getStatus() throws SimplePlayerException, TException {
		try {
			throw null;
		} catch (Exception ae) {
			throw new SimplePlayerException(SimplePlayerError.UNKNOWN, ae.getMessage());
		}
	}

	@Override
	public void removeStatusCallback(DeviceCallback callback) {
		unregisterCallback(CustomMediaPlayer.a_2.class, callback);
		synchronized (callbackLock) {
            callbackCountMap.remove(callback);
            Log.d(TAG, "removeStatusCallback - removed. cb=" + callback.toString());
        }
		// A null set and an empty set are handled alike as the case where no clients remain.
		Set<DeviceCallback> callbacks = callbackRegistry.getCallbacks(CustomMediaPlayer.a_2.class);
        if (callbacks == null || callbacks.isEmpty()) {
        	throw null;
        }
	}

	/**
	 * Any condition not listed in the switch maps to GOOD.
	 */
	public final SimplePlayerCondition toSimpleCondition(MediaPlayerStatus.MediaCondition a) {
		// go through each media condition and map to the equivalent simple media condition
		switch (a) {
		case ErrorContent: return SimplePlayerCondition.ERROR_CONTENT;
		case WarningContent: return SimplePlayerCondition.WARN_CONTENT;
		case WarningBandwidth: return SimplePlayerCondition.WARN_BANDWIDTH;
		case ErrorChannel: return SimplePlayerCondition.ERROR_CHANNEL;
		case ErrorUnknown: return SimplePlayerCondition.ERROR_UNKNOWN;
		default: return SimplePlayerCondition.GOOD;
		}
	}

	/**
	 * A state not listed in the switch falls through and is reported as ERROR, the same as Error
	 * itself.
	 */
	public final SimplePlayerState toSimpleState(MediaPlayerStatus.MediaState b) {
		// go through each media state and map to the equivalent simple media state
		switch (b) {
		case NoSource: return SimplePlayerState.NO_MEDIA;
		case PreparingMedia: return SimplePlayerState.PREPARING_MEDIA;
		case ReadyToPlay: return SimplePlayerState.READY_TO_PLAY;
		case Playing: return SimplePlayerState.PLAYING;
		case Paused: return SimplePlayerState.PAUSED;
		case Seeking: return SimplePlayerState.SEEKING;
		case Finished: return SimplePlayerState.DONE;
		case Error: return SimplePlayerState.ERROR;			
		}
		return SimplePlayerState.ERROR;
	}

	@Override
	public void sendCommand(String command) throws SimplePlayerException, TException {
		try {
			throw null;
		} catch (Exception ae) {
			throw new SimplePlayerException(SimplePlayerError.UNKNOWN, ae.getMessage());
		}	
	}

	@Override
	public void setPlayerStyle(String style) throws SimplePlayerException, TException {
		try {
			throw null;
		} catch (Exception ae) {
			throw new SimplePlayerException(SimplePlayerError.UNKNOWN, ae.getMessage());
		}	
	}


    /**
     * Inner, non-static class, so each instance holds a reference to the enclosing service. A new
     * instance is made at each use in setMediaSource and addStatusCallback, and each one fetches
     * the factory from AndroidMetricsFactoryImpl.getInstance.
     */
    public class MetricsClient {
        public final MetricsFactory metricsFactory;

        public MetricsClient(Context context) {
            this.metricsFactory = AndroidMetricsFactoryImpl.getInstance(context);
        }

        /**
         * A null deviceInfo does nothing. Otherwise every field starts as Unknown, so bad JSON or
         * missing keys still yield a full set of events and store entries. For example,
         * {"Manufacturer":"X"} records "Manufacturer: X" plus Unknown for the other four counters.
         * Uuid is stored but never recorded as a metric.
         */
        public final void parseDeviceInfo(String deviceInfo) {
            if (deviceInfo != null) {
                String manufacturer = "Unknown";
                String deviceModel = "Unknown";
                String osVersion = "Unknown";
                String packageName = "Unknown";
                String sdkVersion = "Unknown";
                String uuid = "Unknown";
                try {
                    JSONObject jSONObject = new JSONObject(deviceInfo);
                    manufacturer = jSONObject.optString("Manufacturer", "Unknown");
                    deviceModel = jSONObject.optString("DeviceModel", "Unknown");
                    osVersion = jSONObject.optString("OSVersion", "Unknown");
                    packageName = jSONObject.optString("PackageName", "Unknown");
                    sdkVersion = jSONObject.optString("FlingSDKVersion", "Unknown");
                    uuid = jSONObject.optString("Uuid", "Unknown");
                } catch (JSONException unused) {
                    Log.d("MetricsClient", "Exception with writing FlingEvent");
                }
                recordEvent("Manufacturer: " + manufacturer);
                recordEvent("DeviceModel: " + deviceModel);
                recordEvent("OSVersion: " + osVersion);
                recordEvent("PackageName: " + packageName);
                recordEvent("FlingSDKVersion: " + sdkVersion);
                DeviceInfoStore.put("Manufacturer", manufacturer);
                DeviceInfoStore.put("DeviceModel", deviceModel);
                DeviceInfoStore.put("OSVersion", osVersion);
                DeviceInfoStore.put("PackageName", packageName);
                DeviceInfoStore.put("FlingSDKVersion", sdkVersion);
                DeviceInfoStore.put("Uuid", uuid);
            }
        }

        /**
         * Each value becomes its own counter name with count 1. Whitespace and commas turn into
         * underscores, so "Manufacturer: X, Y" becomes "Manufacturer:_X__Y". A null factory only
         * logs and skips the event.
         */
        public final void recordEvent(String metricVal) {
            if (this.metricsFactory == null) {
                Log.e("MetricsClient", "Unable to set up event factory");
                return;
            }
            MetricEvent createConcurrentMetricEvent = this.metricsFactory.createConcurrentMetricEvent("AmazonFling", "AmazonFlingMetrics");
            createConcurrentMetricEvent.addCounter(metricVal.replaceAll("\\s|,", "_"), 1.0d);
            this.metricsFactory.record(createConcurrentMetricEvent);
            Log.d("MetricsClient", "M-Event flushed");
        }
    }
}
