/*
 * Base transport that forwards each call to wrapped, with three changes. A null wrapped counts as
 * closed and makes c() and a() return quietly. Both read methods turn an END_OF_FILE
 * TTransportException into a return value of -1. a() first calls wrapped.c(), ignoring any
 * exception, and then calls wrapped.a().
 */
package app.transport;

/**
 * Transport that delegates to a wrapped transport.
 */
public class WrapperTransport extends org.apache.thrift.transport.TTransport {

    public org.apache.thrift.transport.TTransport wrapped;

    /**
     * Wrap the given transport.
     * @param transport the transport to wrap
     */
    public WrapperTransport(org.apache.thrift.transport.TTransport transport) {
        wrapped = transport;
    }

    @Override
    public boolean i() {
        if (wrapped == null)
            return false;
        return wrapped.i();
    }

    /**
     * Unlike i(), c() and a(), this method and the other plain delegations have no null check, so
     * they throw NullPointerException when wrapped is null.
     */
    @Override
    public void b(int numBytes) {
        wrapped.b(numBytes);
    }

    @Override
    public int k(byte[] buf, int off, int len) throws org.apache.thrift.transport.TTransportException {
        // If the stream has ended, the caller gets -1 instead of an exception, so callers must
        // check for a negative count; every other exception type is rethrown unchanged.
        try {
            return wrapped.k(buf, off, len);
        } catch (org.apache.thrift.transport.TTransportException e) {
            // End of file is reported as -1
            if (e.getType() == org.apache.thrift.transport.TTransportException.END_OF_FILE) {
                return -1;
            } else {
                throw e;
            }
        }
    }

    @Override
    public int l(byte[] buf, int off, int len) throws org.apache.thrift.transport.TTransportException {
        try {
            return wrapped.l(buf, off, len);
        } catch (org.apache.thrift.transport.TTransportException e) {
            // End of file is reported as -1
            if (e.getType() == org.apache.thrift.transport.TTransportException.END_OF_FILE) {
                return -1;
            } else {
                throw e;
            }
        }
    }

    @Override
    public void n(byte[] buf, int off, int len)
            throws org.apache.thrift.transport.TTransportException {
        wrapped.n(buf, off, len);
    }

    @Override
    public byte[] d() {
        return wrapped.d();
    }

    @Override
    public int e() {
        return wrapped.e();
    }

    @Override
    public int f() {
        return wrapped.f();
    }

    @Override
    public void c() throws org.apache.thrift.transport.TTransportException {
        if (wrapped == null)
            return;
        wrapped.c();
    }

    @Override
    public void a() {
        if (wrapped == null)
            return;
        // The try keeps a failing wrapped.c() from stopping wrapped.a() from running.
        try {
            wrapped.c();
        } catch (Exception e) {
            // Ignore here if exception occurs
        }
        wrapped.a();
    }
}
