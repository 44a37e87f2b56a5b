/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.filters;

import org.eclipse.rse.core.subsystems.ISubSystem;

/** A reference to a filter from a subsystem, as shown in the remote systems view. */
public interface ISystemFilterReference
{
    String getName();

    ISystemFilter getReferencedFilter();

    ISubSystem getSubSystem();

    ISystemFilterStringReference[] getSystemFilterStringReferences();
}
