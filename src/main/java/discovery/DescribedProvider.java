/*
 * Provider record that also supplies a service Description through getDescription.
 */
package discovery;

import com.amazon.whisperlink.service.Description;

public abstract interface DescribedProvider extends ProviderRecord {
    public abstract Description getDescription();
}
