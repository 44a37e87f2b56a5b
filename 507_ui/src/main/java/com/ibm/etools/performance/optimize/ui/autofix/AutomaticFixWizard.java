/*
 * Builds the automatic-fix wizard for a results section and applies the chosen fix on finish. Its
 * pages run in a fixed order: an intro page, the task pages from the configuration element, then a
 * page listing the files to modify. The data model is shared by every page and gets the section's
 * results in addPages. On finish, the model's files are validated for edit and the model is
 * executed in a forked, cancelable runnable. If requested, the rule is then re-run and the results
 * page is refreshed on the UI thread.
 */
package com.ibm.etools.performance.optimize.ui.autofix;

import com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceRule;
import com.ibm.etools.performance.optimize.core.OptimizeWorkspaceException;
import com.ibm.etools.performance.optimize.ui.SuggestionSection;
import com.ibm.etools.performance.optimize.ui.internal.Activator;
import com.ibm.etools.performance.optimize.ui.internal.Messages;
import com.ibm.etools.performance.optimize.ui.internal.UIExtPointUtils;
import com.ibm.etools.performance.optimize.ui.internal.autofix.AutomaticFixIntroPage;
import com.ibm.etools.performance.optimize.ui.internal.autofix.AutomaticFixModifyFilesPage;
import com.ibm.etools.performance.optimize.ui.internal.editor.pages.OptimizeResultsEditorPage;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * The automatic fix wizard allows a user to make modifications to a selected
 * number of files in the workspace. The task pages in this wizard are defined
 * by the rule's configuration element.
 */
@SuppressWarnings("restriction")
public class AutomaticFixWizard extends Wizard {

	/**
	 * Task pages come from the configuration element, and addPages places them in list order
	 * between the intro page and the modify-files page.
	 */
	private final List<AbstractAutomaticFixWizardPage> taskPages;
	private final FormToolkit toolkit;

	protected final SuggestionSection section;

	/**
	 * Pages read and write this model; addPages initializes it and performFinish applies it.
	 */
	protected final IAutomaticFixDataModel dataModel;

	/**
	 * Key of a Boolean preference in the data model; a missing value counts as false, and
	 * Boolean.TRUE makes performFinish re-run the rule after the fix.
	 */
	public static final String RUN_SCAN_ON_FINISH_PREFERENCE = "runScanOnFinish"; //$NON-NLS-1$ 

