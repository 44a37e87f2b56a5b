/*
 * Callback interface told about each editable element added to or removed from the tracked
 * resources.
 */
package com.ibm.etools.rft.internal.provisional;

import com.ibm.etools.rft.api.IEditableElement;

public interface ResourceListener {
	
	public static final String copyright =
		"(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$
		
	public void resourceAdded(IEditableElement addedElement);
	
	public void resourceRemoved(IEditableElement removedElement);

}
