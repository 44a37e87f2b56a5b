/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.filters;

/** A subsystem's reference to a filter pool. */
public interface ISystemFilterPoolReference
{
    ISystemFilterPool getReferencedFilterPool();

    /** The references of the subsystem to the pool's filters. */
    ISystemFilterReference[] getSystemFilterReferences(org.eclipse.rse.core.subsystems.ISubSystem subSystem);

    // ---- added for the IBM i RSE integration (052_rse) ----
    default org.eclipse.rse.core.subsystems.ISubSystem getProvider()
    {
        return null;
    }
}
