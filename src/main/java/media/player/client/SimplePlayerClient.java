/*
 * Implements the SimplePlayer remote calls as a synchronous Thrift client: each method sends one
 * named request over outputProtocol with a freshly incremented sequence number, then reads the
 * matching reply from inputProtocol before returning. The two protocols and the seqId counter are
 * the only state, and every method shares them, so calls on one instance must run one after
 * another for each reply to match its request. Each reply is checked in a fixed order: a b value
 * of 3 becomes a thrown TApplicationException, a c value other than seqId raises BAD_SEQUENCE_ID,
 * and only then is the typed result read and either returned, thrown as its ue, or reported as
 * MISSING_RESULT. ClientFactory builds a client that uses one protocol for both directions.
 */
package media.player.client;

import com.amazon.whisperlink.service.DeviceCallback;
import com.amazon.whisperlink.service.fling.media.SimplePlayer$addStatusCallback_args;
import com.amazon.whisperlink.service.fling.media.SimplePlayer$addStatusCallback_result;
import com.amazon.whisperlink.service.fling.media.SimplePlayer$getDuration_args;
import com.amazon.whisperlink.service.fling.media.SimplePlayer$getDuration_result;
import com.amazon.whisperlink.service.fling.media.SimplePlayer$getMediaInfo_args;
import com.amazon.whisperlink.service.fling.media.SimplePlayer$getMediaInfo_result;
import com.amazon.whisperlink.service.fling.media.SimplePlayer$getPosition_args;
import com.amazon.whisperlink.service.fling.media.SimplePlayer$getPosition_result;
import com.amazon.whisperlink.service.fling.media.SimplePlayer$getStatus_args;
import com.amazon.whisperlink.service.fling.media.SimplePlayer$getStatus_result;
import com.amazon.whisperlink.service.fling.media.SimplePlayer$getVolume_args;
import com.amazon.whisperlink.service.fling.media.SimplePlayer$getVolume_result;
import com.amazon.whisperlink.service.fling.media.SimplePlayer$isMimeTypeSupported_args;
import com.amazon.whisperlink.service.fling.media.SimplePlayer$isMimeTypeSupported_result;
import com.amazon.whisperlink.service.fling.media.SimplePlayer$isMute_args;
import com.amazon.whisperlink.service.fling.media.SimplePlayer$isMute_result;
import com.amazon.whisperlink.service.fling.media.SimplePlayer$pause_args;
import com.amazon.whisperlink.service.fling.media.SimplePlayer$pause_result;
import com.amazon.whisperlink.service.fling.media.SimplePlayer$play_args;
import com.amazon.whisperlink.service.fling.media.SimplePlayer$play_result;
import com.amazon.whisperlink.service.fling.media.SimplePlayer$removeStatusCallback_args;
import com.amazon.whisperlink.service.fling.media.SimplePlayer$removeStatusCallback_result;
import com.amazon.whisperlink.service.fling.media.SimplePlayer$seek_args;
import com.amazon.whisperlink.service.fling.media.SimplePlayer$seek_result;
import com.amazon.whisperlink.service.fling.media.SimplePlayer$sendCommand_args;
import com.amazon.whisperlink.service.fling.media.SimplePlayer$sendCommand_result;
import com.amazon.whisperlink.service.fling.media.SimplePlayer$setMediaSource_args;
import com.amazon.whisperlink.service.fling.media.SimplePlayer$setMediaSource_result;
import com.amazon.whisperlink.service.fling.media.SimplePlayer$setMute_args;
import com.amazon.whisperlink.service.fling.media.SimplePlayer$setMute_result;
import com.amazon.whisperlink.service.fling.media.SimplePlayer$setPlayerStyle_args;
import com.amazon.whisperlink.service.fling.media.SimplePlayer$setPlayerStyle_result;
import com.amazon.whisperlink.service.fling.media.SimplePlayer$setPositionUpdateInterval_args;
import com.amazon.whisperlink.service.fling.media.SimplePlayer$setPositionUpdateInterval_result;
import com.amazon.whisperlink.service.fling.media.SimplePlayer$setVolume_args;
import com.amazon.whisperlink.service.fling.media.SimplePlayer$setVolume_result;
import com.amazon.whisperlink.service.fling.media.SimplePlayer$stop_args;
import com.amazon.whisperlink.service.fling.media.SimplePlayer$stop_result;
import com.amazon.whisperlink.service.fling.media.SimplePlayerException;
import com.amazon.whisperlink.service.fling.media.SimplePlayerMediaInfo;
import com.amazon.whisperlink.service.fling.media.SimplePlayerSeekMode;
import com.amazon.whisperlink.service.fling.media.SimplePlayerStatus;

