/*
 * Serves remote player calls: each process call takes one message, finds the branch whose method
 * name matches message.a, decodes that method's argument struct, invokes the matching
 * SimplePlayerIface method on handler and writes a reply with the request's seqId. A
 * SimplePlayerException from the handler goes into the result struct's ue field and is sent as a
 * normal reply, while any other Throwable is answered with a Thrift internal-error exception and
 * makes process return false. Unknown names and malformed input are answered with Thrift exception
 * messages as well. All branches repeat the same read, call, reply steps, so a change to that
 * shape has to be made in each of them.
 */
package media.player.client;

import com.amazon.whisperlink.service.fling.media.SimplePlayer;
import com.amazon.whisperlink.service.fling.media.SimplePlayerException;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;

public class SimplePlayerProcessor<I extends SimplePlayerIface> implements TProcessor
{
	/**
	 * Receives every dispatched call; a null handler sends each guarded branch into the
	 * internal-error path, while the two callback branches throw out of process instead.
	 */
	public SimplePlayerIface handler;
	
	/**
	 * The handler is stored as given, with no null check, and serves all calls this processor
	 * handles.
	 */
	public SimplePlayerProcessor(final SimplePlayerIface handler) {
		this.handler = handler;
	}
	
	// Reads one call, dispatches it to the handler by method name and writes the reply.
	@Override
	public boolean process(final TProtocol inProtocol , final TProtocol outProtocol) throws TException {
		final TMessage message = inProtocol.o();
		// Kept once so the reply and both error paths echo the request's id; a request numbered 7
		// is answered with id 7.
		final int seqId = message.c;
		// Only TProtocolException is caught here, whether from argument decoding, reply writing or
		// skipping; any other TException leaves process to its caller.
		try {
			// Names are matched exactly and in this order; a name that matches no branch, even by
			// case alone, falls through to the unknown-method branch at the end.
			if (message.a.equals("getVolume")) {
				// getVolume takes no arguments, but the empty argument struct is still read so the
				// whole request is consumed before the reply goes out.
				new SimplePlayer.getVolume_args().read(inProtocol);
				inProtocol.p();
				final SimplePlayer.getVolume_result getVolume_result = new SimplePlayer.getVolume_result();
				try {				
					// success and its isset flag are set only after the handler returns; if it
					// throws, the result keeps no value and carries ue instead.
					getVolume_result.success = this.handler.getVolume();
					getVolume_result.__isset_vector[0] = true;
				}
				catch (com.amazon.whisperlink.service.fling.media.SimplePlayerException e) {
					// A declared player error is part of the reply, not a failure of the call: it
					// is written below with message type 2 and process returns true.
					getVolume_result.ue = e;
				} 
				catch (Throwable t) {
					// Any other throwable, for example a RuntimeException, is answered with
					// message type 3 and code 6, Thrift's internal-error code, and process returns
					// false; the throwable's own text is not sent.
					final TApplicationException appException = new TApplicationException(6, "Internal error processing getVolume");
					outProtocol.H(new TMessage("getVolume", (byte)3, seqId));
					appException.write(outProtocol);
					outProtocol.I();
					outProtocol.a().c();
					return false;
				}
				// Message type 2 marks a reply; if getVolume returns 0.5 for request 7, the caller
				// receives name getVolume, id 7 and success 0.5.
				outProtocol.H(new TMessage("getVolume", (byte)2, seqId));
				getVolume_result.write(outProtocol);
				outProtocol.I();
				outProtocol.a().c();
			}
			else if (message.a.equals("setVolume")) {
				final SimplePlayer.setVolume_args setVolume_args = new SimplePlayer.setVolume_args();
				setVolume_args.read(inProtocol);
				inProtocol.p();
				// Void calls still get a result struct, so the caller learns that the call
				// finished, or why it failed through ue.
				final SimplePlayer.setVolume_result setVolume_result = new SimplePlayer.setVolume_result();
				try {
					// No range check is applied here, so any double the caller sent reaches the
					// handler as is.
					this.handler.setVolume(setVolume_args.volume);
				}
				catch (com.amazon.whisperlink.service.fling.media.SimplePlayerException e) {
					setVolume_result.ue = e;
				} 
				catch (Throwable t) {
					final TApplicationException appException = new TApplicationException(6, "Internal error processing setVolume");
					outProtocol.H(new TMessage("setVolume", (byte)3, seqId));
					appException.write(outProtocol);
					outProtocol.I();
					outProtocol.a().c();
					return false;
				}
				outProtocol.H(new TMessage("setVolume", (byte)2, seqId));
				setVolume_result.write(outProtocol);
				outProtocol.I();
				outProtocol.a().c();
			}
			else if (message.a.equals("isMute")) {
				new SimplePlayer.isMute_args().read(inProtocol);
				inProtocol.p();
				final SimplePlayer.isMute_result isMute_result = new SimplePlayer.isMute_result();
				try {				
					isMute_result.success = this.handler.isMute();
					isMute_result.__isset_vector[0] = true;
				}
				catch (com.amazon.whisperlink.service.fling.media.SimplePlayerException e) {
					isMute_result.ue = e;
				} 
				catch (Throwable t) {
					final TApplicationException appException = new TApplicationException(6, "Internal error processing isMute");
					outProtocol.H(new TMessage("isMute", (byte)3, seqId));
					appException.write(outProtocol);
					outProtocol.I();
					outProtocol.a().c();
					return false;
				}
				outProtocol.H(new TMessage("isMute", (byte)2, seqId));
				isMute_result.write(outProtocol);
				outProtocol.I();
				outProtocol.a().c();
			}
			else if (message.a.equals("setMute")) {
				final SimplePlayer.setMute_args setMute_args = new SimplePlayer.setMute_args();
				setMute_args.read(inProtocol);
				inProtocol.p();
				final SimplePlayer.setMute_result setMute_result = new SimplePlayer.setMute_result();
				try {
					this.handler.setMute(setMute_args.mute);
				}
				catch (com.amazon.whisperlink.service.fling.media.SimplePlayerException e) {
					setMute_result.ue = e;
				} 
				catch (Throwable t) {
					final TApplicationException appException = new TApplicationException(6, "Internal error processing setMute");
					outProtocol.H(new TMessage("setMute", (byte)3, seqId));
					appException.write(outProtocol);
					outProtocol.I();
					outProtocol.a().c();
					return false;
				}
				outProtocol.H(new TMessage("setMute", (byte)2, seqId));
				setMute_result.write(outProtocol);
				outProtocol.I();
				outProtocol.a().c();
			}
			else if (message.a.equals("getPosition")) {
				new SimplePlayer.getPosition_args().read(inProtocol);
				inProtocol.p();
				final SimplePlayer.getPosition_result getPosition_result = new SimplePlayer.getPosition_result();
				try {				
					// The long comes back from the handler unchanged; the processor does no unit
					// conversion or clamping, so a negative position would be sent as it is.
					getPosition_result.success = this.handler.getPosition();
					getPosition_result.__isset_vector[0] = true;
				}
				catch (com.amazon.whisperlink.service.fling.media.SimplePlayerException e) {
					getPosition_result.ue = e;
				} 
				catch (Throwable t) {
					final TApplicationException appException = new TApplicationException(6, "Internal error processing getPosition");
					outProtocol.H(new TMessage("getPosition", (byte)3, seqId));
					appException.write(outProtocol);
					outProtocol.I();
					outProtocol.a().c();
					return false;
				}
				outProtocol.H(new TMessage("getPosition", (byte)2, seqId));
				getPosition_result.write(outProtocol);
				outProtocol.I();
				outProtocol.a().c();
			}
			else if (message.a.equals("getDuration")) {
				new SimplePlayer.getDuration_args().read(inProtocol);
				inProtocol.p();
				final SimplePlayer.getDuration_result getDuration_result = new SimplePlayer.getDuration_result();
				try {				
					getDuration_result.success = this.handler.getDuration();
					getDuration_result.__isset_vector[0] = true;
				}
				catch (com.amazon.whisperlink.service.fling.media.SimplePlayerException e) {
					getDuration_result.ue = e;
				} 
				catch (Throwable t) {
					final TApplicationException appException = new TApplicationException(6, "Internal error processing getDuration");
					outProtocol.H(new TMessage("getDuration", (byte)3, seqId));
					appException.write(outProtocol);
					outProtocol.I();
					outProtocol.a().c();
					return false;
				}
				outProtocol.H(new TMessage("getDuration", (byte)2, seqId));
				getDuration_result.write(outProtocol);
				outProtocol.I();
				outProtocol.a().c();
			}
			else if (message.a.equals("getStatus")) {
				new SimplePlayer.getStatus_args().read(inProtocol);
				inProtocol.p();
				final SimplePlayer.getStatus_result getStatus_result = new SimplePlayer.getStatus_result();
				try {				
					// Unlike the double, boolean and long results, no isset flag is touched here,
					// because success is an object reference rather than a primitive.
					getStatus_result.success = this.handler.getStatus();
				}
				catch (com.amazon.whisperlink.service.fling.media.SimplePlayerException e) {
					getStatus_result.ue = e;
				} 
				catch (Throwable t) {
					final TApplicationException appException = new TApplicationException(6, "Internal error processing getStatus");
					outProtocol.H(new TMessage("getStatus", (byte)3, seqId));
					appException.write(outProtocol);
					outProtocol.I();
					outProtocol.a().c();
					return false;
				}
				outProtocol.H(new TMessage("getStatus", (byte)2, seqId));
				getStatus_result.write(outProtocol);
				outProtocol.I();
				outProtocol.a().c();
			}
			else if (message.a.equals("isMimeTypeSupported")) {
				final SimplePlayer.isMimeTypeSupported_args isMimeTypeSupported_args = new SimplePlayer.isMimeTypeSupported_args();
				isMimeTypeSupported_args.read(inProtocol);
				inProtocol.p();
				final SimplePlayer.isMimeTypeSupported_result isMimeTypeSupported_result = new SimplePlayer.isMimeTypeSupported_result();
				try {				
					// mimeType is passed through as decoded, so an empty or unusual string is
					// judged only by the handler.
					isMimeTypeSupported_result.success = this.handler.isMimeTypeSupported(isMimeTypeSupported_args.mimeType);
					isMimeTypeSupported_result.__isset_vector[0] = true;
				}
				catch (com.amazon.whisperlink.service.fling.media.SimplePlayerException e) {
					isMimeTypeSupported_result.ue = e;
				} 
				catch (Throwable t) {
					final TApplicationException appException = new TApplicationException(6, "Internal error processing isMimeTypeSupported");
					outProtocol.H(new TMessage("isMimeTypeSupported", (byte)3, seqId));
					appException.write(outProtocol);
					outProtocol.I();
					outProtocol.a().c();
					return false;
				}
				outProtocol.H(new TMessage("isMimeTypeSupported", (byte)2, seqId));
				isMimeTypeSupported_result.write(outProtocol);
				outProtocol.I();
				outProtocol.a().c();
			}
			else if (message.a.equals("pause")) {
				// pause, play and stop share one shape: no arguments, a void handler call, and a
				// result that holds only ue when the handler reports a player error.
				new SimplePlayer.pause_args().read(inProtocol);
				inProtocol.p();
				final SimplePlayer.pause_result pause_result = new SimplePlayer.pause_result();
				try {
					this.handler.pause();
				}
				catch (com.amazon.whisperlink.service.fling.media.SimplePlayerException e) {
					pause_result.ue = e;
				} 
				catch (Throwable t) {
					final TApplicationException appException = new TApplicationException(6, "Internal error processing pause");
					outProtocol.H(new TMessage("pause", (byte)3, seqId));
					appException.write(outProtocol);
					outProtocol.I();
					outProtocol.a().c();
					return false;
				}
				outProtocol.H(new TMessage("pause", (byte)2, seqId));
				pause_result.write(outProtocol);
				outProtocol.I();
				outProtocol.a().c();
			}
			else if (message.a.equals("play")) {
				new SimplePlayer.play_args().read(inProtocol);
				inProtocol.p();
				final SimplePlayer.play_result play_result = new SimplePlayer.play_result();
				try {
					this.handler.play();
				}
				catch (com.amazon.whisperlink.service.fling.media.SimplePlayerException e) {
					play_result.ue = e;
				} 
				catch (Throwable t) {
					final TApplicationException appException = new TApplicationException(6, "Internal error processing play");
					outProtocol.H(new TMessage("play", (byte)3, seqId));
					appException.write(outProtocol);
					outProtocol.I();
					outProtocol.a().c();
					return false;
				}
				outProtocol.H(new TMessage("play", (byte)2, seqId));
				play_result.write(outProtocol);
				outProtocol.I();
				outProtocol.a().c();
			}
			else if (message.a.equals("stop")) {
				new SimplePlayer.stop_args().read(inProtocol);
				inProtocol.p();
				final SimplePlayer.stop_result stop_result = new SimplePlayer.stop_result();
				try {
					this.handler.stop();
				}
				catch (com.amazon.whisperlink.service.fling.media.SimplePlayerException e) {
					stop_result.ue = e;
				} 
				catch (Throwable t) {
					final TApplicationException appException = new TApplicationException(6, "Internal error processing stop");
					outProtocol.H(new TMessage("stop", (byte)3, seqId));
					appException.write(outProtocol);
					outProtocol.I();
					outProtocol.a().c();
					return false;
				}
				outProtocol.H(new TMessage("stop", (byte)2, seqId));
				stop_result.write(outProtocol);
				outProtocol.I();
				outProtocol.a().c();
			}
			else if (message.a.equals("seek")) {		
				final SimplePlayer.seek_args seek_args = new SimplePlayer.seek_args();
				seek_args.read(inProtocol);
				inProtocol.p();
				final SimplePlayer.seek_result seek_result = new SimplePlayer.seek_result();
				try {
					// Both values come from the decoded seek_args; positionMilliseconds is not
					// checked against getDuration here, so out-of-range targets are left to the
					// handler.
					this.handler.seek(seek_args.seekMode, seek_args.positionMilliseconds);
				}
				catch (com.amazon.whisperlink.service.fling.media.SimplePlayerException e) {
					seek_result.ue = e;
				} 
				catch (Throwable t) {
					final TApplicationException appException = new TApplicationException(6, "Internal error processing seek");
					outProtocol.H(new TMessage("seek", (byte)3, seqId));
					appException.write(outProtocol);
					outProtocol.I();
					outProtocol.a().c();
					return false;
				}
				outProtocol.H(new TMessage("seek", (byte)2, seqId));
				seek_result.write(outProtocol);
				outProtocol.I();
				outProtocol.a().c();
			}
			else if (message.a.equals("setMediaSource")) {
				final SimplePlayer.setMediaSource_args setMediaSource_args = new SimplePlayer.setMediaSource_args();
				setMediaSource_args.read(inProtocol);
				inProtocol.p();
				final SimplePlayer.setMediaSource_result setMediaSource_result = new SimplePlayer.setMediaSource_result();
				try {
					// Arguments are passed in the interface's order: source, metadataJson,
					// autoPlay, playInBg, info; swapping the two adjacent booleans would still
					// compile, so the order must be kept by hand.
					this.handler.setMediaSource(setMediaSource_args.source, setMediaSource_args.metadataJson, setMediaSource_args.autoPlay, setMediaSource_args.playInBg, setMediaSource_args.info);
				}
				catch (com.amazon.whisperlink.service.fling.media.SimplePlayerException e) {
					setMediaSource_result.ue = e;
				} 
				catch (Throwable t) {
					final TApplicationException appException = new TApplicationException(6, "Internal error processing setMediaSource");
					outProtocol.H(new TMessage("setMediaSource", (byte)3, seqId));
					appException.write(outProtocol);
					outProtocol.I();
					outProtocol.a().c();
					return false;
				}
				outProtocol.H(new TMessage("setMediaSource", (byte)2, seqId));
				setMediaSource_result.write(outProtocol);
				outProtocol.I();
				outProtocol.a().c();
			}
			else if (message.a.equals("setPlayerStyle")) {
				final SimplePlayer.setPlayerStyle_args setPlayerStyle_args = new SimplePlayer.setPlayerStyle_args();
				setPlayerStyle_args.read(inProtocol);
				inProtocol.p();
				final SimplePlayer.setPlayerStyle_result setPlayerStyle_result = new SimplePlayer.setPlayerStyle_result();
				try {
					// styleJson is forwarded as a raw string and never parsed here; a bad style
					// can only come back as ue or as an internal error.
					this.handler.setPlayerStyle(setPlayerStyle_args.styleJson);
				}
				catch (com.amazon.whisperlink.service.fling.media.SimplePlayerException e) {
					setPlayerStyle_result.ue = e;
				} 
				catch (Throwable t) {
					final TApplicationException appException = new TApplicationException(6, "Internal error processing setPlayerStyle");
					outProtocol.H(new TMessage("setPlayerStyle", (byte)3, seqId));
					appException.write(outProtocol);
					outProtocol.I();
					outProtocol.a().c();
					return false;
				}
				outProtocol.H(new TMessage("setPlayerStyle", (byte)2, seqId));
				setPlayerStyle_result.write(outProtocol);
				outProtocol.I();
				outProtocol.a().c();
			}
			else if (message.a.equals("addStatusCallback")) {
				final SimplePlayer.addStatusCallback_args addStatusCallback_args = new SimplePlayer.addStatusCallback_args();
				addStatusCallback_args.read(inProtocol);
				inProtocol.p();
				final SimplePlayer.addStatusCallback_result addStatusCallback_result = new SimplePlayer.addStatusCallback_result();
				// This branch has no inner try: a TProtocolException from the handler goes to the
				// outer catch, and any other exception leaves process with no reply written.
				this.handler.addStatusCallback(addStatusCallback_args.cb);
				outProtocol.H(new TMessage("addStatusCallback", (byte)2, seqId));
				addStatusCallback_result.write(outProtocol);
				outProtocol.I();
				outProtocol.a().c();
			}
			else if (message.a.equals("removeStatusCallback")) {
				final SimplePlayer.removeStatusCallback_args removeStatusCallback_args = new SimplePlayer.removeStatusCallback_args();
				removeStatusCallback_args.read(inProtocol);
				inProtocol.p();
				final SimplePlayer.removeStatusCallback_result removeStatusCallback_result = new SimplePlayer.removeStatusCallback_result();
				// Handled like addStatusCallback; cb is a newly decoded DeviceCallback, not the
				// object the handler got when the callback was added, so removal depends on how
				// the handler compares callbacks.
				this.handler.removeStatusCallback(removeStatusCallback_args.cb);
				outProtocol.H(new TMessage("removeStatusCallback", (byte)2, seqId));
				removeStatusCallback_result.write(outProtocol);
				outProtocol.I();
				outProtocol.a().c();
			}
			else if (message.a.equals("setPositionUpdateInterval")) {
				final SimplePlayer.setPositionUpdateInterval_args setPositionUpdateInterval_args = new SimplePlayer.setPositionUpdateInterval_args();
				setPositionUpdateInterval_args.read(inProtocol);
				inProtocol.p();
				final SimplePlayer.setPositionUpdateInterval_result setPositionUpdateInterval_result = new SimplePlayer.setPositionUpdateInterval_result();
				try {
					// freqMs is forwarded as received; zero or negative intervals are not rejected
					// here.
					this.handler.setPositionUpdateInterval(setPositionUpdateInterval_args.freqMs);
				}
				catch (com.amazon.whisperlink.service.fling.media.SimplePlayerException e) {
					setPositionUpdateInterval_result.ue = e;
				} 
				catch (Throwable t) {
					final TApplicationException appException = new TApplicationException(6, "Internal error processing setPositionUpdateInterval");
					outProtocol.H(new TMessage("setPositionUpdateInterval", (byte)3, seqId));
					appException.write(outProtocol);
					outProtocol.I();
					outProtocol.a().c();
					return false;
				}
				outProtocol.H(new TMessage("setPositionUpdateInterval", (byte)2, seqId));
				setPositionUpdateInterval_result.write(outProtocol);
				outProtocol.I();
				outProtocol.a().c();
			}
			else if (message.a.equals("sendCommand")) {
				final SimplePlayer.sendCommand_args sendCommand_args = new SimplePlayer.sendCommand_args();
				sendCommand_args.read(inProtocol);
				inProtocol.p();
				final SimplePlayer.sendCommand_result sendCommand_result = new SimplePlayer.sendCommand_result();
				try {
					this.handler.sendCommand(sendCommand_args.command);				
				} 
				catch (SimplePlayerException e) {
					sendCommand_result.ue = e;
				} 
				catch (Throwable t) {
					final TApplicationException appException = new TApplicationException(6, "Internal error processing sendCommand");
					outProtocol.H(new TMessage("sendCommand",(byte)3 ,seqId));
					appException.write(outProtocol);
					outProtocol.I();
					outProtocol.a().c();
					return false;
				}
				outProtocol.H(new TMessage("sendCommand", (byte)2, seqId));
				sendCommand_result.write(outProtocol);
				outProtocol.I();
				outProtocol.a().c();
			}
			else if (message.a.equals("getMediaInfo")) {
				new SimplePlayer.getMediaInfo_args().read(inProtocol);
				inProtocol.p();
				final SimplePlayer.getMediaInfo_result getMediaInfo_result = new SimplePlayer.getMediaInfo_result();
				try {				
					// Like getStatus, the media info is an object result, so no isset flag is set.
					getMediaInfo_result.success = this.handler.getMediaInfo();
				}
				catch (com.amazon.whisperlink.service.fling.media.SimplePlayerException e) {
					getMediaInfo_result.ue = e;
				} 
				catch (Throwable t) {
					final TApplicationException appException = new TApplicationException(6, "Internal error processing getMediaInfo");
					outProtocol.H(new TMessage("getMediaInfo", (byte)3, seqId));
					appException.write(outProtocol);
					outProtocol.I();
					outProtocol.a().c();
					return false;
				}
				outProtocol.H(new TMessage("getMediaInfo", (byte)2, seqId));
				getMediaInfo_result.write(outProtocol);
				outProtocol.I();
				outProtocol.a().c();
			}
			else {
				// Type 12 is Thrift's struct type: the argument struct of the unknown call is
				// skipped unread so the input is consumed.
				TProtocolUtil.skip(inProtocol, (byte)12);
				inProtocol.p();
				// Code 1 is Thrift's unknown-method code; the reply echoes the unrecognized name
				// and id, and control then reaches return true, so an unknown name is not counted
				// as a failed call.
				final TApplicationException appException = new TApplicationException(1,"Invalid method name: '" + message.a + "'");
				outProtocol.H(new TMessage(message.a, (byte)3, message.c));
				appException.write(outProtocol);
				outProtocol.I();
				outProtocol.a().c();
			}
			// Reached after a normal reply, a reply carrying ue or an unknown-method answer; false
			// comes only from the internal-error and protocol-error paths.
			return true;
		}
		catch (TProtocolException ex) {
			inProtocol.p();
			// Code 7 is Thrift's protocol-error code and, unlike the internal-error path, the
			// exception's own text is sent; the name comes from message.a, so it may be a known
			// method whose arguments failed to decode.
			final TApplicationException appException = new TApplicationException(7, ex.getMessage());
			outProtocol.H(new TMessage(message.a, (byte)3, seqId));
			appException.write(outProtocol);
			outProtocol.I();
			outProtocol.a().c();
			return false;
		}
	}
}
