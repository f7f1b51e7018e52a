/*
 * Keeps a live map of device UUIDs that offer a wanted service over an allowed, active route, and
 * tells listeners when devices are added, removed or the whole list is refilled. Entries arrive
 * one at a time through onServiceAdded and onServiceRemoved, or in bulk when fillAsync queries the
 * RegistrarService and replaces the map. Until setUp sets running, requestFill only records the
 * request in needsFill, and setUp then performs that pending fill. getDevices turns the stored
 * UUIDs back into Device objects each time it is called.
 */
package devicepicker;

import app.explorer.ServiceIdHelper;
import app.platform.LocalDeviceManager;
import app.rpc.service.RegistrarService;
import app.transport.RouteTransport;

import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.services.WPProcessor;
import com.amazon.whisperlink.services.WPServer;
import com.amazon.whisperlink.util.Log;
import com.amazon.whisperlink.util.SimpleFilter;
import com.amazon.whisperlink.util.a_2;
import com.amazon.whisperlink.util.c_2;
import com.amazon.whisperlink.util.d_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.thrift.TException;

public class DefaultDeviceDataSource implements DeviceDataSource
{
    /**
     * Maps device UUID to the service id it matched, or to an empty string when no service ids
     * were given. It is concurrent because fillDeviceList clears and refills it under the lock
     * while getDevices reads it without one.
     */
    public final Map<String, String> devices;
    /**
     * Copy-on-write, so the notify loops can iterate while listeners are added or removed.
     */
    public final List<DeviceDataSourceListener> listeners;
    /**
     * Null or empty means every service. The constructor stores the caller's list itself, and
     * getServiceIds returns copies of it.
     */
    public final List<String> serviceIds;
    /**
     * When true, fillDeviceList also stores the UUID from d_2.x() with an empty service id, even
     * if the query did not return it.
     */
    public boolean localEnabled;
    /**
     * Route and explorer names that are accepted; defaults to inet and cloud.
     */
    public final Set<String> allowedTypes;
    public RegistrarCallback serviceHandler;
    /**
     * Volatile so that writes made inside the setUp and tearDown Runnables are seen by
     * requestFill.
     */
    public volatile boolean running;
    /**
     * True from construction, so the first setUp always fills.
     */
    public volatile boolean needsFill;
    public WPServer server;

    public DefaultDeviceDataSource(List<String> list)
    {
        serviceIds = list;
        listeners = new CopyOnWriteArrayList<DeviceDataSourceListener>();
        devices = new ConcurrentHashMap<String, String>();
        allowedTypes = new HashSet<String>();
        addDefaultTypes();
        running = false;
        needsFill = true;
    }

    public final void addDefaultTypes()
    {
        allowedTypes.add("inet");
        allowedTypes.add("cloud");
    }

    /**
     * The given map is the local result map in queryDevices and the live map in onServiceAdded.
     */
    public final boolean isNewRoutableDevice(Map<String, String> map, Device device)
    {
        return !map.containsKey(device.getUuid()) && hasAllowedRoute(device);
    }

    /**
     * Used for removals. True only when the device is tracked, s is a wanted service id (any id
     * when serviceIds is null or empty), and the explorer name s1 normalises to an allowed type.
     * Example: with serviceIds [x] and s = y the result is false, so losing an unrelated service
     * keeps the device.
     */
    public final synchronized boolean matchesFilter(Device device, String s, String s1)
    {
        boolean flag = false;
        if (devices.containsKey(device.getUuid()) && (serviceIds == null || serviceIds.isEmpty() || serviceIds.contains(s)) && isAllowedType(s1))
        {
            flag = true;
        }
        return flag;
    }

    /**
     * Listeners are called on the caller's thread in registration order.
     */
    public final void notifyDeviceAdded(Device device)
    {
        for (Iterator iterator = listeners.iterator(); iterator.hasNext(); ((DeviceDataSourceListener)iterator.next()).onDeviceAdded(this, device)) { }
    }

