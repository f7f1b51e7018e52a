/*
 * Sends Registrar calls over Thrift and turns each reply into a return value or an exception.
 * Every method follows one sequence: bump the shared seqId counter, write a CALL message carrying
 * that id and the method's args struct, flush the output transport, then block until one reply is
 * read from the input protocol. An EXCEPTION reply is decoded and rethrown, and a reply whose
 * seqid differs from the counter is rejected. Otherwise the matching result struct is read, and
 * value-returning methods hand back its success field or throw MISSING_RESULT when it is null.
 * Because every call shares the two protocols and seqId, calls on one instance must run one at a
 * time.
 */
package app.rpc.service;

import com.amazon.whisperlink.service.ConnectionInfo;
import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.DescriptionFilter;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.service.DeviceCallback;
import com.amazon.whisperlink.service.DeviceServices;
import com.amazon.whisperlink.service.Registrar$addRegistrarListener_args;
import com.amazon.whisperlink.service.Registrar$addRegistrarListener_result;
import com.amazon.whisperlink.service.Registrar$cancelSearch_args;
import com.amazon.whisperlink.service.Registrar$cancelSearch_result;
import com.amazon.whisperlink.service.Registrar$clearDiscoveredCache_args;
import com.amazon.whisperlink.service.Registrar$clearDiscoveredCache_result;
import com.amazon.whisperlink.service.Registrar$deregisterCallback_args;
import com.amazon.whisperlink.service.Registrar$deregisterCallback_result;
import com.amazon.whisperlink.service.Registrar$deregisterDataExporter_args;
import com.amazon.whisperlink.service.Registrar$deregisterDataExporter_result;
import com.amazon.whisperlink.service.Registrar$deregisterService_args;
import com.amazon.whisperlink.service.Registrar$deregisterService_result;
import com.amazon.whisperlink.service.Registrar$getAllServices_args;
import com.amazon.whisperlink.service.Registrar$getAllServices_result;
import com.amazon.whisperlink.service.Registrar$getAppId_args;
import com.amazon.whisperlink.service.Registrar$getAppId_result;
import com.amazon.whisperlink.service.Registrar$getAvailableExplorers_args;
import com.amazon.whisperlink.service.Registrar$getAvailableExplorers_result;
import com.amazon.whisperlink.service.Registrar$getConnectionInfo2_args;
import com.amazon.whisperlink.service.Registrar$getConnectionInfo2_result;
import com.amazon.whisperlink.service.Registrar$getConnectionInfo_args;
import com.amazon.whisperlink.service.Registrar$getConnectionInfo_result;
import com.amazon.whisperlink.service.Registrar$getDevice_args;
import com.amazon.whisperlink.service.Registrar$getDevice_result;
import com.amazon.whisperlink.service.Registrar$getDevicesAndAllExplorerRoutes_args;
import com.amazon.whisperlink.service.Registrar$getDevicesAndAllExplorerRoutes_result;
import com.amazon.whisperlink.service.Registrar$getFilteredServices_args;
import com.amazon.whisperlink.service.Registrar$getFilteredServices_result;
import com.amazon.whisperlink.service.Registrar$getKnownDevices_args;
import com.amazon.whisperlink.service.Registrar$getKnownDevices_result;
import com.amazon.whisperlink.service.Registrar$getLocalRegisteredServices_args;
import com.amazon.whisperlink.service.Registrar$getLocalRegisteredServices_result;
import com.amazon.whisperlink.service.Registrar$getServicesByDevice_args;
import com.amazon.whisperlink.service.Registrar$getServicesByDevice_result;
import com.amazon.whisperlink.service.Registrar$registerCallback_args;
import com.amazon.whisperlink.service.Registrar$registerCallback_result;
import com.amazon.whisperlink.service.Registrar$registerDataExporter_args;
import com.amazon.whisperlink.service.Registrar$registerDataExporter_result;
import com.amazon.whisperlink.service.Registrar$registerService_args;
import com.amazon.whisperlink.service.Registrar$registerService_result;
import com.amazon.whisperlink.service.Registrar$removeRegistrarListener_args;
import com.amazon.whisperlink.service.Registrar$removeRegistrarListener_result;
import com.amazon.whisperlink.service.Registrar$searchAll_args;
import com.amazon.whisperlink.service.Registrar$searchAll_result;
import com.amazon.whisperlink.service.Registrar$search_args;
import com.amazon.whisperlink.service.Registrar$search_result;
import com.amazon.whisperlink.service.Registrar$setDiscoverable_args;
import com.amazon.whisperlink.service.Registrar$setDiscoverable_result;
import com.amazon.whisperlink.service.Registrar$verifyConnectivity_args;
import com.amazon.whisperlink.service.Registrar$verifyConnectivity_result;
import com.amazon.whisperlink.service.Registrar$whisperlinkConsumerInit_args;
import com.amazon.whisperlink.service.Registrar$whisperlinkConsumerInit_result;

