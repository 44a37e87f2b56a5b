package com.ibm.etools.performance.optimize.ui.internal.editor.listeners;

import org.eclipse.swt.accessibility.ACC;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;

import com.ibm.etools.performance.optimize.ui.internal.Messages;

/**
 * Names the scan button (shown with a large image) for screen readers.
 */
public class ScanWorkspaceAccessibleListener extends AccessibleAdapter {
	@Override
	public void getName(AccessibleEvent e) {
		if (e.childID == ACC.CHILDID_SELF) {
			e.result = Messages.OverviewEditorClickToOptimize;
		}
	}
}
