package com.ibm.etools.mft.ibmnodes.editors;

/**
 * Base of the SOAP nodes' WSDL combo editors (port type, binding, port, operation), shown in the
 * WSDL group; their choices (comboValues) come from the WSDL data of the editor they follow.
 */
public abstract class AbstractSOAPWSDLPropertyEditor extends WSDLStatePersistedEditor {

	/**
	 * Brings the value in step with new choices while the editor has no combo: the current value is
	 * kept when it is still a choice, else the first choice is taken (none when there are no
	 * choices).
	 */
	protected void updateEditorOnNonExistentCombo() {
		if (getIndexOfCurrentValue() == -1) {
			currentValue = (comboValues != null && comboValues.length != 0) ? comboValues[0] : null;
		}
	}

	public String getInnerGroupId() {
		return "WSDL_GROUP_HEADER"; //$NON-NLS-1$
	}
}
