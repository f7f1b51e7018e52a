/*
 * Sends status-change notifications to a remote listener: onStatusChanged writes a call message
 * (type 1) with the next sequence number and its argument struct, and nothing here reads a reply.
 * SenderFactory builds one sender over a single protocol for both directions.
 */
package media.player.client;

import com.amazon.whisperlink.service.fling.media.SimplePlayerStatus;
import com.amazon.whisperlink.service.fling.media.SimplePlayerStatusCb;

import org.apache.thrift.TException;
import org.apache.thrift.j_2;
import org.apache.thrift.k_2;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;

public class StatusCallbackSender implements j_2, StatusCallback
{
	public TProtocol inProtocol;
	public TProtocol outProtocol;
	public int sequenceId;
	
	public StatusCallbackSender(final TProtocol inProtocol, final TProtocol outProtocol) {
		super();
		this.inProtocol = inProtocol;
		this.outProtocol = outProtocol;
	}
	
	@Override
	public void onStatusChanged(final String deviceId, final SimplePlayerStatus playerStatus, final long timestamp) throws TException {
		// Pre-incremented from 0, so the first notification carries id 1; after Integer.MAX_VALUE
		// it wraps to a negative id.
		++this.sequenceId;
		this.outProtocol.H(new TMessage("onStatusChanged", (byte)1, this.sequenceId));
		new SimplePlayerStatusCb.onStatusChanged_args(deviceId, playerStatus, timestamp).write(this.outProtocol);
		this.outProtocol.I();
		this.outProtocol.a().c();
	}
	
	public static class SenderFactory implements k_2<StatusCallbackSender>
	{
		@Override
		public StatusCallbackSender a(final TProtocol protocol) {
			return new StatusCallbackSender(protocol, protocol);
		}
	}
}
