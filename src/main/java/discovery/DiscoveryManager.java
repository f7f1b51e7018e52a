/*
 * Connects a set of explorers, the Transport objects held by the ExplorerRegistry singleton, with
 * a DiscoveryStore and a notifier. startExplorers connects every explorer to a shared change set
 * and stopExplorers shuts them down. The start/stop discoverable and search calls share one
 * pattern: a null list becomes all explorer names, an action runs on each explorer, failing
 * channels are collected, and any failure becomes an IllegalStateException. Explorer callbacks
 * update the store first and forward to whisperService only when the store reports a change.
 * Devices seen over a connection are handled by ServiceExchangeTask, which uses exchangingDevices
 * to keep one exchange per uuid.
 */
package discovery;

import com.amazon.whisperlink.internal.EndpointDiscoveryService;
import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.service.DeviceServices;
import com.amazon.whisperlink.service.DeviceType;
import com.amazon.whisperlink.util.Log;
import com.amazon.whisperlink.util.NotSupportedException;

import common.DeviceLookup;
import common.NetworkEvent2;
import common.StringUtil;
import explorers.ExplorerRegistry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.thrift.TException;

public class DiscoveryManager implements ExplorerListener
{
	/**
	 * Taken from whisperService at construction and shared with ServiceExchangeTask, which passes
	 * it to the exchange calls.
	 */
	public final DiscoveryStore registry;
	public final com.amazon.whisperlink.internal.b_2 whisperService;
	public final notification.DiscoveryNotifier notifier;
	/**
	 * Unlike the other fields this one is not final, but the shown code assigns it only in the
	 * constructor.
	 */
	public com.amazon.whisperlink.internal.a_2 discoveryService;
	/**
	 * Holds the uuids of devices whose service exchange is running. The synchronized wrapper makes
	 * each add and remove atomic, which ServiceExchangeTask relies on.
	 */
	public final Set<String> exchangingDevices;

	public DiscoveryManager(com.amazon.whisperlink.internal.b_2 whisperService, EndpointDiscoveryService endpointDiscoveryClient)
	{
		this.whisperService = whisperService;
		this.registry = whisperService.R0();
		// The notifier receives this before exchangingDevices and discoveryService are assigned,
		// so both are still null while the notifier's constructor runs.
		this.notifier = new notification.DiscoveryNotifier(this);
		this.exchangingDevices = Collections.synchronizedSet(new HashSet<>());
		this.discoveryService = new com.amazon.whisperlink.internal.a_2(endpointDiscoveryClient);
	}

	public void onNetworkEvent(NetworkEvent2 event)
	{
		// A set, so two explorers that share an id cause only one refreshExplorer call.
		Set<String> updated = new HashSet<String>();
		Log.b("DiscoveryManager", "onNetworkEvent " + event.toString());

		// The explorer collection is read before the discovery service sees the event. Every
		// explorer gets applyState, and refreshes happen only after all explorers are updated.
		Collection<Transport> explorers = getExplorers();
		this.discoveryService.g(event);
		for(Transport explorer : explorers)
		{
			explorer.applyState(event);

			if(event.appliesTo(explorer.getId()))
			{
				updated.add(explorer.getId());
			}
		}
		for(String id : updated)
		{
			this.notifier.refreshExplorer(id);
		}
	}

	public void reAnnounceRecords(boolean discoverable)
	{
		// One change set is built and shared by every explorer.
		ChangeSet update = whisperService.M0().d();

		Log.b("DiscoveryManager", "reAnnounceDiscoveryRecords() update=" + update);

		this.discoveryService.h();
		for(Transport explorer : this.getExplorers())
		{
			try
			{
				// A failure here is logged and the loop goes on, so one explorer cannot block
				// re-announcement on the rest. Only Exception is caught, not Error.
				explorer.update(update, discoverable);
			}
			catch(Exception e)
			{
				Log.e("DiscoveryManager", "Explorer " + (explorer != null ? explorer.getName() : "null") + " failed adding discovery record for " + update.addedServices, e);
			}
		}
	}

	public final Set<String> searchExplorers(List<String> explorers, boolean always)
	{
		// Channels with no matching explorer are recorded by the channel string, but explorers
		// that throw are recorded by getName(), which can differ from the channel passed in.
		Set<String> failedExplorerChannels = new HashSet<String>();
		for (String explorerChannel : explorers)
		{
			Transport explorer = this.findExplorer(explorerChannel);
			if (explorer != null)
			{
				try
				{
					explorer.setEnabled(always);
				}
				catch (Throwable t)
				{
					Log.b("DiscoveryManager", "Fail to search on explorer, explorer id=" + explorer.getName());
					failedExplorerChannels.add(explorer.getName());
				}
			}
			else
			{
				failedExplorerChannels.add(explorerChannel);
			}
		}
		return failedExplorerChannels;
	}