import java.util.List;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;

/**
 * Thrift client for the Registrar service: each call is written to the output
 * protocol and its reply is read back from the input protocol.
 */
public class RegistrarClient implements TServiceClient, RegistrarService {
  /**
   * Protocol that replies are read from; each call reads exactly one message from it, and only
   * after its own request has been flushed.
   */
  public TProtocol input;
  /**
   * Protocol that requests are written to; its transport is flushed at the end of every request so
   * the whole message leaves before the client blocks on input.
   */
  public TProtocol output;
  /**
   * Id of the last request sent, shared by every method. It starts at 0, so a fresh client sends 1
   * on its first call, 2 on its second, and so on. Being a plain int, it wraps from
   * Integer.MAX_VALUE to Integer.MIN_VALUE, which still works because replies are only compared
   * for equality.
   */
  public int seqId;

  /**
   * Stores both protocols as given and leaves seqId at 0. Passing one object for both, as the
   * factory below does, works because no call reads until it has finished writing.
   */
  public RegistrarClient(TProtocol input, TProtocol output) {
    this.input = input;
    this.output = output;
  }

  /**
   * Sends description and packageList and returns nothing. It still waits for and checks the
   * reply, so a server error surfaces here as an exception rather than being lost.
   */
  @Override
  public void registerDataExporter(Description description, List<String> packageList)
      throws TException {
    // Incremented before the header is written, so the id sent and the id compared below are the
    // same value; on a fresh client this call sends 1.
    seqId += 1;
    // (byte) 1 is Thrift's CALL message type. The name string must match the server's method name
    // exactly, since the server picks its handler by that name.
    output.writeMessageBegin(new TMessage("registerDataExporter", (byte) 1, seqId));
    Registrar$registerDataExporter_args args =
        new Registrar$registerDataExporter_args(description, packageList);
    args.write(output);
    output.writeMessageEnd();
    // Without this flush the request could stay in a transport buffer while readMessageBegin below
    // waits for a reply that cannot arrive.
    output.getTransport().flush();
    // Blocks until the reply header arrives; the header carries the message type and the sequence
    // id the server echoes back.
    TMessage msg = input.readMessageBegin();
    TApplicationException x;
    // The type is checked before the sequence id, so an exception reply is rethrown even when its
    // seqid does not match.
    if (msg.type == TMessageType.EXCEPTION) {
      x = TApplicationException.read(input);
      // Ending the message before throwing leaves the input at a message boundary, so the next
      // call on this client starts reading at a fresh header.
      input.readMessageEnd();
      throw x;
    }
    // Example: this call sent 5 and the header says 4, so the reply is for another request and
    // BAD_SEQUENCE_ID is thrown before the reply body is read.
    if (msg.seqid != seqId) {
      throw new TApplicationException(
          TApplicationException.BAD_SEQUENCE_ID, "registerDataExporter failed: out of sequence response");
    }
    // The result struct is read even though nothing is returned; this consumes the reply body so
    // the input is aligned for the next call.
    Registrar$registerDataExporter_result result = new Registrar$registerDataExporter_result();
    result.read(input);
    input.readMessageEnd();
    return;
  }

  /**
   * Takes no arguments and returns the list from the reply's success field; a reply without that
   * field becomes a MISSING_RESULT exception.
   */
  @Override
  public List<Description> getLocalRegisteredServices() throws TException {
    seqId += 1;
    output.writeMessageBegin(new TMessage("getLocalRegisteredServices", (byte) 1, seqId));
    // Even with no arguments an args struct is written, so the call body is still a well-formed,
    // empty struct.
    Registrar$getLocalRegisteredServices_args args =
        new Registrar$getLocalRegisteredServices_args();
    args.write(output);
    output.writeMessageEnd();
    output.getTransport().flush();
    TMessage msg = input.readMessageBegin();
    TApplicationException x;
    if (msg.type == TMessageType.EXCEPTION) {
      x = TApplicationException.read(input);
      input.readMessageEnd();
      throw x;
    }
    if (msg.seqid != seqId) {
      throw new TApplicationException(
          TApplicationException.BAD_SEQUENCE_ID, "getLocalRegisteredServices failed: out of sequence response");
    }
    Registrar$getLocalRegisteredServices_result result =
        new Registrar$getLocalRegisteredServices_result();
    result.read(input);
    input.readMessageEnd();
    // Only a non-null success is returned, so this method never returns null; an empty list from
    // the server is still returned as is.
    if (result.success != null) {
      return result.success;
    }
    throw new TApplicationException(
        TApplicationException.MISSING_RESULT, "getLocalRegisteredServices failed: unknown result");
  }

