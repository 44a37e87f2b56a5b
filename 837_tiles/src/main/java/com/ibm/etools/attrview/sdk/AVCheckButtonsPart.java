package com.ibm.etools.attrview.sdk;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * Attributes view framework: one check box per choice of the data. exclusive: ticking one clears
 * the others, and clearing the ticked one leaves none (the value "not set").
 */
public class AVCheckButtonsPart extends AVRadioButtonsPart {
	private final boolean exclusive;

	public AVCheckButtonsPart(AVData data, Composite parent, String title, boolean exclusive) {
		super(data, parent, title, 1);
		this.exclusive = exclusive;
	}

	protected int getButtonStyle() {
		return SWT.CHECK;
	}

	public void widgetSelected(SelectionEvent e) {
		if (exclusive && e.widget instanceof Button && ((Button) e.widget).getSelection()) {
			for (int i = 0; i < buttons.length; i++) {
				if (buttons[i] != e.widget)
					buttons[i].setSelection(false);
			}
		}
		setModified(true);
		fireValueChange();
	}
}
