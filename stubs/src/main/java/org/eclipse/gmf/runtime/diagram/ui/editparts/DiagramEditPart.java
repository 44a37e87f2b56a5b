/*
 * Stand-in for the GMF runtime diagram UI (org.eclipse.gmf.runtime.diagram.ui), which neither
 * Debian nor Maven Central serves (Central has only the GMF notation model). Only the members the
 * project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.gmf.runtime.notation.Diagram;

/** The edit part of a whole diagram, whose children are the edit parts of its top views. */
public class DiagramEditPart extends GraphicalEditPart
{
    public DiagramEditPart(Diagram diagram)
    {
        super(diagram);
    }

    public Diagram getDiagramView()
    {
        return (Diagram)getModel();
    }

    /** The edit parts of the diagram's shapes (its children) and of their connections. */
    public java.util.List getPrimaryEditParts()
    {
        java.util.List result = new java.util.ArrayList(getChildren());
        for (java.util.Iterator i = getChildren().iterator(); i.hasNext();)
        {
            Object child = i.next();
            if (child instanceof org.eclipse.gef.GraphicalEditPart)
                for (java.util.Iterator j = ((org.eclipse.gef.GraphicalEditPart)child).getSourceConnections().iterator(); j.hasNext();)
                {
                    Object c = j.next();
                    if (!result.contains(c))
                        result.add(c);
                }
        }
        return result;
    }
}
