package com.ibm.etools.attrview.sdk;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

/** Attributes view framework: one push button per choice of the data; pushing one hands over its value. */
public class AVPushButtonsPart extends AVRadioButtonsPart {
	private int pushed = -1;

	public AVPushButtonsPart(AVData data, Composite parent, String title) {
		super(data, parent, title, 0);
		((org.eclipse.swt.layout.GridLayout) getContainer().getLayout()).numColumns = Math.max(1, buttons.length);
	}

	protected int getButtonStyle() {
		return SWT.PUSH;
	}

	public int getSelectionIndex() {
		return pushed;
	}

	public void widgetSelected(SelectionEvent e) {
		pushed = -1;
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i] == e.widget)
				pushed = i;
		}
		setModified(true);
		fireValueChange();
		pushed = -1;
	}

	protected void update() {
	}
}
