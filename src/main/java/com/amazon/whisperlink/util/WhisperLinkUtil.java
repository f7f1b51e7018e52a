/*
 * Static helpers for three jobs: talking to the local registrar service, classifying service ids
 * and devices, and building Thrift protocols and WPServer configurations. Each registrar-backed
 * helper opens a ServiceConnection2 from getRegistrarDescription, makes one call, and closes the
 * connection in a finally block, so no connection outlives the helper. Local-device checks go
 * through LocalDeviceManager and yield false or null when no manager instance exists. The
 * access-rank helpers put devices and descriptions on the same numeric scale (0, 100, 1000, 1337)
 * so that isVisibleTo can compare them.
 */
package com.amazon.whisperlink.util;

import app.platform.LocalDeviceManager;

import app.rpc.service.DeviceManager;
import app.rpc.service.DeviceManagerClient;
import app.rpc.service.RegistrarClient;
import app.rpc.service.RegistrarService;

import app.transport.HttpRequestProtocol;
import app.transport.HttpResponseProtocol;

import com.amazon.whisperlink.service.AccessLevel;
import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.DescriptionFilter;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.service.DeviceCallback;
import com.amazon.whisperlink.service.Dictionary;
import com.amazon.whisperlink.service.ExtendedInfo;
import com.amazon.whisperlink.service.Flags;
import com.amazon.whisperlink.service.Route;
import com.amazon.whisperlink.service.Security;
import com.amazon.whisperlink.services.WPProcessor;
import com.amazon.whisperlink.services.WPServer;
import com.amazon.whisperlink.transport.LayeredTransport;

import provider.DataProviderProcessorFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TJSONProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransport;

import server.ServerContext;

import common.AccessLevelUtil;
import common.StringUtil;

public class WhisperLinkUtil {
    private static final String TAG = "WhisperLinkUtil";

    /**
     * Always connects before returning; the caller owns the connection and must close it.
     */
    public static ServiceConnection2<RegistrarService, RegistrarClient> getRegistrarClient() throws TException {
        return getRegistrarClient(true);
    }

    /**
     * With autoConnect false the connection is returned unconnected and the caller decides when to
     * connect.
     */
    public static ServiceConnection2<RegistrarService, RegistrarClient> getRegistrarClient(boolean autoConnect) throws TException {
        ServiceConnection2<RegistrarService, RegistrarClient> client = new ServiceConnection2(getRegistrarDescription(), new RegistrarClient.RegistrarClientFactory());
        if (autoConnect) {
            client.connect();
        }
        return client;
    }

    /**
     * A new Description is built on every call, so a caller that mutates the result cannot affect
     * other callers; isRegistrarSid relies on this only to read the sid.
     */
    public static Description getRegistrarDescription() {
        Description registrarDescription = new Description();
        registrarDescription.sid = "amzn.reg";
        registrarDescription.accessLevel = 3;
        registrarDescription.version = 1;
        return registrarDescription;
    }

    /**
     * Connection headers must be read and written on the base transport, so a LayeredTransport is
     * rejected with a TException rather than wrapped.
     */
    public static TProtocol newConnectionHeaderProtocol(TTransport trans) throws TException {
        if (trans instanceof LayeredTransport) {
            throw new TException("Must use base layer transport for reading and writing connection headers");
        }
        return new HttpRequestProtocol(trans);
    }

    public static TProtocol newResponseHeaderProtocol(TTransport trans) throws TException {
        if (trans instanceof LayeredTransport) {
            throw new TException("Must use base layer transport for reading and writing response headers");
        }
        return new HttpResponseProtocol(trans);
    }

    public static boolean isCallbackDescription(Description description) {
        return description != null ? isCallbackSid(description.getSid()) : false;
    }

    /**
     * Null or empty sids are not callbacks; otherwise either prefix qualifies, e.g. "wlink_cb_x"
     * and "cb_1" give true and "svc" gives false.
     */
    public static boolean isCallbackSid(String sid) {
        return StringUtil.isEmpty(sid) ? false : sid.startsWith("wlink_cb_") ? true : sid.startsWith("cb_");
    }

