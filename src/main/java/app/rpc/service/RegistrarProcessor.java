/*
 * Serves the Registrar RPC interface over Apache Thrift. Each incoming call is read from the input
 * protocol, matched by its method name and decoded into that method's generated args struct. It is
 * then forwarded to the wrapped RegistrarService and answered on the output protocol with the
 * matching result struct, tagged with the caller's sequence id. process is the entry point a
 * Thrift server calls, while dispatch does the work and can also take a message header the caller
 * has already read. Unknown names and malformed arguments are answered with a
 * TApplicationException instead of a result.
 */
package app.rpc.service;

import com.amazon.whisperlink.service.Registrar$addRegistrarListener_args;
import com.amazon.whisperlink.service.Registrar$addRegistrarListener_result;
import com.amazon.whisperlink.service.Registrar$cancelSearch_args;
import com.amazon.whisperlink.service.Registrar$cancelSearch_result;
import com.amazon.whisperlink.service.Registrar$clearDiscoveredCache_args;
import com.amazon.whisperlink.service.Registrar$clearDiscoveredCache_result;
import com.amazon.whisperlink.service.Registrar$deregisterCallback_args;
import com.amazon.whisperlink.service.Registrar$deregisterCallback_result;
import com.amazon.whisperlink.service.Registrar$deregisterDataExporter_args;
import com.amazon.whisperlink.service.Registrar$deregisterDataExporter_result;
import com.amazon.whisperlink.service.Registrar$deregisterService_args;
import com.amazon.whisperlink.service.Registrar$deregisterService_result;
import com.amazon.whisperlink.service.Registrar$getAllServices_args;
import com.amazon.whisperlink.service.Registrar$getAllServices_result;
import com.amazon.whisperlink.service.Registrar$getAppId_args;
import com.amazon.whisperlink.service.Registrar$getAppId_result;
import com.amazon.whisperlink.service.Registrar$getAvailableExplorers_args;
import com.amazon.whisperlink.service.Registrar$getAvailableExplorers_result;
import com.amazon.whisperlink.service.Registrar$getConnectionInfo2_args;
import com.amazon.whisperlink.service.Registrar$getConnectionInfo2_result;
import com.amazon.whisperlink.service.Registrar$getConnectionInfo_args;
import com.amazon.whisperlink.service.Registrar$getConnectionInfo_result;
import com.amazon.whisperlink.service.Registrar$getDevice_args;
import com.amazon.whisperlink.service.Registrar$getDevice_result;
import com.amazon.whisperlink.service.Registrar$getDevicesAndAllExplorerRoutes_args;
import com.amazon.whisperlink.service.Registrar$getDevicesAndAllExplorerRoutes_result;
import com.amazon.whisperlink.service.Registrar$getFilteredServices_args;
import com.amazon.whisperlink.service.Registrar$getFilteredServices_result;
import com.amazon.whisperlink.service.Registrar$getKnownDevices_args;
import com.amazon.whisperlink.service.Registrar$getKnownDevices_result;
import com.amazon.whisperlink.service.Registrar$getLocalRegisteredServices_args;
import com.amazon.whisperlink.service.Registrar$getLocalRegisteredServices_result;
import com.amazon.whisperlink.service.Registrar$getServicesByDevice_args;
import com.amazon.whisperlink.service.Registrar$getServicesByDevice_result;
import com.amazon.whisperlink.service.Registrar$registerCallback_args;
import com.amazon.whisperlink.service.Registrar$registerCallback_result;
import com.amazon.whisperlink.service.Registrar$registerDataExporter_args;
import com.amazon.whisperlink.service.Registrar$registerDataExporter_result;
import com.amazon.whisperlink.service.Registrar$registerService_args;
import com.amazon.whisperlink.service.Registrar$registerService_result;
import com.amazon.whisperlink.service.Registrar$removeRegistrarListener_args;
import com.amazon.whisperlink.service.Registrar$removeRegistrarListener_result;
import com.amazon.whisperlink.service.Registrar$searchAll_args;
import com.amazon.whisperlink.service.Registrar$searchAll_result;
import com.amazon.whisperlink.service.Registrar$search_args;
import com.amazon.whisperlink.service.Registrar$search_result;
import com.amazon.whisperlink.service.Registrar$setDiscoverable_args;
import com.amazon.whisperlink.service.Registrar$setDiscoverable_result;
import com.amazon.whisperlink.service.Registrar$verifyConnectivity_args;
import com.amazon.whisperlink.service.Registrar$verifyConnectivity_result;
import com.amazon.whisperlink.service.Registrar$whisperlinkConsumerInit_args;
import com.amazon.whisperlink.service.Registrar$whisperlinkConsumerInit_result;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;

