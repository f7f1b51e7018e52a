/*
 * Serves a single incoming Thrift call per invocation against a DeviceManagerHandler. It takes the
 * call's message header and matches its name against eleven known operations. For the match, it
 * decodes that operation's argument struct from the input protocol, invokes the handler method of
 * the same name, and writes a reply message carrying the result struct to the output protocol.
 * Every reply reuses the sequence value from the incoming header so the caller can pair it with
 * its request. Names that match nothing, and malformed input that raises TProtocolException, are
 * answered with a TApplicationException message instead of a result.
 */
package app.rpc.service;

import com.amazon.whisperlink.service.DeviceManager$deregisterUserListener_args;
import com.amazon.whisperlink.service.DeviceManager$deregisterUserListener_result;
import com.amazon.whisperlink.service.DeviceManager$exchangeDeviceServices_args;
import com.amazon.whisperlink.service.DeviceManager$exchangeDeviceServices_result;
import com.amazon.whisperlink.service.DeviceManager$getCurrentUserInfo_args;
import com.amazon.whisperlink.service.DeviceManager$getCurrentUserInfo_result;
import com.amazon.whisperlink.service.DeviceManager$getDataExporterFor_args;
import com.amazon.whisperlink.service.DeviceManager$getDataExporterFor_result;
import com.amazon.whisperlink.service.DeviceManager$getDeviceServicesBySid_args;
import com.amazon.whisperlink.service.DeviceManager$getDeviceServicesBySid_result;
import com.amazon.whisperlink.service.DeviceManager$getDeviceServices_args;
import com.amazon.whisperlink.service.DeviceManager$getDeviceServices_result;
import com.amazon.whisperlink.service.DeviceManager$getFullDeviceInfo_args;
import com.amazon.whisperlink.service.DeviceManager$getFullDeviceInfo_result;
import com.amazon.whisperlink.service.DeviceManager$getLocalService_args;
import com.amazon.whisperlink.service.DeviceManager$getLocalService_result;
import com.amazon.whisperlink.service.DeviceManager$registerUserListener_args;
import com.amazon.whisperlink.service.DeviceManager$registerUserListener_result;
import com.amazon.whisperlink.service.DeviceManager$remoteServicesFound_args;
import com.amazon.whisperlink.service.DeviceManager$remoteServicesFound_result;
import com.amazon.whisperlink.service.DeviceManager$remoteServicesLost_args;
import com.amazon.whisperlink.service.DeviceManager$remoteServicesLost_result;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocolUtil;

/**
 * Holds no per-call state; everything a call needs lives in locals of dispatch, and the handler is
 * the only thing shared between calls.
 */
public class DeviceManagerProcessor<I extends DeviceManagerHandler> implements TProcessor {
    /**
     * Public and non-final, so it can be replaced after construction, and each dispatch reads it
     * afresh; a null handler is not rejected here and only fails when a recognised method is
     * called.
     */
    public DeviceManagerHandler handler;

