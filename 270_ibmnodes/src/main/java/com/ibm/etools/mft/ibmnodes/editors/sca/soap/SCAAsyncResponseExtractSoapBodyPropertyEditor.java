/*
 * Boolean SOAP editor for extracting the SOAP body on an SCA async response, whose checkbox group
 * is shown or hidden by the editor's enabled flag. The flag is applied when the controls are first
 * built and again whenever the SCA binding editor reports a change.
 */
package com.ibm.etools.mft.ibmnodes.editors.sca.soap;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.EditorUtilities;
import com.ibm.etools.mft.ibmnodes.editors.sca.SCABindingPropertyEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import org.eclipse.swt.widgets.Composite;

public class SCAAsyncResponseExtractSoapBodyPropertyEditor extends SCASoapBooleanPropertyEditor {

	public SCAAsyncResponseExtractSoapBodyPropertyEditor() {
	    
	}

	/**
	 * @see com.ibm.etools.mft.ibmnodes.editors.sca.AbstractSCABindingSpecificBooleanEditor#notifyChanged(com.ibm.etools.mft.api.IPropertyEditor)
	 */
	public void notifyChanged(IPropertyEditor editor) {
	    super.notifyChanged(editor);
		if (editor instanceof SCABindingPropertyEditor) {
			super.notifyChanged(editor);
			// Applied after the superclass has handled the binding change, so visibility follows
			// whatever enabled value holds at that point.
			EditorUtilities.updateGroupVisibility(this.checkBox, enabled);
		} 
	}
	
	/**
	 * @see com.ibm.etools.mft.ibmnodes.editors.sca.AbstractSCABindingSpecificBooleanEditor#createControls(org.eclipse.swt.widgets.Composite)
	 */
	public void createControls(Composite parent) {
	    super.createControls(parent);
		
		// The extra resource text is appended directly after the inherited label text, with no
		// separator added here.
		label.setText(label.getText() + IBMNodesResources.SCAAsyncResponseExtractSOAPBodyExtraLabel);

		EditorUtilities.updateGroupVisibility(this.checkBox, enabled);
	}
	
}
