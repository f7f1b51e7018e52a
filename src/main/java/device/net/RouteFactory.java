package device.net;

import com.amazon.whisperlink.service.Route;

import org.apache.http.conn.util.InetAddressUtils;

import util.StringUtil;

public class RouteFactory {

    /**
     * Creates the {@link Route} for the specified address.
     */
    public static Route createRouteForAddress(String address) {
        return createRoute(null, address);
    }

    /**
     * Creates a {@link Route} for the hardware address and IP address given. An address that is
     * neither IPv4 nor IPv6 is ignored.
     * 
     * @param macAddress The hardware address of the route.
     * @param address The IP address of the route
     * @return The route for the specified input parameters, or null if none of them is set.
     */
    public static Route createRoute(String macAddress, String address) {
        // An address that is neither IPv4 nor IPv6, such as a host name, leaves both fields null
        // and is dropped without error.
        String ipv4 = null;
        String ipv6 = null;
        if (address != null) {
            if (InetAddressUtils.isIPv4Address(address)) {
                ipv4 = address;
            } else if (InetAddressUtils.isIPv6Address(address)) {
                ipv6 = address;
            }
        }
        if (StringUtil.isNullOrEmpty(ipv4) && StringUtil.isNullOrEmpty(ipv6) && StringUtil.isNullOrEmpty(macAddress)) {
            return null;
        }
        Route ret = new Route();
        ret.setHardwareAddr(macAddress);
        ret.setIpv4(ipv4);
        ret.setIpv6(ipv6);
        return ret;
    }

    /**
     * Returns true if the interface name starts with wlan or eth, ignoring case.
     * 
     * @return true if this is a wlan or ethernet interface, false otherwise
     */
    public static boolean isWlanOrEth(String interfaceName) {
        // Uses the same pattern as DeviceUtil.getLocalIpAddress. The name must start with wlan or
        // eth, so "wlan0" matches and "p2p-wlan0" does not.
        return !StringUtil.isNullOrEmpty(interfaceName) && interfaceName.matches("(?i)(wlan|eth).*");
    }
}
