/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.model;

/** The profiles of the workspace. */
public interface ISystemProfileManager
{
    /** The profile of that name; null if none. */
    ISystemProfile getSystemProfile(String name);

    /** The active profiles: those of the registry. */
    default ISystemProfile[] getActiveSystemProfiles()
    {
        return org.eclipse.rse.core.RSECorePlugin.getTheSystemRegistry().getActiveSystemProfiles();
    }
}
