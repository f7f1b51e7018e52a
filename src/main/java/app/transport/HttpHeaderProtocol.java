/*
 * Reads a raw HTTP header from the transport as one Thrift string, and writes strings back as
 * UTF-8 bytes; nearly every other protocol call either throws NOT_IMPLEMENTED or does nothing. s()
 * drives the read: a subclass's readStartLine consumes the first line and returns a state, then
 * readHeaders runs a four-state CR/LF machine from that state until it sees the blank line that
 * ends the header. J() and the header scan share the 8192 limit in MAX_SIZE, and every read reuses
 * the single per-instance buffer.
 */
package app.transport;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocolException;

/**
 * Abstract Thrift protocol for reading and writing a pure HTTP header. Has no support
 * for anything except straightforward reads or writes.
 */
public abstract class HttpHeaderProtocol extends org.apache.thrift.protocol.TProtocol {
    /**
     * Size of buffer; readHeaders uses only its first byte, but subclasses read whole BUFFER_SIZE
     * chunks into it, so changing it changes how many bytes those chunk reads take.
     */
    public static final int BUFFER_SIZE = 8;
    public final byte buffer[];

    /**
     * Caps both the characters J() accepts and the bytes readHeaders scans after the start line; a
     * header that reaches this count without its blank line fails with INVALID_DATA.
     */
    private static final int MAX_SIZE = 8192;

    public HttpHeaderProtocol(org.apache.thrift.transport.TTransport trans) {
        super(trans);
        buffer = new byte[BUFFER_SIZE];
    }

    // States of the header reader: start, after CR, after CRLF, after CRLF CR
    protected static final int TEXT_STR_READER_START_STATE = 0;
    protected static final int TEXT_STR_READER_R_READ_STATE = 1;
    protected static final int TEXT_STR_READER_RN_READ_STATE = 2;
    protected static final int TEXT_STR_READER_RNR_READ_STATE = 3;

    /**
     * Numeric and boolean writes throw NOT_IMPLEMENTED and the begin/end writes below do nothing,
     * so J() is the only write that sends bytes to the transport.
     */
    @Override
    public void A(short i16) throws TException {
        throw new TProtocolException(TProtocolException.NOT_IMPLEMENTED, "Cannot write i16 to headers");
    }

    @Override
    public void B(int i32) throws TException {
        throw new org.apache.thrift.protocol.TProtocolException(org.apache.thrift.protocol.TProtocolException.NOT_IMPLEMENTED, "Cannot write i32 to headers");
    }

    @Override
    public void C(long i64) throws TException {
        throw new org.apache.thrift.protocol.TProtocolException(org.apache.thrift.protocol.TProtocolException.NOT_IMPLEMENTED, "Cannot write i64 to headers");
    }

    @Override
    public void D(org.apache.thrift.protocol.f_2 field) throws TException {
        // Does nothing
    }

    @Override
    public void E() {
        // Does nothing
    }

    @Override
    public void F(org.apache.thrift.protocol.g_2 list) throws TException {
        // Does nothing
    }

    @Override
    public void G() {
        // Does nothing
    }

    @Override
    public void H(org.apache.thrift.protocol.h_2 set) throws TException {
        // Does nothing
    }

    @Override
    public void I() {
        // Does nothing
    }

    @Override
    public void J(String str) throws TException {
        try {
            // The limit counts Java chars, not encoded bytes: 8192 chars pass and 8193 are
            // rejected, yet 8192 two-byte UTF-8 characters still write 16384 bytes.
            if (str.length() > MAX_SIZE) {
                throw new TException("String write contains more than max chars. Size:" + str.length() +". Max:" + MAX_SIZE);
            }
            final byte[] buf = str.getBytes("UTF-8");
            a.n(buf, 0, buf.length);
        } catch (UnsupportedEncodingException e) {
            throw new TException("JVM does not support UTF-8");
        }
    }

    @Override
    public void K(org.apache.thrift.protocol.m_2 map) {
        // Does nothing
    }

    @Override
    public void L() {
        // Does nothing
    }

    @Override
    public byte[] b() throws TException {
        throw new TProtocolException(TProtocolException.NOT_IMPLEMENTED, "Cannot read binary data from headers");
    }

    @Override
    public boolean c() throws TException {
        throw new TProtocolException(TProtocolException.NOT_IMPLEMENTED, "Cannot read boolean from headers");
    }

    @Override
    public byte d() throws TException {
        throw new TProtocolException(TProtocolException.NOT_IMPLEMENTED, "Cannot read byte from headers");
    }

    /**
     * Built on j(), which throws NOT_IMPLEMENTED here, so reading a double fails the same way as
     * reading an i64; w() mirrors this through C().
     */
    @Override
    public double e() throws TException {
        return Double.longBitsToDouble(j());
    }

    /**
     * f(), k(), m(), o() and q() return null instead of throwing, so a caller that dereferences
     * their result gets a NullPointerException; s() is the only read that returns data.
     */
    @Override
    public org.apache.thrift.protocol.d_2 f() throws TException {
        return null;
    }

