/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.gef.ui.figures;

import org.eclipse.draw2d.geometry.Dimension;

/** A node figure that prefers a default size when its layout gives it none. */
public class DefaultSizeNodeFigure extends NodeFigure
{
    private Dimension defaultSize = new Dimension(100, 100);

    public DefaultSizeNodeFigure(Dimension defaultSize)
    {
        setDefaultSize(defaultSize);
    }

    public DefaultSizeNodeFigure(int width, int height)
    {
        this(new Dimension(width, height));
    }

    public Dimension getDefaultSize()
    {
        return defaultSize;
    }

    public void setDefaultSize(Dimension d)
    {
        defaultSize = d == null ? new Dimension(100, 100) : d.getCopy();
    }

    public void setDefaultSize(int width, int height)
    {
        setDefaultSize(new Dimension(width, height));
    }

    public Dimension getPreferredSize(int wHint, int hHint)
    {
        if (getLayoutManager() != null && !getChildren().isEmpty())
        {
            Dimension d = super.getPreferredSize(wHint, hHint);
            return new Dimension(Math.max(d.width, defaultSize.width), Math.max(d.height, defaultSize.height));
        }
        return defaultSize.getCopy();
    }

    private org.eclipse.draw2d.ConnectionAnchor defaultAnchor;

    /** The anchor connections attach to when nothing more particular is asked: the figure's chop box. */
    protected org.eclipse.draw2d.ConnectionAnchor createDefaultAnchor()
    {
        return new org.eclipse.draw2d.ChopboxAnchor(this);
    }

    protected org.eclipse.draw2d.ConnectionAnchor getConnectionAnchor()
    {
        if (defaultAnchor == null)
        {
            defaultAnchor = createDefaultAnchor();
        }
        return defaultAnchor;
    }

    /** The anchor of a connection leaving the figure near the given point. */
    public org.eclipse.draw2d.ConnectionAnchor getSourceConnectionAnchorAt(org.eclipse.draw2d.geometry.Point p)
    {
        return getConnectionAnchor();
    }

    /** The anchor of a connection arriving at the figure near the given point. */
    public org.eclipse.draw2d.ConnectionAnchor getTargetConnectionAnchorAt(org.eclipse.draw2d.geometry.Point p)
    {
        return getConnectionAnchor();
    }
}
