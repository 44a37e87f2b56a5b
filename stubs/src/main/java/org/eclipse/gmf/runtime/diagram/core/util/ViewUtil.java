/*
 * Stand-in for the GMF runtime diagram core (org.eclipse.gmf.runtime.diagram.core), see
 * ViewService. Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.core.util;

import java.util.Iterator;

import org.eclipse.gmf.runtime.notation.View;

/** Helpers over notation views. */
public final class ViewUtil
{
    /** The index that appends a view to its container's children. */
    public static final int APPEND = -1;

    private ViewUtil()
    {
    }

    /** The first child of the view whose type is the semantic hint, or null. */
    public static View getChildBySemanticHint(View view, String semanticHint)
    {
        if (view == null || semanticHint == null)
            return null;
        for (Iterator<?> i = view.getChildren().iterator(); i.hasNext();)
        {
            View child = (View) i.next();
            if (semanticHint.equals(child.getType()))
                return child;
        }
        return null;
    }

    /** The view's element, resolved if it is a proxy; null when the view has none. */
    public static org.eclipse.emf.ecore.EObject resolveSemanticElement(View view)
    {
        if (view == null)
            return null;
        org.eclipse.emf.ecore.EObject element = view.getElement();
        return element != null && element.eIsProxy() ? org.eclipse.emf.ecore.util.EcoreUtil.resolve(element, view) : element;
    }
}
