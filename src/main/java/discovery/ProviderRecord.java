/*
 * Record that can be refreshed and exposes an id and a key.
 */
package discovery;

public abstract interface ProviderRecord {
    public abstract void refresh();

    public abstract String getId();

    public abstract String getKey();
}
