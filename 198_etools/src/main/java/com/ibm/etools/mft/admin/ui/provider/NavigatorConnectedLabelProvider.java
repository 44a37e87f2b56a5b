/*
 * Supplies navigator adapters that choose connection-aware images for MBDAElement objects and
 * leaves every other object to the parent provider's adapter lookup.
 */
package com.ibm.etools.mft.admin.ui.provider;

import com.ibm.etools.mft.admin.ui.INavigatorAdapter;
import com.ibm.etools.mft.admin.ui.model.MBDAElement;
import com.ibm.etools.mft.admin.ui.model.NavigatorConnectedAdapterImpl;

public class NavigatorConnectedLabelProvider extends NavigatorLabelProvider
{
	// Begin Non-User Code
	public static final String copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
		+ "5724-E11, 5724-E26 " //$NON-NLS-1$
		+ "(c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. " //$NON-NLS-1$
		+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
		+ "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
		+ "Contract with IBM Corp."; //$NON-NLS-1$
		// End Non-User Code
	
	protected INavigatorAdapter getNavigatorAdapter(Object object) {		
		if (object instanceof MBDAElement) {
			// This branch builds a new adapter on every call rather than reusing one for the same
			// element.
			return new NavigatorConnectedAdapterImpl((MBDAElement)object);
		} 
		// Objects that are not MBDAElement instances keep whatever adapter the parent provider
		// returns.
		return super.getNavigatorAdapter(object);
	}
	
}
