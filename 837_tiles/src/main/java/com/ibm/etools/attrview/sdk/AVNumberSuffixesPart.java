package com.ibm.etools.attrview.sdk;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

/**
 * Attributes view framework: a number field with a choice of units (the data's choices, e.g.
 * pixels or percent); the value is the number followed by the chosen unit's value.
 */
public class AVNumberSuffixesPart extends AVNumberPart {
	protected Combo suffixCombo;

	public AVNumberSuffixesPart(AVData data, Composite parent, String title) {
		super(data, parent, title);
	}

	protected void createContents() {
		super.createContents();
		((GridLayout) getContainer().getLayout()).numColumns = 2;
		suffixCombo = getWidgetFactory().createCombo(getContainer(), SWT.DROP_DOWN | SWT.READ_ONLY);
		suffixCombo.setItems(AVValueItemUtil.getDisplayStrings(getSuffixItems()));
		suffixCombo.addSelectionListener(this);
	}

	protected AVValueItem[] getSuffixItems() {
		AVData data = getDataComponent();
		return data instanceof AVSelectComponent ? ((AVSelectComponent) data).getItems() : null;
	}

	public String getValue() {
		String number = parseIntegerString(getString());
		if (number == null)
			return null;
		String unit = AVValueItemUtil.getValue(getSuffixItems(), suffixCombo.getSelectionIndex());
		return unit != null ? number + unit : number;
	}

	public void setValue(String value) {
		setString(parseIntegerString(value));
		if (suffixCombo != null && !suffixCombo.isDisposed()) {
			int index = AVValueItemUtil.getItemIndexByValue(getSuffixItems(), parseSuffixString(value));
			if (index < 0 && value != null)
				index = 0;
			if (index >= 0)
				suffixCombo.select(index);
			else
				suffixCombo.deselectAll();
		}
	}

	/** The unit combo (callers lay it out). */
	public Combo getComboControl() {
		return suffixCombo;
	}
}
