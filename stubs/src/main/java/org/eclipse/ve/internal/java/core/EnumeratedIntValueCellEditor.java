package org.eclipse.ve.internal.java.core;

import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * Stand-in for the visual editor's enumerated int value cell editor (not served): a read-only
 * combo of names whose value is the int matched to the chosen name, with the Java initialization
 * string that produces it.
 */
public class EnumeratedIntValueCellEditor extends ComboBoxCellEditor {

	private final Integer[] values;
	private final String[] initStrings;

	public EnumeratedIntValueCellEditor(Composite parent, String[] names, Integer[] values, String[] initStrings) {
		super(parent, names, SWT.READ_ONLY);
		this.values = values;
		this.initStrings = initStrings;
	}

	protected Object doGetValue() {
		int index = ((Integer) super.doGetValue()).intValue();
		return index < 0 || index >= values.length ? null : values[index];
	}

	protected void doSetValue(Object value) {
		int index = -1;
		for (int i = 0; i < values.length; i++)
			if (values[i].equals(value))
				index = i;
		super.doSetValue(Integer.valueOf(index));
	}

	/** The Java initialization string of the chosen value, or null when none is chosen. */
	public String getJavaInitializationString() {
		int index = ((Integer) super.doGetValue()).intValue();
		return index < 0 || index >= initStrings.length ? null : initStrings[index];
	}
}
