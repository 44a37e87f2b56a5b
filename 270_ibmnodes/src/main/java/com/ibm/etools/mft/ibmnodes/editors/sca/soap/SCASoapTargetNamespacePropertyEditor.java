/*
 * Read-only target namespace editor for SCA SOAP nodes. It listens only to the SCA WSDL file
 * editor and takes its visibility from whether the WSDL editors are shown. It skips validation
 * while hidden, and it displays the namespace in a bordered, read-only text box.
 */
package com.ibm.etools.mft.ibmnodes.editors.sca.soap;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.TargetNamespaceEditor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class SCASoapTargetNamespacePropertyEditor extends
		TargetNamespaceEditor {

	protected boolean isEditorShowing;
	
	public SCASoapTargetNamespacePropertyEditor() {
		super();
		// Starts visible so that validation runs before any WSDL file notification arrives.
		isEditorShowing = true;
	}


	/**
	 * 
	 * @see com.ibm.etools.mft.api.IPropertyEditor#notifyChanged(IPropertyEditor)
	 */
	public void notifyChanged(IPropertyEditor editor) {
		if (editor instanceof SCAWSDLFilePropertyEditor) {
			SCAWSDLFilePropertyEditor pte = (SCAWSDLFilePropertyEditor) editor;
			this.isEditorShowing = pte.areWSDLEditorsVisible();

			// Changes from other editors are ignored entirely. The superclass is updated only when
			// this editor is visible or when there is no SCDL info.
			if (isEditorShowing || pte.getScdlWebInfo() == null)
				super.notifyChanged(editor);
		}
	}
	
	/**
	 * @see com.ibm.etools.mft.ibmnodes.editors.TargetNamespaceEditor#isValid()
	 */
	public String isValid() {
		if (!isEditorShowing)
			return null;

		return super.isValid();
	}

	/**
	 * @see com.ibm.etools.mft.ibmnodes.editors.TargetNamespaceEditor#initializeValueControl(Composite)
	 */
	protected void initializeValueControl(Composite parent) {
		// override this code to make the Text read-only
		
		valueText = new Text(parent, SWT.READ_ONLY | SWT.BORDER);
		valueText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}
	
	/**
	 * @see com.ibm.etools.mft.ibmnodes.editors.TargetNamespaceEditor#setTextValueOnControl(String)
	 */
	protected void setTextValueOnControl(String newValue) {
		// Text is written only to a live Text control; a null or disposed control is skipped.
		if (valueText != null && !valueText.isDisposed() && valueText instanceof Text){
			((Text)valueText).setText(newValue);
		}		
	}
}
