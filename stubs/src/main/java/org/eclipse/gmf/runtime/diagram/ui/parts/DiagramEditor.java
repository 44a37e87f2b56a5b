/*
 * Stand-in for the GMF runtime's DiagramEditor (org.eclipse.gmf.runtime.diagram.ui.parts), which no
 * registry serves at a release that runs on the 4.26 platform: the base of GMF diagram editors, a GEF
 * graphical editor that shows a notation diagram in an editing domain. DiagramDocumentEditor (the
 * stand-in) implements it. Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.parts;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.ui.parts.GraphicalEditor;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.notation.Diagram;

public abstract class DiagramEditor extends GraphicalEditor implements IDiagramWorkbenchPart
{
    /** The diagram the editor shows. */
    public abstract Diagram getDiagram();

    /** The editing domain of the diagram. */
    public abstract TransactionalEditingDomain getEditingDomain();

    /** The edit part of the diagram. */
    public abstract DiagramEditPart getDiagramEditPart();

    /** The viewer of the diagram. */
    public abstract IDiagramGraphicalViewer getDiagramGraphicalViewer();
}
