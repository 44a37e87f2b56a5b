package com.ibm.etools.mfseditor.ui.properties;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Own gap: reports a user's selection in a button or combo (selectionChanged) to a property section, as
 * TextChangeHelper does for texts; changes the section makes itself (between startNonUserChange and
 * finishNonUserChange) are not reported.
 */
public abstract class ButtonSelectionHelper implements Listener {

	private boolean nonUserChange;

	public void startNonUserChange() {
		if (nonUserChange)
			throw new IllegalStateException("we already started a non user change"); //$NON-NLS-1$
		nonUserChange = true;
	}

	public void finishNonUserChange() {
		if (!nonUserChange)
			throw new IllegalStateException("we are not in a non user change"); //$NON-NLS-1$
		nonUserChange = false;
	}

	public boolean isNonUserChange() {
		return nonUserChange;
	}

	public void handleEvent(Event event) {
		if (isNonUserChange())
			return;
		if (event.type == SWT.Selection || event.type == SWT.DefaultSelection)
			selectionChanged((Control) event.widget);
	}

	/** Reports a selection in the control. */
	public void startListeningTo(Control control) {
		control.addListener(SWT.Selection, this);
	}

	/** Reports Enter (default selection) in the control. */
	public void startListeningForEnter(Control control) {
		control.addListener(SWT.DefaultSelection, this);
	}

	public void stopListeningTo(Control control) {
		control.removeListener(SWT.Selection, this);
		control.removeListener(SWT.DefaultSelection, this);
	}

	/** The user selected something in the control. */
	public abstract void selectionChanged(Control control);
}
