package com.ibm.etools.mft.flow.properties;

import com.ibm.etools.mft.api.IPropertyEditor;

import org.eclipse.swt.widgets.Composite;

/**
 * Editor for node properties that can also build its edit controls for a message node property,
 * beyond what IPropertyEditor declares.
 */
public interface INodePropertyEditor extends IPropertyEditor {
	
	public final static String copyright = 
		"Licensed Material - Property of Acme Software Ltd. 5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright Acme Software Ltd. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
		"duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
		"Schedule Contract with Acme Software Ltd.";  //$NON-NLS-1$
	
	/**
	 * Creates the edit controls for a message node property
	 * @param parent
	 */
	public void createMessageNodeControls(Composite parent);
	
}