    public DeviceManagerProcessor(DeviceManagerHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean process(TProtocol iprot, TProtocol oprot) throws TException {
        // Passing null tells dispatch that no header has been supplied, so it obtains one itself.
        return dispatch(iprot, oprot, null);
    }

    /**
     * Returns true once a normal reply or an UNKNOWN_METHOD error has been written, and false when
     * a TProtocolException was caught and a PROTOCOL_ERROR reply sent instead. Any other
     * exception, including one thrown by a handler method, is not caught and leaves with no reply
     * written. A non-null msg is used as given.
     */
    public boolean dispatch(TProtocol iprot, TProtocol oprot, TMessage msg) throws TException {
        if (msg == null) {
            // The header comes from iprot.o() only when the caller supplied none.
            msg = iprot.o();
        }
        // Taken before the try so the catch block can echo it too; for example, a request carrying
        // sequence value 42 gets its reply or error header built with 42.
        int seqid = msg.c;
        try {
            // msg.a is compared case-sensitively against each method name in this order, and the
            // first match wins.
            if (msg.a.equals("getFullDeviceInfo")) {
                (new DeviceManager$getFullDeviceInfo_args()).read(iprot);
                iprot.p();
                DeviceManager$getFullDeviceInfo_result result = new DeviceManager$getFullDeviceInfo_result();
                // The result is filled only after the handler returns, so an exception from the
                // handler means no reply is written for this call.
                result.success = this.handler.getFullDeviceInfo();
                // Message type 2 is Thrift's REPLY; the name is a literal here rather than msg.a,
                // though both are equal in this branch.
                oprot.writeMessageBegin(new TMessage("getFullDeviceInfo", (byte) 2, seqid));
                result.write(oprot);
                oprot.I();
                oprot.a().c();
            } else if (msg.a.equals("registerUserListener")) {
                DeviceManager$registerUserListener_args _registerUserListener_args = new DeviceManager$registerUserListener_args();
                _registerUserListener_args.read(iprot);
                iprot.p();
                DeviceManager$registerUserListener_result _registerUserListener_result = new DeviceManager$registerUserListener_result();
                // The handler returns nothing, so the result is written without any field assigned
                // by this code; the reply still tells the caller the call completed.
                this.handler.registerUserListener(_registerUserListener_args.listener, _registerUserListener_args.returnUserInfo);
                oprot.writeMessageBegin(new TMessage("registerUserListener", (byte) 2, seqid));
                _registerUserListener_result.write(oprot);
                oprot.I();
                oprot.a().c();
            } else if (msg.a.equals("deregisterUserListener")) {
                DeviceManager$deregisterUserListener_args _deregisterUserListener_args = new DeviceManager$deregisterUserListener_args();
                _deregisterUserListener_args.read(iprot);
                iprot.p();
                DeviceManager$deregisterUserListener_result _deregisterUserListener_result = new DeviceManager$deregisterUserListener_result();
                this.handler.deregisterUserListener(_deregisterUserListener_args.listener);
                oprot.writeMessageBegin(new TMessage("deregisterUserListener", (byte) 2, seqid));
                _deregisterUserListener_result.write(oprot);
                oprot.I();
                oprot.a().c();
            } else if (msg.a.equals("getCurrentUserInfo")) {
                DeviceManager$getCurrentUserInfo_args _getCurrentUserInfo_args = new DeviceManager$getCurrentUserInfo_args();
                _getCurrentUserInfo_args.read(iprot);
                iprot.p();
                DeviceManager$getCurrentUserInfo_result _getCurrentUserInfo_result = new DeviceManager$getCurrentUserInfo_result();
                _getCurrentUserInfo_result.success = this.handler.getCurrentUserInfo(_getCurrentUserInfo_args.returnUserinfo);
                oprot.writeMessageBegin(new TMessage("getCurrentUserInfo", (byte) 2, seqid));
                _getCurrentUserInfo_result.write(oprot);
                oprot.I();
                oprot.a().c();
            } else if (msg.a.equals("getLocalService")) {
                DeviceManager$getLocalService_args _getLocalService_args = new DeviceManager$getLocalService_args();
                _getLocalService_args.read(iprot);
                iprot.p();
                DeviceManager$getLocalService_result _getLocalService_result = new DeviceManager$getLocalService_result();
                // sid is passed on exactly as decoded; what happens for an unknown or absent sid
                // is decided by the handler.
                _getLocalService_result.success = this.handler.getLocalService(_getLocalService_args.sid);
                oprot.writeMessageBegin(new TMessage("getLocalService", (byte) 2, seqid));
                _getLocalService_result.write(oprot);
                oprot.I();
                oprot.a().c();
            } else if (msg.a.equals("getDeviceServices")) {
                DeviceManager$getDeviceServices_args _getDeviceServices_args = new DeviceManager$getDeviceServices_args();
                _getDeviceServices_args.read(iprot);
                iprot.p();
                DeviceManager$getDeviceServices_result _getDeviceServices_result = new DeviceManager$getDeviceServices_result();
                _getDeviceServices_result.success = this.handler.getDeviceServices();
                oprot.writeMessageBegin(new TMessage("getDeviceServices", (byte) 2, seqid));
                _getDeviceServices_result.write(oprot);
                oprot.I();
                oprot.a().c();
            } else if (msg.a.equals("exchangeDeviceServices")) {
                DeviceManager$exchangeDeviceServices_args _exchangeDeviceServices_args = new DeviceManager$exchangeDeviceServices_args();
                _exchangeDeviceServices_args.read(iprot);
                iprot.p();
                DeviceManager$exchangeDeviceServices_result _exchangeDeviceServices_result = new DeviceManager$exchangeDeviceServices_result();
                // Unlike remoteServicesFound and remoteServicesLost, which share the explorerId
                // argument, this branch sends the handler's return value back to the caller as
                // success.
                _exchangeDeviceServices_result.success = this.handler.exchangeDeviceServices(_exchangeDeviceServices_args.deviceServices, _exchangeDeviceServices_args.explorerId);
                oprot.writeMessageBegin(new TMessage("exchangeDeviceServices", (byte) 2, seqid));
                _exchangeDeviceServices_result.write(oprot);
                oprot.I();
                oprot.a().c();
            } else if (msg.a.equals("getDeviceServicesBySid")) {
                DeviceManager$getDeviceServicesBySid_args _getDeviceServicesBySid_args = new DeviceManager$getDeviceServicesBySid_args();
                _getDeviceServicesBySid_args.read(iprot);
                iprot.p();
                DeviceManager$getDeviceServicesBySid_result _getDeviceServicesBySid_result = new DeviceManager$getDeviceServicesBySid_result();
                _getDeviceServicesBySid_result.success = this.handler.getDeviceServicesBySid(_getDeviceServicesBySid_args.sid);
                oprot.writeMessageBegin(new TMessage("getDeviceServicesBySid", (byte) 2, seqid));
                _getDeviceServicesBySid_result.write(oprot);
                oprot.I();
                oprot.a().c();
            } else if (msg.a.equals("remoteServicesFound")) {
                DeviceManager$remoteServicesFound_args _remoteServicesFound_args = new DeviceManager$remoteServicesFound_args();
                _remoteServicesFound_args.read(iprot);
                iprot.p();
                DeviceManager$remoteServicesFound_result _remoteServicesFound_result = new DeviceManager$remoteServicesFound_result();
                // A void handler call; the three args fields are passed in the order remoteDevice,
                // serviceDescriptions, explorerId, which has to match the handler's parameter
                // order.
                this.handler.remoteServicesFound(_remoteServicesFound_args.remoteDevice, _remoteServicesFound_args.serviceDescriptions, _remoteServicesFound_args.explorerId);
                oprot.writeMessageBegin(new TMessage("remoteServicesFound", (byte) 2, seqid));
                _remoteServicesFound_result.write(oprot);
                oprot.I();
                oprot.a().c();
            } else if (msg.a.equals("remoteServicesLost")) {
                DeviceManager$remoteServicesLost_args _remoteServicesLost_args = new DeviceManager$remoteServicesLost_args();
                _remoteServicesLost_args.read(iprot);
                iprot.p();
                DeviceManager$remoteServicesLost_result _remoteServicesLost_result = new DeviceManager$remoteServicesLost_result();
                // Mirrors the remoteServicesFound branch with the same three arguments in the same
                // order.
                this.handler.remoteServicesLost(_remoteServicesLost_args.remoteDevice, _remoteServicesLost_args.serviceDescriptions, _remoteServicesLost_args.explorerId);
                oprot.writeMessageBegin(new TMessage("remoteServicesLost", (byte) 2, seqid));
                _remoteServicesLost_result.write(oprot);
                oprot.I();
                oprot.a().c();
            } else if (msg.a.equals("getDataExporterFor")) {
                DeviceManager$getDataExporterFor_args _getDataExporterFor_args = new DeviceManager$getDataExporterFor_args();
                _getDataExporterFor_args.read(iprot);
                iprot.p();
                DeviceManager$getDataExporterFor_result _getDataExporterFor_result = new DeviceManager$getDataExporterFor_result();
                // dataProvider is handed over as decoded, and whatever the handler returns becomes
                // success.
                _getDataExporterFor_result.success = this.handler.getDataExporterFor(_getDataExporterFor_args.dataProvider);
                oprot.writeMessageBegin(new TMessage("getDataExporterFor", (byte) 2, seqid));
                _getDataExporterFor_result.write(oprot);
                oprot.I();
                oprot.a().c();
            } else {
                // Type 12 is TType.STRUCT: the unknown call's argument struct is skipped without
                // being decoded, so the input is moved past the request before the error is sent.
                TProtocolUtil.skip(iprot, (byte) 12);
                iprot.p();
                // Code 1 is UNKNOWN_METHOD; for example, a call named foo produces the text
                // Invalid method name: 'foo'.
                TApplicationException x = new TApplicationException(1, "Invalid method name: '" + msg.a + "'");
                // Type 3 is EXCEPTION; the header echoes the unrecognised name and the same
                // sequence value held in seqid.
                oprot.writeMessageBegin(new TMessage(msg.a, (byte) 3, msg.c));
                x.write(oprot);
                oprot.I();
                oprot.a().c();
            }
            // Reached after known methods and after the unknown-method error alike, so an
            // unrecognised name still counts as handled.
            return true;
        } catch (TProtocolException e) {
            iprot.p();
            // Code 7 is PROTOCOL_ERROR, carrying the decoder's own message text.
            TApplicationException _ex = new TApplicationException(7, e.getMessage());
            // msg is non-null here because it is assigned before the try begins.
            oprot.writeMessageBegin(new TMessage(msg.a, (byte) 3, seqid));
            _ex.write(oprot);
            oprot.I();
            oprot.a().c();
            // False signals the decoding failure to whoever called process.
            return false;
        }
    }
}