  /**
   * Asks for connection details of one uuid. The uuid is not checked on this side, so null, empty
   * or unknown values go to the server unchanged.
   */
  @Override
  public ConnectionInfo getConnectionInfo(String uuid) throws TException {
    seqId += 1;
    output.writeMessageBegin(new TMessage("getConnectionInfo", (byte) 1, seqId));
    // The uuid becomes the only field of the args struct.
    Registrar$getConnectionInfo_args args = new Registrar$getConnectionInfo_args(uuid);
    args.write(output);
    output.writeMessageEnd();
    output.getTransport().flush();
    TMessage msg = input.readMessageBegin();
    TApplicationException x;
    if (msg.type == TMessageType.EXCEPTION) {
      x = TApplicationException.read(input);
      input.readMessageEnd();
      throw x;
    }
    if (msg.seqid != seqId) {
      throw new TApplicationException(
          TApplicationException.BAD_SEQUENCE_ID, "getConnectionInfo failed: out of sequence response");
    }
    Registrar$getConnectionInfo_result result = new Registrar$getConnectionInfo_result();
    result.read(input);
    input.readMessageEnd();
    // When the reply holds no ConnectionInfo, the caller gets MISSING_RESULT instead of a null
    // value.
    if (result.success != null) {
      return result.success;
    }
    throw new TApplicationException(
        TApplicationException.MISSING_RESULT, "getConnectionInfo failed: unknown result");
  }

  /**
   * Sends a Description with a package list and returns the Description decoded from the reply,
   * not the one passed in.
   */
  @Override
  public Description registerService(Description description, List<String> packageList)
      throws TException {
    // Every method bumps this same counter, so ids here continue from whatever call came before,
    // whichever method it was.
    seqId += 1;
    output.writeMessageBegin(new TMessage("registerService", (byte) 1, seqId));
    Registrar$registerService_args args =
        new Registrar$registerService_args(description, packageList);
    args.write(output);
    output.writeMessageEnd();
    output.getTransport().flush();
    TMessage msg = input.readMessageBegin();
    TApplicationException x;
    if (msg.type == TMessageType.EXCEPTION) {
      x = TApplicationException.read(input);
      input.readMessageEnd();
      throw x;
    }
    if (msg.seqid != seqId) {
      throw new TApplicationException(
          TApplicationException.BAD_SEQUENCE_ID, "registerService failed: out of sequence response");
    }
    Registrar$registerService_result result = new Registrar$registerService_result();
    result.read(input);
    input.readMessageEnd();
    // The returned Description is what the server sent back, so fields it filled in are visible
    // only in this return value.
    if (result.success != null) {
      return result.success;
    }
    throw new TApplicationException(
        TApplicationException.MISSING_RESULT, "registerService failed: unknown result");
  }

  /**
   * Sends a description and package list for a search and returns nothing; seqId and the reply are
   * checked as in the other calls.
   */
  @Override
  public void search(Description description, List<String> packageList) throws TException {
    seqId += 1;
    output.writeMessageBegin(new TMessage("search", (byte) 1, seqId));
    Registrar$search_args args = new Registrar$search_args(description, packageList);
    args.write(output);
    output.writeMessageEnd();
    output.getTransport().flush();
    TMessage msg = input.readMessageBegin();
    TApplicationException x;
    if (msg.type == TMessageType.EXCEPTION) {
      x = TApplicationException.read(input);
      input.readMessageEnd();
      throw x;
    }
    if (msg.seqid != seqId) {
      throw new TApplicationException(
          TApplicationException.BAD_SEQUENCE_ID, "search failed: out of sequence response");
    }
    // The empty result is read only to drain the reply, which keeps the input positioned at the
    // next message.
    Registrar$search_result result = new Registrar$search_result();
    result.read(input);
    input.readMessageEnd();
    return;
  }

  /**
   * Returns every DeviceServices entry in the reply's success list, or throws MISSING_RESULT if
   * that list is absent.
   */
  @Override
  public List<DeviceServices> getAllServices() throws TException {
    seqId += 1;
    output.writeMessageBegin(new TMessage("getAllServices", (byte) 1, seqId));
    Registrar$getAllServices_args args = new Registrar$getAllServices_args();
    args.write(output);
    output.writeMessageEnd();
    output.getTransport().flush();
    TMessage msg = input.readMessageBegin();
    TApplicationException x;
    if (msg.type == TMessageType.EXCEPTION) {
      x = TApplicationException.read(input);
      input.readMessageEnd();
      throw x;
    }
    if (msg.seqid != seqId) {
      throw new TApplicationException(
          TApplicationException.BAD_SEQUENCE_ID, "getAllServices failed: out of sequence response");
    }
    Registrar$getAllServices_result result = new Registrar$getAllServices_result();
    result.read(input);
    input.readMessageEnd();
    // A null check rather than an emptiness check: an empty list is a valid answer and is
    // returned.
    if (result.success != null) {
      return result.success;
    }
    throw new TApplicationException(
        TApplicationException.MISSING_RESULT, "getAllServices failed: unknown result");
  }

