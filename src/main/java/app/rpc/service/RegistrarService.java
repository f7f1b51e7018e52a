/*
 * Declares the Registrar operations that RegistrarProcessor forwards decoded calls to. These cover
 * registering and removing services, callbacks and data exporters, starting and cancelling
 * searches, listing devices and services, and fetching connection info and app ids. Every method
 * may throw TException; apart from TProtocolException the processor does not catch it, so such an
 * exception ends a call with no reply.
 */
package app.rpc.service;

import com.amazon.whisperlink.service.ConnectionInfo;
import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.DescriptionFilter;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.service.DeviceCallback;
import com.amazon.whisperlink.service.DeviceServices;

import java.util.List;

import org.apache.thrift.TException;

public interface RegistrarService {
	/**
	 * The returned Description is sent back to the caller, and transportsSupported is filled from
	 * the args field internalTransportsSupported.
	 */
	Description registerService(Description description,
			List<String> transportsSupported) throws TException;

	void deregisterService(Description description) throws TException;

	/**
	 * The processor passes the prefix, transport, access level, short version and security in
	 * exactly this order.
	 */
	DeviceCallback registerCallback(String cbIdPrefix, String internalTransport,
			int accessLevel, short version, int security) throws TException;

	void deregisterCallback(DeviceCallback callback) throws TException;

	List<Description> getLocalRegisteredServices() throws TException;

	void search(Description parameter, List<String> explorer)
			throws TException;

	/**
	 * flag receives the searchAll args field accountOnly.
	 */
	void searchAll(Description parameter, List<String> explorer, boolean flag)
			throws TException;

	void cancelSearch(List<String> explorer) throws TException;

	void addRegistrarListener(DeviceCallback callback) throws TException;

	void removeRegistrarListener(DeviceCallback callback) throws TException;

	List<Device> getKnownDevices(DescriptionFilter descFilter)
			throws TException;

	void verifyConnectivity(List<Device> devices) throws TException;

	List<Description> getFilteredServices(DescriptionFilter descFilter)
			throws TException;

	List<DeviceServices> getAllServices() throws TException;

	List<Description> getServicesByDevice(Device device) throws TException;

	/**
	 * id receives the args field uuid, as it does for both getConnectionInfo methods.
	 */
	Device getDevice(String id) throws TException;

	List<DeviceServices> getDevicesAndAllExplorerRoutes() throws TException;

	ConnectionInfo getConnectionInfo(String id) throws TException;

	ConnectionInfo getConnectionInfo2(String id) throws TException;

	void clearDiscoveredCache() throws TException;

	List<String> getAvailableExplorers() throws TException;

	/**
	 * visible comes from the args field isDiscoverable, and timeout is passed as a plain int with
	 * no unit fixed here.
	 */
	void setDiscoverable(boolean visible, int timeout, List<String> explorer)
			throws TException;

	void registerDataExporter(Description description, List<String> supportedServices)
			throws TException;

	void deregisterDataExporter(Description description) throws TException;

	/**
	 * appId receives the args field id.
	 */
	void whisperlinkConsumerInit(String appId) throws TException;

	String getAppId(String sid) throws TException;
}
