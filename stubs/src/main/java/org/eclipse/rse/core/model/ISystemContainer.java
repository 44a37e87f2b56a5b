/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.model;

/** An RSE object that caches its contents; marking it stale makes the next query ask the host again. */
public interface ISystemContainer
{
    /** Whether the cached contents are out of date; objects here cache none, so never. */
    default boolean isStale()
    {
        return false;
    }

    default void markStale(boolean isStale)
    {
    }

    default void markStale(boolean isStale, boolean clearCache)
    {
        markStale(isStale);
    }
}
