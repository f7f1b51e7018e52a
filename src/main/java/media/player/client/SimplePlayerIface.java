/*
 * Declares the player operations a remote caller can invoke; SimplePlayerProcessor decodes each
 * incoming call, forwards it to an implementation of this interface and sends back the return
 * value or the error. A SimplePlayerException from these methods reaches the caller inside an
 * ordinary reply rather than as a transport failure.
 */
package media.player.client;

import com.amazon.whisperlink.service.DeviceCallback;
import com.amazon.whisperlink.service.fling.media.SimplePlayerMediaInfo;
import com.amazon.whisperlink.service.fling.media.SimplePlayerSeekMode;
import com.amazon.whisperlink.service.fling.media.SimplePlayerStatus;

import org.apache.thrift.TException;

public interface SimplePlayerIface
{
	public abstract double getVolume() throws com.amazon.whisperlink.service.fling.media.SimplePlayerException, TException;
	public abstract void setVolume(double volume) throws com.amazon.whisperlink.service.fling.media.SimplePlayerException, TException;
	public abstract boolean isMute() throws com.amazon.whisperlink.service.fling.media.SimplePlayerException, TException;
	public abstract void setMute(boolean mute) throws com.amazon.whisperlink.service.fling.media.SimplePlayerException, TException;
	public abstract long getPosition() throws com.amazon.whisperlink.service.fling.media.SimplePlayerException, TException;
	public abstract long getDuration() throws com.amazon.whisperlink.service.fling.media.SimplePlayerException, TException;
	public abstract SimplePlayerStatus getStatus() throws com.amazon.whisperlink.service.fling.media.SimplePlayerException, TException;
	public abstract boolean isMimeTypeSupported(String mimeType) throws com.amazon.whisperlink.service.fling.media.SimplePlayerException, TException;
	public abstract void pause() throws com.amazon.whisperlink.service.fling.media.SimplePlayerException, TException;
	public abstract void play() throws com.amazon.whisperlink.service.fling.media.SimplePlayerException, TException;
	public abstract void stop() throws com.amazon.whisperlink.service.fling.media.SimplePlayerException, TException;
	public abstract void seek(SimplePlayerSeekMode seekMode, long positionMilliseconds) throws com.amazon.whisperlink.service.fling.media.SimplePlayerException, TException;
	/**
	 * The processor passes all five values straight from the decoded call without checking them,
	 * and the two booleans sit next to each other, so argument order matters to implementations.
	 */
	public abstract void setMediaSource(String source, String metadataJson, boolean autoPlay, boolean playInBg, String info) throws com.amazon.whisperlink.service.fling.media.SimplePlayerException, TException;
	public abstract void setPlayerStyle(String styleJson) throws com.amazon.whisperlink.service.fling.media.SimplePlayerException, TException;
	/**
	 * Only TException is declared for the two callback methods; the processor calls them outside
	 * its per-call catch, so a failure here does not become a ue reply.
	 */
	public abstract void addStatusCallback(DeviceCallback cb) throws TException;
	public abstract void removeStatusCallback(DeviceCallback cb) throws TException;
	/**
	 * freqMs arrives as sent; the processor rejects neither zero nor negative values.
	 */
	public abstract void setPositionUpdateInterval(long freqMs) throws com.amazon.whisperlink.service.fling.media.SimplePlayerException, TException;
	public abstract void sendCommand(String command) throws com.amazon.whisperlink.service.fling.media.SimplePlayerException, TException;
	public abstract SimplePlayerMediaInfo getMediaInfo() throws com.amazon.whisperlink.service.fling.media.SimplePlayerException, TException;
}
