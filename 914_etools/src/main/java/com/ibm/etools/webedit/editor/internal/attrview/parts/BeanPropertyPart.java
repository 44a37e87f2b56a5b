/*
 * A browse part that opens a bean-property selection dialog, seeded with the current value, and
 * stores the dialog's result as this part's value once the user confirms.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.dialogs.insert.SelectBeanPropertyDialog;
import com.ibm.etools.webedit.utils.DocumentUtil;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;

/**
 * BeanPropertyPart
 */
public class BeanPropertyPart extends com.ibm.etools.webedit.editor.attrview.parts.FileBrowsePart {

	/** 
	 * BeanPropertyPart
	 */
	public BeanPropertyPart(AVData data, Composite parent, String label) {
		super(data, parent, label);
	}
	

	/**
	 * browse
	 */
	protected void browse() {
		DocumentUtil docUtil = getDocumentUtil();
		if(docUtil == null) return;
		
		SelectBeanPropertyDialog dialog = new SelectBeanPropertyDialog(
			getParent().getShell(),docUtil);

		// The dialog is seeded only when a value exists, so setValueString never receives null
		// from here.
		if (getValue() != null)
			dialog.setValueString(getValue());

		if (dialog.open() == Window.OK) {
			String value = dialog.getValueString();
			// An empty result becomes null, so confirming with nothing entered clears the value
			// instead of storing "".
			if (value != null && value.length()<1) {
				value = null;
			}
			setString(value);
			setModified(true);
			fireValueChange();
		}
	}
}