import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;

/**
 * Thrift client for the SimplePlayer service.
 */
public class SimplePlayerClient implements TServiceClient, SimplePlayerIface {

  /**
   * Stores both protocols exactly as given, with no null check, so a null protocol only shows up
   * as a NullPointerException on the first remote call.
   */
  public SimplePlayerClient(TProtocol iprot, TProtocol oprot)
  {
    inputProtocol = iprot;
    outputProtocol = oprot;
  }

  /**
   * inputProtocol and outputProtocol may be the same object, as ClientFactory makes them; every
   * method writes its request to outputProtocol before it reads anything from inputProtocol.
   */
  public TProtocol inputProtocol;
  public TProtocol outputProtocol;
  /**
   * Starts at 0 and is pre-incremented by each request, so the first call sends 1 and the second
   * sends 2; the reply check compares against this field after the increment, so it must not
   * change between sending and receiving. At Integer.MAX_VALUE the increment wraps to
   * Integer.MIN_VALUE, and the check still passes because both sides use the wrapped value.
   */
  public int seqId;

  @Override
  public void removeStatusCallback(DeviceCallback callback) throws TException
  {
    // The string in the TMessage must match the call name the server dispatches on; the sequence
    // number is bumped here, before the arguments are written, and later compared with the reply.
    outputProtocol.writeMessageBegin(new TMessage("removeStatusCallback", (byte) 1, ++seqId));
    SimplePlayer$removeStatusCallback_args args = new SimplePlayer$removeStatusCallback_args(callback);
    args.write(outputProtocol);
    outputProtocol.I();
    outputProtocol.a().c();
    TMessage msg = inputProtocol.o();
    // A reply whose b is 3 has no result struct behind it: the TApplicationException is read from
    // the stream, p() is called on the input, and the exception is thrown instead of any result.
    if (msg.b == 3) {
      org.apache.thrift.TApplicationException x = org.apache.thrift.TApplicationException.read(inputProtocol);
      inputProtocol.p();
      throw x;
    }
    // Rejects a reply whose c differs from the number just sent, for example a reply carrying 4
    // after request 5; the result struct is not read before throwing.
    if (msg.c != seqId) {
      throw new org.apache.thrift.TApplicationException(org.apache.thrift.TApplicationException.BAD_SEQUENCE_ID, "removeStatusCallback failed: out of sequence response");
    }
    // The result struct is read although nothing is returned, and there is no ue check, so this
    // method fails only through the two TApplicationException cases above or a TException from the
    // protocol.
    SimplePlayer$removeStatusCallback_result result = new SimplePlayer$removeStatusCallback_result();
    result.read(inputProtocol);
    inputProtocol.p();
    return;
  }

