/*
 * Collects the checked rules, locks the scan button, clears the form message, shows the progress
 * monitor and hands the rules to RuleLauncher as one job. When the job ends, its listener moves
 * scanDone onto the UI thread. scanDone reads the cancel state before hiding the monitor,
 * re-enables the button from the current checks and reloads the results page. Only a scan that was
 * not canceled also shows the completion message and brings the results page forward.
 */
package com.ibm.etools.performance.optimize.ui.internal.editor.listeners;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;

import com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceRule;
import com.ibm.etools.performance.optimize.core.RuleLauncher;
import com.ibm.etools.performance.optimize.ui.internal.Messages;
import com.ibm.etools.performance.optimize.ui.internal.editor.OptimizeWorkspaceEditor;
import com.ibm.etools.performance.optimize.ui.internal.editor.pages.OptimizeOverviewEditorPage;
import com.ibm.etools.performance.optimize.ui.internal.editor.pages.OptimizeResultsEditorPage;

/**
 * The overview's scan button: runs the rules checked in the rule tree in one job, following it
 * with the page's progress monitor (whose cancel button stops it between rules). When the job is
 * done the results page shows the new results and comes to the front.
 */
public class ScanWorkspaceSelectionListener extends SelectionAdapter {
	private final OptimizeOverviewEditorPage page;

	public ScanWorkspaceSelectionListener(OptimizeOverviewEditorPage overviewPage) {
		page = overviewPage;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		List<IOptimizeWorkspaceRule> rules = new ArrayList<IOptimizeWorkspaceRule>();
		// Groups are skipped; a checked group takes part through its checked rules.
		for (Object checked : page.getRuleViewer().getCheckedElements()) {
			if (checked instanceof IOptimizeWorkspaceRule) {
				rules.add((IOptimizeWorkspaceRule) checked);
			}
		}
		// With no rule checked, nothing starts and the button and monitor stay as they are.
		if (rules.isEmpty()) {
			return;
		}
		final Button scanButton = page.getScanButton();
		// Disabled so that a second click cannot start another job while this one runs; scanDone
		// enables it again.
		scanButton.setEnabled(false);
		page.getManagedForm().getForm().setMessage(null, IMessageProvider.NONE);
		page.activateMonitor();
		// Taken here so the job callback needs no widget to reach the display.
		final Display display = scanButton.getDisplay();
		RuleLauncher.launchRules(rules, new JobChangeAdapter() {
			@Override
			public void done(IJobChangeEvent event) {
				// If the workbench display is gone, asyncExec would throw, so the callback stops.
				if (display.isDisposed()) {
					return;
				}
				display.asyncExec(new Runnable() {
					public void run() {
						scanDone();
					}
				});
			}
		}, page.getProgressMonitor());
	}

	private void scanDone() {
		Button scanButton = page.getScanButton();
		if (scanButton == null || scanButton.isDisposed()) {
			return; // the editor was closed meanwhile
		}
		// Read before the monitor is hidden, to decide below whether to report completion.
		boolean canceled = page.getProgressMonitor().isCanceled();
		page.getProgressMonitor().setVisible(false);
		scanButton.setEnabled(page.getRuleViewer().getCheckedElements().length > 0);
		OptimizeWorkspaceEditor editor = page.getEditor();
		OptimizeResultsEditorPage results = editor.getResultsPage();
		if (results != null) {
			results.updateInput();
			results.refresh();
		}
		// A canceled scan still reloads the results but shows no message and does not switch
		// pages.
		if (!canceled) {
			page.getManagedForm().getForm().setMessage(Messages.OverviewEditorSelectRulesJobCompleteLabel,
					IMessageProvider.INFORMATION);
			if (results != null) {
				editor.setActivePage(results.getId());
			}
		}
	}
}
