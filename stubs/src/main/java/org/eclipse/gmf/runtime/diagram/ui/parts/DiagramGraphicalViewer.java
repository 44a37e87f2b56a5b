/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.parts;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.gmf.runtime.notation.View;

/** The scrolling graphical viewer of diagram editors. */
public class DiagramGraphicalViewer extends ScrollingGraphicalViewer implements IDiagramGraphicalViewer
{
    public List findEditPartsForElement(String elementIdStr, Class editPartClass)
    {
        List result = new ArrayList();
        for (Iterator i = getEditPartRegistry().entrySet().iterator(); i.hasNext();)
        {
            java.util.Map.Entry e = (java.util.Map.Entry)i.next();
            if (!(e.getKey() instanceof View) || !editPartClass.isInstance(e.getValue()))
                continue;
            EObject element = ((View)e.getKey()).getElement();
            if (element != null && element.eResource() != null && elementIdStr.equals(element.eResource().getURIFragment(element)))
                result.add(e.getValue());
            else if (element != null && elementIdStr.equals(EcoreUtil.getURI(element).toString()))
                result.add(e.getValue());
        }
        return result;
    }
}
