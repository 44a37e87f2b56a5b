/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.filters;

/** A filter: a named list of filter strings. */
public interface ISystemFilter
{
    String getName();

    String[] getFilterStrings();

    void addFilterString(String filterString);

    /** The filter's type (as its subsystem configuration names its kinds of filters); null if untyped. */
    default String getType()
    {
        return null;
    }

    /** The pool holding the filter; null when it stands in no pool. */
    default ISystemFilterPool getParentFilterPool()
    {
        return null;
    }
}
