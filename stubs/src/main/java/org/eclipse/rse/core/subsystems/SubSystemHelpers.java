/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.subsystems;

import org.eclipse.rse.core.filters.ISystemFilterPoolReference;

/** Finds the subsystem that owns a filter pool reference. */
public class SubSystemHelpers
{
    public static ISubSystem getParentSubSystem(ISystemFilterPoolReference poolReference)
    {
        return poolReference == null ? null : poolReference.getProvider();
    }
}
