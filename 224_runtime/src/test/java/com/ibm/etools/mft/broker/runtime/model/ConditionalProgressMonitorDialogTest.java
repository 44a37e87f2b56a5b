/*
 * Opens the shared dialog for two operations and closes it for each in turn. Only the second close
 * may dispose the shell.
 */
package com.ibm.etools.mft.broker.runtime.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.widgets.Display;
import org.junit.Test;

/** The shared progress dialog stays open until the last registered operation closes it. */
public class ConditionalProgressMonitorDialogTest {

	/**
	 * Synchronous operations with an empty run, used only as keys for open and close.
	 */
	static LongOperation op(String name) {
		return new LongOperation(true, name) {
			public void run() {
			}
		};
	}

	@Test
	public void closesOnlyWhenLastOperationCloses() {
		// Makes sure an SWT display exists before the dialog creates its shell.
		Display.getDefault();
		ConditionalProgressMonitorDialog d = new ConditionalProgressMonitorDialog(null);
		// Non-blocking, so open returns and both operations can register.
		d.setBlockOnOpen(false);
		LongOperation first = op("first"), second = op("second");
		d.open(first);
		d.open(second);
		// The second operation is still open, so the first close returns false and leaves the
		// shell undisposed.
		assertFalse(d.close(first));
		assertTrue(d.getShell() != null && !d.getShell().isDisposed());
		assertTrue(d.close(second));
		assertNull(d.getShell());
	}
}
