package com.ibm.etools.fcb.editpolicies;

import com.ibm.etools.fcb.editparts.FCBConnectionEndHandle;
import com.ibm.etools.fcb.editparts.FCBConnectionStartHandle;
import com.ibm.etools.fcb.figure.FCBConnectionFigure;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editpolicies.ConnectionEndpointEditPolicy;

/**
 * EditPolicy to handle selection of a connection. Selection consists of two "handles", one at the start of the connection 
 * and one at the end. These handles can be manipulated to quickly rewire connections.
 *
 */
public class FCBConnectionEndpointEditPolicy extends ConnectionEndpointEditPolicy {
  
   public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$ 
	"(c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use,duplication or " + //$NON-NLS-1$
	"disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$
   
    /*
     * (non-Javadoc)
     * @see org.eclipse.gef.editpolicies.SelectionHandlesEditPolicy#addSelectionHandles()
     */
    protected void addSelectionHandles() {
        super.addSelectionHandles();
        // Marks the figure selected only after the base class has added the handles; removal below
        // mirrors this in reverse.
        getConnectionFigure().setSelected(true);
    }
    
    /*
     * (non-Javadoc)
     * @see org.eclipse.gef.editpolicies.ConnectionEndpointEditPolicy#createSelectionHandles()
     */    
    protected List createSelectionHandles() {
        List handles = new ArrayList(); // should only be two
            // End handle added before start handle; both act on the same host connection.
            handles.add(new FCBConnectionEndHandle((ConnectionEditPart)getHost()));
            handles.add(new FCBConnectionStartHandle((ConnectionEditPart)getHost()));
        return handles;
    }
    
    /**
     * Helper method to get the connection that this editpolicy is attached to.
     * @return FCBConnectionFigure, the figure associated with the selected connection
     */
    protected FCBConnectionFigure getConnectionFigure() {
        // Assumes the host's figure is an FCBConnectionFigure; any other figure throws
        // ClassCastException.
        return (FCBConnectionFigure)((GraphicalEditPart)getHost()).getFigure();
    }
    
    /*
     * (non-Javadoc)
     * @see org.eclipse.gef.editpolicies.SelectionHandlesEditPolicy#removeSelectionHandles()
     */
    protected void removeSelectionHandles() {
        super.removeSelectionHandles();
        getConnectionFigure().setSelected(false);
    }  
         
}
