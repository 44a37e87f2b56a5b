/*
 * Stand-in for GMF runtime diagram UI (org.eclipse.gmf.runtime.diagram.ui): not served at the 4.26
 * platform's release. Only the members the project calls are present. Like GMF's handler, the arrow
 * keys move the focus among the siblings that getNavigationSiblings() names (GEF keeps that method
 * package-private, so subclasses outside GEF could not widen it otherwise).
 */
package org.eclipse.gmf.runtime.diagram.ui.internal.parts;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.ui.parts.GraphicalViewerKeyHandler;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;

/** Keyboard navigation of a diagram viewer. */
public class DiagramGraphicalViewerKeyHandler extends GraphicalViewerKeyHandler
{
    public DiagramGraphicalViewerKeyHandler(GraphicalViewer viewer)
    {
        super(viewer);
    }

    /** The parts the arrow keys move among: the focus part's siblings, or the part alone. */
    protected List getNavigationSiblings()
    {
        EditPart focus = getFocusEditPart();
        if (focus.getParent() != null)
        {
            return focus.getParent().getChildren();
        }
        List list = new ArrayList();
        list.add(focus);
        return list;
    }

    public boolean keyPressed(KeyEvent event)
    {
        if ((event.stateMask & (SWT.ALT | SWT.CTRL | SWT.SHIFT)) == 0)
        {
            int direction = 0;
            switch (event.keyCode)
            {
                case SWT.ARROW_LEFT: direction = LEFT; break;
                case SWT.ARROW_RIGHT: direction = RIGHT; break;
                case SWT.ARROW_UP: direction = UP; break;
                case SWT.ARROW_DOWN: direction = DOWN; break;
                default: break;
            }
            if (direction != 0)
            {
                GraphicalEditPart next = nearestSibling(direction);
                if (next != null)
                {
                    navigateTo(next, event);
                }
                return true;
            }
        }
        return super.keyPressed(event);
    }

    private static final int LEFT = 1, RIGHT = 2,
        UP = 3, DOWN = 4;

    /** The closest sibling whose centre lies in the direction of the key from the focus part's centre. */
    private GraphicalEditPart nearestSibling(int direction)
    {
        GraphicalEditPart focus = getFocusEditPart();
        Point from = centre(focus.getFigure());
        GraphicalEditPart best = null;
        long bestDistance = Long.MAX_VALUE;
        for (Object o : getNavigationSiblings())
        {
            if (o == focus || !(o instanceof GraphicalEditPart) || !((GraphicalEditPart) o).isSelectable())
            {
                continue;
            }
            GraphicalEditPart part = (GraphicalEditPart) o;
            Point to = centre(part.getFigure());
            int dx = to.x - from.x, dy = to.y - from.y;
            boolean ahead = direction == LEFT ? dx < 0
                : direction == RIGHT ? dx > 0
                : direction == UP ? dy < 0 : dy > 0;
            long distance = (long) dx * dx + (long) dy * dy;
            if (ahead && distance < bestDistance)
            {
                best = part;
                bestDistance = distance;
            }
        }
        return best;
    }

    private static Point centre(IFigure figure)
    {
        Point p = figure.getBounds().getCenter();
        figure.translateToAbsolute(p);
        return p;
    }
}
