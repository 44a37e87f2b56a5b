/*
 * Stand-in for the GMF runtime diagram core (org.eclipse.gmf.runtime.diagram.core), which neither
 * Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.core.preferences;

/** Names the preference store that diagram defaults (fonts, colours) are read from. */
public class PreferencesHint
{
    /** The hint that reads the defaults of no particular store. */
    public static final PreferencesHint USE_DEFAULTS = new PreferencesHint(""); //$NON-NLS-1$

    private final String id;

    public PreferencesHint(String id)
    {
        this.id = id;
    }

    public String getId()
    {
        return id;
    }

    private static final java.util.Map STORES = new java.util.HashMap();

    /** Registers the store that the hint names. */
    public static synchronized void registerPreferenceStore(PreferencesHint hint, org.eclipse.jface.preference.IPreferenceStore store)
    {
        if (hint != null)
            STORES.put(hint.getId(), store);
    }

    /** The store registered for this hint, or null. */
    public Object getPreferenceStore()
    {
        synchronized (PreferencesHint.class)
        {
            return STORES.get(id);
        }
    }
}