	/**
	 * Creates an instance of <code>AutomaticFixWizard</code> using the
	 * necessary configuration settings to define the wizard's task pages and
	 * the data model behind the wizard.
	 * 
	 * @param element
	 *            The configuration element for the rule's
	 *            <code>uiDataModelExtension</code> extension.
	 * @param optimizeSection
	 *            the results page section where the automatic fix will be
	 *            invoked.
	 * @throws OptimizeWorkspaceException
	 *             if the <code>element</code> does not contain an automatic fix
	 *             task page extension.
	 */
	public AutomaticFixWizard(IConfigurationElement element,
			SuggestionSection optimizeSection) throws OptimizeWorkspaceException {
		section = optimizeSection;
		// The toolkit is tied to the display of the section's shell, so the section must already
		// have a site and shell when the wizard is built.
		Display display = section.getSite().getShell().getDisplay();
		this.toolkit = new FormToolkit(display);
		toolkit.setBackground(display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
		taskPages = UIExtPointUtils.getAutomaticFixPages(element);
		assert taskPages != null;
		dataModel = UIExtPointUtils.getAutomaticFixCommand(element);
		assert dataModel != null;
		setHelpAvailable(false);
		// Needed so that getContainer().run in performFinish can report progress.
		setNeedsProgressMonitor(true);
		setWindowTitle(Messages.AutoFixWizardTitle);
	}

	public final FormToolkit getToolkit() {
		return toolkit;
	}

	public final IAutomaticFixDataModel getDataModel() {
		return dataModel;
	}

	public final IOptimizeWorkspaceRule getRule() {
		return section.getRule();
	}

	public void addPages() {
		AutomaticFixIntroPage introPage = new AutomaticFixIntroPage(this, getRule());
		addPage(introPage);
		for (Iterator<AbstractAutomaticFixWizardPage> pageIterator = taskPages.iterator(); pageIterator
				.hasNext();) {
			AbstractAutomaticFixWizardPage page = (AbstractAutomaticFixWizardPage) pageIterator
					.next();
			addPage(page);
		}

		
		// The model is initialized from the section's current results before any page is shown;
		// the modify-files page is added last, after every task page.
		dataModel.initialize(section.getResults());
		AutomaticFixModifyFilesPage modifyFilePage = new AutomaticFixModifyFilesPage(this,
				section.getRule());
		addPage(modifyFilePage);
	}

	public boolean canFinish() {
		return true;
	}

	public boolean performFinish() {
		// The cast assumes that any value a page stored under this key is a Boolean.
		Boolean runScan = ((Boolean) dataModel.getPreference(RUN_SCAN_ON_FINISH_PREFERENCE));		
		final boolean doScan = runScan != null && runScan.booleanValue();
		
		try {
			
			// The runnable is forked, so it runs outside the UI thread, which is why the results
			// refresh below goes through asyncExec.
			getContainer().run(true, true, new IRunnableWithProgress() {
				
				public void run(IProgressMonitor monitor) throws InvocationTargetException,
						InterruptedException {
					SubMonitor subMonitor = SubMonitor.convert(monitor,
							Messages.AutoFixWizardBeginOptimizeTask, 100);
					// The 100 ticks are split as follows: 10 for edit validation, then 90 for the
					// model, or 40 for the model and 50 for the rescan when doScan is set (10 + 40
					// + 50 = 100).
					IProgressMonitor validateEditMonitor = subMonitor.newChild(10);
					IFile[] filesToModify = dataModel.gatherModifiedFiles();
					IStatus validateStatus = null;
					if (filesToModify.length > 0) {
						IWorkspace workspace = ResourcesPlugin.getWorkspace();
						// validateEdit gives the workspace's validator a chance to make the files
						// writable and uses the wizard shell for any prompt; with no files, the
						// status is simply OK.
						validateStatus = workspace.validateEdit(filesToModify, getShell());						
					} else {
						validateStatus = Status.OK_STATUS;
					}
					validateEditMonitor.worked(10);
					int dataModelTicks = 90;
					int scanTicks = 0;
					if (doScan) {
						dataModelTicks = 40;
						scanTicks = 50;
					}

					// Every non-OK status except a cancel is logged, so a warning is recorded and
					// the fix still runs.
					if (!validateStatus.isOK() && validateStatus.getSeverity() != IStatus.CANCEL) {
						Activator.log(validateStatus.getException(), validateStatus.getSeverity());
					}

					// The model runs only when validation was neither canceled nor an error, and
					// the rescan below still happens if requested.
					if (validateStatus.getSeverity() != IStatus.CANCEL
							&& validateStatus.getSeverity() != IStatus.ERROR) {
						try {							
							dataModel.execute(subMonitor.newChild(dataModelTicks));
						} catch (CoreException coreEx) {
							// The cause and message are rewrapped so the container rethrows them
							// to the InvocationTargetException handler.
							throw new InvocationTargetException(coreEx.getCause(), coreEx.getMessage());
						}
					}
					
					if (doScan) {
						// Re-run the rule and refresh the results page
						IOptimizeWorkspaceRule rule = section.getRule();
						rule.init();
						rule.execute(subMonitor.newChild(scanTicks));						
						// The refresh touches widgets, so it is posted to the UI thread and
						// skipped if the display is already disposed.
						Display display = section.getSite().getShell().getDisplay();
						if (!display.isDisposed()) {
							display.asyncExec(new Runnable() {
								public void run() {
									((OptimizeResultsEditorPage) section.getEditorPart()).refresh(
											section.getRule());
									section.setFocus();
								}
							});
						}
					}
					monitor.done();

				}
			});
		} catch (InvocationTargetException ex) {
			((WizardPage) getContainer().getCurrentPage())
					.setMessage(Messages.ErrorRunningAutoFixWizard);
			// The current page must be a WizardPage for the message above to be set; the exception
			// is then logged as an error.
			Activator.log(ex, IStatus.ERROR);
		} catch (InterruptedException ex) {			
			Activator.log(ex, IStatus.INFO);
		}
		// True is returned after each caught failure too, so the wizard closes whatever the
		// outcome.
		return true;
	}
	
	@Override
	public void dispose() {				
		// The wizard created the toolkit itself, so it disposes it here.
		super.dispose();
		if(toolkit != null) {
			toolkit.dispose();
		}
	}
}
