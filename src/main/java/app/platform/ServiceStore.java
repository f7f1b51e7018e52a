/*
 * Stores service Descriptions per provider. Registration takes a session id and a list of
 * descriptions and returns a long.
 */
package app.platform;

import com.amazon.whisperlink.service.Description;

import java.util.List;

public interface ServiceStore {
    List<Description> getServices(String provider);

    boolean hasServices(String provider);

    long register(String sessionId, List<Description> services);

    void setPort(int port);
}
