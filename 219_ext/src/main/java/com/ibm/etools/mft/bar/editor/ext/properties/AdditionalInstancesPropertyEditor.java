package com.ibm.etools.mft.bar.editor.ext.properties;

import com.ibm.etools.mft.flow.properties.EnumPropertyEditor;

import org.eclipse.swt.widgets.Composite;

/**
 * Property editor for the additionalInstances property.
 *  
 */

public class AdditionalInstancesPropertyEditor extends EnumPropertyEditor {

	public static final String FLOW_VALUE = "flow"; //$NON-NLS-1$
	public static final String NODE_VALUE = "node"; //$NON-NLS-1$
	
	@Override
	public void createControls(Composite parent) {
		// Choice order fixes the index mapping used below: 0 is flow, 1 is node.
		setEnumChoices(new String[]{FLOW_VALUE, NODE_VALUE});
		super.createControls(parent);
	}
	
	/**
	 * Coerce toolingInfo type from String to Integer
	 * so the superclass can convert to the appropriate selection.
	 */
	@Override
	public void setCurrentValue(Object currentValue) {
		// Any non-String value, including null, is ignored and the current selection is left
		// unchanged; any string other than "flow" selects node.
		if(currentValue instanceof String) {
			if(FLOW_VALUE.equals((String)currentValue)) {
				super.setCurrentValue(Integer.valueOf(0));
			} else { //must be node
				super.setCurrentValue(Integer.valueOf(1));
			}
		}
	}
	
	/**
	 * Coerce the return value type from Integer to String
	 */
	@Override
	public Object getValue() {
		// Anything that is not an Integer yields "node", so this never returns null.
		Object value = super.getValue();
		
		if(value instanceof Integer) {
			if(((Integer)value).intValue() == 0) {
				return FLOW_VALUE;
			} else {
				return NODE_VALUE; //must be node
			}
		}
		
		// fallback
		return NODE_VALUE;
	}
	
}
