package device.net;

import android.os.Build;

import com.amazon.whisperlink.util.Log;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Arrays;
import java.util.Enumeration;

import util.HashUtil;
import util.StringUtil;

/**
 * Device utilities.
 */
public class DeviceUtil {

    /**
     * Used as the log tag for every message this class writes.
     */
    public static String  tag         = "DeviceUtil";

    /**
     * Known board names for device detection in conjunction with android.os.Build.DEVICE
     */
    public static final String knownDevices[] = { "soho", "apollo", "thor",
        "ariel", "full_ariel", "saturn", "thebes", "ford" };

    /**
     * Known Kodiak board names for device detection in conjunction with android.os.Build.DEVICE
     */
    public static final String kodiakDevices[] = { "kodiak" };

    public static final String kodiakDeviceList[] = { "kodiak" };

    /**
     * Truncated hash of a given String
     * 
     * @param str the string to hash
     * @return the first 12 characters of the hash, or null if str is null or empty
     */
    public static String truncatedHash(String str) {
        // Null and "" both return null before hashing, so HashUtil.hash never sees an empty input.
        if (StringUtil.isNullOrEmpty(str))
            return null;
        String hash = HashUtil.hash(str);
        // The result is capped at 12 characters. A hash shorter than that is returned whole rather
        // than padded.
        int maxLength = 12;
        int length = hash.length();
        return hash.substring(0, (length > maxLength) ? maxLength : length);
    }

    /**
     * This method tries to find an IP address based on an interface regex pattern. If an address
     * cannot be found given the pattern, the method returns null.
     * 
     * @param ifacePattern a regex pattern matched against the interface names. Example: "wlan0"
     *            or eth0.
     * @return the first IPv4 address that is neither loopback nor link local, or null
     */
    public static String findIpByInterface(final String ifacePattern) {

        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface interf = interfaces.nextElement();
                String name = interf.getName();
                if (!(StringUtil.isNullOrEmpty(name)) && name.matches(ifacePattern)) {
                    Enumeration<InetAddress> addresses = interf.getInetAddresses();
                    while (addresses.hasMoreElements()) {
                        InetAddress inetAddress = addresses.nextElement();
                        // Loopback (127.x) and link-local (169.254.x) addresses are skipped. Only
                        // an IPv4 address is returned, so an interface with only IPv6 addresses
                        // yields nothing. The first address that passes wins, in enumeration
                        // order.
                        if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()
                            && (inetAddress instanceof Inet4Address)) {
                            Log.b(tag, "ip address=" + inetAddress.getHostAddress());
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e(tag, "getLocalIPAddress() failed", ex);
        } catch (NullPointerException ex) {
            Log.e(tag, "getLocalIPAddress() failed", ex);

        }
        return null;
    }

    /**
     * @return the IPv4 address of a wlan or eth interface, or null
     */
    public static String getLocalIpAddress() {
        // Case-insensitive, so "wlan0", "ETH1" and "Wlan" all match, while "rmnet0" does not.
        return findIpByInterface("(?i)(wlan|eth).*");
    }

    /**
     * Method returns a formatted MAC address. Helper method to convert data from 
     * NetworkInterface.getHardwareAddress(), which returns byte arrays.
     * 
     * @param macBytes array of bytes received from NetworkInterface.getHardwareAddress()
     * @return the bytes as colon-separated hex, or null if macBytes is null
     */
    public static String formatMacAddress(byte[] macBytes) {
        if (macBytes == null) {
            return null;
        }
        StringBuilder macSB = new StringBuilder();
        for (byte myByte : macBytes) {
            if (macSB.length() > 0) {
                macSB.append(':');
            }
            // Formatting a byte with %02x prints it unsigned, so (byte) -1 becomes "ff". The bytes
            // {0x0a, 0x1b} give "0a:1b", and an empty array gives "".
            macSB.append(String.format("%02x", myByte));
        }
        return macSB.toString();
    }

    /**
     * True only when Build.DEVICE equals one of the entries exactly.
     */
    public static boolean isDeviceInList(final String deviceList[]) {
        return Arrays.asList(deviceList).contains(Build.DEVICE);
    }

    /**
     * @return <code>true</code> if this device is any of the known Kodiak boards.
     * @see Build#DEVICE
     */
    @Deprecated
    public static boolean isKodiakDevice() {
        return isDeviceInList(kodiakDevices);
    }

    /**
     * @return <code>true</code> if this device is any of the known boards
     * @see Build#DEVICE
     */
    @Deprecated
    public static boolean isKnownDevice() {
        return isDeviceInList(knownDevices);
    }

}
