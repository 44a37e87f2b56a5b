/*
 * Stand-in for the GMF runtime diagram UI (org.eclipse.gmf.runtime.diagram.ui): Maven Central's GMF
 * 2.0 bundle rests on EMF Transaction 1.1, which can't run on the 4.26 platform. Only the members
 * the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.services.layout;

import java.util.Iterator;

import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.LayoutConstraint;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Lays out the nodes of a container view. The default layout puts them in rows, left to right and
 * top to bottom, with a gap between them, in as many columns as the square root of their number;
 * a node without a size counts as 100 x 60.
 */
public class LayoutService
{
    private static final LayoutService INSTANCE = new LayoutService();

    static final int GAP = 40;
    static final int DEFAULT_WIDTH = 100;
    static final int DEFAULT_HEIGHT = 60;

    public static LayoutService getInstance()
    {
        return INSTANCE;
    }

    /** Lays out the container's child nodes that have bounds; the hint names the layout (any: the default). */
    public void layout(View container, String hint)
    {
        if (container == null)
            return;
        int count = 0;
        for (Iterator<?> i = container.getChildren().iterator(); i.hasNext();)
            if (bounds(i.next()) != null)
                count++;
        if (count == 0)
            return;
        int columns = (int) Math.ceil(Math.sqrt(count));
        int x = GAP, y = GAP, column = 0, rowHeight = 0;
        for (Iterator<?> i = container.getChildren().iterator(); i.hasNext();)
        {
            Bounds b = bounds(i.next());
            if (b == null)
                continue;
            int width = b.getWidth() > 0 ? b.getWidth() : DEFAULT_WIDTH;
            int height = b.getHeight() > 0 ? b.getHeight() : DEFAULT_HEIGHT;
            b.setX(x);
            b.setY(y);
            rowHeight = Math.max(rowHeight, height);
            if (++column == columns)
            {
                column = 0;
                x = GAP;
                y += rowHeight + GAP;
                rowHeight = 0;
            }
            else
                x += width + GAP;
        }
    }

    private static Bounds bounds(Object child)
    {
        if (!(child instanceof Node))
            return null;
        LayoutConstraint c = ((Node) child).getLayoutConstraint();
        return c instanceof Bounds ? (Bounds) c : null;
    }
}