  /**
   * Sends one Description and returns nothing once the reply has been read and checked.
   */
  @Override
  public void deregisterService(Description arg) throws TException {
    seqId += 1;
    output.writeMessageBegin(new TMessage("deregisterService", (byte) 1, seqId));
    Registrar$deregisterService_args args = new Registrar$deregisterService_args(arg);
    args.write(output);
    output.writeMessageEnd();
    output.getTransport().flush();
    TMessage msg = input.readMessageBegin();
    TApplicationException x;
    if (msg.type == TMessageType.EXCEPTION) {
      x = TApplicationException.read(input);
      input.readMessageEnd();
      throw x;
    }
    if (msg.seqid != seqId) {
      throw new TApplicationException(
          TApplicationException.BAD_SEQUENCE_ID, "deregisterService failed: out of sequence response");
    }
    // The result carries no data here; reading it is what finishes the reply before the method
    // returns.
    Registrar$deregisterService_result result = new Registrar$deregisterService_result();
    result.read(input);
    input.readMessageEnd();
    return;
  }

  /**
   * Sends brand, model, appId, hasWhisperlink and security and returns the DeviceCallback decoded
   * from the reply's success field.
   */
  @Override
  public DeviceCallback registerCallback(String brand, String model, int appId, short hasWhisperlink, int security) throws TException {
    seqId += 1;
    output.writeMessageBegin(new TMessage("registerCallback", (byte) 1, seqId));
    // The args constructor takes the five values in the same order as this method's parameters, so
    // reordering either side changes what the server receives.
    Registrar$registerCallback_args args =
        new Registrar$registerCallback_args(brand, model, appId, hasWhisperlink, security);
    args.write(output);
    output.writeMessageEnd();
    output.getTransport().flush();
    TMessage msg = input.readMessageBegin();
    TApplicationException x;
    if (msg.type == TMessageType.EXCEPTION) {
      x = TApplicationException.read(input);
      input.readMessageEnd();
      throw x;
    }
    if (msg.seqid != seqId) {
      throw new TApplicationException(
          TApplicationException.BAD_SEQUENCE_ID, "registerCallback failed: out of sequence response");
    }
    Registrar$registerCallback_result result = new Registrar$registerCallback_result();
    result.read(input);
    input.readMessageEnd();
    // A missing DeviceCallback in the reply becomes MISSING_RESULT, so callers always receive a
    // non-null callback or an exception.
    if (result.success != null) {
      return result.success;
    }
    throw new TApplicationException(
        TApplicationException.MISSING_RESULT, "registerCallback failed: unknown result");
  }

  /**
   * Returns the list of strings from the reply's success field; no arguments are sent.
   */
  @Override
  public List<String> getAvailableExplorers() throws TException {
    seqId += 1;
    output.writeMessageBegin(new TMessage("getAvailableExplorers", (byte) 1, seqId));
    Registrar$getAvailableExplorers_args args =
        new Registrar$getAvailableExplorers_args();
    args.write(output);
    output.writeMessageEnd();
    output.getTransport().flush();
    TMessage msg = input.readMessageBegin();
    TApplicationException x;
    if (msg.type == TMessageType.EXCEPTION) {
      x = TApplicationException.read(input);
      input.readMessageEnd();
      throw x;
    }
    if (msg.seqid != seqId) {
      throw new TApplicationException(
          TApplicationException.BAD_SEQUENCE_ID, "getAvailableExplorers failed: out of sequence response");
    }
    Registrar$getAvailableExplorers_result result =
        new Registrar$getAvailableExplorers_result();
    result.read(input);
    input.readMessageEnd();
    // Returned as decoded; an empty list passes this check and is returned.
    if (result.success != null) {
      return result.success;
    }
    throw new TApplicationException(
        TApplicationException.MISSING_RESULT, "getAvailableExplorers failed: unknown result");
  }

  /**
   * Sends a list of Device values, named services here, and returns nothing after checking the
   * reply.
   */
  @Override
  public void verifyConnectivity(List<Device> services) throws TException {
    seqId += 1;
    output.writeMessageBegin(new TMessage("verifyConnectivity", (byte) 1, seqId));
    Registrar$verifyConnectivity_args args =
        new Registrar$verifyConnectivity_args(services);
    args.write(output);
    output.writeMessageEnd();
    output.getTransport().flush();
    TMessage msg = input.readMessageBegin();
    TApplicationException x;
    if (msg.type == TMessageType.EXCEPTION) {
      x = TApplicationException.read(input);
      input.readMessageEnd();
      throw x;
    }
    if (msg.seqid != seqId) {
      throw new TApplicationException(
          TApplicationException.BAD_SEQUENCE_ID, "verifyConnectivity failed: out of sequence response");
    }
    // Reading the empty result consumes the reply body so the input stays aligned with the next
    // message.
    Registrar$verifyConnectivity_result result = new Registrar$verifyConnectivity_result();
    result.read(input);
    input.readMessageEnd();
    return;
  }

