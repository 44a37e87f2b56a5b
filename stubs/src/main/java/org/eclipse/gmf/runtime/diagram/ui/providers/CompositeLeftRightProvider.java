/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.providers;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;

/** Lays nodes out in columns, left to right (see GridLayouts). */
public class CompositeLeftRightProvider extends CompositeTopDownProvider
{
    public Runnable layoutLayoutNodes(final List layoutNodes, boolean offsetFromBoundingBox, IAdaptable layoutHint)
    {
        return new Runnable()
        {
            public void run()
            {
                GridLayouts.layout(layoutNodes, false);
            }
        };
    }
}
