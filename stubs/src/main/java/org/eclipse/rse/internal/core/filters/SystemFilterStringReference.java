/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.core.filters;

import org.eclipse.rse.core.filters.ISystemFilterReference;
import org.eclipse.rse.core.filters.ISystemFilterString;
import org.eclipse.rse.core.filters.ISystemFilterStringReference;

/** A reference, under a filter reference, to one string of the referenced filter. */
public class SystemFilterStringReference implements ISystemFilterStringReference
{
    private final ISystemFilterReference parent;
    private final ISystemFilterString filterString;

    public SystemFilterStringReference(ISystemFilterReference parent, ISystemFilterString filterString)
    {
        this.parent = parent;
        this.filterString = filterString;
    }

    public String getString() { return filterString.getString(); }
    public ISystemFilterString getReferencedFilterString() { return filterString; }
    public ISystemFilterReference getParent() { return parent; }
}
