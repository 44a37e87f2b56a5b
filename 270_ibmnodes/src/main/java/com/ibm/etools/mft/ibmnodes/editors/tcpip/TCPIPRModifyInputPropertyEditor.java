/*
 * Enables a radio-button group only when the "closeInputStream" boolean is false and the
 * "closeConnection" enum is "no", "afterTimeout" or "endOfFlow". Each matching notification
 * records one condition. Once both have been reported, checkAndSet ANDs them and either applies
 * the result to the buttons and notifies observers or stores it for createControls. setEnabled
 * keeps the local flag matched to what is applied to the buttons.
 */
package com.ibm.etools.mft.ibmnodes.editors.tcpip;

import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.BooleanPropertyEditor;
import com.ibm.etools.mft.flow.properties.EnumPropertyEditor;
import com.ibm.etools.mft.flow.xproperties.GroupedProperties;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.swt.widgets.Composite;

public class TCPIPRModifyInputPropertyEditor extends AbstractTCPIPRadioButtonsPropertyEditor implements GroupedProperties {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	protected boolean enabled = true;
	/**
	 * parm1 holds the negated closeInputStream value and parm2 the closeConnection test. The Set
	 * flags stay false until each condition first arrives, and that holds back any change.
	 */
	private boolean parm1 = false;
	private boolean parm2 = false;
	private boolean parm1Set = false;
	private boolean parm2Set = false;

	public void createControls(Composite parent) {
		super.createControls(parent);
		setEnabled(enabled);
	}
	
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		this.enabled = enabled;
	}

	public void notifyChanged(IPropertyEditor editor) {

		if (editor instanceof BooleanPropertyEditor) {
			BooleanPropertyEditor pEditor = (BooleanPropertyEditor) editor;
			EAttribute prop = (EAttribute) pEditor.getProperty();
			if (prop != null && prop.getName().equals("closeInputStream")) {
				Object val = pEditor.getValue();
				// The value is negated, so ticking closeInputStream sets parm1 false. That
				// disables the buttons once both conditions are known.
				processParm1(!((Boolean) val).booleanValue());
			}
		}
		if (editor instanceof EnumPropertyEditor) {
			EnumPropertyEditor pEditor = (EnumPropertyEditor) editor;
			EAttribute prop = (EAttribute) pEditor.getProperty();
			if (prop != null && prop.getName().equals("closeConnection")) {
				Object val = pEditor.getValue();
				if (val != null && prop.getEType().eClass() == MOF.ecorePackage.getEEnum()) {
					EEnumLiteral literal = (EEnumLiteral) ((EEnum) prop.getEType()).getELiterals().get(((Integer) val).intValue());
					// Here "endOfFlow" also counts as an accepted closeConnection value, in
					// addition to "no" and "afterTimeout".
					processParm2(literal.getName().equals("no") || literal.getName().equals("afterTimeout")||literal.getName().equals("endOfFlow"));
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
	 * For example, closeInputStream false and closeConnection "endOfFlow" give true && true, which
	 * enables the buttons. If the buttons are not built yet, only the flag changes and no observer
	 * is told.
	 */
	private void checkAndSet() {
		if (parm1Set && parm2Set) {
			boolean value = parm1 && parm2;
			if (radioButtons != null) {
				setEnabled(value);
				setChanged();
				notifyObservers();
			} else 
				enabled = value;
		}
	}

	public String getInnerGroupHeader() {
		return IBMNodesResources.TCPIP_GROUP_HEADER_ALL;
	}

	public String getInnerGroupDescription() {
		return IBMNodesResources.TCPIP_GROUP_HEADER_ALL;
	}
	
	public String getInnerGroupId() {
		return "TCPIP_GROUP_HEADER_ALL";
	}
}
