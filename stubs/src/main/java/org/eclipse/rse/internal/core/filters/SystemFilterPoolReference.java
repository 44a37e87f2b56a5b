/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.core.filters;

import org.eclipse.rse.core.filters.ISystemFilter;
import org.eclipse.rse.core.filters.ISystemFilterPool;
import org.eclipse.rse.core.filters.ISystemFilterPoolReference;
import org.eclipse.rse.core.filters.ISystemFilterReference;
import org.eclipse.rse.core.filters.SystemFilterReference;
import org.eclipse.rse.core.subsystems.ISubSystem;

/** A subsystem's (the provider's) reference to a filter pool, as the Remote Systems view shows it. */
public class SystemFilterPoolReference implements ISystemFilterPoolReference
{
    private final ISystemFilterPool pool;
    private final ISubSystem provider;

    public SystemFilterPoolReference(ISystemFilterPool pool, ISubSystem provider)
    {
        this.pool = pool;
        this.provider = provider;
    }

    public ISystemFilterPool getReferencedFilterPool()
    {
        return pool;
    }

    /** One reference per filter of the pool, held by the given subsystem. */
    public ISystemFilterReference[] getSystemFilterReferences(ISubSystem subSystem)
    {
        ISystemFilter[] filters = pool.getSystemFilters();
        ISystemFilterReference[] refs = new ISystemFilterReference[filters.length];
        for (int i = 0; i < filters.length; i++)
            refs[i] = SystemFilterReference.createSystemFilterReference(subSystem, null, filters[i], false);
        return refs;
    }

    public ISubSystem getProvider()
    {
        return provider;
    }
}
