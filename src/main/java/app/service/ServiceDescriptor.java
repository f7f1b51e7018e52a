/*
 * Wraps a non-null Description and answers its sid plus three checks: local access level, external
 * encryption security and the symmetric-discovery flag. Each check passes the description's own
 * value and the wanted constant to AccessLevelUtil.matches.
 */
package app.service;

import app.util.AccessLevelUtil;

import com.amazon.whisperlink.service.AccessLevel;
import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Flags;
import com.amazon.whisperlink.service.Security;

public final class ServiceDescriptor {
    public final Description description;

    public ServiceDescriptor(Description description) {
        // Rejecting null here means the getters never face a null description.
        if (description == null) {
            throw new IllegalArgumentException("Input service description is null");
        } else {
            this.description = description;
        }
    }

    public String getSid() {
        return this.description.getSid();
    }

    public boolean hasLocalAccess() {
        return AccessLevelUtil.matches(this.description.getAccessLevel(), AccessLevel.LOCAL);
    }

    public boolean hasExternalEncryption() {
        return AccessLevelUtil.matches(this.description.getSecurity(), Security.EXTERNAL_ENCRYPTION);
    }

    public boolean requiresSymmetricDiscovery() {
        return AccessLevelUtil.matches(this.description.getFlags(), Flags.REQUIRE_SYMMETRIC_DISCOVERY);
    }
}
