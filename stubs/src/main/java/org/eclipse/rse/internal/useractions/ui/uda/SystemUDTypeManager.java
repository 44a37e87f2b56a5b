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

/** The named types of each system profile, primed with the action subsystem's supplied types on first use. */
public class SystemUDTypeManager
{
    private final SystemUDActionSubsystem udas;
    private final Map<String, List<SystemUDTypeElement>> byProfile = new HashMap<String, List<SystemUDTypeElement>>();
    private ISystemProfile currentProfile;

    public SystemUDTypeManager(SystemUDActionSubsystem udas)
    {
        this.udas = udas;
    }

    public void setCurrentProfile(ISystemProfile profile) { currentProfile = profile; }

    /** The profile's types, primed (and migrated) on first use. */
    public List<SystemUDTypeElement> getDocument(ISystemProfile profile)
    {
        String key = profile == null ? "" : profile.getName(); //$NON-NLS-1$
        List<SystemUDTypeElement> doc = byProfile.get(key);
        if (doc == null)
        {
            byProfile.put(key, doc = new ArrayList<SystemUDTypeElement>());
            ISystemProfile saved = currentProfile;
            currentProfile = profile;
            udas.primeDefaultTypes(this);
            for (SystemUDTypeElement t : doc)
                t.setIBM(true);
            currentProfile = saved;
        }
        return doc;
    }

    /** Adds a type to the current profile; null if the name is in use in the domain. */
    public SystemUDTypeElement addType(int domain, String name)
    {
        if (findByName(currentProfile, name, domain) != null)
            return null;
        SystemUDTypeElement t = new SystemUDTypeElement(name, domain);
        getDocument(currentProfile).add(t);
        return t;
    }

    public void delete(ISystemProfile profile, SystemUDTypeElement type) { getDocument(profile).remove(type); }

    /** The type of this name (case-insensitive) in the profile and domain, or null. */
    public SystemUDTypeElement findByName(ISystemProfile profile, String name, int domain)
    {
        for (SystemUDTypeElement t : getDocument(profile))
            if (t.getDomain() == domain && t.getName().equalsIgnoreCase(name))
                return t;
        return null;
    }

    /** The types of the domain (-1: all) in the profile (null: the current profile). */
    public SystemUDTypeElement[] getTypes(ISystemProfile profile, int domain)
    {
        List<SystemUDTypeElement> r = new ArrayList<SystemUDTypeElement>();
        for (SystemUDTypeElement t : getDocument(profile == null ? currentProfile : profile))
            if (domain < 0 || t.getDomain() == domain)
                r.add(t);
        return r.toArray(new SystemUDTypeElement[r.size()]);
    }
}