    public static boolean isRegistrarDescription(Description description) {
        return description != null ? isRegistrarSid(description.sid) : false;
    }

    /**
     * Compares from the fixed registrar sid, so a null sid simply gives false instead of throwing.
     */
    public static boolean isRegistrarSid(String sid) {
        return getRegistrarDescription().getSid().equals(sid);
    }

    public static boolean isLocalDevice(Device device) {
        LocalDeviceManager ldm = LocalDeviceManager.getInstance();
        if (ldm != null) {
            return ldm.isLocal(device);
        }
        return false;
    }

    /**
     * An empty uuid is rejected up front; with no active manager getLocalDeviceUuid returns null
     * and the equals check gives false.
     */
    public static boolean isLocalDeviceUuid(String deviceUuid) {
        if (StringUtil.isEmpty(deviceUuid)) {
            return false;
        }
        return deviceUuid.equals(getLocalDeviceUuid());
    }

    /**
     * Only "bp", "cp" and "jp" are accepted. "sjp" is also refused, but with a logged error, and
     * any other name is refused silently.
     */
    public static boolean isSupportedProtocol(String protocolName) {
        if ("bp".equals(protocolName)) {
            return true;
        }
        if ("cp".equals(protocolName)) {
            return true;
        }
        if ("jp".equals(protocolName)) {
            return true;
        }
        if ("sjp".equals(protocolName)) {
            Log.error(TAG, "Error, this version of Thrift does not support reading TSimpleJSONProtocol correctly");
        }
        return false;
    }