  /**
   * Arguments are packed into the args struct in the order uri, mimeType, isLive, hasAudio,
   * headers; swapping the two booleans would still compile but send the flags the wrong way round.
   */
  @Override
  public void setMediaSource(String uri, String mimeType, boolean isLive, boolean hasAudio, String headers) throws SimplePlayerException, TException
  {
    outputProtocol.writeMessageBegin(new TMessage("setMediaSource", (byte) 1, ++seqId));
    SimplePlayer$setMediaSource_args args = new SimplePlayer$setMediaSource_args(uri, mimeType, isLive, hasAudio, headers);
    args.write(outputProtocol);
    outputProtocol.I();
    outputProtocol.a().c();
    TMessage msg = inputProtocol.o();
    if (msg.b == 3) {
      org.apache.thrift.TApplicationException x = org.apache.thrift.TApplicationException.read(inputProtocol);
      inputProtocol.p();
      throw x;
    }
    if (msg.c != seqId) {
      throw new org.apache.thrift.TApplicationException(org.apache.thrift.TApplicationException.BAD_SEQUENCE_ID, "setMediaSource failed: out of sequence response");
    }
    SimplePlayer$setMediaSource_result result = new SimplePlayer$setMediaSource_result();
    result.read(inputProtocol);
    inputProtocol.p();
    // With no return value, success means the absence of ue; a non-null ue is thrown as the
    // declared SimplePlayerException.
    if (result.ue != null) {
      throw result.ue;
    }
    return;
  }

  /**
   * Follows the shared request and reply sequence, with a boolean result that must be checked
   * through a flag rather than for null.
   */
  @Override
  public boolean isMute() throws SimplePlayerException, TException
  {
    outputProtocol.writeMessageBegin(new TMessage("isMute", (byte) 1, ++seqId));
    SimplePlayer$isMute_args args = new SimplePlayer$isMute_args();
    args.write(outputProtocol);
    outputProtocol.I();
    outputProtocol.a().c();
    TMessage msg = inputProtocol.o();
    if (msg.b == 3) {
      org.apache.thrift.TApplicationException x = org.apache.thrift.TApplicationException.read(inputProtocol);
      inputProtocol.p();
      throw x;
    }
    if (msg.c != seqId) {
      throw new org.apache.thrift.TApplicationException(org.apache.thrift.TApplicationException.BAD_SEQUENCE_ID, "isMute failed: out of sequence response");
    }
    SimplePlayer$isMute_result result = new SimplePlayer$isMute_result();
    result.read(inputProtocol);
    inputProtocol.p();
    // A primitive boolean cannot be null, so whether a value arrived is read from
    // __isset_vector[0]; that check comes before ue, so a reply carrying both returns the value.
    if (result.__isset_vector[0]) {
      return result.success;
    }
    if (result.ue != null) {
      throw result.ue;
    }
    // Reached only when neither a flagged value nor ue came back, for example a reply with an
    // empty result struct.
    throw new org.apache.thrift.TApplicationException(org.apache.thrift.TApplicationException.MISSING_RESULT, "isMute failed: unknown result");
  }

  /**
   * Returns an object result, so presence is tested with a null check rather than the isset flag
   * used by the primitive-returning calls.
   */
  @Override
  public SimplePlayerMediaInfo getMediaInfo() throws SimplePlayerException, TException
  {
    outputProtocol.writeMessageBegin(new TMessage("getMediaInfo", (byte) 1, ++seqId));
    SimplePlayer$getMediaInfo_args args = new SimplePlayer$getMediaInfo_args();
    args.write(outputProtocol);
    outputProtocol.I();
    outputProtocol.a().c();
    TMessage msg = inputProtocol.o();
    if (msg.b == 3) {
      org.apache.thrift.TApplicationException x = org.apache.thrift.TApplicationException.read(inputProtocol);
      inputProtocol.p();
      throw x;
    }
    if (msg.c != seqId) {
      throw new org.apache.thrift.TApplicationException(org.apache.thrift.TApplicationException.BAD_SEQUENCE_ID, "getMediaInfo failed: out of sequence response");
    }
    SimplePlayer$getMediaInfo_result result = new SimplePlayer$getMediaInfo_result();
    result.read(inputProtocol);
    inputProtocol.p();
    // A non-null success is returned directly; like the flag check in isMute, it takes priority
    // over any ue in the same reply.
    if (result.success != null) {
      return result.success;
    }
    if (result.ue != null) {
      throw result.ue;
    }
    // A reply with neither success nor ue lands here and is reported as MISSING_RESULT.
    throw new org.apache.thrift.TApplicationException(org.apache.thrift.TApplicationException.MISSING_RESULT, "getMediaInfo failed: unknown result");
  }

