/*
 * Turns each property into an SWT control and moves values across it. createControl picks the
 * widget by the property's class, while setValue and getValue pick their branch by the widget's
 * class, so a control must be read and written with the property it was made from. A combo's
 * selection index is mapped to the enumeration's values array by position, so its labels and
 * values must line up.
 */
package com.ibm.etools.dynamicgui;

import com.ibm.etools.dynamicgui.properties.CustomBooleanProperty;
import com.ibm.etools.dynamicgui.properties.CustomEnumerationProperty;
import com.ibm.etools.dynamicgui.properties.CustomProperty;
import com.ibm.etools.dynamicgui.properties.CustomStringProperty;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * Makes the control of a property and moves values in and out of it: a check box for a boolean (a
 * Boolean), a read-only combo for an enumeration (one of its values), a text for the others (a String,
 * limited to the property's length).
 */
public class DynamicControlFactory {

	public Control createControl(Composite parent, CustomProperty property) {
		if (property instanceof CustomBooleanProperty) {
			Button b = new Button(parent, SWT.CHECK);
			b.setText(property.getLabel() == null ? "" : property.getLabel()); //$NON-NLS-1$
			return b;
		}
		if (property instanceof CustomEnumerationProperty) {
			Combo c = new Combo(parent, SWT.READ_ONLY);
			c.setItems(((CustomEnumerationProperty) property).getLabels());
			return c;
		}
		Text t = new Text(parent, SWT.BORDER | SWT.SINGLE);
		// A maxLength of 0 or less leaves the text unlimited; a CustomVisualStringProperty, being
		// a CustomStringProperty, also gets its limit here.
		if (property instanceof CustomStringProperty && ((CustomStringProperty) property).getMaxLength() > 0)
			t.setTextLimit(((CustomStringProperty) property).getMaxLength());
		return t;
	}

	public void setValue(Control control, CustomProperty property, Object value) {
		// A value that is not a Boolean is read through its string, case-insensitively: "TRUE"
		// checks the box, while "yes" or null clears it.
		if (control instanceof Button) {
			((Button) control).setSelection(value instanceof Boolean ? ((Boolean) value).booleanValue() : Boolean.valueOf(String.valueOf(value)).booleanValue());
		} else if (control instanceof Combo) {
			Object[] values = ((CustomEnumerationProperty) property).getValues();
			// Every equal value selects its index, so the last match wins; with no match, the
			// combo keeps its earlier selection.
			for (int i = 0; i < values.length; i++)
				if (values[i] != null && values[i].equals(value))
					((Combo) control).select(i);
		} else if (control instanceof Text) {
			((Text) control).setText(value == null ? "" : String.valueOf(value)); //$NON-NLS-1$
		}
	}

	public Object getValue(Control control, CustomProperty property) {
		if (control instanceof Button)
			return Boolean.valueOf(((Button) control).getSelection());
		if (control instanceof Combo) {
			int i = ((Combo) control).getSelectionIndex();
			Object[] values = ((CustomEnumerationProperty) property).getValues();
			// No selection (-1), or a label with no value at its index, gives null.
			return i >= 0 && i < values.length ? values[i] : null;
		}
		// Any other control is taken to be the Text made above, and its current text is returned.
		return ((Text) control).getText();
	}
}
