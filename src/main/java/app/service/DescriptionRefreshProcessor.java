/*
 * Adds to WPProcessor a hook for re-registering a service's description through a RegistrarService
 * with a list of values.
 */
package app.service;

import app.rpc.service.RegistrarService;

import com.amazon.whisperlink.services.WPProcessor;

import java.util.List;

import org.apache.thrift.TException;

public interface DescriptionRefreshProcessor extends WPProcessor {
    void refreshDescription(RegistrarService registrar, List<String> values) throws TException;
}
