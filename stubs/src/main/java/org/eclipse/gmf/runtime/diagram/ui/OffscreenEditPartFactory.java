/*
 * Stand-in for the GMF runtime diagram UI (org.eclipse.gmf.runtime.diagram.ui), which neither
 * Debian nor Maven Central serves (Central has only the GMF notation model). Only the members the
 * project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.ui.parts.GraphicalViewerImpl;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.widgets.Shell;

/**
 * Makes the edit parts of a diagram in a viewer on a hidden shell, so that its figures (and their
 * sizes) exist without an editor.
 */
public class OffscreenEditPartFactory
{
    private static final OffscreenEditPartFactory INSTANCE = new OffscreenEditPartFactory();

    public static OffscreenEditPartFactory getInstance()
    {
        return INSTANCE;
    }

    public DiagramEditPart createDiagramEditPart(Diagram diagram, Shell shell, PreferencesHint hint)
    {
        GraphicalViewerImpl viewer = new GraphicalViewerImpl();
        viewer.createControl(shell);
        viewer.setEditPartFactory(new EditPartFactory()
        {
            public EditPart createEditPart(EditPart context, Object model)
            {
                return model instanceof Diagram ? new DiagramEditPart((Diagram)model) : new GraphicalEditPart((View)model);
            }
        });
        viewer.setContents(diagram);
        return (DiagramEditPart)viewer.getContents();
    }
}
