package com.ibm.etools.sca.internal.composite.editor.custom.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Listener that defers handling of a text change until the Enter key is
 * released or the control loses focus, guarding against re-entrant handling.
 */
public abstract class DelayedTextModifyListener implements Listener {

	/**
	 * Set around the handler call so that a focus change caused by the handler itself cannot run
	 * the handler again.
	 */
	protected boolean processing = false;

	public void handleEvent(Event event) {
		switch (event.type) {
		case SWT.KeyUp:
			// Called on every key release, before the Enter check, so subclasses see all
			// keystrokes.
			executeHandleKeyUpEvent(event);
			if (event.character == SWT.CR) {
				if (!processing) {
					processing = true;
					executeHandleEvent(event);
					processing = false;
				}
			}
			break;
		// No break follows, but this is the last case, so nothing falls through.
		case SWT.FocusOut:
			if (!processing) {
				processing = true;
				executeHandleEvent(event);
				processing = false;
			}
		}
	}

	protected abstract void executeHandleEvent(Event event);

	protected void executeHandleKeyUpEvent(Event event) {
	}
}