  @Override
  public void setVolume(double volume) throws SimplePlayerException, TException
  {
    outputProtocol.writeMessageBegin(new TMessage("setVolume", (byte) 1, ++seqId));
    // The volume is sent as given; nothing on this side checks its range, so a value such as -1.0
    // or 2.0 goes to the server unchanged.
    SimplePlayer$setVolume_args args = new SimplePlayer$setVolume_args(volume);
    args.write(outputProtocol);
    outputProtocol.I();
    outputProtocol.a().c();
    TMessage msg = inputProtocol.o();
    if (msg.b == 3) {
      org.apache.thrift.TApplicationException x = org.apache.thrift.TApplicationException.read(inputProtocol);
      inputProtocol.p();
      throw x;
    }
    if (msg.c != seqId) {
      throw new org.apache.thrift.TApplicationException(org.apache.thrift.TApplicationException.BAD_SEQUENCE_ID, "setVolume failed: out of sequence response");
    }
    SimplePlayer$setVolume_result result = new SimplePlayer$setVolume_result();
    result.read(inputProtocol);
    inputProtocol.p();
    // Any ue in the reply is thrown; otherwise the call counts as done once the reply is fully
    // read.
    if (result.ue != null) {
      throw result.ue;
    }
    return;
  }

  @Override
  public void setMute(boolean mute) throws SimplePlayerException, TException
  {
    outputProtocol.writeMessageBegin(new TMessage("setMute", (byte) 1, ++seqId));
    // The flag is packed as given; the current state can be read back afterwards with isMute,
    // which is a separate round trip with its own sequence number.
    SimplePlayer$setMute_args args = new SimplePlayer$setMute_args(mute);
    args.write(outputProtocol);
    outputProtocol.I();
    outputProtocol.a().c();
    TMessage msg = inputProtocol.o();
    if (msg.b == 3) {
      org.apache.thrift.TApplicationException x = org.apache.thrift.TApplicationException.read(inputProtocol);
      inputProtocol.p();
      throw x;
    }
    if (msg.c != seqId) {
      throw new org.apache.thrift.TApplicationException(org.apache.thrift.TApplicationException.BAD_SEQUENCE_ID, "setMute failed: out of sequence response");
    }
    SimplePlayer$setMute_result result = new SimplePlayer$setMute_result();
    result.read(inputProtocol);
    inputProtocol.p();
    if (result.ue != null) {
      throw result.ue;
    }
    return;
  }

  @Override
  public void addStatusCallback(DeviceCallback callback) throws TException
  {
    outputProtocol.writeMessageBegin(new TMessage("addStatusCallback", (byte) 1, ++seqId));
    // Mirrors removeStatusCallback: the callback is packed into the args struct and sent with its
    // own sequence number.
    SimplePlayer$addStatusCallback_args args = new SimplePlayer$addStatusCallback_args(callback);
    args.write(outputProtocol);
    outputProtocol.I();
    outputProtocol.a().c();
    TMessage msg = inputProtocol.o();
    if (msg.b == 3) {
      org.apache.thrift.TApplicationException x = org.apache.thrift.TApplicationException.read(inputProtocol);
      inputProtocol.p();
      throw x;
    }
    if (msg.c != seqId) {
      throw new org.apache.thrift.TApplicationException(org.apache.thrift.TApplicationException.BAD_SEQUENCE_ID, "addStatusCallback failed: out of sequence response");
    }
    // As in removeStatusCallback, there is no ue check after the read, so only protocol or
    // TApplicationException failures can surface here.
    SimplePlayer$addStatusCallback_result result = new SimplePlayer$addStatusCallback_result();
    result.read(inputProtocol);
    inputProtocol.p();
    return;
  }

