/*
 * Layers an in-memory map of pending values over the resource's persistent properties under one
 * qualifier. Reads look at the pending map first, and save writes pending entries out, dropping
 * each one once it is written. Separately, a static map keyed by resource holds the names whose
 * value changed. That map is shared by every model of the same resource and persists across saves
 * until a clear call. setProperty records the pending value and also adds the name to that shared
 * set when the value differs from the current one.
 */
package com.ibm.etools.iseries.perspective.internal.model.impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.QualifiedName;

import com.ibm.etools.iseries.perspective.model.AbstractISeriesProject;
import com.ibm.etools.iseries.perspective.model.IISeriesProjectPropertiesModel;
import com.ibm.etools.iseries.perspective.model.util.ISeriesNativeObjectBasicUtil;

/**
 * The properties of a resource, kept as persistent properties (qualifier
 * {@link #QUALIFIER}). Changes are kept in memory and marked modified until saved; modified
 * marks stay with the resource (shared per resource) until cleared, so that a push can tell
 * what changed since the last one. Persistent properties stay in this workspace's metadata:
 * none of them is shared through a team repository.
 */
public class ISeriesPropertiesModel implements IISeriesProjectPropertiesModel
{
    public static final String QUALIFIER = "com.ibm.etools.iseries.perspective"; //$NON-NLS-1$

    /**
     * Static, so models built separately for one resource see the same modified names. Access goes
     * through modified(), which locks this map.
     */
    private static final Map MODIFIED = new HashMap();

    /** The properties the perspective itself defines. */
    private static final Set PREDEFINED = new HashSet(Arrays.asList(new String[] { AbstractISeriesProject.CONNECTION_NAME,
        AbstractISeriesProject.PROFILE_NAME, AbstractISeriesProject.LIBRARY_NAME, AbstractISeriesProject.REMOTE_INCLUDED,
        ISeriesNativeObjectBasicUtil.RECORD_LENGTH, ISeriesNativeObjectBasicUtil.CCSID }));

    private final IResource resource;
    /**
     * A TreeMap keeps pending names sorted, so save writes them in name order. A null value is
     * held as pending, and on save it clears the persistent property.
     */
    private final Map pending = new TreeMap();

    public ISeriesPropertiesModel(IResource resource)
    {
        this.resource = resource;
    }

    /**
     * Finds or creates the resource's set under the map's lock. LinkedHashSet keeps names in the
     * order they were first marked.
     */
    private Set modified()
    {
        synchronized (MODIFIED)
        {
            Set set = (Set) MODIFIED.get(resource);
            if (set == null)
                MODIFIED.put(resource, set = new LinkedHashSet());
            return set;
        }
    }

    public String getProperty(String name)
    {
        // Uses containsKey rather than get, so a pending null hides the stored value and reads as
        // null until saved.
        if (pending.containsKey(name))
            return (String) pending.get(name);
        try
        {
            // A missing resource, or one whose properties cannot be read, gives null rather than
            // an exception.
            return resource.exists() ? resource.getPersistentProperty(new QualifiedName(QUALIFIER, name)) : null;
        }
        catch (CoreException e)
        {
            return null;
        }
    }

    public String getProperty(String name, String defaultValue)
    {
        String value = getProperty(name);
        return value == null ? defaultValue : value;
    }

    public Boolean getBooleanProperty(String name)
    {
        String value = getProperty(name);
        // Any text other than "true" (ignoring case) gives FALSE; only an absent value gives null.
        return value == null ? null : Boolean.valueOf(value);
    }

    public void setBooleanProperty(String name, boolean value)
    {
        setProperty(name, String.valueOf(value));
    }

    public String getModifiedProperty(String name)
    {
        // Reads pending values only, so this gives null both for a name with no unsaved value and
        // for a pending null.
        return (String) pending.get(name);
    }

    public boolean isPredefinedProperty(String name)
    {
        return PREDEFINED.contains(name);
    }

    public boolean isTeamShared(String name)
    {
        return false;
    }

    public boolean isDirty()
    {
        // Dirty means unsaved values exist. Unlike the modified marks, it turns false once every
        // pending entry has been written.
        return !pending.isEmpty();
    }

    public void setProperty(String name, String value)
    {
        // The comparison uses the current value, pending included. For example, with "A" stored,
        // setting "B" and then "A" marks the name modified at both calls, and the mark stays even
        // though the value is back to "A".
        String old = getProperty(name);
        pending.put(name, value);
        // Setting the same value still makes it pending, so isDirty turns true, but it is not
        // marked modified.
        if (old == null ? value != null : !old.equals(value))
            modified().add(name);
    }

    public Enumeration getProperties()
    {
        // The set drops duplicates, so a name that is both stored and pending is listed once.
        Set names = new LinkedHashSet();
        try
        {
            if (resource.exists())
                for (Iterator i = resource.getPersistentProperties().keySet().iterator(); i.hasNext();)
                {
                    QualifiedName q = (QualifiedName) i.next();
                    // Only properties under this qualifier are listed; properties under other
                    // qualifiers on the same resource are ignored.
                    if (QUALIFIER.equals(q.getQualifier()))
                        names.add(q.getLocalName());
                }
        }
        catch (CoreException e)
        {
            // only the pending names
        }
        // Pending names are added last, so new unsaved names are listed too, including those with
        // a pending null.
        names.addAll(pending.keySet());
        return Collections.enumeration(names);
    }

    public Enumeration getModifiedProperties()
    {
        // Enumerates a copy, so clearing marks while walking the result does not disturb the walk.
        return Collections.enumeration(new LinkedHashSet(modified()));
    }

    public boolean hasModifiedProperties()
    {
        return !modified().isEmpty();
    }

    public void clearModifiedProperty(String name)
    {
        modified().remove(name);
    }

    public void clearModifiedProperties()
    {
        // Clears the marks for every model of this resource, because the set is shared.
        modified().clear();
    }

    public void save(IProgressMonitor monitor)
    {
        for (Iterator i = pending.entrySet().iterator(); i.hasNext();)
        {
            Map.Entry e = (Map.Entry) i.next();
            try
            {
                // Entries are written one at a time. A failing write leaves its entry pending
                // while the loop goes on, so isDirty stays true and a later save retries it.
                resource.setPersistentProperty(new QualifiedName(QUALIFIER, (String) e.getKey()), (String) e.getValue());
                // Removal goes through the iterator so the map can change while it is being
                // walked.
                i.remove();
            }
            catch (CoreException ex)
            {
                // kept pending: saved next time
            }
        }
    }
}
