package com.ibm.etools.seqflow.editor.internal.properties;

import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.widgets.Composite;

public class ModifiedTextCellEditor extends TextCellEditor {
	public static final String copyright = 
		"Licensed Materials - Property of IBM 5724-E115724-E26AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2002, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

public ModifiedTextCellEditor(Composite parent) {
	super(parent);
	// Starts valid so that an empty cell raises no error before the user types.
	setValueValid(true); //initially we don't want anything to be reported as invalid.
}

/** Invoke the applyEditorValueListener attached to this control when "Enter" key is pressed
 */	
public void handleEnter() {
	// Notifies the apply listeners as though editing had been committed.
	this.fireApplyEditorValue();
}
}
