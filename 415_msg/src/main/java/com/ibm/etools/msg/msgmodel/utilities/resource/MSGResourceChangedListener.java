/*
 * Gives every IMSGResourceChangedListener callback an empty body, so a subclass overrides only the
 * events it needs and the rest are ignored; such a listener can be registered with
 * MSGResourceChanged.addSelectionChangedListener.
 */
package com.ibm.etools.msg.msgmodel.utilities.resource;

import org.eclipse.core.resources.IResource;

/**
 * Empty implementation of IMSGResourceChangedListener.
 */
public class MSGResourceChangedListener implements IMSGResourceChangedListener
{
	public static final String copyright =
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 "
			+ "(c)Copyright Examplesoft 2002, 2003 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Examplesoft."; //$NON-NLS-1$

	public void changedResource(IResource resource) {
	}

	public void movedResource(IResource resource) {
	}

	public void removedResource(IResource resource) {
	}

	public void addedResource(IResource resource) {
	}

}
