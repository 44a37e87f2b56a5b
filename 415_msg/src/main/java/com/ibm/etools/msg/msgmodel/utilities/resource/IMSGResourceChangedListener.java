/*
 * Callbacks for workspace resource events, each given the affected resource; MSGResourceChanged
 * calls them while walking a resource delta and sends both moved-from and moved-to changes to
 * movedResource.
 */
package com.ibm.etools.msg.msgmodel.utilities.resource;

import org.eclipse.core.resources.IResource;

public interface IMSGResourceChangedListener
{
	public static final String copyright =
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 "
			+ "(c)Copyright Examplesoft 2002, 2003 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Examplesoft."; //$NON-NLS-1$
			
	void addedResource(IResource resouce);
	void changedResource(IResource resouce);
	void movedResource(IResource resouce);
	void removedResource(IResource resouce);
}
