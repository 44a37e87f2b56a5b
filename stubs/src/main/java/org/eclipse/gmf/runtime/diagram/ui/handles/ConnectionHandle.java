/*
 * Stand-in for GMF runtime diagram UI (org.eclipse.gmf.runtime.diagram.ui.handles): not served at
 * the 4.26 platform's release. Only the members the project calls are present: the handle beside a
 * shape that starts a connection by dragging. It sits on the shape's right edge for outgoing
 * connections and on its left edge for incoming ones, and shows getImage(side) (an arrow when
 * there is no image).
 */
package org.eclipse.gmf.runtime.diagram.ui.handles;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.RelativeLocator;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.handles.AbstractHandle;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.internal.tools.ConnectionHandleTool;
import org.eclipse.swt.graphics.Image;

/** A handle that starts a connection from (or to) its owner. */
public class ConnectionHandle extends AbstractHandle
{
    /** Whether the connection the handle starts leaves or reaches the owner. */
    public static final class HandleDirection
    {
        public static final HandleDirection INCOMING = new HandleDirection();
        public static final HandleDirection OUTGOING = new HandleDirection();

        private HandleDirection()
        {
        }
    }

    private static final int SIZE = 16;

    private final HandleDirection direction;

    public ConnectionHandle(IGraphicalEditPart ownerEditPart, HandleDirection relationshipDirection, String tooltip)
    {
        super(ownerEditPart, new RelativeLocator(ownerEditPart.getFigure(),
            relationshipDirection == HandleDirection.INCOMING ? PositionConstants.WEST : PositionConstants.EAST));
        direction = relationshipDirection;
        setSize(SIZE, SIZE);
        if (tooltip != null)
        {
            setToolTip(new Label(tooltip));
        }
    }

    public boolean isIncoming()
    {
        return direction == HandleDirection.INCOMING;
    }

    /** The edit part the handle belongs to. */
    public GraphicalEditPart getOwnerEditPart()
    {
        return getOwner();
    }

    /** The image for the side of the owner the handle is on (PositionConstants); none by default. */
    protected Image getImage(int side)
    {
        return null;
    }

    private int side()
    {
        return isIncoming() ? PositionConstants.WEST : PositionConstants.EAST;
    }

    protected void paintFigure(Graphics g)
    {
        Rectangle r = getBounds();
        Image image = getImage(side());
        if (image != null)
        {
            g.drawImage(image, r.x, r.y);
            return;
        }
        int midY = r.y + r.height / 2;
        int[] arrow = isIncoming()
            ? new int[] { r.right() - 3, r.y + 3, r.x + 3, midY, r.right() - 3, r.bottom() - 3 }
            : new int[] { r.x + 3, r.y + 3, r.right() - 3, midY, r.x + 3, r.bottom() - 3 };
        g.setBackgroundColor(getForegroundColor());
        g.fillPolygon(arrow);
    }

    protected DragTracker createDragTracker()
    {
        return new ConnectionHandleTool(this);
    }
}
