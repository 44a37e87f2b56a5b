package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.AVValueItemUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

/**
 * The marquee's repetition (loop) drop-down: besides the listed choices a repetition count can be
 * typed (committed with Enter or on leaving the field), and a count the page already has is shown
 * as it is written.
 */
public class MarqueeDropdownListPart extends AVDropdownListPart {

	public MarqueeDropdownListPart(AVData data, Composite parent, String title) {
		super(data, parent, title);
	}

	protected Combo createCombo(Composite parent) {
		Combo c = getWidgetFactory().createCombo(parent, SWT.DROP_DOWN);
		c.addFocusListener(this);
		return c;
	}

	public String getValue() {
		if (combo == null || combo.isDisposed())
			return null;
		int index = AVValueItemUtil.getItemIndexByDisplayString(getItems(), combo.getText());
		if (index >= 0)
			return AVValueItemUtil.getValue(getItems(), index);
		String text = combo.getText().trim();
		return text.length() > 0 ? text : null;
	}

	protected void update() {
		super.update();
		AVData data = getDataComponent();
		String value = data != null && !data.isAmbiguous() ? data.getValue() : null;
		if (combo != null && !combo.isDisposed() && value != null && AVValueItemUtil.getItemIndexByValue(getItems(), value) < 0)
			combo.setText(value);
	}
}
