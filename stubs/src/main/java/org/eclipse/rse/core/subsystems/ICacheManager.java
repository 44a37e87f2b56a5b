/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.subsystems;

/** A subsystem's cache of remote information, which may be restored from a saved workbench. */
public interface ICacheManager
{
    /** Whether the cache is being restored from a saved workbench state (memento). */
    boolean isRestoreFromMemento();

    /** Set while the cache is restored from a saved workbench state. */
    void setRestoreFromMemento(boolean restore);
}
