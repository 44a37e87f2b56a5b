package com.ibm.etools.performance.optimize.ui.internal.editor.listeners;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

import com.ibm.etools.performance.optimize.ui.internal.widgets.FormProgressMonitor;

/**
 * The cancel button of a workspace scan: cancels the scan the monitor follows. Without a monitor
 * (the overview page attaches its monitor when a scan starts) it does nothing.
 */
public class CancelScanWorkspaceSelectionListener extends SelectionAdapter {
	private final FormProgressMonitor monitor;

	public CancelScanWorkspaceSelectionListener(FormProgressMonitor scanMonitor) {
		monitor = scanMonitor;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		if (monitor != null) {
			monitor.setCanceled(true);
		}
	}
}
