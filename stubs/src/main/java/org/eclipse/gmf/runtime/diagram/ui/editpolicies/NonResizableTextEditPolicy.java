// Stand-in: GMF runtime NonResizableTextEditPolicy (org.eclipse.gmf.runtime.diagram.ui.editpolicies), outside code no registry serves.
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.geometry.PrecisionRectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;

/** Selection of a text part: no resize handles; the focused text gets an outline around it. */
public class NonResizableTextEditPolicy extends NonResizableEditPolicy
{
    private IFigure focusFeedback;

    protected void showFocus()
    {
        hideFocus();
        IFigure host = ((GraphicalEditPart)getHost()).getFigure();
        PrecisionRectangle bounds = new PrecisionRectangle(host.getBounds());
        host.translateToAbsolute(bounds);
        RectangleFigure outline = new RectangleFigure();
        outline.setFill(false);
        getFeedbackLayer().translateToRelative(bounds);
        outline.setBounds(bounds.expand(1, 1));
        addFeedback(outline);
        focusFeedback = outline;
    }

    protected void hideFocus()
    {
        if (focusFeedback != null)
        {
            removeFeedback(focusFeedback);
            focusFeedback = null;
        }
    }
}
