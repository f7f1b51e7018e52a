/*
 * Dispatches one Thrift call per invocation to an EndpointDiscoveryService2 handler, recognising
 * addServiceFilter, removeServiceFilter and refresh. For each, it decodes the argument struct
 * holding a filter map and a DeviceCallback, calls the handler method of the same name, and writes
 * a REPLY message with the result struct and the incoming sequence value. Only refresh carries a
 * value back, the handler's boolean. Unknown names and TProtocolException get an exception message
 * in place of a result, in the same pattern as DeviceManagerProcessor.
 */
package app.rpc.service;

import com.amazon.whisperlink.service.EndpointDiscovery$addServiceFilter_args;
import com.amazon.whisperlink.service.EndpointDiscovery$addServiceFilter_result;
import com.amazon.whisperlink.service.EndpointDiscovery$refresh_args;
import com.amazon.whisperlink.service.EndpointDiscovery$refresh_result;
import com.amazon.whisperlink.service.EndpointDiscovery$removeServiceFilter_args;
import com.amazon.whisperlink.service.EndpointDiscovery$removeServiceFilter_result;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocolUtil;

public class EndpointDiscoveryProcessor<I extends EndpointDiscoveryService2> implements TProcessor {
    public EndpointDiscoveryService2 handler;

    public EndpointDiscoveryProcessor(EndpointDiscoveryService2 handler) {
        this.handler = handler;
    }

    @Override
    public boolean process(TProtocol iprot, TProtocol oprot) throws TException {
        return dispatch(iprot, oprot, null);
    }

    /**
     * Returns true after a reply or an UNKNOWN_METHOD error is written, and false after a
     * PROTOCOL_ERROR reply; any other exception, such as a TException from the handler, leaves
     * with no reply.
     */
    public boolean dispatch(TProtocol iprot, TProtocol oprot, TMessage message) throws TException {
        if (message == null) {
            message = iprot.o();
        }
        int seqid = message.c;
        try {
            if (message.a.equals("addServiceFilter")) {
                EndpointDiscovery$addServiceFilter_args args = new EndpointDiscovery$addServiceFilter_args();
                args.read(iprot);
                iprot.p();
                EndpointDiscovery$addServiceFilter_result result = new EndpointDiscovery$addServiceFilter_result();
                // The filter map and callback are passed through without checks; how a later
                // removeServiceFilter with the same pair is matched is left to the handler.
                handler.addServiceFilter(args.filter, args.callback);
                oprot.writeMessageBegin(new TMessage("addServiceFilter", (byte) 2, seqid));
                result.write(oprot);
                oprot.I();
                oprot.a().c();
            } else if (message.a.equals("removeServiceFilter")) {
                EndpointDiscovery$removeServiceFilter_args args = new EndpointDiscovery$removeServiceFilter_args();
                args.read(iprot);
                iprot.p();
                EndpointDiscovery$removeServiceFilter_result result = new EndpointDiscovery$removeServiceFilter_result();
                handler.removeServiceFilter(args.filter, args.callback);
                oprot.writeMessageBegin(new TMessage("removeServiceFilter", (byte) 2, seqid));
                result.write(oprot);
                oprot.I();
                oprot.a().c();
            } else if (message.a.equals("refresh")) {
                EndpointDiscovery$refresh_args args = new EndpointDiscovery$refresh_args();
                args.read(iprot);
                iprot.p();
                EndpointDiscovery$refresh_result result = new EndpointDiscovery$refresh_result();
                result.success = handler.refresh(args.filter, args.callback);
                // success is a primitive boolean and cannot show absence through null. In
                // Thrift-generated result structs such a field is written only when its isset flag
                // is on, so without this both true and false would go out as unset.
                result.__isset_vector[0] = true;
                oprot.writeMessageBegin(new TMessage("refresh", (byte) 2, seqid));
                result.write(oprot);
                oprot.I();
                oprot.a().c();
            } else {
                // Type 12 is STRUCT; the unknown call's arguments are skipped so the input is
                // advanced past them.
                TProtocolUtil.skip(iprot, (byte) 12);
                iprot.p();
                // Code 1 is UNKNOWN_METHOD; a call named scan would get the text Invalid method
                // name: 'scan'.
                TApplicationException x = new TApplicationException(1, "Invalid method name: '" + message.a + "'");
                oprot.writeMessageBegin(new TMessage(message.a, (byte) 3, message.c));
                x.write(oprot);
                oprot.I();
                oprot.a().c();
            }
            return true;
        } catch (TProtocolException e) {
            iprot.p();
            // Code 7 is PROTOCOL_ERROR; the header below echoes the incoming name and seqid.
            TApplicationException _ex = new TApplicationException(7, e.getMessage());
            oprot.writeMessageBegin(new TMessage(message.a, (byte) 3, seqid));
            _ex.write(oprot);
            oprot.I();
            oprot.a().c();
            return false;
        }
    }
}
