/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.providers;

import java.util.Iterator;
import java.util.List;

import org.eclipse.gmf.runtime.diagram.ui.services.layout.ILayoutNode;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.LayoutConstraint;

/**
 * Places layout nodes on a grid of as many lines as the square root of their number: top-down
 * fills rows left to right, left-right fills columns top to bottom, with a gap between nodes.
 */
final class GridLayouts
{
    static final int GAP = 40;

    private GridLayouts()
    {
    }

    static void layout(List layoutNodes, boolean topDown)
    {
        if (layoutNodes == null || layoutNodes.isEmpty())
            return;
        int perLine = (int)Math.ceil(Math.sqrt(layoutNodes.size()));
        int a = GAP, b = GAP, n = 0, lineDepth = 0;
        for (Iterator i = layoutNodes.iterator(); i.hasNext();)
        {
            ILayoutNode node = (ILayoutNode)i.next();
            LayoutConstraint c = node.getNode().getLayoutConstraint();
            if (!(c instanceof Bounds))
                continue;
            Bounds bounds = (Bounds)c;
            int along = topDown ? node.getWidth() : node.getHeight();
            int across = topDown ? node.getHeight() : node.getWidth();
            bounds.setX(topDown ? a : b);
            bounds.setY(topDown ? b : a);
            lineDepth = Math.max(lineDepth, across);
            if (++n % perLine == 0)
            {
                a = GAP;
                b += lineDepth + GAP;
                lineDepth = 0;
            }
            else
                a += along + GAP;
        }
    }
}
