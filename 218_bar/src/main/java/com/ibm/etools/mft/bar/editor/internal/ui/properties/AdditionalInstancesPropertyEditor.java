/*
 * Edits a two-choice setting through the enum editor, storing "flow" or "node" as strings while
 * the base editor works with the indexes 0 and 1.
 */
package com.ibm.etools.mft.bar.editor.internal.ui.properties;

import com.ibm.etools.mft.flow.properties.EnumPropertyEditor;

import org.eclipse.swt.widgets.Composite;

public class AdditionalInstancesPropertyEditor extends EnumPropertyEditor {

	public static final String FLOW_VALUE = "flow";

	public static final String NODE_VALUE = "node";

	public void createControls(Composite parent) {
		// The order of this array fixes the index mapping: flow is 0 and node is 1.
		String[] enumChoices = new String[] { FLOW_VALUE, NODE_VALUE };
		setEnumChoices(enumChoices);
		super.createControls(parent);
	}

	public void setCurrentValue(Object value) {
		if (value instanceof String) {
			if (FLOW_VALUE.equals((String) value)) {
				// Any string other than "flow" maps to 1; values that are not strings are ignored.
				super.setCurrentValue(new Integer(0));
			} else {
				super.setCurrentValue(new Integer(1));
			}
		}
	}

	public Object getValue() {
		Object value = super.getValue();
		// Anything other than the Integer 0, including null, is read back as "node".
		if (value instanceof Integer && ((Integer) value).intValue() == 0) {
			return FLOW_VALUE;
		} else {
			return NODE_VALUE;
		}
	}
}
