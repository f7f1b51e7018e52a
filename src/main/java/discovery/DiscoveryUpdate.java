/*
 * Holds one discovery change, the descriptions of added services and the sids of removed ones,
 * kept in sets so repeated entries collapse, and prints both through toString.
 */
package discovery;

import com.amazon.whisperlink.service.Description;

import java.util.HashSet;
import java.util.Set;

public class DiscoveryUpdate {

    public Set<Description> addedServices;
    public Set<String> removedSids;

    public DiscoveryUpdate() {
        this.addedServices = new HashSet<Description>();
        this.removedSids = new HashSet<String>();
    }

    @Override
    public String toString() {
        return "added=" + this.addedServices + ", removed sid(s)=" + this.removedSids;
    }
}
