/*
 * Greys out a string field while the boolean property "useWholeInputMsgAsRequest" is true, and
 * fills the field with "InputRoot" if it is blank at that moment. The state is kept in enabled, so
 * createControls can apply it when the widgets appear after the notification.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.BooleanPropertyEditor;
import com.ibm.etools.mft.flow.properties.StringPropertyEditor;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.swt.widgets.Composite;

/**
 * The text is greyed out when useWholeInputMsgAsRequest is true.
 */
public class RequestMsgLocationPropertyEditor extends StringPropertyEditor {

	static final public String copyright =
  		"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 "+
		"(c)Copyright Example Corp. 2002, 2007 - All Rights Reserved. "+
		"US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP" +
		" Schedule Contract with Example Corp."; 

private static final String DEFAULT_VALUE = "InputRoot";

private static final String LISTEN_TO_PROP_NAME = "useWholeInputMsgAsRequest";

/**
 * Starts false, so the field is disabled until a notification reports the listened property as
 * false.
 */
private boolean enabled = false;

/* (non-Javadoc)
 * @see com.ibm.etools.mft.api.IPropertyEditor#createControls(org.eclipse.swt.widgets.Composite)
 */
public void createControls(Composite parent) {
	super.createControls(parent);
	text.setEnabled(enabled);

}

/* (non-Javadoc)
 * @see com.ibm.etools.mft.api.IPropertyEditor#notifyChanged(com.ibm.etools.mft.api.IPropertyEditor)
 */
public void notifyChanged(IPropertyEditor editor) {
	//Make sure to update the field that notifies the changed property
	super.notifyChanged(editor);
	// Base-class handling has already run; only a boolean editor for the listened property changes
	// the state here.
	if (editor instanceof BooleanPropertyEditor) {
		BooleanPropertyEditor beditor = (BooleanPropertyEditor) editor;			
		EAttribute pro = (EAttribute) beditor.getProperty();
		if (pro != null && pro.getName().equals(LISTEN_TO_PROP_NAME)) {
			enabled = !((Boolean)beditor.getValue()).booleanValue();
			if (text != null) {
				text.setEnabled(enabled);				
				// Example: the listened property turns true while the field is blank, so enabled
				// becomes false and the text becomes "InputRoot"; a non-empty value is left as it
				// is.
				if (!enabled && "".equals(text.getText()))
					text.setText(DEFAULT_VALUE);
			}
		}
	}		
}
}