  @Override
  public long getDuration() throws SimplePlayerException, TException
  {
    outputProtocol.writeMessageBegin(new TMessage("getDuration", (byte) 1, ++seqId));
    SimplePlayer$getDuration_args args = new SimplePlayer$getDuration_args();
    args.write(outputProtocol);
    outputProtocol.I();
    outputProtocol.a().c();
    TMessage msg = inputProtocol.o();
    if (msg.b == 3) {
      org.apache.thrift.TApplicationException x = org.apache.thrift.TApplicationException.read(inputProtocol);
      inputProtocol.p();
      throw x;
    }
    if (msg.c != seqId) {
      throw new org.apache.thrift.TApplicationException(org.apache.thrift.TApplicationException.BAD_SEQUENCE_ID, "getDuration failed: out of sequence response");
    }
    SimplePlayer$getDuration_result result = new SimplePlayer$getDuration_result();
    result.read(inputProtocol);
    inputProtocol.p();
    // A long result is checked through __isset_vector[0], so a returned 0 is a real value and is
    // not mistaken for a missing result.
    if (result.__isset_vector[0]) {
      return result.success;
    }
    if (result.ue != null) {
      throw result.ue;
    }
    // Only when no value was flagged and ue is null does the call end in MISSING_RESULT.
    throw new org.apache.thrift.TApplicationException(org.apache.thrift.TApplicationException.MISSING_RESULT, "getDuration failed: unknown result");
  }

  @Override
  public long getPosition() throws SimplePlayerException, TException
  {
    outputProtocol.writeMessageBegin(new TMessage("getPosition", (byte) 1, ++seqId));
    SimplePlayer$getPosition_args args = new SimplePlayer$getPosition_args();
    args.write(outputProtocol);
    outputProtocol.I();
    outputProtocol.a().c();
    TMessage msg = inputProtocol.o();
    if (msg.b == 3) {
      org.apache.thrift.TApplicationException x = org.apache.thrift.TApplicationException.read(inputProtocol);
      inputProtocol.p();
      throw x;
    }
    if (msg.c != seqId) {
      throw new org.apache.thrift.TApplicationException(org.apache.thrift.TApplicationException.BAD_SEQUENCE_ID, "getPosition failed: out of sequence response");
    }
    SimplePlayer$getPosition_result result = new SimplePlayer$getPosition_result();
    result.read(inputProtocol);
    inputProtocol.p();
    // Same flag test as getDuration; a position of 0 is returned as a valid answer.
    if (result.__isset_vector[0]) {
      return result.success;
    }
    if (result.ue != null) {
      throw result.ue;
    }
    throw new org.apache.thrift.TApplicationException(org.apache.thrift.TApplicationException.MISSING_RESULT, "getPosition failed: unknown result");
  }

  @Override
  public SimplePlayerStatus getStatus() throws SimplePlayerException, TException
  {
    outputProtocol.writeMessageBegin(new TMessage("getStatus", (byte) 1, ++seqId));
    SimplePlayer$getStatus_args args = new SimplePlayer$getStatus_args();
    args.write(outputProtocol);
    outputProtocol.I();
    outputProtocol.a().c();
    TMessage msg = inputProtocol.o();
    if (msg.b == 3) {
      org.apache.thrift.TApplicationException x = org.apache.thrift.TApplicationException.read(inputProtocol);
      inputProtocol.p();
      throw x;
    }
    if (msg.c != seqId) {
      throw new org.apache.thrift.TApplicationException(org.apache.thrift.TApplicationException.BAD_SEQUENCE_ID, "getStatus failed: out of sequence response");
    }
    SimplePlayer$getStatus_result result = new SimplePlayer$getStatus_result();
    result.read(inputProtocol);
    inputProtocol.p();
    // The status object is returned when non-null; otherwise ue, then MISSING_RESULT, are tried in
    // that order.
    if (result.success != null) {
      return result.success;
    }
    if (result.ue != null) {
      throw result.ue;
    }
    throw new org.apache.thrift.TApplicationException(org.apache.thrift.TApplicationException.MISSING_RESULT, "getStatus failed: unknown result");
  }