  /**
   * Same shape as getConnectionInfo, but the message name differs, so the server routes the call
   * to its getConnectionInfo2 handler.
   */
  @Override
  public ConnectionInfo getConnectionInfo2(String uuid) throws TException {
    seqId += 1;
    output.writeMessageBegin(new TMessage("getConnectionInfo2", (byte) 1, seqId));
    Registrar$getConnectionInfo2_args args =
        new Registrar$getConnectionInfo2_args(uuid);
    args.write(output);
    output.writeMessageEnd();
    output.getTransport().flush();
    TMessage msg = input.readMessageBegin();
    TApplicationException x;
    if (msg.type == TMessageType.EXCEPTION) {
      x = TApplicationException.read(input);
      input.readMessageEnd();
      throw x;
    }
    if (msg.seqid != seqId) {
      throw new TApplicationException(
          TApplicationException.BAD_SEQUENCE_ID, "getConnectionInfo2 failed: out of sequence response");
    }
    Registrar$getConnectionInfo2_result result =
        new Registrar$getConnectionInfo2_result();
    result.read(input);
    input.readMessageEnd();
    // Only a non-null ConnectionInfo is returned; otherwise the reply is reported as
    // MISSING_RESULT.
    if (result.success != null) {
      return result.success;
    }
    throw new TApplicationException(
        TApplicationException.MISSING_RESULT, "getConnectionInfo2 failed: unknown result");
  }

  /**
   * Sends appName and returns the string from the reply's success field.
   */
  @Override
  public String getAppId(String appName) throws TException {
    seqId += 1;
    output.writeMessageBegin(new TMessage("getAppId", (byte) 1, seqId));
    Registrar$getAppId_args args =
        new Registrar$getAppId_args(appName);
    args.write(output);
    output.writeMessageEnd();
    output.getTransport().flush();
    TMessage msg = input.readMessageBegin();
    TApplicationException x;
    if (msg.type == TMessageType.EXCEPTION) {
      x = TApplicationException.read(input);
      input.readMessageEnd();
      throw x;
    }
    if (msg.seqid != seqId) {
      throw new TApplicationException(
          TApplicationException.BAD_SEQUENCE_ID, "getAppId failed: out of sequence response");
    }
    Registrar$getAppId_result result = new Registrar$getAppId_result();
    result.read(input);
    input.readMessageEnd();
    // An empty string is non-null and is returned; only a reply with no string at all becomes
    // MISSING_RESULT.
    if (result.success != null) {
      return result.success;
    }
    throw new TApplicationException(
        TApplicationException.MISSING_RESULT, "getAppId failed: unknown result");
  }

  /**
   * Sends appName and returns nothing; errors are reported only through the exception paths below.
   */
  @Override
  public void whisperlinkConsumerInit(String appName) throws TException {
    seqId += 1;
    output.writeMessageBegin(new TMessage("whisperlinkConsumerInit", (byte) 1, seqId));
    Registrar$whisperlinkConsumerInit_args args =
        new Registrar$whisperlinkConsumerInit_args(appName);
    args.write(output);
    output.writeMessageEnd();
    output.getTransport().flush();
    TMessage msg = input.readMessageBegin();
    TApplicationException x;
    if (msg.type == TMessageType.EXCEPTION) {
      x = TApplicationException.read(input);
      input.readMessageEnd();
      throw x;
    }
    if (msg.seqid != seqId) {
      throw new TApplicationException(
          TApplicationException.BAD_SEQUENCE_ID, "whisperlinkConsumerInit failed: out of sequence response");
    }
    // Read to consume the reply, not for its contents.
    Registrar$whisperlinkConsumerInit_result result =
        new Registrar$whisperlinkConsumerInit_result();
    result.read(input);
    input.readMessageEnd();
    return;
  }

  /**
   * Sends a DescriptionFilter and returns the Device list from the reply's success field.
   */
  @Override
  public List<Device> getKnownDevices(DescriptionFilter descriptionFilter) throws TException {
    seqId += 1;
    output.writeMessageBegin(new TMessage("getKnownDevices", (byte) 1, seqId));
    // The filter is placed in the args struct as given; this client does not inspect or adjust it.
    Registrar$getKnownDevices_args args =
        new Registrar$getKnownDevices_args(descriptionFilter);
    args.write(output);
    output.writeMessageEnd();
    output.getTransport().flush();
    TMessage msg = input.readMessageBegin();
    TApplicationException x;
    if (msg.type == TMessageType.EXCEPTION) {
      x = TApplicationException.read(input);
      input.readMessageEnd();
      throw x;
    }
    if (msg.seqid != seqId) {
      throw new TApplicationException(
          TApplicationException.BAD_SEQUENCE_ID, "getKnownDevices failed: out of sequence response");
    }
    Registrar$getKnownDevices_result result =
        new Registrar$getKnownDevices_result();
    result.read(input);
    input.readMessageEnd();
    // A reply with no list becomes MISSING_RESULT, while an empty list is returned.
    if (result.success != null) {
      return result.success;
    }
    throw new TApplicationException(
        TApplicationException.MISSING_RESULT, "getKnownDevices failed: unknown result");
  }

