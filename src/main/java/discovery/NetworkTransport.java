/*
 * Network transport whose id is a feature key and whose name comes from a fixed lookup table. A
 * connected network state or a connect call invokes activate; a disconnected state, like any
 * publish call, hands the stored connection and config to Notifier.notifyTransport.
 */
package discovery;

import com.amazon.whisperlink.util.NotSupportedException;
import app.rpc.service.RegistrarService;
import v9.Notifier;
import wa.NetworkEvent2;

import java.util.HashMap;
import java.util.Map;

public class NetworkTransport extends BaseTransport {

    /**
     * Maps each supported feature key to its transport name; it is filled once in the static
     * block.
     */
    public static final Map<String, String> SCHEME_MAP = new HashMap<String, String>();
    public final String id;
    public final String name;
    public RegistrarService config;
    public Connection connection;

    static {
        SCHEME_MAP.put("inet", "icinet");
        SCHEME_MAP.put("cloud", "ictcomm");
    }

    public NetworkTransport(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Returns null for any feature not in SCHEME_MAP; for example "inet" gives id "inet" and name
     * "icinet".
     */
    public static NetworkTransport createTransport(String feature) {
        String name = SCHEME_MAP.get(feature);
        if (name != null) {
            return new NetworkTransport(feature, name);
        }
        return null;
    }

    public String getName() {
        return this.name;
    }

    public void applyState(NetworkEvent2 state) {
        if (state.isConnected()) {
            activate();
        } else {
            publish(false);
        }
    }

    public void connect(Connection network, RegistrarService config, DiscoveryUpdate update)
            throws NotSupportedException {
        this.connection = network;
        this.config = config;
        activate();
    }

    public final void activate() {}

    public void publish(boolean persistent) {
        // The connection and config are those stored by connect, and stay null until connect has
        // run.
        Notifier.notifyTransport(this, connection, config);
    }

    public String getId() {
        return id;
    }
}
