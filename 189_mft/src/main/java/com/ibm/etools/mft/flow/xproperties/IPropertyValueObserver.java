package com.ibm.etools.mft.flow.xproperties;

import com.ibm.etools.mft.api.IPropertyEditor;

/*
 * This interface is implemented by any object that depends on
 * an edited property value.
 */
public interface IPropertyValueObserver extends IPropertyObserver {
	public static final String copyright = "Licensed Material - Property of Northwind Labs 5724-E11, 5724-E26 (c)Copyright Northwind Labs 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";
	
	/*
	 * Let this property value observer know whether the value of
	 * the property it is observing matches or not.
	 */
	public void notifyObservingProperyValueMatched( IPropertyEditor wrapper );

	/**
	 * Sent instead of the matched call when the observed value does not match; the implementations
	 * here pass both to the decorator.
	 */
	public void notifyObservingProperyValueMismatched( IPropertyEditor wrapper );

}
