/*
 * Source that hands out its Transport instances as an array.
 */
package discovery;

public abstract interface TransportProvider {
    public abstract Transport[] getTransports();
}
