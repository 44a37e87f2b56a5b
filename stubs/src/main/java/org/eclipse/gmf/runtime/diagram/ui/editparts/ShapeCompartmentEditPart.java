/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gmf.runtime.notation.View;

/** A compartment whose children are shapes placed freely by their bounds. */
public abstract class ShapeCompartmentEditPart extends ResizableCompartmentEditPart
{
    public ShapeCompartmentEditPart(View view)
    {
        super(view);
    }

    protected IFigure createFigure()
    {
        FreeformLayer figure = new FreeformLayer();
        figure.setLayoutManager(new FreeformLayout());
        return figure;
    }
}
