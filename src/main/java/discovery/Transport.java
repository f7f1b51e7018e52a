/*
 * Contract for a discovery transport that has an id and a name, can be started, stopped, paused,
 * resumed, reset and enabled, reacts to network state, takes a Connection and RegistrarService in
 * connect, publishes, and accepts DiscoveryUpdate changes.
 */
package discovery;

import com.amazon.whisperlink.util.NotSupportedException;
import app.rpc.service.RegistrarService;
import wa.NetworkEvent2;

public abstract interface Transport {
    public abstract String getId();

    public abstract String getName();

    public abstract void start();

    public abstract void stop();

    public abstract void setEnabled(boolean enabled);

    public abstract void applyState(NetworkEvent2 state);

    public abstract void reset();

    public abstract void connect(Connection connection, RegistrarService config, DiscoveryUpdate update)
            throws NotSupportedException;

    public abstract void publish(boolean persistent);

    public abstract void pause();

    public abstract void resume();

    public abstract void update(DiscoveryUpdate update, boolean sync);
}
