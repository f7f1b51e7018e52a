/*
 * Keeps device callbacks grouped by callback interface. The interfaces supported are fixed at
 * construction as map keys with null sets; adding, checking and removing reject any interface that
 * is not a key, and a key's set is created on its first add. Stored callbacks are deep copies,
 * lookups return a copy of the set, and removeCallbacksForService prunes callbacks by the sid of
 * their callback service. Every method except isSupported is synchronized on the instance, and
 * isSupported is only called from inside those methods.
 */
package app.service;

import app.util.StringUtil;

import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.DeviceCallback;
import com.amazon.whisperlink.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class DeviceCallbackRegistry {
    /**
     * A key's presence marks the interface as supported; its value stays null until the first
     * callback is added.
     */
    public final Map<Class<?>, Set<DeviceCallback>> callbacksByType = new HashMap();

    public DeviceCallbackRegistry(Class<?>[] types) {
        // A null or empty array leaves every interface unsupported.
        if (types != null && types.length != 0) {
            Class[] typeArray = types;
            int length = types.length;

            for(int i = 0; i < length; ++i) {
                Class type = typeArray[i];
                // Duplicate types collapse into one key.
                this.callbacksByType.put(type, null);
            }

        }
    }

    public synchronized boolean addCallback(Class<?> type, DeviceCallback callback) {
        Log.f("DeviceCallbackRegistry", "Adding callback, type=" + (type == null ? "null" : type.getName()) + ", callback=" + com.amazon.whisperlink.util.d_2.r(callback));
        if (!this.isSupported(type, callback)) {
            Log.b("DeviceCallbackRegistry", "Invalid input parameters, skip addDeviceCallback");
            return false;
        } else {
            // The set stores a deep copy, so hasCallback and removeCallback later find it only
            // through DeviceCallback's equals and hashCode, not by identity.
            Object callbacks = (Set)this.callbacksByType.get(type);
            if (callbacks == null) {
                callbacks = new HashSet();
                this.callbacksByType.put(type, (Set)callbacks);
            }

            ((Set)callbacks).add(callback.deepCopy());
            return true;
        }
    }

    public synchronized Set<DeviceCallback> getCallbacks(Class<?> type) {
        Object callbacks;
        // Null type, unknown type and a type without callbacks all yield the immutable empty set,
        // which callers must not modify.
        if (type == null) {
            Log.f("DeviceCallbackRegistry", "Input callback interface or device callback is null");
            callbacks = Collections.EMPTY_SET;
            return (Set)callbacks;
        } else if (!this.callbacksByType.containsKey(type)) {
            callbacks = Collections.EMPTY_SET;
            return (Set)callbacks;
        } else {
            callbacks = (Set)this.callbacksByType.get(type);
            if (callbacks != null && !((Set)callbacks).isEmpty()) {
                Log.b("DeviceCallbackRegistry", "Interface=" + type.getName() + " has callbacks=" + ((Set)callbacks).size());
                // A copy is returned so callers can iterate or change it without affecting the
                // registry.
                return new HashSet((Set)callbacks);
            } else {
                return Collections.EMPTY_SET;
            }
        }
    }

    public synchronized boolean hasCallback(Class<?> type, DeviceCallback callback) {
        if (!this.isSupported(type, callback)) {
            Log.b("DeviceCallbackRegistry", "Invalid input parameters, skip addDeviceCallback");
            return false;
        } else {
            Set callbacks = (Set)this.callbacksByType.get(type);
            // False when the type is supported but has never had a callback added.
            return callbacks != null && callbacks.contains(callback);
        }
    }

    public final boolean isSupported(Class<?> type, DeviceCallback callback) {
        // Both arguments must be non-null and the type must be one of the constructor's keys.
        if (type != null && callback != null) {
            if (!this.callbacksByType.containsKey(type)) {
                Log.b("DeviceCallbackRegistry", "Input callback interface is not supported, callbackInterface=" + type + ", deviceCallback=" + com.amazon.whisperlink.util.d_2.r(callback));
                return false;
            } else {
                return true;
            }
        } else {
            Log.b("DeviceCallbackRegistry", "Input callback interface or device callback is null, callbackInterface=" + type + ", deviceCallback=" + com.amazon.whisperlink.util.d_2.r(callback));
            return false;
        }
    }

    public synchronized boolean removeCallback(Class<?> type, DeviceCallback callback) {
        Log.f("DeviceCallbackRegistry", "Removing callback, type=" + (type == null ? "null" : type.getName()) + ", callback=" + com.amazon.whisperlink.util.d_2.r(callback));
        if (!this.isSupported(type, callback)) {
            Log.b("DeviceCallbackRegistry", "Invalid input parameters, skip addDeviceCallback");
            return false;
        } else {
            Set callbacks = (Set)this.callbacksByType.get(type);
            // A removed callback leaves an empty set in place; the key is never dropped.
            return callbacks != null && callbacks.remove(callback);
        }
    }

    // Drops callbacks without a callback service, with an empty sid, or whose sid contains the given text.
    public synchronized void removeCallbacksForService(String sidPart) {
        // A null or empty sidPart never matches by containment, so then only callbacks without a
        // callback service or with an empty sid are dropped; with "abc", a sid "xabcy" is dropped
        // and "xyz" kept.
        Iterator entries = this.callbacksByType.entrySet().iterator();

        while(entries.hasNext()) {
            Map.Entry entry = (Map.Entry)entries.next();
            Class type = (Class)entry.getKey();
            Set callbacks = (Set)entry.getValue();
            if (callbacks != null) {
                Iterator iterator = callbacks.iterator();

                while(iterator.hasNext()) {
                    DeviceCallback callback = (DeviceCallback)iterator.next();
                    Description callbackService = callback.getCallbackService();
                    if (callbackService == null) {
                        Log.f("DeviceCallbackRegistry", "Removing device callback, callbackInterface=" + (type == null ? "null" : type.getName()) + ", deviceCallback=" + com.amazon.whisperlink.util.d_2.r(callback));
                        // Removing through the iterator keeps the ongoing iteration valid.
                        iterator.remove();
                    } else {
                        String sid = callbackService.getSid();
                        // && binds tighter than ||: an empty sid always removes, otherwise sidPart
                        // must be non-empty and contained in the sid.
                        if (StringUtil.isEmpty(sid) || !StringUtil.isEmpty(sidPart) && sid.contains(sidPart)) {
                            Log.f("DeviceCallbackRegistry", "Removing device callback, callbackInterface=" + (type == null ? "null" : type.getName()) + ", deviceCallback=" + com.amazon.whisperlink.util.d_2.r(callback));
                            iterator.remove();
                        }
                    }
                }
            }
        }

    }
}
