/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.filters;

/** The filter pools a subsystem references. */
public interface ISystemFilterPoolReferenceManager
{
    ISystemFilterPoolReference[] getSystemFilterPoolReferences();

    /** The manager of the default (first referenced) pool; null when no pool is referenced. */
    default ISystemFilterPoolManager getDefaultSystemFilterPoolManager()
    {
        ISystemFilterPool[] pools = getReferencedSystemFilterPools();
        return pools.length > 0 ? pools[0].getSystemFilterPoolManager() : null;
    }

    /** The owner of the references (a subsystem); null when unknown. */
    default Object getProvider()
    {
        return null;
    }

    /** The reference to the pool, or null when the subsystem does not reference it. */
    default ISystemFilterPoolReference getReferenceToSystemFilterPool(ISystemFilterPool pool)
    {
        for (ISystemFilterPoolReference ref : getSystemFilterPoolReferences())
            if (ref.getReferencedFilterPool() == pool)
                return ref;
        return null;
    }

    /** The references of all filters of the referenced pools, for the subsystem. */
    default ISystemFilterReference[] getSystemFilterReferences(org.eclipse.rse.core.subsystems.ISubSystem subSystem)
    {
        java.util.List<ISystemFilterReference> refs = new java.util.ArrayList<ISystemFilterReference>();
        for (ISystemFilterPoolReference poolRef : getSystemFilterPoolReferences())
            refs.addAll(java.util.Arrays.asList(poolRef.getSystemFilterReferences(subSystem)));
        return refs.toArray(new ISystemFilterReference[refs.size()]);
    }

    /** The pools the references refer to, in reference order. */
    default ISystemFilterPool[] getReferencedSystemFilterPools()
    {
        ISystemFilterPoolReference[] refs = getSystemFilterPoolReferences();
        ISystemFilterPool[] pools = new ISystemFilterPool[refs.length];
        for (int i = 0; i < refs.length; i++)
            pools[i] = refs[i].getReferencedFilterPool();
        return pools;
    }
}
