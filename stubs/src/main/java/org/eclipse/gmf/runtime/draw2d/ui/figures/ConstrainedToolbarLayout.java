/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.draw2d.ui.figures;

import org.eclipse.draw2d.ToolbarLayout;

/** A toolbar layout whose children are stretched across the minor axis. */
public class ConstrainedToolbarLayout extends ToolbarLayout
{
    public ConstrainedToolbarLayout()
    {
        this(false);
    }

    public ConstrainedToolbarLayout(boolean isHorizontal)
    {
        super(isHorizontal);
        setStretchMinorAxis(true);
    }

    private boolean stretchMajorAxis = true;
    private boolean ignoreInvisibleChildren = false;

    public void setStretchMajorAxis(boolean stretch)
    {
        stretchMajorAxis = stretch;
    }

    public boolean getStretchMajorAxis()
    {
        return stretchMajorAxis;
    }

    /** Whether invisible children take no room (as draw2d's observeVisibility). */
    public void setIgnoreInvisibleChildren(boolean ignore)
    {
        ignoreInvisibleChildren = ignore;
        setObserveVisibility(ignore);
    }

    public boolean getIgnoreInvisibleChildren()
    {
        return ignoreInvisibleChildren;
    }
}
