/*
 * Stand-in for the maker's UML modeler (com.ibm.xtools.modeler.ui), the maker's library, which is
 * never fetched. Only the members the project calls are present.
 */
package com.ibm.xtools.modeler.ui.editors.internal;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.part.EditorPart;

/** The modeler's editor of one UML diagram, shown through the diagram's edit part. */
public class ModelerDiagramEditor extends EditorPart
{
    private final DiagramEditPart diagramEditPart;

    public ModelerDiagramEditor(DiagramEditPart diagramEditPart)
    {
        this.diagramEditPart = diagramEditPart;
    }

    public Diagram getDiagram()
    {
        return diagramEditPart.getDiagramView();
    }

    public DiagramEditPart getDiagramEditPart()
    {
        return diagramEditPart;
    }

    public void init(IEditorSite site, IEditorInput input)
    {
        setSite(site);
        setInput(input);
    }

    public void createPartControl(Composite parent)
    {
    }

    public void setFocus()
    {
    }

    public void doSave(IProgressMonitor monitor)
    {
    }

    public void doSaveAs()
    {
    }

    public boolean isDirty()
    {
        return false;
    }

    public boolean isSaveAsAllowed()
    {
        return false;
    }
}