  @Override
  public double getVolume() throws SimplePlayerException, TException
  {
    outputProtocol.writeMessageBegin(new TMessage("getVolume", (byte) 1, ++seqId));
    SimplePlayer$getVolume_args args = new SimplePlayer$getVolume_args();
    args.write(outputProtocol);
    outputProtocol.I();
    outputProtocol.a().c();
    TMessage msg = inputProtocol.o();
    if (msg.b == 3) {
      org.apache.thrift.TApplicationException x = org.apache.thrift.TApplicationException.read(inputProtocol);
      inputProtocol.p();
      throw x;
    }
    if (msg.c != seqId) {
      throw new org.apache.thrift.TApplicationException(org.apache.thrift.TApplicationException.BAD_SEQUENCE_ID, "getVolume failed: out of sequence response");
    }
    SimplePlayer$getVolume_result result = new SimplePlayer$getVolume_result();
    result.read(inputProtocol);
    inputProtocol.p();
    // The double result uses the isset flag, so 0.0 counts as a valid volume rather than a missing
    // value.
    if (result.__isset_vector[0]) {
      return result.success;
    }
    if (result.ue != null) {
      throw result.ue;
    }
    throw new org.apache.thrift.TApplicationException(org.apache.thrift.TApplicationException.MISSING_RESULT, "getVolume failed: unknown result");
  }

  @Override
  public void setPositionUpdateInterval(long updateInterval) throws SimplePlayerException, TException
  {
    outputProtocol.writeMessageBegin(new TMessage("setPositionUpdateInterval", (byte) 1, ++seqId));
    // The interval is passed unchanged; zero or negative values are not rejected on this side.
    SimplePlayer$setPositionUpdateInterval_args args = new SimplePlayer$setPositionUpdateInterval_args(updateInterval);
    args.write(outputProtocol);
    outputProtocol.I();
    outputProtocol.a().c();
    TMessage msg = inputProtocol.o();
    if (msg.b == 3) {
      org.apache.thrift.TApplicationException x = org.apache.thrift.TApplicationException.read(inputProtocol);
      inputProtocol.p();
      throw x;
    }
    if (msg.c != seqId) {
      throw new org.apache.thrift.TApplicationException(org.apache.thrift.TApplicationException.BAD_SEQUENCE_ID, "setPositionUpdateInterval failed: out of sequence response");
    }
    SimplePlayer$setPositionUpdateInterval_result result = new SimplePlayer$setPositionUpdateInterval_result();
    result.read(inputProtocol);
    inputProtocol.p();
    if (result.ue != null) {
      throw result.ue;
    }
    return;
  }

  @Override
  public void pause() throws SimplePlayerException, TException
  {
    // pause, play and stop share one pattern: empty args, the same reply checks, and success
    // meaning only that no ue was returned.
    outputProtocol.writeMessageBegin(new TMessage("pause", (byte) 1, ++seqId));
    SimplePlayer$pause_args args = new SimplePlayer$pause_args();
    args.write(outputProtocol);
    outputProtocol.I();
    outputProtocol.a().c();
    TMessage msg = inputProtocol.o();
    if (msg.b == 3) {
      org.apache.thrift.TApplicationException x = org.apache.thrift.TApplicationException.read(inputProtocol);
      inputProtocol.p();
      throw x;
    }
    if (msg.c != seqId) {
      throw new org.apache.thrift.TApplicationException(org.apache.thrift.TApplicationException.BAD_SEQUENCE_ID, "pause failed: out of sequence response");
    }
    SimplePlayer$pause_result result = new SimplePlayer$pause_result();
    result.read(inputProtocol);
    inputProtocol.p();
    if (result.ue != null) {
      throw result.ue;
    }
    return;
  }

