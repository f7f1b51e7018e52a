package app.rpc.service;

import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.service.DeviceCallback;
import com.amazon.whisperlink.service.DeviceManager$deregisterUserListener_args;
import com.amazon.whisperlink.service.DeviceManager$deregisterUserListener_result;
import com.amazon.whisperlink.service.DeviceManager$exchangeDeviceServices_args;
import com.amazon.whisperlink.service.DeviceManager$exchangeDeviceServices_result;
import com.amazon.whisperlink.service.DeviceManager$getCurrentUserInfo_args;
import com.amazon.whisperlink.service.DeviceManager$getCurrentUserInfo_result;
import com.amazon.whisperlink.service.DeviceManager$getDataExporterFor_args;
import com.amazon.whisperlink.service.DeviceManager$getDataExporterFor_result;
import com.amazon.whisperlink.service.DeviceManager$getDeviceServicesBySid_args;
import com.amazon.whisperlink.service.DeviceManager$getDeviceServicesBySid_result;
import com.amazon.whisperlink.service.DeviceManager$getDeviceServices_args;
import com.amazon.whisperlink.service.DeviceManager$getDeviceServices_result;
import com.amazon.whisperlink.service.DeviceManager$getFullDeviceInfo_args;
import com.amazon.whisperlink.service.DeviceManager$getFullDeviceInfo_result;
import com.amazon.whisperlink.service.DeviceManager$getLocalService_args;
import com.amazon.whisperlink.service.DeviceManager$getLocalService_result;
import com.amazon.whisperlink.service.DeviceManager$registerUserListener_args;
import com.amazon.whisperlink.service.DeviceManager$registerUserListener_result;
import com.amazon.whisperlink.service.DeviceManager$remoteServicesFound_args;
import com.amazon.whisperlink.service.DeviceManager$remoteServicesFound_result;
import com.amazon.whisperlink.service.DeviceManager$remoteServicesLost_args;
import com.amazon.whisperlink.service.DeviceManager$remoteServicesLost_result;
import com.amazon.whisperlink.service.DeviceServices;
import com.amazon.whisperlink.service.UserInfo;

import java.util.List;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.j_2;
import org.apache.thrift.k_2;
import org.apache.thrift.protocol.h_2;
import org.apache.thrift.protocol.i_2;

// Messages are sent with type 1 (call); a reply of type 3 carries a TApplicationException.
@SuppressWarnings({"unused", "WeakerAccess"})
public class DeviceManagerClient implements j_2, DeviceManager {

  // Builds a client that reads and writes through the one protocol it is given.
  public static class ClientFactory implements k_2<DeviceManagerClient> {
    @Override
    public DeviceManagerClient a(i_2 prot) {
      return new DeviceManagerClient(prot, prot);
    }
  }

  // Stored without checks, so a null protocol surfaces as a NullPointerException on the first call
  // rather than here.
  public DeviceManagerClient(i_2 iprot, i_2 oprot) {
    iprot_ = iprot;
    oprot_ = oprot;
  }

  // Reply side: every reply header, exception body and result struct is read from this protocol.
  public i_2 iprot_;

  // Request side: every header and args struct is written here.
  public i_2 oprot_;

  // Starts at 0, so the first request carries 1; each call raises it once and expects its reply to
  // carry the same number.
  public int seqid_;

  @Override
  public DeviceServices exchangeDeviceServices(DeviceServices deviceServices, String localGroupId) throws TException
  {
    // Because of the pre-increment, the header sent and the check on the reply both use the new
    // value.
    oprot_.H(new h_2("exchangeDeviceServices", (byte) 1, ++seqid_));
    DeviceManager$exchangeDeviceServices_args args = new DeviceManager$exchangeDeviceServices_args(deviceServices, localGroupId);
    args.write(oprot_);
    oprot_.I();
    oprot_.a().c();
    // Read only after the whole request has gone through the output protocol, so each client has
    // one outstanding request at a time.
    h_2 msg = iprot_.o();
    if (msg.b == 3) {
      TApplicationException x = TApplicationException.read(iprot_);
      // The p call runs on this path as on the success path, before the exception leaves the
      // method.
      iprot_.p();
      throw x;
    }
    // Example: with seqid_ at 7, a reply numbered 6 is refused with code 4 instead of being parsed
    // as this call's result.
    if (msg.c != seqid_) {
      throw new TApplicationException(4, "exchangeDeviceServices failed: out of sequence response");
    }
    // A fresh result struct is made for each call, so nothing from an earlier reply carries over.
    DeviceManager$exchangeDeviceServices_result result = new DeviceManager$exchangeDeviceServices_result();
    result.read(iprot_);
    iprot_.p();
    DeviceServices success = result.success;
    // Checking success here means the method never returns null: a reply without a value becomes a
    // code-5 exception.
    if (success == null) {
      throw new TApplicationException(5, "exchangeDeviceServices failed: unknown result");
    }
    return success;
  }