  /**
   * No arguments and no return value; the call still waits for the reply, so when it returns
   * normally the server has answered.
   */
  @Override
  public void clearDiscoveredCache() throws TException {
    seqId += 1;
    output.writeMessageBegin(new TMessage("clearDiscoveredCache", (byte) 1, seqId));
    Registrar$clearDiscoveredCache_args args =
        new Registrar$clearDiscoveredCache_args();
    args.write(output);
    output.writeMessageEnd();
    output.getTransport().flush();
    TMessage msg = input.readMessageBegin();
    TApplicationException x;
    if (msg.type == TMessageType.EXCEPTION) {
      x = TApplicationException.read(input);
      input.readMessageEnd();
      throw x;
    }
    if (msg.seqid != seqId) {
      throw new TApplicationException(
          TApplicationException.BAD_SEQUENCE_ID, "clearDiscoveredCache failed: out of sequence response");
    }
    // Reading the result finishes the reply body before readMessageEnd.
    Registrar$clearDiscoveredCache_result result = new Registrar$clearDiscoveredCache_result();
    result.read(input);
    input.readMessageEnd();
    return;
  }

  /**
   * Sends one Description and returns nothing once the reply has been checked.
   */
  @Override
  public void deregisterDataExporter(Description arg) throws TException {
    // Still counts toward the shared seqId even though no value comes back.
    seqId += 1;
    output.writeMessageBegin(new TMessage("deregisterDataExporter", (byte) 1, seqId));
    Registrar$deregisterDataExporter_args args =
        new Registrar$deregisterDataExporter_args(arg);
    args.write(output);
    output.writeMessageEnd();
    output.getTransport().flush();
    TMessage msg = input.readMessageBegin();
    TApplicationException x;
    if (msg.type == TMessageType.EXCEPTION) {
      x = TApplicationException.read(input);
      input.readMessageEnd();
      throw x;
    }
    if (msg.seqid != seqId) {
      throw new TApplicationException(
          TApplicationException.BAD_SEQUENCE_ID, "deregisterDataExporter failed: out of sequence response");
    }
    Registrar$deregisterDataExporter_result result =
        new Registrar$deregisterDataExporter_result();
    result.read(input);
    input.readMessageEnd();
    return;
  }

  /**
   * Takes no arguments and returns the DeviceServices list from the reply's success field.
   */
  @Override
  public List<DeviceServices> getDevicesAndAllExplorerRoutes() throws TException {
    seqId += 1;
    // The message name is sent exactly as written; changing it here without changing the server
    // would make the call unknown to it.
    output.writeMessageBegin(new TMessage("getDevicesAndAllExplorerRoutes", (byte) 1, seqId));
    Registrar$getDevicesAndAllExplorerRoutes_args args =
        new Registrar$getDevicesAndAllExplorerRoutes_args();
    args.write(output);
    output.writeMessageEnd();
    output.getTransport().flush();
    TMessage msg = input.readMessageBegin();
    TApplicationException x;
    if (msg.type == TMessageType.EXCEPTION) {
      x = TApplicationException.read(input);
      input.readMessageEnd();
      throw x;
    }
    if (msg.seqid != seqId) {
      throw new TApplicationException(
          TApplicationException.BAD_SEQUENCE_ID, "getDevicesAndAllExplorerRoutes failed: out of sequence response");
    }
    Registrar$getDevicesAndAllExplorerRoutes_result result =
        new Registrar$getDevicesAndAllExplorerRoutes_result();
    result.read(input);
    input.readMessageEnd();
    // Null success is reported as MISSING_RESULT; an empty list is returned.
    if (result.success != null) {
      return result.success;
    }
    throw new TApplicationException(
        TApplicationException.MISSING_RESULT, "getDevicesAndAllExplorerRoutes failed: unknown result");
  }

  /**
   * Sends a uuid and returns the Device decoded from the reply, never null.
   */
  @Override
  public Device getDevice(String uuid) throws TException {
    seqId += 1;
    output.writeMessageBegin(new TMessage("getDevice", (byte) 1, seqId));
    Registrar$getDevice_args args =
        new Registrar$getDevice_args(uuid);
    args.write(output);
    output.writeMessageEnd();
    output.getTransport().flush();
    TMessage msg = input.readMessageBegin();
    TApplicationException x;
    if (msg.type == TMessageType.EXCEPTION) {
      x = TApplicationException.read(input);
      input.readMessageEnd();
      throw x;
    }
    if (msg.seqid != seqId) {
      throw new TApplicationException(
          TApplicationException.BAD_SEQUENCE_ID, "getDevice failed: out of sequence response");
    }
    Registrar$getDevice_result result =
        new Registrar$getDevice_result();
    result.read(input);
    input.readMessageEnd();
    // If the reply carries no Device, the caller gets MISSING_RESULT rather than null.
    if (result.success != null) {
      return result.success;
    }
    throw new TApplicationException(
        TApplicationException.MISSING_RESULT, "getDevice failed: unknown result");
  }

