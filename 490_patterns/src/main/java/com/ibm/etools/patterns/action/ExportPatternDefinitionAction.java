/*
 * Opens a one-page wizard, over the shell of the view that was set, for exporting the pattern that
 * was set. Finishing the wizard is handed to the export page. Both setters must be called before
 * run.
 */
package com.ibm.etools.patterns.action;

import com.ibm.etools.patterns.PatternUIMessages;
import com.ibm.etools.patterns.dialog.PatternConfigurationExportPage;
import com.ibm.etools.patterns.model.base.Pattern;
import com.ibm.etools.patterns.views.PatternExplorerView;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Exports a pattern's definition (its parameter schema) with a configuration of it, chosen among
 * the workspace's instances of the pattern, to a folder.
 */
public class ExportPatternDefinitionAction extends Action {

	private Pattern pattern;
	private PatternExplorerView viewer;

	public void setPattern(Pattern pattern) {
		this.pattern = pattern;
	}

	public void setViewer(PatternExplorerView viewer) {
		this.viewer = viewer;
	}

	public void run() {
		// Until both setters have been called, run does nothing.
		if (pattern == null || viewer == null) {
			return;
		}
		// The selection holds only the pattern. The page is final because the anonymous wizard
		// below captures it.
		final PatternConfigurationExportPage page = new PatternConfigurationExportPage(new StructuredSelection(pattern));
		Wizard wizard = new Wizard() {
			public void addPages() {
				addPage(page);
			}

			public boolean performFinish() {
				// Returning false keeps the dialog open, so a failed export leaves the user on the
				// page.
				return page.finish();
			}
		};
		wizard.setWindowTitle(PatternUIMessages.PatternExport_WindowTitle);
		Shell shell = viewer.getSite().getShell();
		new WizardDialog(shell, wizard).open();
	}
}
