/*
 * An integer property editor whose text field is turned on or off by a boolean property named
 * "convert". notifyChanged records that boolean in enabled, and createControls applies it once the
 * field exists, so a change arriving before or after the controls are built takes effect either
 * way.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.BooleanPropertyEditor;
import com.ibm.etools.mft.flow.properties.IntegerPropertyEditor;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.swt.widgets.Composite;

public class ConvertIntPropertyEditor extends IntegerPropertyEditor {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)" +
	"Copyright IBM Corp. 2002, 2007 - All Rights Reserved. US " +
	"Government Users Restricted Rights - Use,duplication or " +
	"disclosure restricted by GSA ADP Schedule Contract with IBM " +
	"Corp.";
	
	private static final String PLUGIN_ID = "com.ibm.etools.mft.ibmnodes";

	/**
	 * Starts true, so the field stays editable until a "convert" change arrives.
	 */
	private boolean enabled = true;

	public ConvertIntPropertyEditor() {
		Platform.getResourceBundle(Platform.getBundle(PLUGIN_ID));
	}

	public void createControls(Composite parent) {

		super.createControls(parent);

		text.setEnabled(enabled);
	}

	public void notifyChanged(IPropertyEditor propertyEditor) {
		if ((propertyEditor instanceof BooleanPropertyEditor)) {
			BooleanPropertyEditor flowEditor = (BooleanPropertyEditor)propertyEditor; 
			EAttribute attribute = (EAttribute) flowEditor.getProperty();
			if ((attribute != null) && (attribute.getName().equals("convert"))) {
				// The observed editor's value must be a Boolean here, or the cast throws.
				enabled = ((Boolean) flowEditor.getValue()).booleanValue();
				
				// Before createControls the field is still null; the stored state is applied
				// later, when createControls runs.
				if(text != null)
					text.setEnabled(enabled);
			}
		}
	}
}