	public void startExplorers()
	{
		Log.b("DiscoveryManager", "starting explorers");
		Log.i("DiscoveryManager", "DiscoveryManager_Start", "Perf Logging", Log.LogHandler.PerfIndicator.START);
		this.notifier.start();
		// Runs before any explorer connects, and stopExplorers undoes it after every explorer has
		// been stopped.
		this.getDiscoveryService().i();
		// Removal waits until the loop ends so the registry's collection is not changed while it
		// is being iterated. Only NotSupportedException leads to removal. Any other runtime
		// exception escapes and leaves later explorers unconnected.
		List<Transport> removeIds = new ArrayList<Transport>();
		ChangeSet update = whisperService.M0().d();
		Log.b("DiscoveryManager", "update=" + update);
		for(Transport explorer : this.getExplorers())
		{
			try
			{
				explorer.connect(this, whisperService, update);
			}
			catch(NotSupportedException e)
			{
				Log.e("DiscoveryManager", "Failed to start an explorer: " + explorer.getName(), e);
				removeIds.add(explorer);
			}
		}
		ExplorerRegistry er = ExplorerRegistry.getInstance();
		for(Transport explorer : removeIds)
		{
			// The explorer is removed by its name, not its id.
			er.remove(explorer.getName());
		}
		Log.i("DiscoveryManager", "DiscoveryManager_Start", "Perf Logging", Log.LogHandler.PerfIndicator.END);
	}

	public final Set<String> enableExplorers(List<String> explorerChannels)
	{
		// Passes true, which setDiscoverable turns into pause() on each explorer.
		return this.setDiscoverable(explorerChannels, true);
	}

	public void startDiscoverable(int callerUid, List<String> explorerChannels) throws IllegalStateException
	{
		explorerChannels = resolveExplorerIds(explorerChannels);
		Set<String> failedExplorers = this.enableExplorers(explorerChannels);
		// Every explorer is tried before this check, so some can change state even when an
		// exception is thrown.
		this.checkFailures(failedExplorers, "Start discoverable");
	}

	public void startSearch(Description subscription, List<String> explorers, boolean always) throws IllegalStateException
	{
		explorers = resolveExplorerIds(explorers);
		Set<String> failedExplorers = searchExplorers(explorers, always);
		this.checkFailures(failedExplorers, "Start search");
	}

	public void stopExplorers(boolean stopAll)
	{
		Log.b("DiscoveryManager", "Stopping explorers");
		for(Transport explorer : this.getExplorers())
		{
			// stopExplorer swallows failures, so every explorer gets a stop attempt before the
			// discovery service and notifier stop.
			this.stopExplorer(explorer, stopAll);
		}
		this.getDiscoveryService().j();
		this.notifier.stop();
	}

	public final Set<String> disableExplorers(List<String> explorerChannels)
	{
		// Passes false, which setDiscoverable turns into resume() on each explorer.
		return this.setDiscoverable(explorerChannels, false);
	}

	public void stopDiscoverable(List<String> explorers) throws IllegalStateException
	{
		explorers = resolveExplorerIds(explorers);
		Set<String> failedExplorers = this.disableExplorers(explorers);
		this.checkFailures(failedExplorers, "Stop discoverable");
	}

	/**
	 * A null explorer is ignored. Any Throwable from publish is logged and not rethrown.
	 */
	public final void stopExplorer(Transport explorer, boolean stopAll)
	{
		if (explorer != null)
		{
			try
			{
				explorer.publish(stopAll);
			}
			catch (Throwable t)
			{
				Log.c("DiscoveryManager", "Fail to stop the explorer", t);
			}
		}
	}

	public void stopSearch(List<String> explorers) throws IllegalStateException
	{
		explorers = resolveExplorerIds(explorers);
		// Stopping a search calls reset() on each explorer through markDiscoverable.
		Set<String> failedExplorers = markDiscoverable(explorers);
		checkFailures(failedExplorers, "Stop search");
	}

	public final void checkFailures(Set<String> failedExplorers, String actionName)
	{
		// An empty set does nothing. For example, {"mdns"} with "Stop search" throws "Stop search
		// failed on explorers, explorers ids=[mdns]".
		if (!failedExplorers.isEmpty())
		{
			throw new IllegalStateException(actionName + " failed on explorers, explorers ids=" + failedExplorers);
		}
	}

	public void updateExternalDevices(List<Device> devices)
	{
		this.notifier.updateDevices(devices);
	}

