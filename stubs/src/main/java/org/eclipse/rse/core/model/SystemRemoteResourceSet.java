/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.model;

import java.util.List;

import org.eclipse.rse.core.subsystems.ISubSystem;

/** Remote resources of one subsystem, with the adapter that transfers them. */
public class SystemRemoteResourceSet extends AbstractSystemResourceSet
{
    private final ISubSystem subSystem;
    private final Object adapter;

    public SystemRemoteResourceSet(ISubSystem subSystem, Object adapter)
    {
        this.subSystem = subSystem;
        this.adapter = adapter;
    }

    public SystemRemoteResourceSet(ISubSystem subSystem, Object adapter, List resourceSet)
    {
        super(resourceSet);
        this.subSystem = subSystem;
        this.adapter = adapter;
    }

    public ISubSystem getSubSystem()
    {
        return subSystem;
    }

    public Object getAdapter()
    {
        return adapter;
    }
}
