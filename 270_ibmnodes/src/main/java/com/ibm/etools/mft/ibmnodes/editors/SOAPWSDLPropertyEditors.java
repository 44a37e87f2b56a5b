package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.flow.wsdlUtilities.WSDLDropOnFlowCanvasUserData;
import com.ibm.etools.mft.flow.xproperties.GroupedProperties;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import java.util.Vector;

import org.eclipse.swt.widgets.Composite;

/**
 * Base class for all property editors using WSDL-related info.
 */
public abstract class SOAPWSDLPropertyEditors extends AbstractComboTextPropertyEditor implements GroupedProperties {

	/**
	 * Values in combo.
	 */
	protected String[] comboValues;
	
	/**
	 * WSDL data.
	 */
	protected WSDLDropOnFlowCanvasUserData wsdlData;
	
	/**
	 * Error message.
	 */
	protected String errorMessage = "";  //$NON-NLS-1$
	
	/**
	 * Whether to get the property value from the combo.
	 */
	protected boolean getValueFromCombo = true;

	public SOAPWSDLPropertyEditors(){
		mode = 1;
	}
	
	/**
	 * @see AbstractComboTextPropertyEditor#toChangeCurrentValue()
	 */
	protected boolean toChangeCurrentValue() {
		
		// Only a change the base class accepts counts, and only while getValueFromCombo is set;
		// clearing the flag blocks every change.
		if (super.toChangeCurrentValue() && getValueFromCombo) {
			return true;
		}	
		else {
			return false;
		}		
	}
	
	/**
	 * @see AbstractComboTextPropertyEditor#getComboValues(Vector)
	 */
	protected String[] getComboValues(Vector keysVector) {
		
		// With no values yet, an empty array is returned and keysVector is left untouched.
		if (comboValues == null) {
			return (new String[0]);
		} else {	
			// Each value is added to the caller's keysVector, so it serves as both key and label,
			// which matches getDisplayName.
			for (int i=0; i<comboValues.length; i++) {
				keysVector.add(comboValues[i]); 
			}
			return comboValues;
		}
	}

	/**
	 * @see AbstractComboTextPropertyEditor#getDisplayName(String)
	 */
	protected String getDisplayName(String value) {
		return value;
	}

	/**
	 * Return the WSDL data.
	 * 
	 * @return WSDL.
	 */
	public WSDLDropOnFlowCanvasUserData getWSDLData() {
		return wsdlData;
	}
	
	/** 
	 * @see AbstractPropertyEditor#createControls(Composite) 
	 */
	public void createControls(Composite parent){

		// Must be set before super.createControls so the combo is built read-only.
		readOnly = true;
		super.createControls(parent);

		// Label and combo take the parent's background so they blend with the page; either may be
		// null.
		if (label != null) {
			label.setBackground(parent.getBackground());
		}
		if (combo != null) {
			combo.setBackground(parent.getBackground());
		}
	}

	/**
	 * @see IPropertyEditor#isValid()
	 */
	public String isValid() {

		// A stored error message is reported only when there are no combo values; an empty message
		// defers to the base check.
		if (comboValues != null && comboValues.length != 0) {
			
			return super.isValid();
		}
		else {
			if (errorMessage.equals("")) { //$NON-NLS-1$
				return super.isValid();
			}
			else {
				return errorMessage;
			}	
		}
	}

	/**
	 * Return the index of the current value in the combo values, or -1 if not found.
	 */
	protected int getIndexOfCurrentValue() {

		int index = -1;
		
		// Return if no values.
		if (comboValues == null) {
			return (index);
		}

		// Get index of the current value 
		for (int i=0; i<comboValues.length; i++) {
		
			// The first equal entry wins, so with duplicates the lower index is returned; a null
			// currentValue never matches.
			if (comboValues[i].equals(currentValue)) {
				index = i;
				break;
			}	
		}

		return (index);
	}

	public String getInnerGroupHeader() { return IBMNodesResources.WSDL_GROUP_HEADER; }
	public String getInnerGroupDescription() { return null; }	
	
}