	@Override
	public void addExplorer(Transport explorer)
	{
		this.whisperService.n1(explorer);
	}

	@Override
	public void onDeviceLost(Transport explorer, Device device)
	{
		// Read before removeTransport runs, so the list comes from the store as it was before the
		// change.
		List<Description> services = this.registry.getServicesForUuid(device.getUuid());
		boolean modified = this.registry.removeTransport(explorer, device);
		Log.b("DiscoveryManager", "deviceLost(): uuid=" + com.amazon.whisperlink.util.d_2.s(device) + " explorer=" + explorer.getName() + " updated=" + modified);
		// If removeTransport reports no change, nothing is forwarded. Otherwise each service is
		// reported lost through q1 before the device is reported through I0.
		if (modified)
		{
			if (services != null)
			{
				for (Description description : services)
				{
					this.whisperService.q1(explorer, description, device);
				}
			}
			this.whisperService.I0(explorer, device);
		}
	}

	@Override
	public void onServiceFound(Transport explorer, Description description, Device remoteDevice)
	{
		// Forwarded whatever addService did, because its result is not checked.
		this.registry.addService(description, remoteDevice);
		this.whisperService.p1(explorer, description, remoteDevice);
	}

	@Override
	public void removeExplorer(Transport explorer)
	{
		this.whisperService.J0(explorer);

	}

	@Override
	public com.amazon.whisperlink.internal.a_2 getDiscoveryService()
	{
		return this.discoveryService;
	}

	@Override
	public DiscoveryStore getRegistry()
	{
		return this.registry;
	}

	@Override
	public boolean onDeviceFound(Transport explorer, Device remoteDevice)
	{
		boolean modified;
		Device localDevice;

		// A device that d_2.J accepts is rejected before any lookup: the method returns false and
		// stores nothing.
		if(com.amazon.whisperlink.util.d_2.J(remoteDevice))
		{
			Log.d("DiscoveryManager", "Local device re-discovered again! This should not happen");
			return false;
		}

		List<Description> services = null;
		// Looks for an existing device with the same CDS id. A non-WhisperCast match is only
		// logged and the new device is stored beside it. A WhisperCast display match is dropped
		// and its services are moved to the new device.
		localDevice = DeviceLookup.findByCdsId(this.registry.getAllDevices(true), remoteDevice.getCdsId());
		if(localDevice != null)
		{
			if(localDevice.getDeviceType() != DeviceType.WHISPERCAST_DISPLAY.getValue())
			{
				Log.b("DiscoveryManager", "Found CDS Duplicate that is not a WhisperCastDisplay! New Device="
						  + com.amazon.whisperlink.util.d_2.s(remoteDevice) + " duplicate=" + com.amazon.whisperlink.util.d_2.s(localDevice));
			}
			else
			{
				Log.f("DiscoveryManager", "Found duplicate WhisperCast device - removing and transferring services");

				// These services are read before onDeviceLost removes the duplicate. They are
				// keyed by the duplicate's uuid.
				services = this.registry.getServicesForUuid(localDevice.getUuid());
				this.onDeviceLost(explorer, localDevice);
			}
		}

		// The device lookup, the G0 call and the service transfer all depend on this result, so
		// captured services move only when addTransport reports a change.
		modified = this.registry.addTransport(explorer, remoteDevice);
		Log.f("DiscoveryManager", "deviceFound(): uuid=" + com.amazon.whisperlink.util.d_2.s(remoteDevice) + " explorer=" + explorer.getName() + " updated=" + modified);

		if(modified)
		{
			this.whisperService.G0(explorer, remoteDevice);
			if(services != null)
			{
				/* Transfer the collected services to the found device */
				for(Description description: services)
				{
					Log.b("DiscoveryManager", "service transferred: device=" + com.amazon.whisperlink.util.d_2.s(remoteDevice) + ", service=" + description.getSid());
					// Goes through onServiceFound so each moved service is both stored under the
					// new device and forwarded.
					this.onServiceFound(explorer, description, remoteDevice);
				}
			}
		}
		return modified;
	}

	@Override
	public void onServiceLost(Transport transport, Description description, Device remoteDevice)
	{
		Log.b("DiscoveryManager", "serviceLost: device=" + remoteDevice.getUuid() + ", service=" + description.getSid() + ", explorer=" + transport.getName());

		// Forwarded only when the store actually removed the service for this uuid and sid, so a
		// repeated loss report has no effect.
		if (this.registry.removeServiceById(remoteDevice.getUuid(), description.getSid()))
		{
			this.whisperService.q1(transport, description, remoteDevice);
		}
	}

