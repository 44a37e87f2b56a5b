/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.filters;

/** A reference to one string of a filter. */
public interface ISystemFilterStringReference
{
    String getString();

    // ---- added for the IBM i RSE integration (052_rse) ----
    /** The filter string referenced; null when the stand-in has none. */
    default ISystemFilterString getReferencedFilterString()
    {
        return null;
    }

    /** The filter reference holding this string reference. */
    default ISystemFilterReference getParent()
    {
        return null;
    }

    default ISystemFilter getParentSystemFilter()
    {
        ISystemFilterString s = getReferencedFilterString();
        return s == null ? null : s.getParentSystemFilter();
    }

    default org.eclipse.rse.core.subsystems.ISubSystem getProvider()
    {
        ISystemFilterReference p = getParent();
        return p == null ? null : p.getSubSystem();
    }

    default ISystemFilterPoolReferenceManager getFilterPoolReferenceManager()
    {
        ISystemFilterReference p = getParent();
        return p == null ? null : p.getFilterPoolReferenceManager();
    }
}
