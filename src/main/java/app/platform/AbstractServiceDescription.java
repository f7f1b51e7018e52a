/*
 * Copies a RemoteDeviceItem's fields into final fields once, at construction. Each getDescription
 * call then builds a new WhisperLink Description from them. getId reads the sid back out of such a
 * freshly built description, and getKey returns the app id.
 */
package app.platform;

import android.content.Context;

import app.enums.EnumUtils;

import com.amazon.whisperlink.service.AccessLevel;
import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Flags;
import com.amazon.whisperlink.service.Security;

import discovery.DescribedProvider;

import java.util.List;

public abstract class AbstractServiceDescription implements DescribedProvider {
    public final List<AccessLevel> accessLevels;
    public final String appData;
    public final String appId;
    public final Context context;
    public final String description;
    public final List<Flags> flags;
    public final String name;
    public final String sid;
    public final List<Security> securities;
    public final Short version;

    /**
     * The list fields hold the item's own list objects, not copies, so later changes to those
     * lists show up in every getDescription result.
     */
    public AbstractServiceDescription(RemoteDeviceItem item) {
        this.sid = item.sid;
        this.accessLevels = item.accessLevels;
        this.securities = item.securities;
        this.flags = item.flags;
        this.version = item.version;
        // appData is not stored as given; it is passed through a library helper together with the
        // label "ServiceDescription".
        this.appData = com.amazon.whisperlink.util.d_2.X(item.appData, "ServiceDescription");
        this.name = item.name;
        this.description = item.description;
        this.context = item.context;
        this.appId = item.appId;
    }

    @Override // discovery.DescribedProvider
    public String getId() {
        // Builds a whole Description only to read its sid, which is this.sid.
        return getDescription().getSid();
    }

    @Override // discovery.DescribedProvider
    public String getKey() {
        return this.appId;
    }

    @Override // discovery.DescribedProvider
    public Description getDescription() {
        // A new Description is made on every call, so a caller changing it does not affect this
        // object or other callers.
        Description description = new Description();
        description.setSid(this.sid);
        // An empty list leaves the field unset. Otherwise the list is turned into an array and
        // handed to EnumUtils.combine, whose single result fills the field.
        if (this.accessLevels.size() != 0) {
            description.setAccessLevel(EnumUtils.combine(this.accessLevels.toArray(new AccessLevel[this.accessLevels.size()])));
        }
        if (this.securities.size() != 0) {
            description.setSecurity(EnumUtils.combine(this.securities.toArray(new Security[this.securities.size()])));
        }
        if (this.flags.size() != 0) {
            description.setFlags(EnumUtils.combine(this.flags.toArray(new Flags[this.flags.size()])));
        }
        Short version = this.version;
        if (version != null) {
            description.setVersion(version);
        }
        // Set on every call, even when appData is null, unlike the optional fields above.
        description.setAppData(this.appData);
        return description;
    }
}