  @Override
  public DeviceCallback getDataExporterFor(String sessionId) throws TException
  {
    // Same sequence as exchangeDeviceServices, with the session id as the only argument.
    oprot_.H(new h_2("getDataExporterFor", (byte) 1, ++seqid_));
    DeviceManager$getDataExporterFor_args args = new DeviceManager$getDataExporterFor_args(sessionId);
    args.write(oprot_);
    oprot_.I();
    oprot_.a().c();
    h_2 msg = iprot_.o();
    // As in every method, the exception check comes before the sequence check, so an exception
    // reply is rethrown even if its number does not match.
    if (msg.b == 3) {
      TApplicationException x = TApplicationException.read(iprot_);
      iprot_.p();
      throw x;
    }
    if (msg.c != seqid_) {
      throw new TApplicationException(4, "getDataExporterFor failed: out of sequence response");
    }
    DeviceManager$getDataExporterFor_result result = new DeviceManager$getDataExporterFor_result();
    result.read(iprot_);
    iprot_.p();
    DeviceCallback success = result.success;
    if (success == null) {
      throw new TApplicationException(5, "getDataExporterFor failed: unknown result");
    }
    return success;
  }

  @Override
  public Device getFullDeviceInfo() throws TException
  {
    oprot_.H(new h_2("getFullDeviceInfo", (byte) 1, ++seqid_));
    DeviceManager$getFullDeviceInfo_args args = new DeviceManager$getFullDeviceInfo_args();
    args.write(oprot_);
    oprot_.I();
    oprot_.a().c();
    h_2 msg = iprot_.o();
    if (msg.b == 3) {
      TApplicationException x = TApplicationException.read(iprot_);
      iprot_.p();
      throw x;
    }
    if (msg.c != seqid_) {
      throw new TApplicationException(4, "getFullDeviceInfo failed: out of sequence response");
    }
    DeviceManager$getFullDeviceInfo_result result = new DeviceManager$getFullDeviceInfo_result();
    result.read(iprot_);
    iprot_.p();
    Device success = result.success;
    // A missing device record fails with code 5 rather than returning null.
    if (success == null) {
      throw new TApplicationException(5, "getFullDeviceInfo failed: unknown result");
    }
    return success;
  }

  @Override
  public DeviceServices getDeviceServicesBySid(String sid) throws TException
  {
    // The sid is sent as given; the method has no local check for null or empty values.
    oprot_.H(new h_2("getDeviceServicesBySid", (byte) 1, ++seqid_));
    DeviceManager$getDeviceServicesBySid_args args = new DeviceManager$getDeviceServicesBySid_args(sid);
    args.write(oprot_);
    oprot_.I();
    oprot_.a().c();
    h_2 msg = iprot_.o();
    if (msg.b == 3) {
      TApplicationException x = TApplicationException.read(iprot_);
      iprot_.p();
      throw x;
    }
    if (msg.c != seqid_) {
      throw new TApplicationException(4, "getDeviceServicesBySid failed: out of sequence response");
    }
    DeviceManager$getDeviceServicesBySid_result result = new DeviceManager$getDeviceServicesBySid_result();
    result.read(iprot_);
    iprot_.p();
    DeviceServices success = result.success;
    if (success == null) {
      throw new TApplicationException(5, "getDeviceServicesBySid failed: unknown result");
    }
    return success;
  }

  @Override
  public void remoteServicesFound(Device device, List<Description> description, String localGroupId) throws TException
  {
    // Even with no return value the call reads a reply, so a remote exception or an
    // out-of-sequence reply still surfaces here.
    oprot_.H(new h_2("remoteServicesFound", (byte) 1, ++seqid_));
    DeviceManager$remoteServicesFound_args args = new DeviceManager$remoteServicesFound_args(device, description, localGroupId);
    args.write(oprot_);
    oprot_.I();
    oprot_.a().c();
    h_2 msg = iprot_.o();
    if (msg.b == 3) {
      TApplicationException x = TApplicationException.read(iprot_);
      iprot_.p();
      throw x;
    }
    if (msg.c != seqid_) {
      throw new TApplicationException(4, "remoteServicesFound failed: out of sequence response");
    }
    // There is no success value to check, so the method returns once the result struct has been
    // read.
    DeviceManager$remoteServicesFound_result result = new DeviceManager$remoteServicesFound_result();
    result.read(iprot_);
    iprot_.p();
  }

  @Override
  public void remoteServicesLost(Device device, List<Description> description, String localGroupId) throws TException
  {
    // Mirrors remoteServicesFound, sending the same device, description list and group id under
    // its own method name.
    oprot_.H(new h_2("remoteServicesLost", (byte) 1, ++seqid_));
    DeviceManager$remoteServicesLost_args args = new DeviceManager$remoteServicesLost_args(device, description, localGroupId);
    args.write(oprot_);
    oprot_.I();
    oprot_.a().c();
    h_2 msg = iprot_.o();
    if (msg.b == 3) {
      TApplicationException x = TApplicationException.read(iprot_);
      iprot_.p();
      throw x;
    }
    if (msg.c != seqid_) {
      throw new TApplicationException(4, "remoteServicesLost failed: out of sequence response");
    }
    DeviceManager$remoteServicesLost_result result = new DeviceManager$remoteServicesLost_result();
    result.read(iprot_);
    iprot_.p();
  }

