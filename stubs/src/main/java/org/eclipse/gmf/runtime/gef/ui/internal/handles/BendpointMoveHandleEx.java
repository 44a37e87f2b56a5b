/*
 * Stand-in for GMF runtime GEF UI (org.eclipse.gmf.runtime.gef.ui): not served at the 4.26
 * platform's release. Only the members the project calls are present: GEF's bend point move handle
 * on a connection edit part.
 */
package org.eclipse.gmf.runtime.gef.ui.internal.handles;

import org.eclipse.draw2d.Locator;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.handles.BendpointMoveHandle;

/** The handle that drags an existing bend point of a connection. */
public class BendpointMoveHandleEx extends BendpointMoveHandle
{
    public BendpointMoveHandleEx(ConnectionEditPart owner, int index, Locator locator)
    {
        super(owner, index, locator);
    }
}
