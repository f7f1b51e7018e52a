package app.transport;

/**
 * Server transport that delegates to a wrapped server transport.
 */
public class WrapperServerTransport extends org.apache.thrift.transport.TServerTransport {

    /**
     * Public and reassignable. Every overridden call delegates to it without a null check, unlike
     * WrapperTransport, so it must be set before any call.
     */
    public org.apache.thrift.transport.TServerTransport wrapped;


    /**
     * Wrap the given server transport.
     * @param transport the server transport to wrap
     */
    public WrapperServerTransport(
            org.apache.thrift.transport.TServerTransport transport) {
        wrapped = transport;
    }

    @Override
    public void c() {
        wrapped.c();
    }

    @Override
    public void d() {
        wrapped.d();
    }

    @Override
    public void e() throws org.apache.thrift.transport.TTransportException {
        wrapped.e();
    }

    /**
     * Gets the wrapped server transport.
     * @return the wrapped server transport
     */
    public org.apache.thrift.transport.TServerTransport getWrapped() {
        return wrapped;
    }
}
