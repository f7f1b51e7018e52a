/*
 * Declares the three operations EndpointDiscoveryProcessor dispatches to, each taking a
 * string-to-string filter map and a DeviceCallback; only refresh returns a value.
 */
package app.rpc.service;

import com.amazon.whisperlink.service.DeviceCallback;

import java.util.Map;

import org.apache.thrift.TException;

public interface EndpointDiscoveryService2 {
    void addServiceFilter(Map<String, String> map, DeviceCallback deviceCallback) throws TException;

    boolean refresh(Map<String, String> map, DeviceCallback deviceCallback) throws TException;

    void removeServiceFilter(Map<String, String> map, DeviceCallback deviceCallback) throws TException;
}
