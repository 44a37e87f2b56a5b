/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.filters;

/** A named pool of filters of a profile. */
public interface ISystemFilterPool
{
    String getName();

    // ---- added for the IBM i RSE integration (052_rse) ----
    default ISystemFilter[] getSystemFilters()
    {
        return new ISystemFilter[0];
    }

    default ISystemFilter getSystemFilter(String name)
    {
        for (ISystemFilter f : getSystemFilters())
            if (f.getName() != null && f.getName().equals(name))
                return f;
        return null;
    }

    /** The manager that owns the pool; null for pools kept outside a manager. */
    default ISystemFilterPoolManager getSystemFilterPoolManager()
    {
        return null;
    }

    default boolean isDefault()
    {
        return false;
    }
}
