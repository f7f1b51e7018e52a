/*
 * Reports whether an implementer is ready.
 */
package app.service;

public interface Readiness {
    boolean isReady();
}
