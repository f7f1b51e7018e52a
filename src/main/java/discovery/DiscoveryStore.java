/*
 * Keeps an in-memory map from device uuid to DeviceEntry, holding each discovered device's
 * transports and services, and answers device and service lookups filtered by whether an entry is
 * active. After construction every access to the map happens inside a synchronized method, so
 * callers share one lock on the store. The constructor seeds an entry under d_2.x() and passes
 * c_2.l a purge task that drops inactive entries once the map exceeds maxDeviceCount and then
 * pushes hashPurgeLimit to the hash store. Static helpers sort service lists by sid, derive a
 * short hash of a list and save hash-to-services pairs in the HashServiceProvider's ServiceStore.
 */
package discovery;

import app.platform.LocalDeviceManager;
import app.platform.ServiceStore;
import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.service.DeviceServices;
import com.amazon.whisperlink.util.Log;
import s9.ExplorerRegistry;
import s9.HashServiceProvider;
import wa.HashUtil;
import wa.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DiscoveryStore {

    private static final String TAG = "DiscoveryStore";

    /**
     * Orders descriptions by the String order of their sids; both sids must be non-null, since
     * getSid() is dereferenced and passed to compareTo.
     */
    public static class SidComparator implements Comparator<Description> {
        public int compare(Description a, Description b) {
            return a.getSid().compareTo(b.getSid());
        }
    }

    /**
     * Shared by sortServices and computeServicesHash, so both put services in the same sid order.
     */
    public static SidComparator sidComparator = new SidComparator();
    /**
     * Keyed by device uuid; addTransport and addService create entries on first sight, and only
     * purgeInactiveDevices and keepOnlyLocalDevice remove entries.
     */
    public final Map<String, DeviceEntry> devices;
    /**
     * Size above which the purge task starts dropping inactive entries; also used as the map's
     * initial capacity.
     */
    public final int maxDeviceCount;
    /**
     * Handed to the hash store's setPort on each purge run.
     */
    public final int hashPurgeLimit;
    /**
     * Volatile so a value written by another thread is seen by the purge task's zero check;
     * setting it to 0 makes the next run throw before purging.
     */
    public volatile long purgeIntervalMs;


    public DiscoveryStore() {
        // Defaults: 300 devices, hash limit 2000, and 43200000 ms, which is 12 hours between
        // purges.
        this(300, 2000, 43200000L);
    }

    public DiscoveryStore(int maxDeviceCount, int hashPurgeLimit, long purgeIntervalMs) {
        this.maxDeviceCount = maxDeviceCount;
        this.hashPurgeLimit = hashPurgeLimit;
        this.purgeIntervalMs = purgeIntervalMs;

        devices = new HashMap<String, DeviceEntry>(maxDeviceCount);
        // Seeds the entry under d_2.x(), which getLocalServices and keepOnlyLocalDevice look up;
        // getLocalServices dereferences it without a null check.
        devices.put(com.amazon.whisperlink.util.d_2.x(), new DeviceEntry(com.amazon.whisperlink.util.d_2.w(true)));
        Runnable purgeTask = new Runnable() {
            @Override
            public void run() {
                // A zero interval makes the task throw a RuntimeException instead of purging, so
                // nothing further happens on that run.
                if (purgeIntervalMs == 0l) {
                    throw new RuntimeException("cancel");
                }
                // Pruning runs first, then the hash store receives the limit.
                purgeInactiveDevices();
                syncToHashStore();
            }
        };

        // The same interval is passed for both timing arguments.
        com.amazon.whisperlink.util.c_2.l("DiscoveryStore_purge", purgeTask, this.purgeIntervalMs, this.purgeIntervalMs);
    }

    /**
     * Returns the value of register, or -1 when no device manager or no hash service provider
     * instance is available; persistServices treats -1 as failure.
     */
    public static long saveHashServicesPair(String hash, List<Description> services) {
        LocalDeviceManager manager = ExplorerRegistry.getDeviceManager();
        if (manager != null) {
            ServiceStore provider = manager.getProvider(HashServiceProvider.class).getInstance();
            if (provider != null) {
                return provider.register(hash, services);
            }
            Log.b("DiscoveryStore", "hash service provider doesn't exist");
        }

        return -1l;
    }

    public static void sortServices(List<Description> services) {
        if (services == null) {
            Log.d(TAG, "Invalid input null services, can't sort");
            return;
        }

        // Sorts in place, so the order of the caller's list changes.
        Collections.sort(services, sidComparator);
    }

    /**
     * Does nothing when the device manager or the provider instance is missing.
     */
    public final void syncToHashStore() {
        LocalDeviceManager manager = ExplorerRegistry.getDeviceManager();
        if (manager != null) {
            ServiceStore provider = manager.getProvider(HashServiceProvider.class).getInstance();
            if (provider != null) {
                provider.setPort(this.hashPurgeLimit);
            }
        }
    }

    public static void persistServices(String uuid, List<Description> services) {
        if ((services == null) || (services.isEmpty())) {
            Log.k(TAG, "services is in valid, don't save to database");
        }

        // computeServicesHash also sorts services in place by sid before hashing.
        String hash = computeServicesHash(services);
        if (StringUtil.isEmpty(hash)) {
            Log.d(TAG, "services are not empty, but snapshot hash is empty");
            return;
        }

        Log.b(TAG, String.format("Adding hash %s for services from device %s", new Object[]{hash, uuid}));
        // Stored under the short hash, so containsHash and getServicesFromHashStore can find the
        // list by that same hash.
        long result = saveHashServicesPair(hash, services);
        if (result == -1l) {
            Log.d(TAG, "Fail to save hash services pair into database");
        }
    }

    /**
     * Returns null for null input, otherwise a new list with each service that d_2.O accepts
     * against the value d_2.u derives from the device; the input list is left as it was.
     */
    public static List<Description> filterByDevice(List<Description> services, Device device) {
        if (services == null) {
            return null;
        }

        List<Description> filtered = new ArrayList<Description>();
        // Computed once per call rather than once per service.
        int accessRank = com.amazon.whisperlink.util.d_2.u(device);

        for (Description serv : services) {
            if (com.amazon.whisperlink.util.d_2.O(serv, accessRank)) {
                filtered.add(serv);
            }
        }
        return filtered;
    }

    public static String computeServicesHash(List<Description> services) {
        String hash = "";
        // Sorting first makes the hash independent of input order: two lists with the same
        // services in different orders give the same toString and so the same hash.
        if ((services != null) && (!services.isEmpty())) {
            Collections.sort(services, sidComparator);
            hash = HashUtil.hash(services.toString());

            // Keep at most the first 10 characters
            int len = hash.length();
            // Example: a 40-character digest is cut to its first 10 characters; a shorter digest
            // is kept whole.
            len = len > 10 ? 10 : len;
            hash = hash.substring(0, len);
        } else {
            // For null or empty input the digest of the empty string is returned without
            // truncation.
            hash = HashUtil.hash(hash);
        }

        return hash;
    }

    /**
     * False when the uuid has no entry; otherwise the entry's own result.
     */
    public synchronized boolean removeTransport(Transport transport, Device device) {
        String uuid = device.getUuid();
        if (devices.containsKey(uuid)) {
            return devices.get(uuid).removeTransport(transport);
        }
        return false;
    }

    public synchronized boolean removeServiceById(String uuid, String sid) {
        DeviceEntry entry = getDeviceEntry(uuid);
        // False for an unknown uuid; the entry itself is never removed here.
        return entry != null && entry.removeServiceById(sid);
    }

    public synchronized boolean addTransport(Transport transport, Device whatDevice) {
        String uuid = whatDevice.getUuid();

        boolean created = false;
        DeviceEntry existing = devices.get(uuid);
        if (existing == null) {
            existing = new DeviceEntry(whatDevice);
            devices.put(uuid, existing);
            created = true;
        }

        // Non-short-circuit |= makes the entry's addTransport run even for a new entry; the result
        // is true if the entry was created or that call returned true.
        created |= existing.addTransport(transport, whatDevice);
        return created;
    }

    public synchronized boolean addService(Description description, Device device) {
        String uuid = device.getUuid();
        String sid = description.getSid();
        // Services without a sid are rejected before any entry is created, since removal and
        // lookup of services go by sid.
        if (StringUtil.isEmpty(sid)) {
            Log.k(TAG, "Empty service id from " + uuid + " is not supported");
            return false;
        }

        if (devices.containsKey(uuid)) {
            return devices.get(uuid).addService(description);
        }
        // Unknown device: a new entry is built holding this first service, and the call reports
        // true.
        DeviceEntry existing = new DeviceEntry(device, description);
        devices.put(uuid, existing);
        return true;
    }

    public List<Description> fetchLocalServices() {
        // This device is used only for its uuid when persisting.
        Device device = com.amazon.whisperlink.util.d_2.w(false);
        List<Description> services = getLocalServices();
        persistServices(device.getUuid(), services);
        return services;
    }

    public synchronized void keepOnlyLocalDevice() {
        String uuid = com.amazon.whisperlink.util.d_2.x();
        // Everything else is cleared, but whatever was stored under d_2.x() is put back, so that
        // entry survives.
        DeviceEntry localDeviceEntry = devices.remove(uuid);
        devices.clear();
        devices.put(uuid, localDeviceEntry);
    }

    public synchronized List<DeviceServices> getDeviceServicesWithDevices() {

        List<DeviceServices> deviceServices = new ArrayList<DeviceServices>();

        // Only entries for which getActiveDevice returns a device are included, each with its
        // services passed through filterByDevice.
        for(Map.Entry<String, DeviceEntry> entry : devices.entrySet()) {
            Device device = getActiveDevice(entry);
            if (device != null) {
                List<Description> serv = entry.getValue().getServices();
                List<Description> filtered = filterByDevice(serv, device);
                deviceServices.add(new DeviceServices(device, filtered));
            }
        }

        return deviceServices;
    }

    public synchronized Device getDevice(String uuid, boolean isActive) {
        if (StringUtil.isEmpty(uuid)) {
            return null;
        }

        // The uuid from d_2.x() is answered with d_2.w(true) directly, without consulting its map
        // entry.
        if (uuid.equals(com.amazon.whisperlink.util.d_2.x())) {
            return com.amazon.whisperlink.util.d_2.w(true);
        }

        Device device = null;
        DeviceEntry existing = getDeviceEntry(uuid);
        if (existing != null) {
            // With isActive set, an inactive entry yields null; otherwise the entry's device is
            // returned whatever its state.
            if (isActive) {
                if (existing.isActive()) {
                    device = existing.getDevice(isActive);
                }
            } else {
                device = existing.getDevice(isActive);
            }
        }
        return device;
    }

    public synchronized Device getDeviceFromEntry(Map.Entry<String, DeviceEntry> entry, boolean isActive) {
        if (entry == null) {
            return null;
        }

        String uuid = entry.getKey();
        DeviceEntry devEntry = entry.getValue();

        if ((StringUtil.isEmpty(uuid)) || (devEntry == null)) {
            return null;
        }

        if (com.amazon.whisperlink.util.d_2.x().equals(uuid)) {
            return com.amazon.whisperlink.util.d_2.w(true);
        }

        Device device = null;
        // Same rule as getDevice: an inactive entry yields a device only when isActive is false.
        if (!isActive || devEntry.isActive()) {
            device = devEntry.getDevice(isActive);
        }
        return device;
    }

    public synchronized DeviceEntry getDeviceEntry(String uuid) {
        return devices.get(uuid);
    }

    public synchronized List<Device> getAllDevices(boolean isActive) {
        // Presized to the map size, the most devices the result can hold.
        List<Device> ret = new ArrayList<Device>(devices.size());
        for(Map.Entry<String, DeviceEntry> entry : devices.entrySet()) {
            Device elem = getDeviceFromEntry(entry, isActive);
            if (elem != null) {
                ret.add(elem);
            }
        }

        return ret;
    }

    /**
     * Unlike getDeviceServicesWithDevices, lists every entry, active or not, with unfiltered
     * services and the no-argument getDevice.
     */
    public synchronized List<DeviceServices> listDeviceServices() {
        List<DeviceServices> ret = new ArrayList<DeviceServices>();
        for(DeviceEntry entry : devices.values()) {
            List<Description> services = entry.getServices();
            ret.add(new DeviceServices(entry.getDevice(), services));
        }

        return ret;
    }

    public synchronized List<Device> getDevicesWithService(String sid, boolean isActive) {
        List<Device> ret = new ArrayList<Device>();
        DeviceEntry entry = null;
        // Entry activity is not checked here; an entry is skipped only when getDevice(isActive)
        // returns null, and the d_2.x() key gets no special case.
        for(Map.Entry<String, DeviceEntry> e : devices.entrySet()) {
            entry = e.getValue();
            Device device = entry.getDevice(isActive);
            if (device == null) {
                continue;
            }

            // An empty sid matches every device that passed the null check.
            if (StringUtil.isEmpty(sid)) {
                ret.add(device);
            } else {
                Description serv = entry.findService(isActive, sid);
                // A found service must also pass the same d_2.O check that filterByDevice applies.
                if ((serv != null) && (com.amazon.whisperlink.util.d_2.O(serv, com.amazon.whisperlink.util.d_2.u(device)))) {
                    ret.add(device);
                }
            }
        }

        return ret;
    }

    public synchronized Device getDeviceInfo(String uuid) {
        if (StringUtil.isEmpty(uuid)) {
            return null;
        }
        DeviceEntry entry = getDeviceEntry(uuid);
        return (entry != null ? entry.getDeviceInfo() : null);
    }

    public synchronized Device getActiveDevice(Map.Entry<String, DeviceEntry> entry) {
        return getDeviceFromEntry(entry, true);
    }

    public synchronized Description getServiceDescription(String uuid, String sid) {
        DeviceEntry entry = getDeviceEntry(uuid);
        // An inactive device reports no service even if its entry still holds one.
        if ((entry == null) || (!entry.isActive())) {
            return null;
        }
        return entry.getService(sid);
    }

    public synchronized String getServicesHash() {
        // Produces the same key that persistServices stores for the same local list.
        return computeServicesHash(getLocalServices());
    }

    public synchronized List<Description> getLocalServices() {
        DeviceEntry local = getDeviceEntry(com.amazon.whisperlink.util.d_2.x());
        // Passes true to listServices; this result is what fetchLocalServices persists and
        // getServicesHash hashes.
        return local.listServices(true);
    }

    public synchronized List<Description> getServicesForUuid(String uuid) {
        DeviceEntry entry = getDeviceEntry(uuid);
        // An unknown uuid yields an immutable empty list instead of null.
        return (entry != null ? entry.getServices() : Collections.<Description>emptyList());
    }

    /**
     * Never returns null: an empty hash, a missing manager or provider, or a null lookup all give
     * an empty list.
     */
    public List<Description> getServicesFromHashStore(String hash) {
        if (StringUtil.isEmpty(hash)) {
            return Collections.emptyList();
        }
        List<Description> services = null;

        LocalDeviceManager manager = ExplorerRegistry.getDeviceManager();
        if (manager != null) {
            ServiceStore provider = manager.getProvider(HashServiceProvider.class).getInstance();
            if (provider != null) {
                services = provider.getServices(hash);
                if (services != null) {
                    return services;
                }
            }
        }
        return Collections.emptyList();
    }

    /**
     * False when the device manager or the provider instance is missing.
     */
    public boolean containsHash(String hash) {
        LocalDeviceManager manager = ExplorerRegistry.getDeviceManager();
        if (manager != null) {
            ServiceStore provider = manager.getProvider(HashServiceProvider.class).getInstance();
            if (provider != null) {
                return provider.hasServices(hash);
            }
            Log.b("DiscoveryStore", "hash service provider doesn't exist");
        }
        return false;
    }

    public synchronized void purgeInactiveDevices() {
        // Runs only once the map holds more than maxDeviceCount entries, and then removes every
        // inactive entry, not just enough to get under the limit. Example: with a limit of 300 and
        // 305 entries of which 20 are inactive, all 20 go and 285 remain; 301 active entries are
        // left untouched.
        if (this.devices.size() > this.maxDeviceCount) {
            Iterator<Map.Entry<String, DeviceEntry>> iter = this.devices.entrySet().iterator();
            DeviceEntry entry;
            while (iter.hasNext()) {
                entry = iter.next().getValue();
                if ((entry != null) && (!entry.isActive())) {
                    // Removing through the iterator avoids a ConcurrentModificationException
                    // during the loop.
                    iter.remove();
                }
            }
        }
    }
}
