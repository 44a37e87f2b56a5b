/*
 * Enables or disables a string field according to a boolean property named "request" that another
 * editor on the same node edits. notifyChanged records the latest boolean in enabled and applies
 * it at once if the text widget exists. createControls applies the stored value when the widget is
 * built later, so the order of notification and control creation does not matter.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.BooleanPropertyEditor;
import com.ibm.etools.mft.flow.properties.StringPropertyEditor;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.swt.widgets.Composite;

public class RequestListenerPropertyEditor extends StringPropertyEditor {
	static final public String copyright =
			"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 "+
			"(c)Copyright Example Corp. 2002, 2007 - All Rights Reserved. "+
			"US Government Users Restricted Rights - Use," +
			"duplication or disclosure restricted by GSA ADP" +
			" Schedule Contract with Example Corp."; 
  
	protected boolean enabled = true;

	public RequestListenerPropertyEditor() {
		super();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.api.IPropertyEditor#createControls(org.eclipse.swt.widgets.Composite)
	 */
	public void createControls(Composite parent) {
		super.createControls(parent);
		text.setEnabled(enabled);

	}
	public void notifyChanged(IPropertyEditor editor) {
		if (editor instanceof BooleanPropertyEditor) {
			BooleanPropertyEditor beditor = (BooleanPropertyEditor) editor;			
			EAttribute pro = (EAttribute) beditor.getProperty();
			if (pro != null && pro.getName().equals("request")) { //$NON-NLS-1$
				Object value = beditor.getValue();
				if (value != null && pro.getEType() == MOF.ecorePackage.getEBoolean()) {
					// Only Boolean.TRUE enables the field and any other non-null value disables
					// it; null values and non-boolean attribute types are filtered out just above
					// and leave the state unchanged.
					enabled = value.equals(Boolean.TRUE);
					if (text != null) {
						text.setEnabled(enabled);
					}
				}
			}
		}		
	}
}
