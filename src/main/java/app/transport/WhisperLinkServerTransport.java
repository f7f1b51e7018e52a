/*
 * Wraps each transport from wrapped.a() in a c_2 built with this channel name and forwarded flag,
 * then calls Q(secure) on it before handing it out. secure stays false unless the four-argument
 * constructor sets it. If Q throws WPTException or TTransportException, the new client gets a()
 * and the error is rethrown as the same type. Any other exception is logged, followed by a
 * best-effort wrapped.c(), and surfaces as a TTransportException.
 */
package app.transport;

import com.amazon.whisperlink.exception.WPTException;
import com.amazon.whisperlink.util.Log;

/**
 * Layered WL Server transport.
 */
public class WhisperLinkServerTransport
        extends WrapperServerTransport {

    public String channelName;
    public boolean forwarded;
    public boolean secure;

    public WhisperLinkServerTransport(org.apache.thrift.transport.TServerTransport transport,
            ServerOptions options, String name, boolean forwarded) {
        super(transport);
        channelName = name;
        this.forwarded = forwarded;
    }

    public WhisperLinkServerTransport(org.apache.thrift.transport.TServerTransport transport, String inChannel) {
        this(transport, null, inChannel, false);
    }

    public WhisperLinkServerTransport(org.apache.thrift.transport.TServerTransport transport, String inChannel,
            boolean secure, boolean forwarded) {
        this(transport, null, inChannel, forwarded);
        this.secure = secure;
    }

    @Override
    public org.apache.thrift.transport.TTransport b() throws org.apache.thrift.transport.TTransportException {
        com.amazon.whisperlink.transport.c_2 client = null;
        Log.b("TWhisperLinkServerTransport", "WL Transport AcceptImpl chan=" + channelName);
        try {
            client = new com.amazon.whisperlink.transport.c_2(wrapped.a(), null,
                    channelName, forwarded);
            try {
                client.Q(secure);
            } catch (WPTException e) {
                Log.e("TWhisperLinkServerTransport",
                        "Fail to open TWhisperLinkTransport during TWhisperLinkServerTransport accept", e);
                client.a();
                throw new WPTException(e.getType(), e);
            } catch (org.apache.thrift.transport.TTransportException e) {
                Log.e("TWhisperLinkServerTransport",
                        "Fail to open TWhisperLinkTransport during TWhisperLinkServerTransport accept", e);
                client.a();
                throw new org.apache.thrift.transport.TTransportException(e);
            }
        } catch (WPTException e) {
            throw e;
        } catch (org.apache.thrift.transport.TTransportException e) {
            throw e;
        } catch (Exception ex) {
            Log.c("TWhisperLinkServerTransport", "Problem accepting connection", ex);
            try {
                // A failure here is swallowed, so the caller sees the original exception ex.
                wrapped.c();
            } catch (Exception e) {
            }
            throw new org.apache.thrift.transport.TTransportException(ex);
        }
        return client;
    }
}