	public final Set<String> markDiscoverable(List<String> explorerChannels)
	{
		// Unlike searchExplorers, failures are recorded by the channel string passed in, whether
		// the explorer is missing or reset() throws.
		Set<String> failedExplorers = new HashSet<String>();
		for (String channel : explorerChannels)
		{
			Transport explorer = this.findExplorer(channel);
			if (explorer != null)
			{
				try
				{
					explorer.reset();
				}
				catch (Throwable t)
				{
					Log.c("DiscoveryManager", "Failed to mark discoverable for explorer, explore id=" + channel, t);
					failedExplorers.add(channel);
				}
			}
			else
			{
				failedExplorers.add(channel);
			}
		}
		return failedExplorers;
	}

	/**
	 * The flag picks the call: true calls pause() and false calls resume(). A missing explorer or
	 * any Throwable adds the channel to the result.
	 */
	public final Set<String> setDiscoverable(List<String> explorerChannels, boolean pause)
	{
		Set<String> failedExplorers = new HashSet<String>();
		for (String channel : explorerChannels)
		{
			Transport explorer = this.findExplorer(channel);
			if (explorer != null)
			{
				try
				{
					if (pause)
					{
						explorer.pause();
					}
					else
					{
						explorer.resume();
					}
				}
				catch (Throwable t)
				{
					Log.c("DiscoveryManager", "Failed to mark discoverable for explorer, explore id=" + channel, t);
					failedExplorers.add(channel);
				}
			}
			else
			{
				failedExplorers.add(channel);
			}
		}
		return failedExplorers;
	}

	/**
	* Removes all external devices from the registry and clears them from the explorers
	**/
	public void clearExternalDevices2()
	{
		Log.b("DiscoveryManager", "clearExternalDevices()");

		this.registry.keepOnlyLocalDevice();


		// Each name is looked up again, so an explorer removed after getExplorerNames is skipped
		// by the null check.
		for(String explorerName: this.getExplorerNames())
		{
			Transport explorer = this.findExplorer(explorerName);
			if(explorer != null)
			{
				explorer.stop();
			}
		}
	}

	public void processConnectedDevice(Device remoteDevice, String serviceKey)
	{
		// Exactly one route is required, because the single route key below is used as the
		// channel.
		if (!isValidConnectionDevice(remoteDevice))
		{
			return;
		}
		String connectionExplorerChannel = remoteDevice.getRoutes().keySet().iterator().next();
		Transport explorer = null;
		Set<Transport> explorersOnChannel = this.getExplorersByChannel(connectionExplorerChannel);
		if (explorersOnChannel.size() == 0)
		{
			Log.f("DiscoveryManager", "Could not process device found from connection as channel :" + connectionExplorerChannel + " is not related to any explorer.");
			return;
		}
		// With several "inet" explorers, the loop stops at the one named "mdns". Otherwise it
		// keeps the last one the HashSet iterates, an order the set does not define. For {a, mdns,
		// b} the choice is mdns whatever the order. For {a, b} it is whichever comes last.
		if (explorersOnChannel.size() > 1 && "inet".equals(connectionExplorerChannel))
		{
			// Prefer the mdns explorer, otherwise the last one visited
			for (Transport tempExplorer : explorersOnChannel)
			{
				explorer = tempExplorer;
				if ("mdns".equals(tempExplorer.getName()))
				{
					break;
				}
			}
		}
		else
		{
			explorer = explorersOnChannel.iterator().next();
		}
		// The task is built here and handed to c_2.o under the name "DiscoveryManager_SvcExchng".
		com.amazon.whisperlink.util.c_2.o("DiscoveryManager_SvcExchng", new ServiceExchangeTask(remoteDevice, explorer, serviceKey, connectionExplorerChannel));
	}

	public List<String> getExplorerNames()
	{
		Collection<Transport> explorerCollection = getExplorers();
		List<String> explorerNames = new ArrayList<String>(explorerCollection.size());
		for (Transport explorer : explorerCollection)
		{
			explorerNames.add(explorer.getName());
		}
		return explorerNames;
	}

	public Device fetchDevice(String uuid) throws TException
	{
		// Unlike getDevice, this passes true to the store and declares TException.
		return this.registry.getDevice(uuid, true);
	}

	public Device getDevice(String uuid)
	{
		return this.registry.getDeviceInfo(uuid);
	}

	public Transport findExplorer(String id)
	{
		// Null or empty ids give null, which every caller in this class counts as a failure.
		if(StringUtil.isEmpty(id))
		{
			return null;
		}
		else
		{
			return ExplorerRegistry.getInstance().getExplorer(id);
		}
	}

