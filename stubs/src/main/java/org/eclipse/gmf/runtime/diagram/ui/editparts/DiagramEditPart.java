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
}
