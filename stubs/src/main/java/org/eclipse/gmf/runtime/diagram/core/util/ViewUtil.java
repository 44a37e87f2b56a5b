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
}