    public final void notifyDeviceRemoved(Device device)
    {
        for (Iterator iterator = listeners.iterator(); iterator.hasNext(); ((DeviceDataSourceListener)iterator.next()).onDeviceRemoved(this, device)) { }
    }

    /**
     * serviceHandler and server are created once and then reused across setUp and tearDown cycles.
     * When server.g() is false, server.Z() runs and the handler's device callback is passed to
     * d_2.a; a TException from either is only logged.
     */
    public final void startCallback()
    {
        if (server == null)
        {
            serviceHandler = new RegistrarCallback(this);
            server = d_2.g("DefaultDeviceDataSource", new WPProcessor[] {
                serviceHandler
            });
        }
        if (!server.g())
        {
            try
            {
                Log.b("DefaultDeviceDataSource", (new StringBuilder()).append("setUp - starting callback:").append(server).toString());
                server.Z();
                d_2.a(serviceHandler.getDeviceCallback());
            }
            catch (TException texception)
            {
                Log.e("DefaultDeviceDataSource", "Internal Error. Registrar down after got service up notification.", texception);
            }
        }
    }

    /**
     * Does nothing if startCallback never ran. A TException from d_2.T is caught and logged, so
     * server.a0() still runs.
     */
    public final void stopCallback()
    {
        if (server != null)
        {
            Log.b("DefaultDeviceDataSource", "tearDown - regular tearDown");
            try
            {
                d_2.T(serviceHandler.getDeviceCallback());
            }
            catch (TException texception)
            {
                Log.e("DefaultDeviceDataSource", "exception in tearDown", texception);
            }
            Log.b("DefaultDeviceDataSource", (new StringBuilder()).append("tearDown - stopping callback:").append(server).toString());
            server.a0();
        }
    }

    /**
     * Takes effect only at the next fillDeviceList; stored devices are unchanged.
     */
    public void setLocalEnabled(boolean flag)
    {
        localEnabled = flag;
    }

    @Override
    public void addListener(DeviceDataSourceListener devicedatasourcelistener)
    {
        // Duplicates are ignored, so each listener receives each event once.
        if (!listeners.contains(devicedatasourcelistener))
        {
            listeners.add(devicedatasourcelistener);
        }
    }

    @Override
    public List<Device> getDevices()
    {
        List<Device> list = new ArrayList<Device>();
        // UUIDs for which d_2.n returns null are dropped. Apart from the element moved to the
        // front, the order follows HashSet iteration and is not stable.
        list.addAll(resolveDevices(devices.keySet()));
        // The local device, if present, is moved to the front of the list
        int index = -1;
        for (int i = 0; i < list.size(); i++)
        {
            if (d_2.J(list.get(i)))
            {
                index = i;
                break;
            }
        }
        if (index >= 0)
        {
            Device device = list.remove(index);
            list.add(0, device);
        }
        return list;
    }

    /**
     * DefaultDeviceDataSourceCache.removeDataSource uses this copy as its map key, which works
     * because List equality compares elements.
     */
    public List<String> getServiceIds()
    {
        if (serviceIds == null)
        {
            return null;
        } else
        {
            return new ArrayList<String>(serviceIds);
        }
    }