  @Override
  public void play() throws SimplePlayerException, TException
  {
    // Each call gets its own sequence number even with no arguments, so play after pause sends the
    // next number in turn.
    outputProtocol.writeMessageBegin(new TMessage("play", (byte) 1, ++seqId));
    SimplePlayer$play_args args = new SimplePlayer$play_args();
    args.write(outputProtocol);
    outputProtocol.I();
    outputProtocol.a().c();
    TMessage msg = inputProtocol.o();
    if (msg.b == 3) {
      org.apache.thrift.TApplicationException x = org.apache.thrift.TApplicationException.read(inputProtocol);
      inputProtocol.p();
      throw x;
    }
    if (msg.c != seqId) {
      throw new org.apache.thrift.TApplicationException(org.apache.thrift.TApplicationException.BAD_SEQUENCE_ID, "play failed: out of sequence response");
    }
    SimplePlayer$play_result result = new SimplePlayer$play_result();
    result.read(inputProtocol);
    inputProtocol.p();
    if (result.ue != null) {
      throw result.ue;
    }
    return;
  }

  @Override
  public void setPlayerStyle(String name) throws SimplePlayerException, TException
  {
    outputProtocol.writeMessageBegin(new TMessage("setPlayerStyle", (byte) 1, ++seqId));
    // The style name is placed in the args struct as given, with no null or empty check on this
    // side.
    SimplePlayer$setPlayerStyle_args args = new SimplePlayer$setPlayerStyle_args(name);
    args.write(outputProtocol);
    outputProtocol.I();
    outputProtocol.a().c();
    TMessage msg = inputProtocol.o();
    if (msg.b == 3) {
      org.apache.thrift.TApplicationException x = org.apache.thrift.TApplicationException.read(inputProtocol);
      inputProtocol.p();
      throw x;
    }
    if (msg.c != seqId) {
      throw new org.apache.thrift.TApplicationException(org.apache.thrift.TApplicationException.BAD_SEQUENCE_ID, "setPlayerStyle failed: out of sequence response");
    }
    SimplePlayer$setPlayerStyle_result result = new SimplePlayer$setPlayerStyle_result();
    result.read(inputProtocol);
    inputProtocol.p();
    if (result.ue != null) {
      throw result.ue;
    }
    return;
  }

  @Override
  public void stop() throws SimplePlayerException, TException
  {
    // Like pause and play, a stop that the server refuses surfaces as the ue from the result
    // rather than as a return value.
    outputProtocol.writeMessageBegin(new TMessage("stop", (byte) 1, ++seqId));
    SimplePlayer$stop_args args = new SimplePlayer$stop_args();
    args.write(outputProtocol);
    outputProtocol.I();
    outputProtocol.a().c();
    TMessage msg = inputProtocol.o();
    if (msg.b == 3) {
      org.apache.thrift.TApplicationException x = org.apache.thrift.TApplicationException.read(inputProtocol);
      inputProtocol.p();
      throw x;
    }
    if (msg.c != seqId) {
      throw new org.apache.thrift.TApplicationException(org.apache.thrift.TApplicationException.BAD_SEQUENCE_ID, "stop failed: out of sequence response");
    }
    SimplePlayer$stop_result result = new SimplePlayer$stop_result();
    result.read(inputProtocol);
    inputProtocol.p();
    if (result.ue != null) {
      throw result.ue;
    }
    return;
  }

