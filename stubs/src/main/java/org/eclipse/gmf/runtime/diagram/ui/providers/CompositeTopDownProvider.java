/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.providers;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.diagram.ui.services.layout.AbstractLayoutNodeProvider;
import org.eclipse.gmf.runtime.diagram.ui.services.layout.ILayoutNodeOperation;

/** Lays nodes out in rows, top to bottom (see GridLayouts). */
public class CompositeTopDownProvider extends AbstractLayoutNodeProvider
{
    public boolean provides(IOperation operation)
    {
        return operation instanceof ILayoutNodeOperation;
    }

    public Runnable layoutLayoutNodes(final List layoutNodes, boolean offsetFromBoundingBox, IAdaptable layoutHint)
    {
        return new Runnable()
        {
            public void run()
            {
                GridLayouts.layout(layoutNodes, true);
            }
        };
    }
}
