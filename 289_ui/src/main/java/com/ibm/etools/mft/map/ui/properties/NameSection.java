/*
 * Name property section that, after the inherited refresh, appends the type's display name to the
 * name field for data content nodes, turning for example "order" into "order - OrderType".
 */
package com.ibm.etools.mft.map.ui.properties;

import com.ibm.etools.mft.map.node.MBDataContentNode;

public class NameSection extends com.ibm.msl.mapping.xml.ui.properties.NameSection {

	public static final String
	copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
		+ " 5724-I66 (C) Copyright IBM Corporation 2005, 2015 - All Rights Reserved. Note to" //$NON-NLS-1$
		+ " U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with IBM Corp.".intern(); //$NON-NLS-1$

	@Override
	public void refresh() {
		
	    	super.refresh();
	    	// Stops when the name widget is gone or there is no model, since there is nothing to
	    	// extend.
	    	if (isDisposed(fName)) {
	    		return;
	    	}
	        // Get the model object.
	    	Object desc = getModel();
	    	if (desc == null) {
	    		return;
	    	}
	    	
	    	// Any failure while reading the type or its display name leaves the inherited name
	    	// shown unchanged.
	    	try {
	    		if (desc instanceof MBDataContentNode) {
	    			// Append the type's display name to the name.
	    			String displayName = ((MBDataContentNode) desc).getType().getDisplayName();
	    			if (displayName != null) {
	    				fName.setText(fName.getText() + " - " + displayName); //$NON-NLS-1$
	    			}
	    		}
		} catch (Exception e) {
		    // no exception to handle
		}
	}
}
