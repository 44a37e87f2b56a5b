/*
 * Marks an editor that can be promoted, adding a promoted flag with a getter and setter to the
 * base property editor contract.
 */
package com.ibm.etools.mft.flow.xproperties;

import com.ibm.etools.mft.api.IPropertyEditor;

public interface IPromotablePropertyEditor extends IPropertyEditor 
{
	public final static String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software Ltd. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.";
	public boolean isPromoted();
	public void setIsPromoted(boolean state);

}
