/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gmf.runtime.notation.View;

/** An outline tree item whose children are the node views under its view (in compartments too). */
public class TreeContainerEditPart extends TreeEditPart
{
    public TreeContainerEditPart(Object model)
    {
        super(model);
    }

    protected List getModelChildren()
    {
        List result = new ArrayList();
        View view = getNotationView();
        if (view != null)
            collect(view, result);
        return result;
    }

    private static void collect(View view, List result)
    {
        for (Iterator i = view.getVisibleChildren().iterator(); i.hasNext();)
        {
            View child = (View)i.next();
            if (child.getElement() != null && child.getElement() != view.getElement())
                result.add(child);
            else
                collect(child, result);
        }
    }
}
