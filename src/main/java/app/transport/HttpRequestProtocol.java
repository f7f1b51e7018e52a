package app.transport;

import com.amazon.whisperlink.exception.WPTException;
import com.amazon.whisperlink.transport.TWPProtocolException;

import java.io.ByteArrayOutputStream;

import org.apache.thrift.TException;

/**
 * Thrift protocol for reading and writing a plain HTTP request header
 */
public class HttpRequestProtocol extends HttpHeaderProtocol {

    public HttpRequestProtocol(org.apache.thrift.transport.TTransport trans) {
        super(trans);
    }

    @Override
    public int readStartLine(ByteArrayOutputStream headerOut) throws TException {
        // HTTP request has at least 2 spaces
        // in its start line. One after the method name
        // and one after the URI. We accept a maximum of
        // 256 chars in the uri, and 8 chars for the METHOD
        final int URI_MAX = 256;
        final int METHOD_MAX = 8;

        a.l(buffer, 0, 1);

        // Only the first byte is checked, so any method starting with P or G passes here.
        if (buffer[0] != 'P' && buffer[0] != 'G') // Request must start with POST or GET
            throw new TWPProtocolException(buffer[0], 1, "HTTP request must start with POST or GET");
        headerOut.write(buffer, 0, 1);
        int size = 0;
        int spaceCount = 0;
        // Copies bytes through the second space. size counts bytes after the first one, so up to
        // 264 (256 + 8) are allowed and the 265th throws 414.
        while (spaceCount != 2) {
            a.l(buffer, 0, 1);
            if (buffer[0] == ' ')
                spaceCount++;
            headerOut.write(buffer, 0, 1);
            size++;
            if (size > URI_MAX + METHOD_MAX) {
                throw new WPTException(414, "URI too long when reading HTTP header");
            }
        }
        // Read the "HTTP/1.1" part of the start line
        a.l(buffer, 0, BUFFER_SIZE);
        headerOut.write(buffer, 0, BUFFER_SIZE);
        // The start state is returned because the CR LF ending this line is consumed by
        // readHeaders.
        return TEXT_STR_READER_START_STATE;
    }
}
