/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.filters;

/** The filter pools a subsystem references. */
public interface ISystemFilterPoolReferenceManager
{
    ISystemFilterPoolReference[] getSystemFilterPoolReferences();

    /** The reference to the pool, or null when the subsystem does not reference it. */
    default ISystemFilterPoolReference getReferenceToSystemFilterPool(ISystemFilterPool pool)
    {
        for (ISystemFilterPoolReference ref : getSystemFilterPoolReferences())
            if (ref.getReferencedFilterPool() == pool)
                return ref;
        return null;
    }
}
