package com.ibm.etools.mft.ibmnodes.editors.sca.soap;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.sca.SCAGatewayEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import org.eclipse.swt.widgets.Composite;

public class SCAInputExtractSoapBodyPropertyEditor extends SCASoapBooleanPropertyEditor {

	public SCAInputExtractSoapBodyPropertyEditor() {
		super();
	}
	
	/**
	 * @see com.ibm.etools.mft.ibmnodes.editors.sca.AbstractSCABindingSpecificBooleanEditor#disableOnIncorrectBinding()
	 */
	protected boolean disableOnIncorrectBinding(){
		// Keeps this editor enabled when the binding does not support web services; here only the
		// SCA gateway setting disables it.
		return false;
	}
	
	/**
	 * @see com.ibm.etools.mft.ibmnodes.editors.sca.AbstractSCABindingSpecificBooleanEditor#createControls(org.eclipse.swt.widgets.Composite)
	 */
	public void createControls(Composite parent) {
	    super.createControls(parent);
		
		// A newline separates the extra text from the original label text, so it shows on its own
		// line.
		label.setText(label.getText() + "\n"
			+ IBMNodesResources.SCAExtractSOAPBodyExtraLabel);
	}
	
	/**
	 * Updates this editor when the SCA gateway property has changed.
	 * 
	 * @param editor The changed property editor
	 * @see com.ibm.etools.mft.api.IPropertyEditor#notifyChanged(IPropertyEditor)
	 */
	public void notifyChanged(IPropertyEditor editor) {
		super.notifyChanged(editor);
		
		// The SCA Gateway enable/disable one SCA node properties
		if (editor instanceof SCAGatewayEditor) {
			// The gateway value is a Boolean; a true gateway disables this editor, and a null
			// value would fail the unboxing.
			enabled = !((Boolean) ((SCAGatewayEditor) editor).getValue()).booleanValue();
			updateControlsEnabled();
			
			// A disabled editor is reset to its default, so a value hidden by the gateway is not
			// kept.
			if (enabled == false)
				revertToDefaultValue();
		}
	}

}
