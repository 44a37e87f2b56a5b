/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.gmf.runtime.notation.DrawerStyle;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;

/** A compartment that can be collapsed (its drawer style) and that stacks its children. */
public abstract class ResizableCompartmentEditPart extends CompartmentEditPart
{
    public ResizableCompartmentEditPart(View view)
    {
        super(view);
    }

    protected IFigure createFigure()
    {
        Figure figure = new Figure();
        figure.setLayoutManager(new ToolbarLayout());
        return figure;
    }

    public boolean isCollapsed()
    {
        View view = getNotationView();
        DrawerStyle style = view == null ? null : (DrawerStyle)view.getStyle(NotationPackage.eINSTANCE.getDrawerStyle());
        return style != null && style.isCollapsed();
    }

    protected void refreshVisuals()
    {
        super.refreshVisuals();
        getFigure().setVisible(!isCollapsed());
    }
}
