/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.model;

import java.util.Map;
import java.util.WeakHashMap;

/** The property sets of each connection or subsystem (RSE keeps them in its model; here for the session). */
public final class HostPropertySets
{
    private static final Map<Object, PropertySet> SETS = new WeakHashMap<Object, PropertySet>();

    private HostPropertySets()
    {
    }

    /** The container of the owner's property sets. */
    public static synchronized IPropertySetContainer of(Object owner)
    {
        PropertySet sets = SETS.get(owner);
        if (sets == null)
        {
            sets = new PropertySet("sets"); //$NON-NLS-1$
            SETS.put(owner, sets);
        }
        return sets;
    }
}