  /**
   * Like search, but also sends the recursive flag as a third field; returns nothing.
   */
  @Override
  public void searchAll(Description description, List<String> packageList, boolean recursive) throws TException {
    seqId += 1;
    output.writeMessageBegin(new TMessage("searchAll", (byte) 1, seqId));
    // The three values go into the args struct in parameter order.
    Registrar$searchAll_args args =
        new Registrar$searchAll_args(description, packageList, recursive);
    args.write(output);
    output.writeMessageEnd();
    output.getTransport().flush();
    TMessage msg = input.readMessageBegin();
    TApplicationException x;
    if (msg.type == TMessageType.EXCEPTION) {
      x = TApplicationException.read(input);
      input.readMessageEnd();
      throw x;
    }
    if (msg.seqid != seqId) {
      throw new TApplicationException(
          TApplicationException.BAD_SEQUENCE_ID, "searchAll failed: out of sequence response");
    }
    Registrar$searchAll_result result =
        new Registrar$searchAll_result();
    result.read(input);
    input.readMessageEnd();
    return;
  }

  /**
   * Sends a DeviceCallback and returns nothing after the reply has been read.
   */
  @Override
  public void addRegistrarListener(DeviceCallback callback) throws TException {
    seqId += 1;
    output.writeMessageBegin(new TMessage("addRegistrarListener", (byte) 1, seqId));
    // The callback is serialized as a struct field, so the server receives its data, not a Java
    // reference.
    Registrar$addRegistrarListener_args args =
        new Registrar$addRegistrarListener_args(callback);
    args.write(output);
    output.writeMessageEnd();
    output.getTransport().flush();
    TMessage msg = input.readMessageBegin();
    TApplicationException x;
    if (msg.type == TMessageType.EXCEPTION) {
      x = TApplicationException.read(input);
      input.readMessageEnd();
      throw x;
    }
    if (msg.seqid != seqId) {
      throw new TApplicationException(
          TApplicationException.BAD_SEQUENCE_ID,
          "addRegistrarListener failed: out of sequence response");
    }
    Registrar$addRegistrarListener_result result =
        new Registrar$addRegistrarListener_result();
    result.read(input);
    input.readMessageEnd();
    return;
  }

  /**
   * Sends a DeviceCallback and returns nothing once the reply has been checked.
   */
  @Override
  public void deregisterCallback(DeviceCallback callback) throws TException {
    seqId += 1;
    output.writeMessageBegin(new TMessage("deregisterCallback", (byte) 1, seqId));
    Registrar$deregisterCallback_args args =
        new Registrar$deregisterCallback_args(callback);
    args.write(output);
    output.writeMessageEnd();
    output.getTransport().flush();
    TMessage msg = input.readMessageBegin();
    TApplicationException x;
    if (msg.type == TMessageType.EXCEPTION) {
      x = TApplicationException.read(input);
      input.readMessageEnd();
      throw x;
    }
    // A mismatched id throws before the reply body is read.
    if (msg.seqid != seqId) {
      throw new TApplicationException(
          TApplicationException.BAD_SEQUENCE_ID,
          "deregisterCallback failed: out of sequence response");
    }
    Registrar$deregisterCallback_result result =
        new Registrar$deregisterCallback_result();
    result.read(input);
    input.readMessageEnd();
    return;
  }

  /**
   * Sends a list of strings named listeners and returns nothing after reading the reply.
   */
  @Override
  public void cancelSearch(List<String> listeners) throws TException {
    seqId += 1;
    output.writeMessageBegin(new TMessage("cancelSearch", (byte) 1, seqId));
    Registrar$cancelSearch_args args =
        new Registrar$cancelSearch_args(listeners);
    args.write(output);
    output.writeMessageEnd();
    output.getTransport().flush();
    TMessage msg = input.readMessageBegin();
    TApplicationException x;
    if (msg.type == TMessageType.EXCEPTION) {
      x = TApplicationException.read(input);
      input.readMessageEnd();
      throw x;
    }
    if (msg.seqid != seqId) {
      throw new TApplicationException(
          TApplicationException.BAD_SEQUENCE_ID,
          "cancelSearch failed: out of sequence response");
    }
    // Reading the empty result consumes the rest of the reply.
    Registrar$cancelSearch_result result = new Registrar$cancelSearch_result();
    result.read(input);
    input.readMessageEnd();
    return;
  }

