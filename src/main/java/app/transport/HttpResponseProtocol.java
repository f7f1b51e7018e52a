/*
 * Reads the status line of an HTTP response for HttpHeaderProtocol.s(). It checks only that the
 * first byte is 'H', copies the next BUFFER_SIZE bytes without checking them, then scans for the
 * CRLF that ends the line. It returns the state that follows a CRLF, so readHeaders stops at the
 * very next CRLF when no header fields follow.
 */
package app.transport;

import com.amazon.whisperlink.transport.TWPProtocolException;

import java.io.ByteArrayOutputStream;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocolException;

/**
 * Thrift protocol for reading and writing a plain HTTP response header
 */
public class HttpResponseProtocol extends HttpHeaderProtocol {

    public HttpResponseProtocol(org.apache.thrift.transport.TTransport trans) {
        super(trans);
    }

    @Override
    public int readStartLine(ByteArrayOutputStream headerOut) throws TException {
        final int HEADER_SIZE = 8192;
        int headerState = TEXT_STR_READER_START_STATE;

        // Response header starts with HTTP
        a.l(buffer, 0, 1);
        if (buffer[0] != 'H')
            throw new TWPProtocolException(buffer[0], 1, "Response header must start with HTTP");

        headerOut.write(buffer, 0, 1);
        int size = 0;

        // The remaining portion is not fully verified
        a.l(buffer, 0, BUFFER_SIZE);
        headerOut.write(buffer, 0, BUFFER_SIZE);
        // Example: for 'HTTP/1.1 200 OK' plus CRLF, 'H' and 'TTP/1.1 ' take the first nine bytes;
        // '200 OK' stays in START, CR moves to R_READ, and LF returns. Because of the
        // pre-increment, at most 8191 bytes are scanned.
        while (++size < HEADER_SIZE) {
            a.l(buffer, 0, 1);
            headerOut.write(buffer, 0, 1);

            switch(headerState) {
                case TEXT_STR_READER_START_STATE:
                    if (buffer[0] == '\r')
                        headerState = TEXT_STR_READER_R_READ_STATE;
                    break;
                case TEXT_STR_READER_R_READ_STATE:
                    if (buffer[0] == '\n')
                        return TEXT_STR_READER_RN_READ_STATE;
                    headerState = TEXT_STR_READER_START_STATE;
                    break;
                default:
                    throw new org.apache.thrift.protocol.TProtocolException(org.apache.thrift.protocol.TProtocolException.INVALID_DATA, "Unknown state reading header.");
            }
        }
        throw new TProtocolException(TProtocolException.INVALID_DATA, "Response header text too long");
    }
}
