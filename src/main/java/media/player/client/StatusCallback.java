/*
 * Declares the status-change notification: device id, new player status and timestamp.
 */
package media.player.client;

import com.amazon.whisperlink.service.fling.media.SimplePlayerStatus;

import org.apache.thrift.TException;

public interface StatusCallback
{
	public abstract void onStatusChanged(String deviceId, SimplePlayerStatus playerStatus, long timestamp)	throws TException;
}
