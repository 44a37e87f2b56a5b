/*
 * Adds two callbacks to the change notification, one for when a watched editor's value matches and
 * one for when it does not. The interface does not define the match test itself.
 */
package com.ibm.etools.mft.flow.xproperties;

import com.ibm.etools.mft.api.IPropertyEditor;

public interface IPropertyValueObserver extends IPropertyObserver{

	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	public abstract void notifyObservingProperyValueMatched(IPropertyEditor editor);
	
	public abstract void notifyObservingProperyValueMismatched(IPropertyEditor editor);
}
