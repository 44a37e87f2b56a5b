/*
 * Declares a property editor that, beyond the IPropertyEditor contract, can build its own SWT
 * controls for a message node.
 */
package com.ibm.etools.mft.flow.properties;

import com.ibm.etools.mft.api.IPropertyEditor;

import org.eclipse.swt.widgets.Composite;

public interface INodePropertyEditor extends IPropertyEditor {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Implementations add their widgets under the given parent Composite.
	 */
	public abstract void createMessageNodeControls(Composite parent);
	
}
