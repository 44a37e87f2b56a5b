/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core;

import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;

/**
 * Matches remote objects by subsystem configuration id, type category, name (a simple '*'
 * pattern), type and subtype; a null criterion matches anything.
 */
public class SystemRemoteObjectMatcher
{
    protected String ssfId;
    protected String category;
    protected String nameFilter;
    protected String type;
    protected String subtype;
    protected String subsubtype;

    public SystemRemoteObjectMatcher(String ssfId, String category, String nameFilter, String type, String subtype, String subsubtype)
    {
        this.ssfId = ssfId;
        this.category = category;
        this.nameFilter = nameFilter;
        this.type = type;
        this.subtype = subtype;
        this.subsubtype = subsubtype;
    }

    public String getSubSystemConfigurationId()
    {
        return ssfId;
    }

    public String getCategory()
    {
        return category;
    }

    public String getNameFilter()
    {
        return nameFilter;
    }

    public String getType()
    {
        return type;
    }

    public String getSubType()
    {
        return subtype;
    }

    public String getSubSubType()
    {
        return subsubtype;
    }

    /** Whether the object, through its remote adapter, meets every criterion that is set. */
    public boolean appliesTo(ISystemRemoteElementAdapter adapter, Object element)
    {
        if (adapter == null)
            return false;
        if (category != null && !category.equalsIgnoreCase(adapter.getRemoteTypeCategory(element)))
            return false;
        if (type != null && !type.equalsIgnoreCase(adapter.getRemoteType(element)))
            return false;
        if (subtype != null && !subtype.equalsIgnoreCase(adapter.getRemoteSubType(element)))
            return false;
        org.eclipse.rse.ui.view.ISystemViewElementAdapter va = adapter instanceof org.eclipse.rse.ui.view.ISystemViewElementAdapter
                ? (org.eclipse.rse.ui.view.ISystemViewElementAdapter) adapter : null;
        if (ssfId != null)
        {
            ISubSystem ss = va == null ? null : va.getSubSystem(element);
            if (ss == null || ss.getSubSystemConfiguration() == null || !ssfId.equals(ss.getSubSystemConfiguration().getId()))
                return false;
        }
        return nameFilter == null || (va != null && matches(nameFilter, va.getName(element)));
    }

    /** A name pattern with '*' for any characters, compared without case. */
    protected static boolean matches(String pattern, String name)
    {
        if (name == null)
            return false;
        return wild(pattern.toUpperCase(), 0, name.toUpperCase(), 0);
    }

    private static boolean wild(String p, int i, String n, int j)
    {
        if (i == p.length())
            return j == n.length();
        if (p.charAt(i) == '*')
        {
            for (int k = j; k <= n.length(); k++)
                if (wild(p, i + 1, n, k))
                    return true;
            return false;
        }
        return j < n.length() && p.charAt(i) == n.charAt(j) && wild(p, i + 1, n, j + 1);
    }
}
