package com.ibm.etools.performance.optimize.ui.internal.editor.listeners;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;

import com.ibm.etools.performance.optimize.core.internal.IOptimizationArtifact;
import com.ibm.etools.performance.optimize.ui.internal.editor.pages.OptimizeOverviewEditorPage;

/**
 * Checking an entry of the overview's rule tree turns the rule (or every rule of the group) on
 * for scans and for the results page; unchecking turns it off. A group is on while any of its
 * rules is. The choice is saved with the artifacts, and the scan button is enabled while
 * anything is checked.
 */
public class OptimizeRuleCheckStateListener implements ICheckStateListener {
	private final OptimizeOverviewEditorPage page;

	public OptimizeRuleCheckStateListener(OptimizeOverviewEditorPage overviewPage) {
		page = overviewPage;
	}

	public void checkStateChanged(CheckStateChangedEvent event) {
		if (!(event.getElement() instanceof IOptimizationArtifact)) {
			return;
		}
		CheckboxTreeViewer viewer = page.getRuleViewer();
		IOptimizationArtifact artifact = (IOptimizationArtifact) event.getElement();
		boolean checked = event.getChecked();

		setAvailable(artifact, checked);
		viewer.setSubtreeChecked(artifact, checked);

		// the groups above follow their rules
		for (IOptimizationArtifact parent = artifact.getParent(); parent != null; parent = parent.getParent()) {
			boolean anyOn = false;
			for (IOptimizationArtifact child : parent.getChildren()) {
				anyOn |= child.isAvailable();
			}
			if (parent.isAvailable() != anyOn) {
				parent.setAvailable(anyOn);
				parent.flush();
			}
			viewer.setChecked(parent, anyOn);
		}

		page.getScanButton().setEnabled(viewer.getCheckedElements().length > 0);
		if (page.getEditor().getResultsPage() != null) {
			page.getEditor().getResultsPage().updateInput();
		}
	}

	private static void setAvailable(IOptimizationArtifact artifact, boolean available) {
		artifact.setAvailable(available);
		artifact.flush();
		for (IOptimizationArtifact child : artifact.getChildren()) {
			setAvailable(child, available);
		}
	}
}
