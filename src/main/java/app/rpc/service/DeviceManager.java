/*
 * Declares the operations a device manager exposes over remote calls: exchanging and looking up
 * device service lists, reporting remote services found or lost for a local group, fetching full
 * device and current user information, finding a local service, and registering or removing user
 * listeners. Each declares TException, so any call may fail. DeviceManagerClient implements every
 * one as a request and reply exchange.
 */
package app.rpc.service;

import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.service.DeviceCallback;
import com.amazon.whisperlink.service.DeviceServices;
import com.amazon.whisperlink.service.UserInfo;

import java.util.List;

import org.apache.thrift.TException;

@SuppressWarnings({"unused", "WeakerAccess"})
public interface DeviceManager {

  public DeviceServices exchangeDeviceServices(DeviceServices deviceServices, String localGroupId) throws TException;

  public DeviceCallback getDataExporterFor(String sessionId) throws TException;

  public Device getFullDeviceInfo() throws TException;

  public DeviceServices getDeviceServicesBySid(String sid) throws TException;

  public void remoteServicesFound(Device device, List<Description> description, String localGroupId) throws TException;

  public void remoteServicesLost(Device device, List<Description> description, String localGroupId) throws TException;

  public Description getLocalService(String securityManagerName) throws TException;

  public void deregisterUserListener(DeviceCallback callback) throws TException;

  public void registerUserListener(DeviceCallback callback, boolean acceptAmazonAccount) throws TException;

  public UserInfo getCurrentUserInfo(boolean skipCache) throws TException;

  public DeviceServices getDeviceServices() throws TException;

}
