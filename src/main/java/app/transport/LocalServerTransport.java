package app.transport;

/**
 * Server transport for {@link LocalTransportFactory}.
 * It accepts no connections.
 */
public class LocalServerTransport extends org.apache.thrift.transport.TServerTransport {

    /**
     * Always fails, this transport accepts no connections.
     * @throws org.apache.thrift.transport.TTransportException always
     */
    @Override
    public org.apache.thrift.transport.TTransport b() throws org.apache.thrift.transport.TTransportException {
      // Every server transport from LocalTransportFactory is this shared instance, so b() fails on
      // all of them, on every call.
      throw new org.apache.thrift.transport.TTransportException("Can't accept connections with this transport.");
    }

    /**
     * No-op
     */
    @Override
    public void c() {
      // Nothing to do
    }

    /**
     * No-op
     */
    @Override
    public void e () throws org.apache.thrift.transport.TTransportException {
      // Nothing to do
    }
}