  /**
   * Sends discoverable, appId and whitelistTags and returns nothing.
   */
  @Override
  public void setDiscoverable(
      boolean discoverable, int appId, List<String> whitelistTags) throws TException {
    seqId += 1;
    output.writeMessageBegin(new TMessage("setDiscoverable", (byte) 1, seqId));
    // The args struct holds the three values in parameter order; a null whitelistTags is passed on
    // as given.
    Registrar$setDiscoverable_args args =
        new Registrar$setDiscoverable_args(discoverable, appId, whitelistTags);
    args.write(output);
    output.writeMessageEnd();
    output.getTransport().flush();
    TMessage msg = input.readMessageBegin();
    TApplicationException x;
    if (msg.type == TMessageType.EXCEPTION) {
      x = TApplicationException.read(input);
      input.readMessageEnd();
      throw x;
    }
    if (msg.seqid != seqId) {
      throw new TApplicationException(
          TApplicationException.BAD_SEQUENCE_ID,
          "setDiscoverable failed: out of sequence response");
    }
    Registrar$setDiscoverable_result result =
        new Registrar$setDiscoverable_result();
    result.read(input);
    input.readMessageEnd();
    return;
  }

  /**
   * Sends one Device and returns the Description list from the reply's success field.
   */
  @Override
  public List<Description> getServicesByDevice(Device device) throws TException {
    seqId += 1;
    output.writeMessageBegin(new TMessage("getServicesByDevice", (byte) 1, seqId));
    Registrar$getServicesByDevice_args args =
        new Registrar$getServicesByDevice_args(device);
    args.write(output);
    output.writeMessageEnd();
    output.getTransport().flush();
    TMessage msg = input.readMessageBegin();
    TApplicationException x;
    if (msg.type == TMessageType.EXCEPTION) {
      x = TApplicationException.read(input);
      input.readMessageEnd();
      throw x;
    }
    if (msg.seqid != seqId) {
      throw new TApplicationException(
          TApplicationException.BAD_SEQUENCE_ID,
          "getServicesByDevice failed: out of sequence response");
    }
    Registrar$getServicesByDevice_result result =
        new Registrar$getServicesByDevice_result();
    result.read(input);
    input.readMessageEnd();
    // An empty list is returned; only a missing list becomes MISSING_RESULT.
    if (result.success != null) {
      return result.success;
    }
    throw new TApplicationException(
        TApplicationException.MISSING_RESULT,
        "getServicesByDevice failed: unknown result");
  }

  /**
   * Sends a DescriptionFilter and returns the matching Description list from the reply.
   */
  @Override
  public List<Description> getFilteredServices(DescriptionFilter descriptionFilter) throws TException {
    seqId += 1;
    output.writeMessageBegin(new TMessage("getFilteredServices", (byte) 1, seqId));
    Registrar$getFilteredServices_args args =
        new Registrar$getFilteredServices_args(descriptionFilter);
    args.write(output);
    output.writeMessageEnd();
    output.getTransport().flush();
    TMessage msg = input.readMessageBegin();
    TApplicationException x;
    if (msg.type == TMessageType.EXCEPTION) {
      x = TApplicationException.read(input);
      input.readMessageEnd();
      throw x;
    }
    if (msg.seqid != seqId) {
      throw new TApplicationException(
          TApplicationException.BAD_SEQUENCE_ID, "getFilteredServices failed: out of sequence response");
    }
    Registrar$getFilteredServices_result result =
        new Registrar$getFilteredServices_result();
    result.read(input);
    input.readMessageEnd();
    // Never returns null; a reply without a list is reported as MISSING_RESULT.
    if (result.success != null) {
      return result.success;
    }
    throw new TApplicationException(
        TApplicationException.MISSING_RESULT, "getFilteredServices failed: unknown result");
  }

  /**
   * Sends a DeviceCallback and returns nothing after reading and checking the reply.
   */
  @Override
  public void removeRegistrarListener(DeviceCallback callback) throws TException {
    seqId += 1;
    output.writeMessageBegin(new TMessage("removeRegistrarListener", (byte) 1, seqId));
    Registrar$removeRegistrarListener_args args =
        new Registrar$removeRegistrarListener_args(callback);
    args.write(output);
    output.writeMessageEnd();
    output.getTransport().flush();
    TMessage msg = input.readMessageBegin();
    TApplicationException x;
    if (msg.type == TMessageType.EXCEPTION) {
      x = TApplicationException.read(input);
      input.readMessageEnd();
      throw x;
    }
    if (msg.seqid != seqId) {
      throw new TApplicationException(
          TApplicationException.BAD_SEQUENCE_ID,
          "removeRegistrarListener failed: out of sequence response");
    }
    // Reading the result drains the reply so a following call on this client starts at a fresh
    // message.
    Registrar$removeRegistrarListener_result result =
        new Registrar$removeRegistrarListener_result();
    result.read(input);
    input.readMessageEnd();
    return;
  }

  /**
   * Lets code written against TServiceClientFactory obtain a RegistrarClient from a single
   * protocol.
   */
  public static class RegistrarClientFactory implements TServiceClientFactory<RegistrarClient> {
    public RegistrarClientFactory() {}

    @Override
    public RegistrarClient getClient(TProtocol iprot) {
      // One protocol serves as both input and output, so requests and replies share its transport;
      // each new client starts with seqId at 0.
      return new RegistrarClient(iprot, iprot);
    }
  }
}
