/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.core.filters;

/** A filter that is not saved: a name and its filter strings. */
public class SystemFilterSimple extends SystemFilter
{
    public SystemFilterSimple(String name)
    {
        super(name);
    }

    /** Makes the filter string the filter's only one. */
    public void setFilterString(String filterString)
    {
        removeFilterStrings();
        addFilterString(filterString);
    }
}
