/*
 * Holds a generated Android resource id as a static constant.
 */
package app.resources;

public final class ResourceIds {
    public static final int coil3_request_manager;

    static {
        coil3_request_manager = 2131362030;
    }
}
