/*
 * Toggles the preview's blink state every 500 ms by rescheduling itself on the SWT display timer
 * until it is stopped.
 */
package com.ibm.etools.iseries.dds.tui.preview;

import org.eclipse.swt.widgets.Display;

/**
 * Simple class to handle cursor blinking
 */
public class PreviewCursorBlink implements Runnable {
	
	public static final String copyright =
			"(c) Copyright Sample Vendor 2005, 2009."; //$NON-NLS-1$

	
	protected boolean _bRun = true;
	protected PreviewEditPart _previewEditPart = null;

	public PreviewCursorBlink(PreviewEditPart previewEditPart) {
		_previewEditPart = previewEditPart;
	}
	
	@Override
	public void run() {
		// Once stopBlinking clears the flag, the next run neither refreshes nor reschedules, which
		// ends the timer chain; run must execute on the UI thread, since Display.getCurrent()
		// returns null on any other thread.
		if (_bRun) {
			_previewEditPart.refreshVisualsBlink();
			Display.getCurrent().timerExec(500, this);
		}
	}
	
	public void stopBlinking() {
		_bRun = false;
	}
	
}
