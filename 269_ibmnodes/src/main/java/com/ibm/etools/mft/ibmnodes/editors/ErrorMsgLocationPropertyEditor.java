package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.BooleanPropertyEditor;
import com.ibm.etools.mft.flow.properties.StringPropertyEditor;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.swt.widgets.Composite;

/**
 * A string editor whose field is enabled only while replaceInputMsgWithHTTPError is off.
 */
public class ErrorMsgLocationPropertyEditor extends StringPropertyEditor {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)" +
	"Copyright IBM Corp. 2002, 2007 - All Rights Reserved. US " +
	"Government Users Restricted Rights - Use,duplication or " +
	"disclosure restricted by GSA ADP Schedule Contract with IBM " +
	"Corp.";
	// the default value
	private static final String DEFAULT_VALUE = "OutputRoot";

	// the name of the property being listened to
	private static final String LISTEN_TO_PROP_NAME = "replaceInputMsgWithHTTPError";

	private boolean enabled = false; // initial state is disabled

	/**
	 * Creates the controls of this editor and sets the text field's enabled
	 * state.
	 * 
	 * @param parent
	 *            the location where the widgets need to be created.
	 */
	public void createControls(Composite parent) {
		super.createControls(parent);
		// Starts disabled until a notification for the listened-to property arrives.
		text.setEnabled(enabled);
	}

	/*
	 * enables the text field only while the listened-to boolean property is
	 * off; when disabled and empty, the default value is filled in
	 */
	public void notifyChanged(IPropertyEditor propertyEditor) {
		super.notifyChanged(propertyEditor);

		if ((propertyEditor instanceof BooleanPropertyEditor)) {
			BooleanPropertyEditor flowEditor = (BooleanPropertyEditor) propertyEditor;
			EAttribute attribute = (EAttribute) flowEditor.getProperty();
			if ((attribute != null)
					&& (attribute.getName().equals(LISTEN_TO_PROP_NAME))) {
				// The field is enabled when the boolean is false; the value must be a non-null
				// Boolean.
				enabled = !((Boolean) flowEditor.getValue()).booleanValue();
				if (text != null) {
					text.setEnabled(enabled);
					// An empty field is filled with OutputRoot only when disabling, so a non-empty
					// value is kept.
					if (!enabled && text.getText().equals("")) {
						text.setText(DEFAULT_VALUE);
					}
				}
			}
		}
	}
}