    /**
     * Stops at the first route key that is both allowed and active. Example: routes {inet, bt}
     * with only inet allowed and active gives true. A null device or one with no routes gives
     * false.
     */
    public boolean hasAllowedRoute(Device device)
    {
        if (device != null && device.getRoutesSize() != 0)
        {
            for (String s : device.getRoutes().keySet())
            {
                if (allowedTypes.contains(s) && isRouteActive(s))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The explorer name is only logged here. Devices already tracked or with no usable route are
     * ignored, so listeners hear only about newly stored devices.
     */
    public synchronized void onServiceAdded(Device device, Description description, String s)
    {
        Log.b("DefaultDeviceDataSource", (new StringBuilder()).append("serviceAdded - ").append(description.toString()).append(" ; ").append(d_2.P(device)).append(", explorer=").append(s).toString());
        if (!isNewRoutableDevice(devices, device))
        {
            return;
        }
        // With a service id list, a device whose description.sid is not in it is not stored. A
        // matching device is keyed to that id.
        if (serviceIds != null && !serviceIds.isEmpty())
        {
            for (String s1 : serviceIds)
            {
                if (s1.equals(description.sid))
                {
                    devices.put(device.getUuid(), s1);
                    notifyDeviceAdded(device);
                    return;
                }
            }
            return;
        }
        devices.put(device.getUuid(), "");
        notifyDeviceAdded(device);
    }

    /**
     * Removes the whole UUID entry, even if the device also offers another wanted service.
     */
    public synchronized void onServiceRemoved(Device device, Description description, String s)
    {
        Log.b("DefaultDeviceDataSource", (new StringBuilder()).append("serviceRemoved - ").append(description.toString()).append(" ; ").append(d_2.P(device)).append(", explorer=").append(s).toString());
        if (matchesFilter(device, description.getSid(), s))
        {
            Log.b("DefaultDeviceDataSource", (new StringBuilder()).append("serviceRemoved - removing matching device:").append(d_2.P(device)).append(", explorer=").append(s).toString());
            devices.remove(device.getUuid());
            notifyDeviceRemoved(device);
        }
    }

    public void notifyFillComplete()
    {
        for (DeviceDataSourceListener devicedatasourcelistener : listeners)
        {
            devicedatasourcelistener.onDevicesRefreshed(this);
        }
    }

    public void onSearchComplete()
    {
        Log.b("DefaultDeviceDataSource", "searchComplete");
    }

    /**
     * The list argument is ignored; every fill uses the constructor's serviceIds.
     */
    @Deprecated
    public void refresh(List<String> list)
    {
        requestFill();
    }

    public void removeListener(DeviceDataSourceListener devicedatasourcelistener)
    {
        listeners.remove(devicedatasourcelistener);
    }

    public synchronized void requestFill()
    {
        // Before setUp, or after tearDown, the request is only remembered in needsFill.
        if (running)
        {
            fillAsync();
        } else
        {
            needsFill = true;
        }
    }

    public final synchronized void setAllowedTypes(Set<String> set)
    {
        // Clearing first makes the new set replace the old one; null restores inet and cloud.
        // Devices already stored are not rechecked.
        allowedTypes.clear();
        if (set == null)
        {
            addDefaultTypes();
        } else
        {
            allowedTypes.addAll(set);
        }
    }

    public void setUp()
    {
        // running is set before startCallback, so from then on requestFill fills at once.
        // needsFill is cleared only after the pending fill has been handed to fillAsync.
        c_2.m("DefaultDeviceDataSource_setup", new Runnable() {

            @Override
            public void run()
            {
                Log.b("DefaultDeviceDataSource", "setUp");
                running = true;
                startCallback();
                if (needsFill)
                {
                    fillAsync();
                    needsFill = false;
                }
            }
        });
    }

    /**
     * True when both lists are null or empty, or when serviceIds equals list element by element.
     * The loop body returns at once, so it acts as an if. Example: null and [] gives true; [a] and
     * [a, b] gives false.
     */
    public boolean matchesServiceIds(List<String> list)
    {
        while ((serviceIds != null && !serviceIds.isEmpty() || list != null && !list.isEmpty()) && (serviceIds == null || !serviceIds.equals(list)))
        {
            return false;
        }
        return true;
    }

    public void tearDown()
    {
        // running is cleared before stopCallback, and needsFill is then reset, so a fill requested
        // before this Runnable runs is dropped.
        c_2.m("DefaultDeviceDataSource_tearDn", new Runnable() {

            @Override
            public void run()
            {
                Log.b("DefaultDeviceDataSource", "tearDown");
                running = false;
                stopCallback();
                needsFill = false;
            }
        });
    }

    public final void fillAsync()
    {
        // A fill raises no onDeviceAdded or onDeviceRemoved calls, only onDevicesRefreshed once
        // the map is replaced; the resolved list then goes to d_2.Y.
        c_2.m("DefaultDeviceDataSource_fill", new Runnable() {

            @Override
            public void run()
            {
                fillDeviceList(serviceIds);
                notifyFillComplete();
                d_2.Y(getDevices());
            }
        });
    }

    public final void fillDeviceList(List<String> list)
    {
        Log.b("DefaultDeviceDataSource", "fillDeviceList");
        // The query runs outside the lock. Only the clear and refill are synchronized, so
        // onServiceAdded and onServiceRemoved, which hold the same lock, never see a half-filled
        // map. Entries they add while the query runs are replaced by its result.
        Map<String, String> map = queryDevices(list);
        synchronized (this)
        {
            devices.clear();
            devices.putAll(map);
            if (localEnabled && !devices.containsKey(d_2.x()))
            {
                devices.put(d_2.x(), "");
            }
        }
        Log.b("DefaultDeviceDataSource", (new StringBuilder()).append("Devices running, count=").append(devices.size()).toString());
    }

    /**
     * With service ids, each id is queried in turn and a device keeps the first id that returned
     * it. Example: with ids [x, y] and device D known under both, D maps to x because the second
     * put is rejected. With no ids, one query with a null filter stores empty strings. On
     * TException the map built so far is returned.
     */
    public final Map<String, String> queryDevices(List<String> list)
    {
        Map<String, String> hashmap = new HashMap<String, String>();
        a_2 connection = null;
        try
        {
            connection = d_2.A();
            if (list != null && !list.isEmpty())
            {
                for (String s : list)
                {
                    for (Device device : ((RegistrarService)connection.m()).getKnownDevices(new SimpleFilter.ServiceIdFilter(s)))
                    {
                        if (isNewRoutableDevice(hashmap, device))
                        {
                            hashmap.put(device.getUuid(), s);
                        }
                    }
                }
            } else
            {
                for (Device device : ((RegistrarService)connection.m()).getKnownDevices(null))
                {
                    if (isNewRoutableDevice(hashmap, device))
                    {
                        hashmap.put(device.getUuid(), "");
                    }
                }
            }
        }
        catch (TException texception)
        {
            Log.e("DefaultDeviceDataSource", "Exception when filling device list:", texception);
        }
        finally
        {
            // connection.b() runs in finally whenever d_2.A() returned a connection, including
            // after a TException.
            if (connection != null)
            {
                connection.b();
            }
        }
        return hashmap;
    }

    /**
     * The result can be smaller than the input when some UUIDs do not resolve.
     */
    public final Set<Device> resolveDevices(Set<String> set)
    {
        Set<Device> hashset = new HashSet<Device>();
        for (String s : set)
        {
            Device device = d_2.n(s);
            if (device != null)
            {
                hashset.add(device);
            }
        }

        return hashset;
    }

    public final boolean isAllowedType(String s)
    {
        // Normalised before the lookup, unlike hasAllowedRoute, which checks route keys as they
        // are.
        s = ServiceIdHelper.normalize(s);
        return allowedTypes.contains(s);
    }

    /**
     * False when LocalDeviceManager.getInstance() returns null or there is no transport for the
     * name; otherwise the result is the transport's isActive().
     */
    public final boolean isRouteActive(String s)
    {
        LocalDeviceManager localdevicemanager = LocalDeviceManager.getInstance();
        if (localdevicemanager == null)
        {
            return false;
        }
        RouteTransport routetransport = localdevicemanager.getTransport(s);
        return routetransport != null && routetransport.isActive();
    }
}
