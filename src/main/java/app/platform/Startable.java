/*
 * Lifecycle contract with start, stop and a query for whether it is started.
 */
package app.platform;

public interface Startable {
    boolean isStarted();

    void start();

    void stop();
}
