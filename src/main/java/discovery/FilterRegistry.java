/*
 * Tracks, for each discovery filter, the device callbacks registered for it and a separate list of
 * service endpoints. Adding and removing callbacks lock callbacksByFilter, so creating a list and
 * deleting an emptied entry cannot interleave. Callback lists are CopyOnWriteArrayList instances,
 * so readers iterate them without the lock. removeFilter drops a filter's endpoints once its last
 * callback is gone.
 */
package discovery;

import com.amazon.whisperlink.service.DeviceCallback;
import com.amazon.whisperlink.service.ServiceEndpointData;
import com.amazon.whisperlink.util.Log;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FilterRegistry
{
	/**
	 * Through addFilter and removeCallback, an entry exists only while its callback list is
	 * non-empty.
	 */
	public ConcurrentMap<filters.DiscoveryFilter, List<DeviceCallback>> callbacksByFilter = new ConcurrentHashMap<filters.DiscoveryFilter, List<DeviceCallback>>();
	/**
	 * Kept apart from the callbacks and changed without the callbacksByFilter lock, except inside
	 * removeFilter.
	 */
	public ConcurrentMap<filters.DiscoveryFilter, List<ServiceEndpointData>> endpointsByFilter = new ConcurrentHashMap<filters.DiscoveryFilter, List<ServiceEndpointData>>();

	public void addFilter(filters.DiscoveryFilter newFilter, DeviceCallback newCallback)
	{
		Log.f("DiscoveryFilterRegistry", String.format("addFilter: %s, %s", newFilter, com.amazon.whisperlink.util.d_2.r(newCallback)));

		// The lock makes get, create and put one step, and contains then add another. Adding the
		// same callback twice leaves it in the list once.
		synchronized(this.callbacksByFilter)
		{
			List<DeviceCallback> list = this.callbacksByFilter.get(newFilter);
			if(list == null)
			{
				Log.b("DiscoveryFilterRegistry", String.format("addFilter: creating new list for %s", newFilter));
				list = new CopyOnWriteArrayList<DeviceCallback>();
				this.callbacksByFilter.put(newFilter, list);
			}
			if(!list.contains(newCallback))
			{
				list.add(newCallback);
			}

			Log.b("DiscoveryFilterRegistry", String.format("addFilter: %s, adding %s, has %d",
														   newFilter, com.amazon.whisperlink.util.d_2.r(newCallback), list.size()));

		}
	}

	public void removeEndpoints(filters.DiscoveryFilter filter)
	{
		// Drops only the endpoints. The filter's callbacks stay.
		this.endpointsByFilter.remove(filter);
	}

	/* Returns true if this registry contains the specified DeviceCallback as callback, false otherwise */
	public boolean containsCallback(DeviceCallback cb)
	{
		// Scans every list without the lock, so a concurrent change may or may not be seen.
		for(List<DeviceCallback> list: this.callbacksByFilter.values())
		{
			if(list.contains(cb))
			{
				return true;
			}
		}
		return false;
	}

	public List<DeviceCallback> getCallbacks(filters.DiscoveryFilter filter)
	{
		List<DeviceCallback> cbs = this.callbacksByFilter.get(filter);
		// Unknown filters give an immutable empty list, so callers must not add to the result.
		return cbs == null ? Collections.<DeviceCallback> emptyList() : cbs;
	}

	public Set<filters.DiscoveryFilter> getFilters()
	{
		// A live view of the map's keys, which follows later adds and removes.
		return this.callbacksByFilter.keySet();
	}

	public List<ServiceEndpointData> getEndpoints(filters.DiscoveryFilter filter)
	{
		// Returns null when nothing was set, unlike getCallbacks.
		return this.endpointsByFilter.get(filter);
	}

	/**
	 * Locks the registry object, not callbacksByFilter, so it does not block addFilter or
	 * removeCallback.
	 */
	public synchronized boolean hasIncompleteFilter()
	{
		Iterator<filters.DiscoveryFilter> itr = this.callbacksByFilter.keySet().iterator();
		while(itr.hasNext())
		{
			filters.DiscoveryFilter filter = itr.next();
			if(!filter.isComplete())
			{
				return true;
			}
		}
		return false;
	}

	/**
	* This method is a synchronized operation
	* @param filter
	* @param callback
	**/
	public final boolean removeCallback(filters.DiscoveryFilter filter, DeviceCallback callback)
	{
		synchronized(this.callbacksByFilter)
		{
			// Returns true when the filter had no entry or its last callback was just removed.
			// With callbacks A and B, removing A returns false and then removing B returns true.
			List<DeviceCallback> callbacks = this.callbacksByFilter.get(filter);
			if(callbacks != null)
			{
				callbacks.remove(callback);
				Log.b("DiscoveryFilterRegistry",
					  String.format("removeCallback: %s, removing %s, has %d",
									filter, com.amazon.whisperlink.util.d_2.r(callback), callbacks.size()));
				if(callbacks.isEmpty())
				{
					this.callbacksByFilter.remove(filter);
					Log.b("DiscoveryFilterRegistry", String.format("removeCallback, removed entry: %s", filter));
					return true;
				}
			}
			else
			{
				return true;
			}
		}
		return false;
	}

	public void removeFilter(filters.DiscoveryFilter filter, DeviceCallback callback)
	{
		Log.f("DiscoveryFilterRegistry", String.format("removeFilter: %s, %s", filter, com.amazon.whisperlink.util.d_2.r(callback)));

		/*
		* removeCallback() is a synchronized operation and provides the synchronicity
		* We can remove the filter from the endpointsByFilter now
		*/
		synchronized(this.callbacksByFilter)
		{
			// The lock is reentrant and held across both steps, so addFilter cannot recreate the
			// entry before the endpoints are dropped.
			if(this.removeCallback(filter, callback))
			{
				this.endpointsByFilter.remove(filter);
			}
		}
	}

	public void setEndpoints(filters.DiscoveryFilter filter, List<ServiceEndpointData> endpoints)
	{
		// Replaces any earlier list for the filter. It does not merge.
		this.endpointsByFilter.put(filter, endpoints);
	}
}
