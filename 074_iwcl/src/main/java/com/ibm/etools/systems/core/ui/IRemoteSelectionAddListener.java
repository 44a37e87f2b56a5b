package com.ibm.etools.systems.core.ui;

import com.ibm.etools.systems.model.SystemConnection;

/**
 * Listener of a remote selection dialog in add mode: the dialog asks it whether the Add button may be
 * enabled for the selected remote objects, and tells it when Add is pressed.
 */
public interface IRemoteSelectionAddListener
{
    /**
     * Add was pressed for the selected objects of the connection.
     * @return a message (SystemMessage or String) to show for the addition, or null
     */
    public Object addButtonPressed(SystemConnection selectedConnection, Object[] selectedObjects);

    /**
     * @return null when the selected objects may be added; otherwise the reason they may not
     *   (a SystemMessage or String; an empty string disables Add without a message)
     */
    public Object okToEnableAddButton(SystemConnection selectedConnection, Object[] selectedObjects);
}
