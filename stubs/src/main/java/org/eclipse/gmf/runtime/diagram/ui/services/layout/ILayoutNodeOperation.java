/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.services.layout;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.IOperation;

/** The operation of laying out nodes: the nodes (ILayoutNode) and a hint naming the layout. */
public interface ILayoutNodeOperation extends IOperation
{
    List getLayoutNodes();

    IAdaptable getLayoutHint();

    boolean shouldOffsetFromBoundingBox();
}