  @Override
  public boolean isMimeTypeSupported(String mimeType) throws SimplePlayerException, TException
  {
    outputProtocol.writeMessageBegin(new TMessage("isMimeTypeSupported", (byte) 1, ++seqId));
    // The MIME type is passed through as given; the server decides the answer.
    SimplePlayer$isMimeTypeSupported_args args = new SimplePlayer$isMimeTypeSupported_args(mimeType);
    args.write(outputProtocol);
    outputProtocol.I();
    outputProtocol.a().c();
    TMessage msg = inputProtocol.o();
    if (msg.b == 3) {
      org.apache.thrift.TApplicationException x = org.apache.thrift.TApplicationException.read(inputProtocol);
      inputProtocol.p();
      throw x;
    }
    if (msg.c != seqId) {
      throw new org.apache.thrift.TApplicationException(org.apache.thrift.TApplicationException.BAD_SEQUENCE_ID, "isMimeTypeSupported failed: out of sequence response");
    }
    SimplePlayer$isMimeTypeSupported_result result = new SimplePlayer$isMimeTypeSupported_result();
    result.read(inputProtocol);
    inputProtocol.p();
    // Because presence is read from the flag, a false answer is returned normally and only a reply
    // with no flagged value and no ue becomes MISSING_RESULT.
    if (result.__isset_vector[0]) {
      return result.success;
    }
    if (result.ue != null) {
      throw result.ue;
    }
    throw new org.apache.thrift.TApplicationException(org.apache.thrift.TApplicationException.MISSING_RESULT, "isMimeTypeSupported failed: unknown result");
  }

  @Override
  public void sendCommand(String command) throws SimplePlayerException, TException
  {
    outputProtocol.writeMessageBegin(new TMessage("sendCommand", (byte) 1, ++seqId));
    // The command string is sent as given; any reply payload beyond ue is ignored, since the
    // method returns nothing.
    SimplePlayer$sendCommand_args args = new SimplePlayer$sendCommand_args(command);
    args.write(outputProtocol);
    outputProtocol.I();
    outputProtocol.a().c();
    TMessage msg = inputProtocol.o();
    if (msg.b == 3) {
      org.apache.thrift.TApplicationException x = org.apache.thrift.TApplicationException.read(inputProtocol);
      inputProtocol.p();
      throw x;
    }
    if (msg.c != seqId) {
      throw new org.apache.thrift.TApplicationException(org.apache.thrift.TApplicationException.BAD_SEQUENCE_ID, "sendCommand failed: out of sequence response");
    }
    SimplePlayer$sendCommand_result result = new SimplePlayer$sendCommand_result();
    result.read(inputProtocol);
    inputProtocol.p();
    if (result.ue != null) {
      throw result.ue;
    }
    return;
  }

  @Override
  public void seek(SimplePlayerSeekMode mode, long seekPosition) throws SimplePlayerException, TException
  {
    outputProtocol.writeMessageBegin(new TMessage("seek", (byte) 1, ++seqId));
    // Both the seek mode and the position are packed together, so one request carries the pair and
    // the server receives them in a single call.
    SimplePlayer$seek_args args = new SimplePlayer$seek_args(mode, seekPosition);
    args.write(outputProtocol);
    outputProtocol.I();
    outputProtocol.a().c();
    TMessage msg = inputProtocol.o();
    if (msg.b == 3) {
      org.apache.thrift.TApplicationException x = org.apache.thrift.TApplicationException.read(inputProtocol);
      inputProtocol.p();
      throw x;
    }
    if (msg.c != seqId) {
      throw new org.apache.thrift.TApplicationException(org.apache.thrift.TApplicationException.BAD_SEQUENCE_ID, "seek failed: out of sequence response");
    }
    SimplePlayer$seek_result result = new SimplePlayer$seek_result();
    result.read(inputProtocol);
    inputProtocol.p();
    // A refused seek comes back as ue and is thrown; otherwise returning means the reply was read
    // without error.
    if (result.ue != null) {
      throw result.ue;
    }
    return;
  }

  /**
   * Lets Thrift code that works with TServiceClientFactory create this client from a single
   * protocol.
   */
  public static class ClientFactory implements TServiceClientFactory<SimplePlayerClient> {
    public ClientFactory() {}
    @Override
    public SimplePlayerClient getClient(TProtocol prot)
    {
      // Passes the same protocol as both input and output, so requests and replies share one
      // stream and one sequence counter per client.
      return new SimplePlayerClient(prot, prot);
    }
  }

}
