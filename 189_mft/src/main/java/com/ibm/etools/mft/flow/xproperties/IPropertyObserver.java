/*
 * Declares a single callback that tells an implementer about a change in an observed property,
 * passing the editor involved.
 */
package com.ibm.etools.mft.flow.xproperties;

import com.ibm.etools.mft.api.IPropertyEditor;

public interface IPropertyObserver {
    public static final String copyright = "Licensed Material - Property of Northwind Labs 5724-E11, 5724-E26 (c)Copyright Northwind Labs 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";
	
	/**
	 * The two dynamic read-only editors implement this by forwarding the call to their decorator.
	 */
	public void notifyObservingProperyChanged(IPropertyEditor wrapper);
}
