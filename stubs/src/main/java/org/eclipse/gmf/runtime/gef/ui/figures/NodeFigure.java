// Stand-in: GMF runtime NodeFigure (org.eclipse.gmf.runtime.gef.ui.figures), outside code no registry serves.
package org.eclipse.gmf.runtime.gef.ui.figures;

import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.geometry.Point;

/** The figure of a diagram node: connections attach to its box. */
public class NodeFigure extends Figure
{
    private ConnectionAnchor anchor;

    /** The anchor of a connection leaving the figure near the given point. */
    public ConnectionAnchor getSourceConnectionAnchorAt(Point p)
    {
        return getConnectionAnchor();
    }

    /** The anchor of a connection arriving at the figure near the given point. */
    public ConnectionAnchor getTargetConnectionAnchorAt(Point p)
    {
        return getConnectionAnchor();
    }

    protected ConnectionAnchor getConnectionAnchor()
    {
        if (anchor == null)
            anchor = new ChopboxAnchor(this);
        return anchor;
    }
}
