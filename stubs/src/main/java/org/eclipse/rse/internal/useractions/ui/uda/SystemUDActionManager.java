/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.useractions.ui.uda;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.rse.core.model.ISystemProfile;

/** The user actions of each system profile, primed with the action subsystem's supplied actions on first use. */
public class SystemUDActionManager
{
    private final SystemUDActionSubsystem udas;
    private final Map<String, List<SystemUDActionElement>> byProfile = new HashMap<String, List<SystemUDActionElement>>();

    public SystemUDActionManager(SystemUDActionSubsystem udas)
    {
        this.udas = udas;
    }

    public List<SystemUDActionElement> getDocument(ISystemProfile profile)
    {
        String key = profile == null ? "" : profile.getName(); //$NON-NLS-1$
        List<SystemUDActionElement> doc = byProfile.get(key);
        if (doc == null)
        {
            byProfile.put(key, doc = new ArrayList<SystemUDActionElement>());
            SystemUDActionElement[] primed = udas.primeDefaultActions(this, profile);
            if (primed != null)
                for (SystemUDActionElement a : primed)
                    if (!doc.contains(a))
                        doc.add(a);
        }
        return doc;
    }

    public SystemUDActionElement addAction(ISystemProfile profile, String name, int domain)
    {
        SystemUDActionElement a = new SystemUDActionElement(name, domain);
        getDocument(profile).add(a);
        return a;
    }

    public void delete(ISystemProfile profile, SystemUDActionElement action) { getDocument(profile).remove(action); }

    /** The actions of the domain (-1: all) in the profile. */
    public SystemUDActionElement[] getActions(ISystemProfile profile, int domain)
    {
        List<SystemUDActionElement> r = new ArrayList<SystemUDActionElement>();
        for (SystemUDActionElement a : getDocument(profile))
            if (domain < 0 || a.getDomain() == domain)
                r.add(a);
        return r.toArray(new SystemUDActionElement[r.size()]);
    }
}
