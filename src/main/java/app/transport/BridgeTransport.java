package app.transport;

import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.util.Log;

import org.apache.thrift.TException;

/**
 * A bridging transport that first sends (or reads) device information over the wrapped transport.
 */
public class BridgeTransport extends WrapperTransport {
    public boolean          deviceRead;
    public boolean          deviceWritten;
    public Device           device;
    public boolean          serverSide;

    /**
     * Make a simple default server one
     * @param inbound source transport
     */
    public BridgeTransport(org.apache.thrift.transport.TTransport inbound) {
        this(inbound, null, true);
    }

    /**
     * Make a client one that announces a device
     * @param inbound raw transport
     * @param myDevice device to announce
     */
    public BridgeTransport(org.apache.thrift.transport.TTransport inbound, Device myDevice) {
        this(inbound, myDevice, false);
    }


    /**
     * Creates a transport supporting device discovery
     * @param inbound raw transport
     * @param myDevice device to annouce as client
     * @param isServer true if server side
     */
    public BridgeTransport(org.apache.thrift.transport.TTransport inbound, Device myDevice, boolean isServer) {
        super(inbound);
        device = myDevice;
        serverSide = isServer;
    }

    /**
     * Open the wrapper on the client side if needed, then read (server) or announce (client) the device
     */
    @Override
    public void j() throws org.apache.thrift.transport.TTransportException {
        // Only the client side calls j() on the wrapped transport, and only when its i() is false;
        // the server side uses the wrapped transport as given.
        if (! wrapped.i() && ! serverSide) {
            wrapped.j();
        }
        if (serverSide) {
            readDevice();
        } else {
            writeDevice();
        }
    }

    /**
     * Sends a boolean flag, then the Device only when one is set; readDevice expects this same
     * order. deviceWritten is set only after success, so a call after a failure writes again.
     */
    public final void writeDevice() throws org.apache.thrift.transport.TTransportException {
        if (deviceWritten == false) {
            try {
                // A new protocol is built over the wrapped transport on each call; both ends must
                // use the same protocol type for the flag and Device to line up.
                org.apache.thrift.protocol.TProtocol prot = new org.apache.thrift.protocol.b_2(wrapped);

                prot.v(device != null); // Write a flag for the other side of whether we will announce
                if (device != null) {
                    device.write(prot); // Go ahead and send our device info as client
                }
                deviceWritten = true;
            } catch (TException e) {
                Log.e("TBridgeTransport", "Open Client Error:", e);
                throw new org.apache.thrift.transport.TTransportException("Bad write of Device", e);
            }
        }
    }

    /**
     * Mirror of writeDevice: reads the flag, and then a Device only when the flag is true.
     * Otherwise device keeps its prior value, which is null for the server constructor.
     */
    public final void readDevice() throws org.apache.thrift.transport.TTransportException {
        if (deviceRead == false) {
            try {
                org.apache.thrift.protocol.TProtocol prot = new org.apache.thrift.protocol.b_2(wrapped);
                if (prot.c()) {
                    device = new Device();
                    device.read(prot); // Go ahead and read client device info
                }
                deviceRead= true;
            } catch (TException e) {
                Log.e("TBridgeTransport", "Open Server Error:", e);
                throw new org.apache.thrift.transport.TTransportException("Bad read of Device", e);
            }
        }
    }
}
