/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.filters;

/** The filter pools of a profile for one subsystem configuration. */
public interface ISystemFilterPoolManager
{
    ISystemFilterPool[] getSystemFilterPools();

    /** The manager's name (its profile's). */
    String getName();

    /** A new pool of the name; isDeletable says whether the user may delete it. */
    ISystemFilterPool createSystemFilterPool(String poolName, boolean isDeletable) throws Exception;

    /** A new filter of the name, type and filter strings in the pool; promptable filters ask for their value when expanded. */
    ISystemFilter createSystemFilter(ISystemFilterPool pool, String filterName, java.util.Vector<String> filterStrings, String type, boolean promptable) throws Exception;

    /** A new filter that does not prompt. */
    default ISystemFilter createSystemFilter(ISystemFilterPool pool, String filterName, java.util.Vector<String> filterStrings, String type) throws Exception
    {
        return createSystemFilter(pool, filterName, filterStrings, type, false);
    }
}