    /**
     * A service description is any one with a non-empty sid that is not a callback sid; a null
     * description gives false.
     */
    public static boolean isServiceDescription(Description description) {
        if (description != null) {
            String sid = description.getSid();
            if (!StringUtil.isEmpty(sid) && !isCallbackSid(sid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Remote access is allowed unless the flags match LOCAL or HIDDEN.
     */
    public static boolean isRemoteAccessible(int accessLevelFlags) {
        return !AccessLevelUtil.matchesAny(accessLevelFlags, new AccessLevel[]{AccessLevel.LOCAL, AccessLevel.HIDDEN});
    }

    /**
     * A service is visible when its rank from getAccessLevelRank does not exceed the caller's
     * rankScore. A caller with rank 0 additionally sees rank-100 (GUEST) services. Example:
     * rankScore 0 sees a GUEST service (100) but not a FAMILY one (1000); rankScore 1000 sees 0,
     * 100 and 1000 but not an ACCOUNT service at 1337.
     */
    public static boolean isVisibleTo(Description description, int rankScore) {
        int serviceRankScore = getAccessLevelRank(description).intValue();
        if (rankScore == 0 && (serviceRankScore == 0 || serviceRankScore == 100)) {
            return true;
        }
        return serviceRankScore > rankScore ? false : true;
    }

    @Deprecated
    public static String getDeviceDescription(Device device) {
        return describeDevice(device);
    }

    @Deprecated
    public static String getDeviceDescriptionWithRoutes(Device device) {
        return describeDeviceRoutes(device);
    }

    /**
     * The filter must name a device or an IllegalArgumentException is thrown. Registrar failures
     * are logged and give null, and so does any result that is not exactly one description,
     * whether zero or several matched.
     */
    public static Description findDescription(DescriptionFilter filter) {
        if (filter.getDevice() == null) {
            throw new IllegalArgumentException("Filter must specify device for description lookup");
        }
        List<Description> descriptions = null;
        ServiceConnection2<RegistrarService, RegistrarClient> registrarConnection = null;
        try {
            registrarConnection = getRegistrarClient();
            descriptions = registrarConnection.getClient().getFilteredServices(filter);
        } catch (TException se) {
            Log.error(TAG, "Failed to get Registrar Connection in description lookup", se);
        } finally {
            // The connection is still null here when getRegistrarClient itself threw.
            if (registrarConnection != null) {
                registrarConnection.close();
            }
        }
        if (descriptions == null || descriptions.size() != 1) {
            return null;
        }
        return descriptions.get(0);
    }

    /**
     * Replaces the callback's device with the registrar's copy looked up by uuid. When the lookup
     * fails or finds nothing, the callback is left unchanged and only a debug line is logged.
     */
    public static void refreshDevice(DeviceCallback callback) {
        Device devFromRegistrar = getDeviceFromRegistrar(callback.device.getUuid());
        if (devFromRegistrar == null) {
            Log.debug(TAG, "Cannot refresh device " + describeDevice(callback.device) + " as it is not present in Registrar.");
        } else {
            callback.setDevice(devFromRegistrar);
        }
    }

    /**
     * Opens its own connection and uses the service returned by connect(). A TException propagates
     * to the caller, but only after the connection is closed.
     */
    public static void removeRegistrarCallback(DeviceCallback callback) throws TException {
        Log.debug(TAG, "removing registrar callback");
        ServiceConnection2<RegistrarService, RegistrarClient> client = new ServiceConnection2(getRegistrarDescription(), new RegistrarClient.RegistrarClientFactory());
        try {
            RegistrarService s = (RegistrarService) client.connect();
            Log.debug(TAG, "connected to registrar");
            s.removeRegistrarListener(callback);
        } finally {
            client.close();
        }
    }

    public static boolean hasHighBandwidth(int accessLevelFlags) {
        return AccessLevelUtil.hasFlag(accessLevelFlags, Flags.HIGH_BANDWIDTH);
    }

    /**
     * True when the flags match any of FAMILY, ACCOUNT or GUEST.
     */
    public static boolean isSharedAccessLevel(int accessLevelFlags) {
        return AccessLevelUtil.matchesAny(accessLevelFlags, new AccessLevel[]{AccessLevel.FAMILY, AccessLevel.ACCOUNT, AccessLevel.GUEST});
    }

    public static boolean hasInternalEncryption(int securityFlags) {
        return AccessLevelUtil.hasFlag(securityFlags, Security.INTERNAL_ENCRYPTION);
    }

    /**
     * Null, empty or strings of at most 1024 characters are returned as is. Longer strings are cut
     * to their first 1024 characters, and a warning is logged under the caller's tag; e.g. 1500
     * characters become 1024.
     */
    public static String truncateAppData(String appData, String tag) {
        if (StringUtil.isEmpty(appData) || appData.length() <= 1024) {
            return appData;
        }
        Log.warn(tag, String.format("AppData too long, truncating to supported length %d", Integer.valueOf(1024)));
        return appData.substring(0, 1024);
    }

    /**
     * Hands the devices to the registrar's verifyConnectivity; connection or call failures are
     * only logged, so callers get no signal of failure.
     */
    public static void pushDevices(List<Device> devices) {
        ServiceConnection2<RegistrarService, RegistrarClient> registrarConnection = null;
        try {
            registrarConnection = getRegistrarClient();
            registrarConnection.connect().verifyConnectivity(devices);
        } catch (TException e) {
            Log.error(TAG, "Could not connect to Registrar", e);
        } finally {
            if (registrarConnection != null) {
                registrarConnection.close();
            }
        }
    }

    public static void registerCallback(DeviceCallback callback) throws TException {
        registerCallbackAndNotify(callback, null);
    }

    /**
     * Adds the callback as a registrar listener, then passes the same client to
     * listener.onConnected before closing. The listener therefore runs while the connection is
     * open; any client it keeps is closed once this method returns.
     */
    public static void registerCallbackAndNotify(DeviceCallback callback, ServiceConnection2.ConnectionListener<RegistrarService> listener) throws TException {
        ServiceConnection2<RegistrarService, RegistrarClient> client = getRegistrarClient();
        try {
            client.getClient().addRegistrarListener(callback);
            if (listener != null) {
                listener.onConnected(client.getClient());
            }
        } finally {
            client.close();
        }
    }

    /**
     * Copies the non-null processors in array order and skips nulls. If the active
     * LocalDeviceManager has a DataProviderProcessorFactory, that factory gets the original array
     * (nulls included) and its processor, when non-null, is appended last. Returns a builder with
     * port and name set; nothing is started here.
     */
    public static WPServer.WPServerBuilder buildServerConfig(String name, WPProcessor[] whisperLinkProcessors, int port, ServerContext serverContext) {
        List<WPProcessor> processors = new ArrayList();
        for (WPProcessor processor : whisperLinkProcessors) {
            if (processor != null) {
                processors.add(processor);
                Log.info(TAG, "Adding processor to WPServer :" + processor + ": is data provider :" + processor.isReady());
            }
        }
        // An extra data provider processor is added when such a factory is registered
        if (LocalDeviceManager.getActiveInstance().hasFactory(DataProviderProcessorFactory.class)) {
            WPProcessor dataProcessor = LocalDeviceManager.getActiveInstance().getFactory(DataProviderProcessorFactory.class).createProcessor(whisperLinkProcessors, serverContext);
            if (dataProcessor != null) {
                processors.add(dataProcessor);
            }
        }
        return new WPServer.WPServerBuilder(processors).setPort(port).setName(name);
    }

    /**
     * Probes the device manager of d on the given ip within timeout. Returns true only if a
     * non-null client comes back; a TException is logged and gives false, and the connection is
     * closed in every case.
     */
    public static boolean canConnectDeviceManager(Device d, String ip, int timeout) {
        DeviceManager client = null;
        Description dmDescription = createDeviceManagerDescription();
        ServiceConnection2<DeviceManager, DeviceManagerClient> deviceServiceConnection = new ServiceConnection2(d, dmDescription, new DeviceManagerClient.ClientFactory(), false);
        try {
            client = (DeviceManager) deviceServiceConnection.connectOnChannel(ip, null, timeout);
            if (client == null) {
                return false;
            }
            return true;
        } catch (TException e) {
            Log.warn(TAG, "cannot connect to DeviceManager of device: " + describeDevice(d));
            return false;
        } finally {
            deviceServiceConnection.close();
        }
    }

    public static boolean hasExternalEncryption(int securityFlags) {
        return AccessLevelUtil.hasFlag(securityFlags, Security.EXTERNAL_ENCRYPTION);
    }

    /**
     * A null, empty or unsupported name gives null; otherwise "bp" maps to binary, "cp" to compact
     * and "jp" to JSON over the given transport.
     */
    public static TProtocol createProtocol(String protocolName, TTransport transport) {
        if (StringUtil.isEmpty(protocolName) || !isSupportedProtocol(protocolName)) {
            return null;
        }
        if ("bp".equals(protocolName)) {
            return new TBinaryProtocol(transport);
        }
        if ("cp".equals(protocolName)) {
            return new TCompactProtocol(transport);
        }
        if ("jp".equals(protocolName)) {
            return new TJSONProtocol(transport);
        }
        return null;
    }

    /**
     * Delegation chain: createServer, createServerOnPort and createAnonymousServer all end in
     * createServerWithContext, which builds the server from buildServerConfig. This entry point
     * fixes the port at 10 and passes no context.
     */
    public static WPServer createServer(String serverName, WPProcessor[] whisperLinkProcessors) {
        return createServerOnPort(serverName, whisperLinkProcessors, 10);
    }

    public static WPServer createServerOnPort(String serverName, WPProcessor[] whisperLinkProcessors, int port) {
        return createServerWithContext(serverName, whisperLinkProcessors, port, null);
    }

    public static WPServer createServerWithContext(String serverName, WPProcessor[] whisperLinkProcessors, int port, ServerContext serverContext) {
        return new WPServer(buildServerConfig(serverName, whisperLinkProcessors, port, serverContext));
    }

    /**
     * Same as createServerWithContext but with a null server name and no context.
     */
    public static WPServer createAnonymousServer(WPProcessor[] whisperLinkProcessors, int port) {
        return createServerWithContext(null, whisperLinkProcessors, port, null);
    }

    /**
     * Non-callback names, including null and empty, are returned unchanged, and "cb_" names give
     * null. For "wlink_cb_" names the text after the last underscore is returned, e.g.
     * "wlink_cb_abc" gives "abc", "wlink_cb_a_b" gives "b" and "wlink_cb_" gives "".
     */
    public static String getCallbackSuffix(String cbname) {
        if (!isCallbackSid(cbname)) {
            return cbname;
        }
        if (!StringUtil.isEmpty(cbname) && cbname.startsWith("cb_")) {
            return null;
        }
        int index = cbname.lastIndexOf("_");
        if (index > 0) {
            return cbname.substring(index + 1);
        }
        return null;
    }

    /**
     * Walks exInfo, capabilities and entries in turn. A null at any step, or a missing or empty
     * device-type entry, gives null.
     */
    public static String getDeviceType(Device device) {
        ExtendedInfo extendedInfo = device.getExInfo();
        if (extendedInfo == null) {
            return null;
        }
        Dictionary capabilities = extendedInfo.getCapabilities();
        if (capabilities == null) {
            return null;
        }
        Map<String, String> entries = capabilities.getEntries();
        if (entries == null) {
            return null;
        }
        String deviceType = entries.get("dev.amazon.device.type");
        if (StringUtil.isEmpty(deviceType)) {
            return null;
        }
        return deviceType;
    }

    public static TProtocol newBinaryProtocol(TTransport trans) {
        return new TBinaryProtocol(trans);
    }

    /**
     * An empty id returns null without contacting the registrar. Registrar errors are logged as
     * warnings and also give null; otherwise the result is whatever the registrar returns.
     */
    public static Device getDeviceFromRegistrar(String deviceId) {
        Device device = null;
        if (StringUtil.isEmpty(deviceId)) {
            return null;
        }
        ServiceConnection2<RegistrarService, RegistrarClient> registrarConnection = null;
        try {
            registrarConnection = getRegistrarClient();
            device = fetchDevice(deviceId, registrarConnection.getClient());
        } catch (TException e) {
            Log.warn(TAG, "Cannot obtain device object from Registrar, uuid=" + deviceId);
        } finally {
            if (registrarConnection != null) {
                registrarConnection.close();
            }
        }
        return device;
    }

    /**
     * Uses a caller-supplied service, so the caller keeps ownership of the connection and any
     * TException propagates.
     */
    public static Device fetchDevice(String deviceUuid, RegistrarService service) throws TException {
        return service.getDevice(deviceUuid);
    }

    /**
     * Restricts the device manager connection to the "inet" transport only.
     */
    public static ServiceConnection2<DeviceManager, DeviceManagerClient> createInetDeviceClient(Device device) {
        List<String> transports = new ArrayList();
        transports.add("inet");
        return new ServiceConnection2(device, createDeviceManagerDescription(), new DeviceManagerClient.ClientFactory(), transports);
    }

    /**
     * Built fresh on each call, with access level ALL and both version and minimum supported
     * version set to 2.
     */
    public static Description createDeviceManagerDescription() {
        Description deviceMgrDescription = new Description();
        deviceMgrDescription.sid = "amzn.dmgr";
        deviceMgrDescription.accessLevel = AccessLevel.ALL.getValue();
        deviceMgrDescription.setVersion((short) 2);
        deviceMgrDescription.setMinSupportedVersion((short) 2);
        return deviceMgrDescription;
    }

    public static String describeCallback(DeviceCallback callback) {
        if (callback == null) {
            return "[devicecb=null]";
        }
        return new StringBuffer("[devicecb: device=").append(describeDevice(callback.getDevice())).append(", cb=").append(callback.getCallbackService()).append(", channel=").append(callback.getCommChannelId()).append(", connInfo=").append(callback.getConnInfo()).append("]").toString();
    }

    /**
     * Example output: "[device: local=false, uuid=u1]"; describeDeviceRoutes depends on the
     * trailing "]".
     */
    public static String describeDevice(Device device) {
        if (device == null) {
            return "[device=null]";
        }
        return "[device: local=" + isLocalDevice(device) + ", uuid=" + device.getUuid() + "]";
    }

    /**
     * Removes describeDevice's closing bracket so the routes land inside the same brackets, e.g.
     * "[device: local=false, uuid=u1, routes={...}]". The routes come from a deep copy because
     * describeRoutes modifies the map it is given.
     */
    public static String describeDeviceRoutes(Device device) {
        if (device == null) {
            return "[device=null]";
        }
        StringBuffer sb = new StringBuffer(describeDevice(device));
        // Drop the closing bracket so the routes can be appended
        sb.deleteCharAt(sb.length() - 1);
        return sb.append(", routes=").append(describeRoutes(device.deepCopy().getRoutes())).append("]").toString();
    }

    /**
     * Compares against the local device, refreshing it if the first lookup fails.
     */
    public static int getAccessRank(Device device) {
        return computeAccessRank(device, getLocalDevice(true));
    }

    /**
     * Ranks on the same scale as getAccessLevelRank. The local device, or a matching account hint,
     * gives 1337; otherwise a matching family hint gives 1000, and anything else 0. The account
     * hint is checked first, so sharing both gives 1337. Null local hints never match. Example:
     * local account "A" and family "F" against a device with "B" and "F" gives 1000.
     */
    public static int computeAccessRank(Device device, Device localDevice) {
        if (isLocalDevice(device)) {
            return 1337;
        }
        String localAccountHint = localDevice.getAccountHint();
        String localFamilyHint = localDevice.getFamilyHint();
        if (localAccountHint != null && localAccountHint.equals(device.getAccountHint())) {
            return 1337;
        }
        if (localFamilyHint == null || !localFamilyHint.equals(device.getFamilyHint())) {
            return 0;
        }
        return 1000;
    }

    /**
     * Forwards refreshOnFailure to the active manager; with no active manager the result is null.
     */
    public static Device getLocalDevice(boolean refreshOnFailure) {
        LocalDeviceManager ldm = LocalDeviceManager.getActiveInstance();
        if (ldm != null) {
            return ldm.getLocalDevice(refreshOnFailure);
        }
        return null;
    }

    public static String getLocalDeviceUuid() {
        LocalDeviceManager ldm = LocalDeviceManager.getActiveInstance();
        if (ldm != null) {
            return ldm.getLocalDeviceUuid();
        }
        return null;
    }

    /**
     * Mutates the map it receives by clearing the inet route's URI, so callers should pass a copy.
     * A null map gives an empty string.
     */
    public static String describeRoutes(Map<String, Route> routes) {
        if (routes == null) {
            return "";
        }
        // The inet route's URI is cleared before the routes are printed
        if (routes.containsKey("inet")) {
            routes.get("inet").unsetUri();
        }
        return routes.toString();
    }

    /**
     * Flags are tested in the order GUEST, FAMILY, ACCOUNT and the first match wins, so a level
     * with both GUEST and ACCOUNT ranks 100. A level with none of them ranks 0.
     */
    public static Integer getAccessLevelRank(Description description) {
        int accessLevel = description.getAccessLevel();
        if (AccessLevelUtil.hasFlag(accessLevel, AccessLevel.GUEST)) {
            return Integer.valueOf(100);
        }
        if (AccessLevelUtil.hasFlag(accessLevel, AccessLevel.FAMILY)) {
            return Integer.valueOf(1000);
        }
        if (AccessLevelUtil.hasFlag(accessLevel, AccessLevel.ACCOUNT)) {
            return Integer.valueOf(1337);
        }
        return Integer.valueOf(0);
    }
}
