package com.ibm.etools.dynamicgui;

import com.ibm.etools.dynamicgui.properties.CustomBooleanProperty;
import com.ibm.etools.dynamicgui.properties.CustomProperty;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/** Makes what stands before a property's control: its label (a check box carries its own label). */
public class DynamicPlaceholderFactory {

	public Control createPlaceholder(Composite parent, CustomProperty property) {
		Label label = new Label(parent, SWT.NONE);
		if (!(property instanceof CustomBooleanProperty))
			label.setText(property.getLabel() == null ? "" : property.getLabel() + ":"); //$NON-NLS-1$ //$NON-NLS-2$
		return label;
	}

	/** A section title across the columns. */
	public Control createSection(Composite parent, String title) {
		Label label = new Label(parent, SWT.NONE);
		label.setText(title == null ? "" : title); //$NON-NLS-1$
		return label;
	}
}
