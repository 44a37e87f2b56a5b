/*
 * Stand-in for GMF runtime (org.eclipse.gmf.runtime.emf.core): not served at the 4.26 platform's
 * release. Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.emf.core.util;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;

/** Adapts an EObject: getAdapter answers the object for EObject and its own classes. */
public class EObjectAdapter implements IAdaptable
{
    private final EObject element;

    public EObjectAdapter(EObject element)
    {
        this.element = element;
    }

    public Object getAdapter(Class adapter)
    {
        if (adapter != null && element != null && adapter.isInstance(element))
        {
            return element;
        }
        return null;
    }
}
