package com.ibm.etools.sca.internal.ui.controls.common;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;

/**
 * A selection listener that a selection control adds to one of its buttons (select all,
 * deselect all); subclasses say what a selection does.
 */
public abstract class AbstractSelectionListener implements SelectionListener {

	public abstract void widgetSelected(SelectionEvent e);

	public void widgetDefaultSelected(SelectionEvent e) {
		widgetSelected(e);
	}

	/** Adds this listener to the button. */
	public void addToButton(Button button) {
		button.addSelectionListener(this);
	}
}
