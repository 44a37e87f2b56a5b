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

    /** The contents of that type cached for the filter (its children once the view expanded it); null when none is cached. */
    default Object[] getContents(Object contentsType)
    {
        return null;
    }

    // ---- added for the IBM i RSE integration (052_rse) ----
    /** The subsystem that holds the reference. */
    default ISubSystem getProvider()
    {
        return getSubSystem();
    }

    default ISystemFilterPoolReferenceManager getFilterPoolReferenceManager()
    {
        return null;
    }

    default ISystemFilterPoolReference getParentSystemFilterReferencePool()
    {
        return null;
    }
}
