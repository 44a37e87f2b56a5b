/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramWorkbenchPart of the GMF runtime
 * diagram UI (no registry serves it): a workbench part showing a notation diagram in a graphical
 * viewer, with the diagram's root edit part.
 */
package org.eclipse.gmf.runtime.diagram.ui.parts;

import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.ui.IWorkbenchPart;

public interface IDiagramWorkbenchPart extends IWorkbenchPart
{
    Diagram getDiagram();

    DiagramEditPart getDiagramEditPart();

    IDiagramGraphicalViewer getDiagramGraphicalViewer();
}
