/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.filters;

import org.eclipse.rse.core.subsystems.ISubSystem;

/** A reference to a filter held by a subsystem. */
public class SystemFilterReference implements ISystemFilterReference, org.eclipse.core.runtime.IAdaptable
{
    private final ISubSystem subSystem;
    private final ISystemFilter filter;

    protected SystemFilterReference(ISubSystem subSystem, ISystemFilter filter)
    {
        this.subSystem = subSystem;
        this.filter = filter;
    }

    public static ISystemFilterReference createSystemFilterReference(ISubSystem subSystem, ISystemFilterReference parent,
            ISystemFilter filter, boolean persistent)
    {
        return new SystemFilterReference(subSystem, filter);
    }

    public String getName()
    {
        return filter.getName();
    }

    public ISystemFilter getReferencedFilter()
    {
        return filter;
    }

    public ISubSystem getSubSystem()
    {
        return subSystem;
    }

    public ISystemFilterStringReference[] getSystemFilterStringReferences()
    {
        String[] strings = filter.getFilterStrings();
        ISystemFilterStringReference[] refs = new ISystemFilterStringReference[strings.length];
        for (int i = 0; i < strings.length; i++)
        {
            final String s = strings[i];
            refs[i] = new ISystemFilterStringReference()
            {
                public String getString()
                {
                    return s;
                }
            };
        }
        return refs;
    }

    /** The adapters registered for filter references (the Remote Systems view's, where present). */
    public <T> T getAdapter(Class<T> adapter)
    {
        return org.eclipse.core.runtime.Platform.getAdapterManager().getAdapter(this, adapter);
    }
}
