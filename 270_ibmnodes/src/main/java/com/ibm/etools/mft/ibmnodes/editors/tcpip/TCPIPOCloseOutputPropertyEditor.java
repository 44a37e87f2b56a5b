/*
 * Enables a grouped boolean checkbox only when two other enum editors agree: "closeConnection"
 * must be "no" or "afterTimeout", and "sendTo" must be "one". Each notification records one of
 * these conditions, and nothing changes until both have been reported at least once. If the
 * checkbox does not exist yet, the combined result is kept in the enabled flag, which
 * createControls applies.
 */
package com.ibm.etools.mft.ibmnodes.editors.tcpip;

import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.EnumPropertyEditor;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.swt.widgets.Composite;

public class TCPIPOCloseOutputPropertyEditor extends TCPIPGroupedBoolPropertyEditor {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	protected boolean enabled = true;
	/**
	 * These hold the last reported conditions and whether each has been reported. The Set flags
	 * stay true once set, so every later update is evaluated at once.
	 */
	private boolean parm1 = false;
	private boolean parm2 = false;
	private boolean parm1Set = false;
	private boolean parm2Set = false;
	
    public void createControls(Composite parent) {
		super.createControls(parent);
		checkBox.setEnabled(enabled);
	}
    
	public void notifyChanged(IPropertyEditor editor) {

		if (editor instanceof EnumPropertyEditor) {
			EnumPropertyEditor pEditor = (EnumPropertyEditor) editor;
			EAttribute prop = (EAttribute) pEditor.getProperty();
			if (prop != null && prop.getName().equals("closeConnection")) {
				Object val = pEditor.getValue();
				if (val != null && prop.getEType().eClass() == MOF.ecorePackage.getEEnum()) {
					EEnumLiteral literal = (EEnumLiteral) ((EEnum) prop.getEType()).getELiterals().get(((Integer) val).intValue());
					processParm1(literal.getName().equals("no") || literal.getName().equals("afterTimeout"));
				}
			}
		}
		// This block is checked independently of the first one. A single editor's property has one
		// name, so each call updates at most one condition.
		if (editor instanceof EnumPropertyEditor) {
			EnumPropertyEditor pEditor = (EnumPropertyEditor) editor;
			EAttribute prop = (EAttribute) pEditor.getProperty();
			if (prop != null && prop.getName().equals("sendTo")) {
				Object val = pEditor.getValue();
				if (val != null && prop.getEType().eClass() == MOF.ecorePackage.getEEnum()) {
					EEnumLiteral literal = (EEnumLiteral) ((EEnum) prop.getEType()).getELiterals().get(((Integer) val).intValue());
					processParm2(literal.getName().equals("one"));
				}
			}
		}
	}

	private void processParm1(boolean parm) {
		parm1 = parm;
		parm1Set = true;
		checkAndSet();
	} 
	
	private void processParm2(boolean parm) {
		parm2 = parm;
		parm2Set = true;
		checkAndSet();
	}
	
	/**
	 * Combines the two conditions with AND. For example, closeConnection "afterTimeout" with
	 * sendTo set to any literal other than "one" gives true && false, which disables the checkbox.
	 */
	private void checkAndSet() {
		if (parm1Set && parm2Set) {
			boolean value = parm1 && parm2;
			if (checkBox != null) {
				checkBox.setEnabled(value);
				setChanged();
				notifyObservers();
			} else 
				enabled = value;
		}
	}

}