/**
 * Routing is a chain of exact, case-sensitive string comparisons on the method name. A new
 * Registrar method therefore needs both a RegistrarService method and a branch here, and the
 * reply's name must be spelled exactly like the request's.
 */
public class RegistrarProcessor<I extends RegistrarService> implements
		TProcessor {
	/**
	 * Target of every decoded call. The constructor sets it, but it is public and not final, so
	 * replacing it changes where all later calls go.
	 */
	public RegistrarService service;

	@Override
	public boolean process(TProtocol iprot,
			TProtocol oprot) throws TException {
		// Passing null makes dispatch read the message header from iprot itself.
		return dispatch(iprot, oprot, null);
	}

	/**
	 * There is no null check: a null service only fails, with a NullPointerException, when the
	 * first known method is dispatched.
	 */
	public RegistrarProcessor(RegistrarService service) {
		this.service = service;
	}

	/**
	 * Returns true after a result or an unknown-method exception has been written, and false after
	 * a TProtocolException. Any other TException thrown by the service is not caught, so it leaves
	 * this method with no reply written for that call.
	 */
	public boolean dispatch(TProtocol iprot,
			TProtocol oprot, TMessage msgBegin) throws TException {
		// A header passed in by the caller is used as is, so iprot must already sit just past it.
		// The header is read before the try, so a protocol error in the header itself propagates
		// without any reply.
		TMessage msg = msgBegin == null ? iprot.readMessageBegin() : msgBegin;
		// Every reply repeats this sequence id so the client can pair the reply with its request.
		int seqid = msg.seqid;
		try {
			
			// Each branch keeps the same order: read the args struct, call the service, then write
			// the reply header and the result struct. Decoding all arguments before the call means
			// a malformed argument reaches the handler below before any service method runs.
			if (msg.name.equals("registerService")) {
				Registrar$registerService_args args = new Registrar$registerService_args();
				args.read(iprot);
				iprot.p();
				Registrar$registerService_result result = new Registrar$registerService_result();
				// Only methods with a return value set result.success. Here the Description the
				// service returns is serialized back to the caller.
				result.success = service.registerService(args.description,
						args.internalTransportsSupported);
				// Message type 2 is Thrift's REPLY. The name repeats the request's so the client's
				// generated code can match the reply.
				oprot.writeMessageBegin(new TMessage("registerService",
						(byte) 2, seqid));
				result.write(oprot);
				oprot.I();
				oprot.a().c();
				// This branch returns at once. The other known-method branches fall through to the
				// final return true, which gives the same outcome.
				return true;
			} else if (msg.name.equals("deregisterService")) {
				Registrar$deregisterService_args args = new Registrar$deregisterService_args();
				args.read(iprot);
				iprot.p();
				Registrar$deregisterService_result result = new Registrar$deregisterService_result();
				// deregisterService returns nothing, so the result struct is written exactly as
				// created and only tells the client that the call finished.
				service.deregisterService(args.description);
				oprot.writeMessageBegin(new TMessage(
						"deregisterService", (byte) 2, seqid));
				result.write(oprot);
				oprot.I();
				oprot.a().c();
			} else if (msg.name.equals("registerCallback")) {
				Registrar$registerCallback_args args = new Registrar$registerCallback_args();
				args.read(iprot);
				iprot.p();
				Registrar$registerCallback_result result = new Registrar$registerCallback_result();
				// The five decoded fields are passed in the order RegistrarService declares them,
				// and the DeviceCallback the service returns is sent back in the result.
				result.success = service.registerCallback(args.cbIdPrefix,
						args.internalTransport, args.accessLevel,
						args.version, args.security);
				oprot.writeMessageBegin(new TMessage("registerCallback",
						(byte) 2, seqid));
				result.write(oprot);
				oprot.I();
				oprot.a().c();
			} else if (msg.name.equals("deregisterCallback")) {
				Registrar$deregisterCallback_args args = new Registrar$deregisterCallback_args();
				args.read(iprot);
				iprot.p();
				Registrar$deregisterCallback_result result = new Registrar$deregisterCallback_result();
				// The args field is named cb. It is handed to the service as the callback to
				// deregister.
				service.deregisterCallback(args.cb);
				oprot.writeMessageBegin(new TMessage(
						"deregisterCallback", (byte) 2, seqid));
				result.write(oprot);
				oprot.I();
				oprot.a().c();
			} else if (msg.name.equals("getLocalRegisteredServices")) {
				Registrar$getLocalRegisteredServices_args args = new Registrar$getLocalRegisteredServices_args();
				args.read(iprot);
				iprot.p();
				Registrar$getLocalRegisteredServices_result result = new Registrar$getLocalRegisteredServices_result();
				// No arguments are used, but the empty args struct is still read so the input
				// advances past it.
				result.success = service.getLocalRegisteredServices();
				oprot.writeMessageBegin(new TMessage(
						"getLocalRegisteredServices", (byte) 2, seqid));
				result.write(oprot);
				oprot.I();
				oprot.a().c();
			} else if (msg.name.equals("search")) {
				Registrar$search_args args = new Registrar$search_args();
				args.read(iprot);
				iprot.p();
				Registrar$search_result result = new Registrar$search_result();
				// Only the explorer id list and the description are forwarded. The reply carries
				// no search results, just completion of the call.
				service.search(args.sd, args.explorerIds);
				oprot.writeMessageBegin(new TMessage("search", (byte) 2, seqid));
				result.write(oprot);
				oprot.I();
				oprot.a().c();
			} else if (msg.name.equals("searchAll")) {
				Registrar$searchAll_args args = new Registrar$searchAll_args();
				args.read(iprot);
				iprot.p();
				Registrar$searchAll_result result = new Registrar$searchAll_result();
				// searchAll differs from search only by accountOnly, which is forwarded as the
				// interface's third, boolean parameter.
				service.searchAll(args.sd, args.explorerIds,
						args.accountOnly);
				oprot.writeMessageBegin(new TMessage("searchAll", (byte) 2, seqid));
				result.write(oprot);
				oprot.I();
				oprot.a().c();
			} else if (msg.name.equals("cancelSearch")) {
				Registrar$cancelSearch_args args = new Registrar$cancelSearch_args();
				args.read(iprot);
				iprot.p();
				Registrar$cancelSearch_result result = new Registrar$cancelSearch_result();
				// cancelSearch takes just the explorer id list, the same field that search and
				// searchAll receive.
				service.cancelSearch(args.explorerIds);
				oprot.writeMessageBegin(new TMessage(
						"cancelSearch", (byte) 2, seqid));
				result.write(oprot);
				oprot.I();
				oprot.a().c();
			} else if (msg.name.equals("addRegistrarListener")) {
				Registrar$addRegistrarListener_args args = new Registrar$addRegistrarListener_args();
				args.read(iprot);
				iprot.p();
				Registrar$addRegistrarListener_result result = new Registrar$addRegistrarListener_result();
				// addRegistrarListener and removeRegistrarListener both pass the decoded
				// DeviceCallback straight through and return an empty result.
				service.addRegistrarListener(args.listener);
				oprot.writeMessageBegin(new TMessage(
						"addRegistrarListener", (byte) 2, seqid));
				result.write(oprot);
				oprot.I();
				oprot.a().c();
			} else if (msg.name.equals("removeRegistrarListener")) {
				Registrar$removeRegistrarListener_args args = new Registrar$removeRegistrarListener_args();
				args.read(iprot);
				iprot.p();
				Registrar$removeRegistrarListener_result result = new Registrar$removeRegistrarListener_result();
				service.removeRegistrarListener(args.listener);
				oprot.writeMessageBegin(new TMessage(
						"removeRegistrarListener", (byte) 2, seqid));
				result.write(oprot);
				oprot.I();
				oprot.a().c();
			} else if (msg.name.equals("getKnownDevices")) {
				Registrar$getKnownDevices_args args = new Registrar$getKnownDevices_args();
				args.read(iprot);
				iprot.p();
				Registrar$getKnownDevices_result result = new Registrar$getKnownDevices_result();
				// getKnownDevices and getFilteredServices both take the decoded DescriptionFilter.
				// The first returns devices, the second service descriptions.
				result.success = service.getKnownDevices(args.filter);
				oprot.writeMessageBegin(new TMessage("getKnownDevices",
						(byte) 2, seqid));
				result.write(oprot);
				oprot.I();
				oprot.a().c();
			} else if (msg.name.equals("verifyConnectivity")) {
				Registrar$verifyConnectivity_args args = new Registrar$verifyConnectivity_args();
				args.read(iprot);
				iprot.p();
				Registrar$verifyConnectivity_result result = new Registrar$verifyConnectivity_result();
				// The service returns nothing here, so whatever the check finds is not carried in
				// this reply.
				service.verifyConnectivity(args.devices);
				oprot.writeMessageBegin(new TMessage(
						"verifyConnectivity", (byte) 2, seqid));
				result.write(oprot);
				oprot.I();
				oprot.a().c();
			} else if (msg.name.equals("getFilteredServices")) {
				Registrar$getFilteredServices_args args = new Registrar$getFilteredServices_args();
				args.read(iprot);
				iprot.p();
				Registrar$getFilteredServices_result result = new Registrar$getFilteredServices_result();
				result.success = service.getFilteredServices(args.filter);
				oprot.writeMessageBegin(new TMessage(
						"getFilteredServices", (byte) 2, seqid));
				result.write(oprot);
				oprot.I();
				oprot.a().c();
			} else if (msg.name.equals("getAllServices")) {
				Registrar$getAllServices_args args = new Registrar$getAllServices_args();
				args.read(iprot);
				iprot.p();
				Registrar$getAllServices_result result = new Registrar$getAllServices_result();
				// getAllServices and getDevicesAndAllExplorerRoutes both take no arguments and
				// return a List<DeviceServices>.
				result.success = service.getAllServices();
				oprot.writeMessageBegin(new TMessage(
						"getAllServices", (byte) 2, seqid));
				result.write(oprot);
				oprot.I();
				oprot.a().c();
			} else if (msg.name.equals("getServicesByDevice")) {
				Registrar$getServicesByDevice_args args = new Registrar$getServicesByDevice_args();
				args.read(iprot);
				iprot.p();
				Registrar$getServicesByDevice_result result = new Registrar$getServicesByDevice_result();
				// The decoded Device struct is passed whole, and the returned list of descriptions
				// becomes the result.
				result.success = service.getServicesByDevice(args.device);
				oprot.writeMessageBegin(new TMessage(
						"getServicesByDevice", (byte) 2, seqid));
				result.write(oprot);
				oprot.I();
				oprot.a().c();
			} else if (msg.name.equals("getDevice")) {
				Registrar$getDevice_args args = new Registrar$getDevice_args();
				args.read(iprot);
				iprot.p();
				Registrar$getDevice_result result = new Registrar$getDevice_result();
				// getDevice and both getConnectionInfo branches read a field named uuid and pass
				// it as the interface's String id.
				result.success = service.getDevice(args.uuid);
				oprot.writeMessageBegin(new TMessage("getDevice",
						(byte) 2, seqid));
				result.write(oprot);
				oprot.I();
				oprot.a().c();
			} else if (msg.name.equals("getDevicesAndAllExplorerRoutes")) {
				Registrar$getDevicesAndAllExplorerRoutes_args args = new Registrar$getDevicesAndAllExplorerRoutes_args();
				args.read(iprot);
				iprot.p();
				Registrar$getDevicesAndAllExplorerRoutes_result result = new Registrar$getDevicesAndAllExplorerRoutes_result();
				result.success = service.getDevicesAndAllExplorerRoutes();
				oprot.writeMessageBegin(new TMessage(
						"getDevicesAndAllExplorerRoutes", (byte) 2, seqid));
				result.write(oprot);
				oprot.I();
				oprot.a().c();
			} else if (msg.name.equals("getConnectionInfo")) {
				Registrar$getConnectionInfo_args args = new Registrar$getConnectionInfo_args();
				args.read(iprot);
				iprot.p();
				Registrar$getConnectionInfo_result result = new Registrar$getConnectionInfo_result();
				result.success = service.getConnectionInfo(args.uuid);
				oprot.writeMessageBegin(new TMessage(
						"getConnectionInfo", (byte) 2, seqid));
				result.write(oprot);
				oprot.I();
				oprot.a().c();
			} else if (msg.name.equals("getConnectionInfo2")) {
				Registrar$getConnectionInfo2_args args = new Registrar$getConnectionInfo2_args();
				args.read(iprot);
				iprot.p();
				Registrar$getConnectionInfo2_result result = new Registrar$getConnectionInfo2_result();
				// getConnectionInfo2 has its own args and result structs. Because matching uses
				// equals, the earlier getConnectionInfo test never catches this name.
				result.success = service.getConnectionInfo2(args.uuid);
				oprot.writeMessageBegin(new TMessage(
						"getConnectionInfo2", (byte) 2, seqid));
				result.write(oprot);
				oprot.I();
				oprot.a().c();
			} else if (msg.name.equals("clearDiscoveredCache")) {
				Registrar$clearDiscoveredCache_args args = new Registrar$clearDiscoveredCache_args();
				args.read(iprot);
				iprot.p();
				Registrar$clearDiscoveredCache_result result = new Registrar$clearDiscoveredCache_result();
				// The service is called with no arguments, but the args struct is still decoded
				// first.
				service.clearDiscoveredCache();
				oprot.writeMessageBegin(new TMessage(
						"clearDiscoveredCache", (byte) 2, seqid));
				result.write(oprot);
				oprot.I();
				oprot.a().c();
			} else if (msg.name.equals("getAvailableExplorers")) {
				Registrar$getAvailableExplorers_args args = new Registrar$getAvailableExplorers_args();
				args.read(iprot);
				iprot.p();
				Registrar$getAvailableExplorers_result result = new Registrar$getAvailableExplorers_result();
				result.success = service.getAvailableExplorers();
				oprot.writeMessageBegin(new TMessage(
						"getAvailableExplorers", (byte) 2, seqid));
				result.write(oprot);
				oprot.I();
				oprot.a().c();
			} else if (msg.name.equals("setDiscoverable")) {
				Registrar$setDiscoverable_args args = new Registrar$setDiscoverable_args();
				args.read(iprot);
				iprot.p();
				Registrar$setDiscoverable_result result = new Registrar$setDiscoverable_result();
				// The three fields are passed in order: the visibility flag, the int timeout and
				// the explorer id list.
				service.setDiscoverable(args.isDiscoverable, args.timeout,
						args.explorerIds);
				oprot.writeMessageBegin(new TMessage(
						"setDiscoverable", (byte) 2, seqid));
				result.write(oprot);
				oprot.I();
				oprot.a().c();
			} else if (msg.name.equals("registerDataExporter")) {
				Registrar$registerDataExporter_args args = new Registrar$registerDataExporter_args();
				args.read(iprot);
				iprot.p();
				Registrar$registerDataExporter_result result = new Registrar$registerDataExporter_result();
				// The exporter's Description and its list of supported service names are forwarded
				// together, and the result stays empty.
				service.registerDataExporter(args.dataExporter,
						args.supportedServices);
				oprot.writeMessageBegin(new TMessage(
						"registerDataExporter", (byte) 2, seqid));
				result.write(oprot);
				oprot.I();
				oprot.a().c();
			} else if (msg.name.equals("deregisterDataExporter")) {
				Registrar$deregisterDataExporter_args args = new Registrar$deregisterDataExporter_args();
				args.read(iprot);
				iprot.p();
				Registrar$deregisterDataExporter_result result = new Registrar$deregisterDataExporter_result();
				service.deregisterDataExporter(args.dataExporter);
				oprot.writeMessageBegin(new TMessage(
						"deregisterDataExporter", (byte) 2, seqid));
				result.write(oprot);
				oprot.I();
				oprot.a().c();
			} else if (msg.name.equals("whisperlinkConsumerInit")) {
				Registrar$whisperlinkConsumerInit_args args = new Registrar$whisperlinkConsumerInit_args();
				args.read(iprot);
				iprot.p();
				Registrar$whisperlinkConsumerInit_result result = new Registrar$whisperlinkConsumerInit_result();
				// The args field id is passed as the interface's appId parameter.
				service.whisperlinkConsumerInit(args.id);
				oprot.writeMessageBegin(new TMessage(
						"whisperlinkConsumerInit", (byte) 2, seqid));
				result.write(oprot);
				oprot.I();
				oprot.a().c();
			} else if (msg.name.equals("getAppId")) {
				Registrar$getAppId_args args = new Registrar$getAppId_args();
				args.read(iprot);
				iprot.p();
				Registrar$getAppId_result result = new Registrar$getAppId_result();
				// getAppId is the last known name, so any other name falls to the branch below.
				result.success = service.getAppId(args.sid);
				oprot.writeMessageBegin(new TMessage("getAppId",
						(byte) 2, seqid));
				result.write(oprot);
				oprot.I();
				oprot.a().c();
			} else {
				// Unknown method: skip its argument struct and reply with an exception
				TProtocolUtil.skip(iprot, (byte) 12);
				iprot.p();
				// Code 1 is Thrift's UNKNOWN_METHOD, and the unmatched name is echoed in the
				// message text.
				TApplicationException x = new TApplicationException(1, "Invalid method name: '" + msg.name + "'");
				// Type 3 is Thrift's EXCEPTION message type. msg.seqid is the same value as seqid,
				// so the client can still pair this reply.
				oprot.writeMessageBegin(new TMessage(msg.name, (byte) 3, msg.seqid));
				x.write(oprot);
				oprot.I();
				oprot.a().c();
				// Returns true because a complete reply was written and the input was advanced
				// past the call's arguments.
				return true;
			}
		} catch (TProtocolException e) {
			// Reached when an args struct cannot be decoded. Since the catch covers the whole
			// branch, it is also reached when a TProtocolException comes from the service method
			// or from writing the reply.
			iprot.p();
			// Code 7 is Thrift's PROTOCOL_ERROR, and the exception's own message is passed on to
			// the client.
			TApplicationException x = new TApplicationException(7, e.getMessage());
			oprot.writeMessageBegin(new TMessage(msg.name, (byte) 3, seqid));
			x.write(oprot);
			oprot.I();
			oprot.a().c();
			// Returns false, unlike every other path, so the caller can tell a decoding failure
			// from a served call even though a reply was sent.
			return false;
		}
		// Reached by every known-method branch except registerService, which has already returned.
		return true;
	}
}