  @Override
  public Description getLocalService(String securityManagerName) throws TException
  {
    // Sends the security manager name; a reply without a Description ends in code 5.
    oprot_.H(new h_2("getLocalService", (byte) 1, ++seqid_));
    DeviceManager$getLocalService_args args = new DeviceManager$getLocalService_args(securityManagerName);
    args.write(oprot_);
    oprot_.I();
    oprot_.a().c();
    h_2 msg = iprot_.o();
    if (msg.b == 3) {
      TApplicationException x = TApplicationException.read(iprot_);
      iprot_.p();
      throw x;
    }
    if (msg.c != seqid_) {
      throw new TApplicationException(4, "getLocalService failed: out of sequence response");
    }
    DeviceManager$getLocalService_result result = new DeviceManager$getLocalService_result();
    result.read(iprot_);
    iprot_.p();
    Description success = result.success;
    if (success == null) {
      throw new TApplicationException(5, "getLocalService failed: unknown result");
    }
    return success;
  }

  @Override
  public void deregisterUserListener(DeviceCallback callback) throws TException
  {
    // Void like the service reports, so it returns after reading the result and never checks a
    // success value.
    oprot_.H(new h_2("deregisterUserListener", (byte) 1, ++seqid_));
    DeviceManager$deregisterUserListener_args args = new DeviceManager$deregisterUserListener_args(callback);
    args.write(oprot_);
    oprot_.I();
    oprot_.a().c();
    h_2 msg = iprot_.o();
    if (msg.b == 3) {
      TApplicationException x = TApplicationException.read(iprot_);
      iprot_.p();
      throw x;
    }
    if (msg.c != seqid_) {
      throw new TApplicationException(4, "deregisterUserListener failed: out of sequence response");
    }
    DeviceManager$deregisterUserListener_result result = new DeviceManager$deregisterUserListener_result();
    result.read(iprot_);
    iprot_.p();
  }

  @Override
  public void registerUserListener(DeviceCallback callback, boolean acceptAmazonAccount) throws TException
  {
    oprot_.H(new h_2("registerUserListener", (byte) 1, ++seqid_));
    // The callback and the boolean flag travel together inside one args struct.
    DeviceManager$registerUserListener_args args = new DeviceManager$registerUserListener_args(callback, acceptAmazonAccount);
    args.write(oprot_);
    oprot_.I();
    oprot_.a().c();
    h_2 msg = iprot_.o();
    if (msg.b == 3) {
      TApplicationException x = TApplicationException.read(iprot_);
      iprot_.p();
      throw x;
    }
    if (msg.c != seqid_) {
      throw new TApplicationException(4, "registerUserListener failed: out of sequence response");
    }
    DeviceManager$registerUserListener_result result = new DeviceManager$registerUserListener_result();
    result.read(iprot_);
    iprot_.p();
  }

  @Override
  public UserInfo getCurrentUserInfo(boolean skipCache) throws TException
  {
    // skipCache is sent to the remote side unchanged; this client keeps no cache of its own.
    oprot_.H(new h_2("getCurrentUserInfo", (byte) 1, ++seqid_));
    DeviceManager$getCurrentUserInfo_args args = new DeviceManager$getCurrentUserInfo_args(skipCache);
    args.write(oprot_);
    oprot_.I();
    oprot_.a().c();
    h_2 msg = iprot_.o();
    if (msg.b == 3) {
      TApplicationException x = TApplicationException.read(iprot_);
      iprot_.p();
      throw x;
    }
    if (msg.c != seqid_) {
      throw new TApplicationException(4, "getCurrentUserInfo failed: out of sequence response");
    }
    DeviceManager$getCurrentUserInfo_result result = new DeviceManager$getCurrentUserInfo_result();
    result.read(iprot_);
    iprot_.p();
    UserInfo success = result.success;
    if (success == null) {
      throw new TApplicationException(5, "getCurrentUserInfo failed: unknown result");
    }
    return success;
  }

  @Override
  public DeviceServices getDeviceServices() throws TException
  {
    oprot_.H(new h_2("getDeviceServices", (byte) 1, ++seqid_));
    // Same empty-args shape as getFullDeviceInfo, and the same code-5 failure when no
    // DeviceServices comes back.
    DeviceManager$getDeviceServices_args args = new DeviceManager$getDeviceServices_args();
    args.write(oprot_);
    oprot_.I();
    oprot_.a().c();
    h_2 msg = iprot_.o();
    if (msg.b == 3) {
      TApplicationException x = TApplicationException.read(iprot_);
      iprot_.p();
      throw x;
    }
    if (msg.c != seqid_) {
      throw new TApplicationException(4, "getDeviceServices failed: out of sequence response");
    }
    DeviceManager$getDeviceServices_result result = new DeviceManager$getDeviceServices_result();
    result.read(iprot_);
    iprot_.p();
    DeviceServices success = result.success;
    if (success == null) {
      // Three methods return DeviceServices, and all of them share this null check.
      throw new TApplicationException(5, "getDeviceServices failed: unknown result");
    }
    return success;
  }
}
