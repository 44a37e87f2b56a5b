/*
 * Keeps a combo of enum choices disabled until a watched "sendTo" enum editor reports the literal
 * "one", and then enables it. createControls applies the stored flag when the combo is built.
 * notifyChanged updates the flag, and also the combo if it exists, so the result is the same
 * whether the combo is built before or after the notification.
 */
package com.ibm.etools.mft.ibmnodes.editors.tcpip;

import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.EnumPropertyEditor;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.swt.widgets.Composite;

public class TCPIPOCloseConnectionPropertyEditor extends EnumPropertyEditor {


	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	/**
	 * Starts false, so the combo stays disabled until a "sendTo" value has been reported.
	 */
	protected boolean enabled = false;

	public void createControls(Composite parent) {
		super.createControls(parent);
		combo.setEnabled(enabled);
	}
	
	public void notifyChanged(IPropertyEditor editor) {

		if (editor instanceof EnumPropertyEditor) {
			EnumPropertyEditor pEditor = (EnumPropertyEditor) editor;
			EAttribute prop = (EAttribute) pEditor.getProperty();
			if (prop != null && prop.getName().equals("sendTo")) {
				Object val = pEditor.getValue();
				if (val != null && prop.getEType().eClass() == MOF.ecorePackage.getEEnum()) {
					// The editor's value is used as an index into the enum's literals, so a value
					// of 1 selects the second declared literal.
					EEnumLiteral literal = (EEnumLiteral) ((EEnum) prop.getEType()).getELiterals().get(((Integer) val).intValue());
					enabled = literal.getName().equals("one");
					// Observers are told only when the editor becomes disabled; enabling changes
					// the flag and the combo without a notification.
					if (!enabled) {
						setChanged();
						notifyObservers();
					}

					if (combo != null) {
						combo.setEnabled(enabled);
					}
				}
			}
		}
	}

}
