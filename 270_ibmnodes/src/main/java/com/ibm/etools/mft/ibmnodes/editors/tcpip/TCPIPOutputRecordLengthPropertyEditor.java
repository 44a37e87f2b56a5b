/*
 * Edits a positive integer record length. Its text field is enabled and required only when the
 * watched "recordDefinition" enum is set to something other than "wholeFile", "delimited" or
 * "asIs". notifyChanged recomputes the flag, applies it to the text field when that exists, and
 * tells observers on every change; createControls applies the flag when the field is built.
 * isValid adds an upper size limit to the base checks.
 */
package com.ibm.etools.mft.ibmnodes.editors.tcpip;

import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.EnumPropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.PositiveIntegerPropertyEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.swt.widgets.Composite;

public class TCPIPOutputRecordLengthPropertyEditor extends PositiveIntegerPropertyEditor {


	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	/**
	 * Starts false, so the field stays disabled until a recordDefinition value has been reported.
	 */
	protected boolean enabled = false;

	public void createControls(Composite parent) {
		super.createControls(parent);
		text.setEnabled(enabled);
	}

	public void notifyChanged(IPropertyEditor editor) {

		if (editor instanceof EnumPropertyEditor) {
			EnumPropertyEditor pEditor = (EnumPropertyEditor) editor;
			EAttribute prop = (EAttribute) pEditor.getProperty();
			if (prop != null && prop.getName().equals("recordDefinition")) {
				Object val = pEditor.getValue();
				if (val != null && prop.getEType().eClass() == MOF.ecorePackage.getEEnum()) {
					EEnumLiteral literal = (EEnumLiteral) ((EEnum) prop.getEType()).getELiterals().get(((Integer) val).intValue());
					enabled = !(
						literal.getName().equals("wholeFile") || literal.getName().equals("delimited") || literal.getName().equals("asIs")
					);
					
					if (text != null) {
						text.setEnabled(enabled);						
					}
					
					// required is set to match enabled, and observers are notified in both cases.
					if (enabled) {
						required = true;
						
						setChanged();
						notifyObservers();
					} else {
						required = false;
						
						setChanged();
						notifyObservers();						
					}
				}
			}
		}
	}

	public String isValid() {
		String message = super.isValid();
		if (message != null) {
			return message;
		}

		// Errors from the base check are returned first. The limit is checked only on a live,
		// non-empty field. 100*1024*1024 is 104857600, so an entry of 104857601 is rejected.
		if ((this.text != null) && (!this.text.isDisposed())) {
			String txt = this.text.getText();
			if (txt.length() > 0) {
				if (Integer.parseInt(txt) > 100*1024*1024) { // 100 MB.
					return IBMNodesResources.FileRecordLengthPropertyEditor_lengthTooBig;
				}
			}
		}

		return message;
	}
}
