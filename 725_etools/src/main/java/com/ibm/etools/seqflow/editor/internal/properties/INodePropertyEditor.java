/*
 * Extends the generic property-editor contract with one more step, createMessageNodeControls,
 * which receives an SWT composite for the implementation to place its controls in.
 */
package com.ibm.etools.seqflow.editor.internal.properties;

import com.ibm.etools.mft.api.IPropertyEditor;

import org.eclipse.swt.widgets.Composite;

public interface INodePropertyEditor extends IPropertyEditor{

	public static final String copyright =
		"Licensed Materials - Property of IBM 5724-E115724-E26AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2002, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	public void createMessageNodeControls(Composite composite);
	
}
