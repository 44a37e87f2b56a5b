package com.ibm.etools.performance.optimize.ui.internal.editor.listeners;

import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;

import com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceRule;
import com.ibm.etools.performance.optimize.core.internal.IOptimizationArtifact;
import com.ibm.etools.performance.optimize.ui.internal.Messages;
import com.ibm.etools.performance.optimize.ui.internal.editor.pages.OptimizeOverviewEditorPage;

/**
 * Tells screen readers, for the selected entry of the overview's rule tree, whether it is a
 * group of rules or a rule, its name and whether it is checked to run.
 */
public class OptimizeRuleAccessibleListener extends AccessibleAdapter {
	private final OptimizeOverviewEditorPage page;

	public OptimizeRuleAccessibleListener(OptimizeOverviewEditorPage overviewPage) {
		page = overviewPage;
	}

	@Override
	public void getName(AccessibleEvent e) {
		CheckboxTreeViewer viewer = page.getRuleViewer();
		Object selected = ((IStructuredSelection) viewer.getSelection()).getFirstElement();
		if (!(selected instanceof IOptimizationArtifact)) {
			return;
		}
		IOptimizationArtifact artifact = (IOptimizationArtifact) selected;
		String checked = viewer.getChecked(artifact) ? Messages.YesLabel : Messages.NoLabel;
		String pattern = artifact instanceof IOptimizeWorkspaceRule ? Messages.RuleViewerTaskAccessibleName
				: Messages.RuleViewerGroupAccessibleName;
		e.result = NLS.bind(pattern, artifact.getName(), checked);
	}
}
