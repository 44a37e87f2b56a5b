/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform. Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.parts;

import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.ui.IEditorPart;

/** The edit domain of a diagram editor: it knows its editor. */
public class DiagramEditDomain extends DefaultEditDomain implements IDiagramEditDomain
{
    public DiagramEditDomain(IEditorPart editorPart)
    {
        super(editorPart);
        setCommandStack(new DiagramCommandStack(this));
    }

    /** The command stack, when it is a diagram command stack (the one set at construction). */
    public DiagramCommandStack getDiagramCommandStack()
    {
        return getCommandStack() instanceof DiagramCommandStack ? (DiagramCommandStack)getCommandStack() : null;
    }

    public IEditorPart getEditorPart()
    {
        return super.getEditorPart();
    }

    /** The edit domain's editor as a diagram workbench part, or null when it shows no diagram. */
    public IDiagramWorkbenchPart getDiagramEditorPart()
    {
        IEditorPart part = getEditorPart();
        return part instanceof IDiagramWorkbenchPart ? (IDiagramWorkbenchPart) part : null;
    }
}