    @Override
    public void g() {
        // This does nothing
    }

    @Override
    public short h() throws TException {
        throw new org.apache.thrift.protocol.TProtocolException(org.apache.thrift.protocol.TProtocolException.NOT_IMPLEMENTED, "Cannot read i16 from headers");
    }

    @Override
    public int i() throws TException {
        throw new org.apache.thrift.protocol.TProtocolException(org.apache.thrift.protocol.TProtocolException.NOT_IMPLEMENTED, "Cannot read i32 from headers");
    }

    @Override
    public long j() throws TException {
        throw new org.apache.thrift.protocol.TProtocolException(org.apache.thrift.protocol.TProtocolException.NOT_IMPLEMENTED, "Cannot read i64 from headers");
    }

    @Override
    public org.apache.thrift.protocol.f_2 k() throws TException {
        return null;
    }

    @Override
    public void l() {
        // Does nothing
    }

    @Override
    public org.apache.thrift.protocol.g_2 m() throws TException {
        return null;
    }

    @Override
    public void n() {
        // Does nothing
    }

    @Override
    public org.apache.thrift.protocol.h_2 o() throws TException {
        return null;
    }

    @Override
    public void p() {
        // Does nothing
    }

    @Override
    public org.apache.thrift.protocol.l_2 q() throws TException {
        return null;
    }

    @Override
    public void r() {
        // Does nothing
    }

    /**
     * Reads the start line of the HTTP header and writes it to the headerOut stream
     * @param headerOut Stream to write start line to
     * @return State to use for reading the headers
     * @throws TException
     */
    public abstract int readStartLine(ByteArrayOutputStream headerOut) throws TException;

    /**
     * Steps the CR/LF state machine one byte at a time from headerState and copies every byte into
     * headerOut, returning right after the LF of a CRLF CRLF. Example from START:
     * '\r','\n','\r','\n' move the state 0, 1, 2, 3, and the fourth byte returns; '\r','\n','Y'
     * goes 1, 2, then back to 0.
     */
    public final void readHeaders(ByteArrayOutputStream headerOut, int headerState) throws TException  {
        // Clip to a reasonable header size.
        for (int byteCount = 0; byteCount < MAX_SIZE; byteCount++) {
            // Asking for one byte per pass keeps the loop from taking anything past the final LF
            // off the transport.
            a.l(buffer, 0, 1);
            headerOut.write(buffer, 0, 1);

            switch(headerState) {
                case TEXT_STR_READER_START_STATE:
                    if (buffer[0] == '\r')
                        headerState = TEXT_STR_READER_R_READ_STATE;
                    break;
                case TEXT_STR_READER_R_READ_STATE:
                    headerState = (buffer[0] == '\n') ? TEXT_STR_READER_RN_READ_STATE : TEXT_STR_READER_START_STATE;
                    break;
                case TEXT_STR_READER_RN_READ_STATE:
                    headerState = (buffer[0] == '\r') ? TEXT_STR_READER_RNR_READ_STATE : TEXT_STR_READER_START_STATE;
                    break;
                // Any byte other than LF here, a second CR included, resets to START; byteCount
                // keeps running across resets, so the 8192 budget covers all header lines
                // together.
                case TEXT_STR_READER_RNR_READ_STATE:
                    if (buffer[0] == '\n')
                        return;
                    headerState = TEXT_STR_READER_START_STATE;
                    break;
                // Reached only when readStartLine returns a value outside 0 to 3.
                default:
                    throw new TException("Unknown state reading header");
            }
        }
        throw new TProtocolException(TProtocolException.INVALID_DATA, "Header data too long.");
    }

    /**
     * Collects the start line and all headers in one buffer and decodes UTF-8 only at the end, so
     * multi-byte characters survive the byte-by-byte reads; the initial 200 bytes grow as needed.
     */
    @Override
    public String s() throws TException {
        try {
            final ByteArrayOutputStream bFile = new ByteArrayOutputStream(200);
            int headerState = readStartLine(bFile);
            readHeaders(bFile, headerState);
            return bFile.toString("UTF-8");
        } catch(UnsupportedEncodingException e) {
            throw new TException("JVM does not support UTF-8");
        }
    }

    @Override
    public org.apache.thrift.protocol.m_2 t() {
        return new org.apache.thrift.protocol.m_2();
    }

    @Override
    public void u() {
        // Does nothing
    }

    @Override
    public void v(boolean value) throws TException {
        throw new org.apache.thrift.protocol.TProtocolException(org.apache.thrift.protocol.TProtocolException.NOT_IMPLEMENTED, "Cannot write boolean to headers");
    }

    @Override
    public void w(double dub) throws TException {
        C(Double.doubleToLongBits(dub));
    }

    @Override
    public void x(org.apache.thrift.protocol.d_2 struct) throws TException {
        // Does nothing
    }

    @Override
    public void y() {
        // Does nothing
    }

    @Override
    public void z() throws TException {
        // Does nothing
    }
}
