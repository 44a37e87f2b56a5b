/*
 * Stand-in for the GMF runtime diagram UI (org.eclipse.gmf.runtime.diagram.ui), which neither
 * Debian nor Maven Central serves (Central has only the GMF notation model). Only the members the
 * project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.internal.services.layout;

import org.eclipse.gmf.runtime.diagram.ui.services.layout.ILayoutNode;
import org.eclipse.gmf.runtime.notation.Node;

public class LayoutNode implements ILayoutNode
{
    private final Node node;
    private final int width;
    private final int height;

    public LayoutNode(Node node, int width, int height)
    {
        this.node = node;
        this.width = width;
        this.height = height;
    }

    public Node getNode()
    {
        return node;
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }
}
