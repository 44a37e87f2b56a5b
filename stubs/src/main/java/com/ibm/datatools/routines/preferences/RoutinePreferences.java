/*
 * Stand-in for IBM Data Studio's routine preferences (com.ibm.datatools.routines.preferences.RoutinePreferences),
 * the maker's library, which is not fetched. Only the members the project calls.
 */
package com.ibm.datatools.routines.preferences;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

public class RoutinePreferences
{
    private static IPreferenceStore store;

    /** The routine preferences (build JDK, keeping files after a failed build ...), kept in the instance scope. */
    public static synchronized IPreferenceStore getPreferenceStore()
    {
        if (store == null)
            store = new ScopedPreferenceStore(InstanceScope.INSTANCE, "com.ibm.datatools.routines"); //$NON-NLS-1$
        return store;
    }
}
