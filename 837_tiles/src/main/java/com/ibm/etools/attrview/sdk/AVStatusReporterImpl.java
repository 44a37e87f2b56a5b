/*
 * Finds the status line of the workbench part and shows a validator's message on it: as an error
 * when the validator's level is above zero, otherwise as a plain message. clear empties both
 * slots.
 */
package com.ibm.etools.attrview.sdk;

import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPart;

/** Attributes view framework: reports a validator's message on the status line of the workbench part. */
public class AVStatusReporterImpl implements AVStatusReporter {
	private final IWorkbenchPart part;

	public AVStatusReporterImpl(IWorkbenchPart part) {
		this.part = part;
	}

	/**
	 * Only view parts and editor parts give a status line here. Any other part gives null, and
	 * then report and clear do nothing.
	 */
	private IStatusLineManager getStatusLine() {
		if (part instanceof IViewPart)
			return ((IViewPart) part).getViewSite().getActionBars().getStatusLineManager();
		if (part instanceof IEditorPart)
			return ((IEditorPart) part).getEditorSite().getActionBars().getStatusLineManager();
		return null;
	}

	public void report(AVValidator validator) {
		IStatusLineManager line = getStatusLine();
		if (line == null)
			return;
		String message = validator != null ? validator.getErrorMessage() : null;
		// A message with a level above zero goes to the error slot; otherwise the error slot is
		// emptied. In both cases the plain slot gets the same text, so a null validator or a null
		// message clears both slots.
		if (message != null && validator.getErrorLevel() > 0)
			line.setErrorMessage(message);
		else
			line.setErrorMessage(null);
		line.setMessage(message);
	}

	public void clear() {
		IStatusLineManager line = getStatusLine();
		if (line != null) {
			line.setErrorMessage(null);
			line.setMessage(null);
		}
	}
}
