/*
 * A checkbox property editor whose checkbox is enabled only while a sibling boolean property named
 * "fileFtp" is true. notifyChanged stores that state in the enabled field and applies it to the
 * checkbox if one exists; createControls reapplies the stored state after building the widget, so
 * a notification received earlier still takes effect.
 */
package com.ibm.etools.mft.ibmnodes.editors.file;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.BooleanPropertyEditor;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.swt.widgets.Composite;

public class FileDeleteRemoteFilePropertyEditor extends BooleanPropertyEditor {

	/**
	 * Starts false, so the checkbox is disabled until a fileFtp value of true is reported.
	 */
	protected boolean enabled = false;

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.flow.properties.BooleanPropertyEditor#createControls(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	public void createControls(Composite parent) {
		super.createControls(parent);
		setEnabled(enabled);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.flow.properties.BooleanPropertyEditor#notifyChanged(com.ibm.etools.mft.api.IPropertyEditor)
	 */
	@Override
	public void notifyChanged(IPropertyEditor editor) {
		if (editor instanceof BooleanPropertyEditor) {
			BooleanPropertyEditor booleanPropertyEditor = ((BooleanPropertyEditor) editor);
			EAttribute property = (EAttribute)booleanPropertyEditor.getProperty();
			if (property!=null && property.getName().equals("fileFtp")){  //$NON-NLS-1$
				// Only a value of true enables the checkbox; false disables it.
				if (((Boolean)booleanPropertyEditor.getValue()).booleanValue() != true){
					this.enabled = false;
				} else {
					this.enabled = true;
				}
				
				if (this.checkBox != null) { 
					this.checkBox.setEnabled(this.enabled);
				}
			}
		}
	}

	/*
	 * Enables or disables the check box if it is still available.
	 */
	public void setEnabled(boolean flag) {
		// Skips a checkbox that has not been created yet or is already disposed, because SWT
		// throws when a disposed widget is changed.
		if (this.checkBox != null && !(this.checkBox.isDisposed())){
			this.checkBox.setEnabled(flag);	
		}
	}

}
