/*
 * Creates a new Android NetworkEvent.Builder each time it is called.
 */
package network.events;

import android.media.metrics.NetworkEvent;

public final class NetworkEventBuilders {
    public static NetworkEvent.Builder newBuilder(){
        return new NetworkEvent.Builder();
    }
}
