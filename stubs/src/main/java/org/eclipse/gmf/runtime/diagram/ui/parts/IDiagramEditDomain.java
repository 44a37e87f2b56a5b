// Stand-in: GMF runtime IDiagramEditDomain (org.eclipse.gmf.runtime.diagram.ui.parts), outside code no registry serves.
package org.eclipse.gmf.runtime.diagram.ui.parts;

/** The edit domain of a diagram: its commands run on a diagram command stack. */
public interface IDiagramEditDomain
{
    DiagramCommandStack getDiagramCommandStack();
}
