/*
 * Stand-in for GMF runtime diagram UI (org.eclipse.gmf.runtime.diagram.ui.internal.tools): not
 * served at the 4.26 platform's release. Only the members the project calls are present: dragging
 * a connection handle creates a connection that starts at the handle's owner (GEF's drag creation
 * of connections).
 */
package org.eclipse.gmf.runtime.diagram.ui.internal.tools;

import org.eclipse.gef.tools.ConnectionDragCreationTool;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.handles.ConnectionHandle;

/** The drag tracker of a connection handle. */
public class ConnectionHandleTool extends ConnectionDragCreationTool
{
    private final ConnectionHandle connectionHandle;

    public ConnectionHandleTool(ConnectionHandle connectionHandle)
    {
        this.connectionHandle = connectionHandle;
    }

    protected ConnectionHandle getConnectionHandle()
    {
        return connectionHandle;
    }

    /** The preferences the new connection's view takes: the defaults. */
    protected PreferencesHint getPreferencesHint()
    {
        return PreferencesHint.USE_DEFAULTS;
    }

    /** Before the connection has started, the part under the mouse is the handle's owner. */
    protected boolean updateTargetUnderMouse()
    {
        if (isInState(STATE_INITIAL))
        {
            if (getTargetEditPart() != connectionHandle.getOwnerEditPart())
            {
                setTargetEditPart(connectionHandle.getOwnerEditPart());
                return true;
            }
            return false;
        }
        return super.updateTargetUnderMouse();
    }
}