	/**
	* This method calculates the list of explorers which should be used for an operation.
	* If the given explorer list is null, it is handled as if all explorers are in the list.
	* Else the list passed by the client is used.
	* @param explorers List of explorers.
	* @return Resolved list of explorers.
	*/
	public final List<String> resolveExplorerIds(List<String> explorers)
	{
		// Only null widens to all explorers. An empty list stays empty, so no explorer is touched
		// and no failure is reported.
		if(explorers == null)
		{
			explorers = getExplorerNames();
		}
		return explorers;
	}

	public Collection<Transport> getExplorers()
	{
		return ExplorerRegistry.getInstance().getExplorers();
	}

	public Set<Transport> getExplorersByChannel(String channel)
	{
		Collection<Transport> allExplorers = getExplorers();
		// channel must not be null, since equals is called on it. Matching uses getId(), not
		// getName().
		Set<Transport> expectedExplorers = new HashSet<Transport>(allExplorers.size() * 2);
		for (Transport explorer : allExplorers)
		{
			if (channel.equals(explorer.getId()))
			{
				expectedExplorers.add(explorer);
			}
		}
		return expectedExplorers;
	}

	public final NetworkTransport findRemoteExplorer(String channel)
	{
		// Returns the first NetworkTransport whose id matches, or null. ServiceExchangeTask passes
		// that result on without a null check.
		for(Transport explorer : getExplorers())
		{
			if(explorer instanceof NetworkTransport)
			{
				if(explorer.getId().equals(channel))
				{
					return (NetworkTransport) explorer;
				}
			}
		}
		return null;
	}

	public final boolean isValidConnectionDevice(Device device)
	{
		if (device == null)
		{
			// Each check that fails bumps its own counter metric and returns false. Null is
			// checked first, then uuid, then route count.
			Log.h(null, "DEVICE_FROM_CONNECTION_NULL", Log.LogHandler.Metrics.COUNTER, 1.0);
			Log.k("DiscoveryManager", "Remote device is null");
			return false;
		}

		if (device.getUuid() == null)
		{
			Log.h(null, "DEVICE_FROM_CONNECTION_NO_UUID", Log.LogHandler.Metrics.COUNTER, 1.0);
			Log.k("DiscoveryManager", "Remote device has no UUID");
			return false;
		}

		if (device.getRoutesSize() == 0)
		{
			Log.h(null, "DEVICE_FROM_CONNECTION_NO_ROUTES", Log.LogHandler.Metrics.COUNTER, 1.0);
			Log.k("DiscoveryManager", "Remote device has no routes :" + device.getUuid());
			return false;
		}
		if (device.getRoutesSize() != 1)
		{
			Log.h(null, "DEVICE_FROM_CONNECTION_MULTIPLE_ROUTES", Log.LogHandler.Metrics.COUNTER, 1.0);
			Log.k("DiscoveryManager", "Remote device has multiple routes :" + com.amazon.whisperlink.util.d_2.t(device));
			return false;
		}

		return true;
	}

	/**
	 * Runs a single service exchange for one connected device, using the explorer and channel
	 * chosen in processConnectedDevice.
	 */
	public class ServiceExchangeTask implements Runnable
	{
		public final Transport explorer;
		public final Device device;
		public final String serviceKey;
		public final String channel;

		public ServiceExchangeTask(Device device, Transport explorer, String serviceKey, String channel)
		{
			this.explorer = explorer;
			this.device = device;
			this.serviceKey = serviceKey;
			this.channel = channel;
		}

		@Override
		public void run()
		{
			// add returns false when the uuid is already present, so a second task for a device
			// that is still exchanging returns at once.
			if (!exchangingDevices.add(device.getUuid()))
			{
				Log.f("DiscoveryManager", "Services already being exchanged for :" + device.getUuid());
				return;
			}
			try
			{
				// Services are first obtained with getServices. If that returns null,
				// fetchServices is tried. A non-null result is passed to the discovery service
				// with the network explorer for the channel.
				DeviceServices servicesForInvalidation = exchange.Notifier.getServices(device, serviceKey, registry, DiscoveryManager.this, explorer, false);
				if (servicesForInvalidation == null)
				{
					servicesForInvalidation = exchange.Notifier.fetchServices(device, DiscoveryManager.this, channel, explorer, registry);
				}
				if (servicesForInvalidation != null)
				{
					getDiscoveryService().a(findRemoteExplorer(channel), servicesForInvalidation);
				}
			}
			finally
			{
				// Runs even when an exchange throws, so the uuid is always released and a later
				// exchange can run.
				exchangingDevices.remove(device.getUuid());
			}
		}
	}
}
