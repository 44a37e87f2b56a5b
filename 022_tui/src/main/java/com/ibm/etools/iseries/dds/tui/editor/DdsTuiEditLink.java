package com.ibm.etools.iseries.dds.tui.editor;

import com.ibm.etools.iseries.rse.ui.IDdsTuiEditLink;
import com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseAction;

/**
 * Interface for launching the TUI Design for DDS Editor or Browse.
 * 
 * Because there may be a prerequisite check on the selected object it makes life easier
 * if there are concrete "action" classes.
 */
public class DdsTuiEditLink implements IDdsTuiEditLink
{
    
    /**
     * Method to get a special "Open With" action to launch the Visual Designer for DDS
     * from the Phantom Libraries View's "Open With" menu action.
     * 
     * Some objects can additionally check prerequisites to see if they allow the editor
     * to be launched.
     * 
     * @param browseOnly Indicates if the visual designer should only be available as BROWSE only.
     * @return action to be invoked.
     */
    public QSYSSystemBaseAction getSdEditorOpenAction(boolean browseOnly)
    {
        // Each call builds a new action, so callers never share selection or enablement state
        // through this link; the browse variant is the only one returned when browseOnly is true.
        if (browseOnly)
            return new SdEditorBrowseWithAction();
        
        return new SdEditorOpenWithAction();
    }

    
    /**
     * Method to get a special "Open With" action to launch the Visual Designer for DDS
     * from the Phantom Libraries View's "Open With" menu action.
     * 
     * Some objects can additionally check prerequisites to see if they allow the editor
     * to be launched.
     * 
     * @param browseOnly Indicates if the visual designer should only be available as BROWSE only.
     * @return action to be invoked.
     */
    public QSYSSystemBaseAction getRdEditorOpenAction(boolean browseOnly)
    {
        // Same split as the SD method, but for the RD designer: true yields the browse-only action
        // and false the full open action, each newly created per call.
        if (browseOnly)
            return new RdEditorBrowseWithAction();
        
        return new RdEditorOpenWithAction();
    }
}
