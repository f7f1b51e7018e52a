/*
 * Wraps each transport from wrapped.a() in a server-side BridgeTransport and calls its j() before
 * returning it; on the server side, j() reads the peer's flag and, when the flag is set, its
 * Device.
 */
package app.transport;

/**
 * Server transport that hands out accepted connections as {@link BridgeTransport}s.
 */
public class BridgeServerTransport extends WrapperServerTransport {

    public BridgeServerTransport(
            org.apache.thrift.transport.TServerTransport wrapped) {
        super(wrapped);
    }

    @Override
    public org.apache.thrift.transport.TTransport b()
            throws org.apache.thrift.transport.TTransportException {
        org.apache.thrift.transport.TTransport accepted = wrapped.a();
        BridgeTransport transport = new BridgeTransport(accepted);
        boolean ready = false;
        try {
            transport.j();
            ready = true;
        } finally {
            // If j() threw, ready is still false, so accepted.close() runs before the exception
            // propagates.
            if (!ready) {
                accepted.close();
            }
        }
        return transport;
    }
}
