/*
 * Declares the callback an object receives when a property it watches changes, with the property's
 * editor passed in so the observer can tell which property fired.
 */
package com.ibm.etools.mft.flow.xproperties;

import com.ibm.etools.mft.api.IPropertyEditor;

public interface IPropertyObserver {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	public abstract void notifyObservingProperyChanged(IPropertyEditor editor);
}
