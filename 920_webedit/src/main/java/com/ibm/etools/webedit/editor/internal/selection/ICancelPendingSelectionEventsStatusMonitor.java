/*
 * Declares one call that cancels selection events still pending.
 */
package com.ibm.etools.webedit.editor.internal.selection;

public interface ICancelPendingSelectionEventsStatusMonitor {
	public void cancelPendingSelectionEvents();
}
