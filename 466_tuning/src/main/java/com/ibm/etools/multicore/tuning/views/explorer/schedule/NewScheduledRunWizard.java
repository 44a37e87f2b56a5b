/*
 * A two-page wizard that creates a scheduled run for a session: the first page is the starting
 * page of the hotspot detection tool extension's schedule wizard, the second an interval page that
 * yields a CronInterval. Finish is enabled only on the interval page. performFinish validates the
 * interval, then has the nested wizard create the run inside a forked, non-cancellable workspace
 * operation whose rule is the session's resource. When creation succeeds, a reminder dialog is
 * shown if a preference allows it.
 */
package com.ibm.etools.multicore.tuning.views.explorer.schedule;

import com.ibm.etools.multicore.tuning.model.CronInterval;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.model.toolextensions.IScheduleWizard;
import com.ibm.etools.multicore.tuning.model.toolextensions.IToolExtension;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * A wizard for creating a scheduled run for the current session
 */
public class NewScheduledRunWizard extends Wizard {

	/**
	 * Activity type extension whose schedule wizard supplies the first page; addPages asserts it
	 * is registered.
	 */
	private final String HOTSPOTS_ID = "com.ibm.etools.multicore.tuning.tools.activityType.HotspotDetection";
	
	public NewScheduledRunWizard(Session session) {
		setWindowTitle(Messages.NL_NewScheduledRunWizard_title);
		setDefaultPageImageDescriptor(Activator.getImageDescriptor("icons/wizban/sched_wizban.png")); //$NON-NLS-1$
		// Lets the container show progress when performFinish runs the workspace operation.
		setNeedsProgressMonitor(true);
		this.session =session;
	}
	
	public void addPages() {
		
		// Get the nested wizard from the tool extension
		IToolExtension hotspotTool = TuningManager.instance().getActivityTypeExtension(HOTSPOTS_ID);
		Assert.isNotNull(hotspotTool);
		IScheduleWizard scheduleWizard=null;
		try {
			scheduleWizard = hotspotTool.createScheduleWizard();
		} catch (CoreException e) {
			Activator.logError(e.getMessage(),e);
			// On CoreException the error is logged and the assertion fails, so addPages does not
			// continue without a schedule wizard.
			Assert.isTrue(false);
		}
		Assert.isNotNull(scheduleWizard);
		scheduleWizard.init(PlatformUI.getWorkbench(), new StructuredSelection(session));
		scheduleWizard.addPages();
		// Only the nested wizard's starting page is added to this wizard.
		IWizardPage page = scheduleWizard.getStartingPage();
		addPage(page);
		nestedToolWizard = scheduleWizard;
		// The nested wizard gets this wizard's container.
		nestedToolWizard.setContainer(getContainer());
	
		// Add the Date/Time page
		addPage( intervalPage = new NewScheduledRunWizardIntervalPage());
	}
	
	public boolean canFinish() {
		IWizardPage currentPage = getContainer().getCurrentPage();
		// Finish is only enabled on the Date/Time page.
		if (currentPage==intervalPage) return true;
		return false;
	}
	
	public boolean performFinish() {
		
		// nestedToolWizard is set only in addPages.
		if(nestedToolWizard == null) return false;
		
		// Null means the interval page reported an invalid date, for which getCronInterval has
		// already shown an error dialog.
		CronInterval ci = getCronInterval();
		
		if (ci == null)	{
			intervalPage.setMessage (Messages.NL_NewScheduledRunWizard_errorMessage, IMessageProvider.ERROR);
			return false;
		}

		// An interval earlier today is rejected with a page error and the wizard stays open.
		if (ci.isEarlierToday()) {
			intervalPage.setMessage (Messages.NL_NewScheduledRunWizardIntervalPage_error_isEarlierToday, IMessageProvider.ERROR);
			return false;
		}

		// Using the session's resource as the scheduling rule makes other workspace operations on
		// that resource wait for this one.
		final WorkspaceModifyOperationExtension wkExt = new WorkspaceModifyOperationExtension(session.getResource(), ci);
		IRunnableContext context = getContainer();
		try {
			// Forked so the UI thread is not blocked; failures here are only logged, and
			// performFinish still returns true, closing the wizard.
			context.run(true /* forked*/, false /*userCanCancel*/, wkExt);
		}
		catch (InvocationTargetException ex){
			Activator.logError(ex.getMessage(),ex);
		}
		catch (InterruptedException ex){
			Activator.logError(ex.getMessage(),ex);
		}
		
		// Show info if required
		if (wkExt.getResult()){
			showInfoDialog();
		}
		return true;
	}

	private class WorkspaceModifyOperationExtension extends WorkspaceModifyOperation {

		
		public WorkspaceModifyOperationExtension(ISchedulingRule rule, CronInterval ci) {
			super(rule);
			this.cronInterval = ci;
		}

		public boolean getResult(){
			return this.success;
		}
		
		/**
		 * Runs on the forked thread started by context.run.
		 */
		@Override
		public void execute(IProgressMonitor monitor) {
			
			monitor.setTaskName(""); //$NON-NLS-1$

			monitor.beginTask ("",100); //$NON-NLS-1$
			// Ten of the 100 units are reported at once; the remaining 90 go to the nested wizard
			// through the SubProgressMonitor.
			monitor.worked(10);
			try {
				// Create the scheduled run.
				if (cronInterval!=null){
					success= nestedToolWizard.createScheduledRun(session, cronInterval, new SubProgressMonitor(monitor, 90));				 
				}
			} finally {
				monitor.done();
			}
		}

		private CronInterval cronInterval = null;
		private boolean success = false;
		
	}
	
	private void showInfoDialog(){
		// show reminder if enabled
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		final boolean show = store.getBoolean("com.ibm.etools.multicore.tuning.views.source.preferences.showScheduledRunReminderDialog"); //$NON-NLS-1$
		if (show){
			MessageDialogWithToggle dialog = MessageDialogWithToggle.openInformation(
				getShell(), Messages.NL_NewScheduledRunWizard_dialogTitle, Messages.NL_NewScheduledRunWizard_dialogMessage,
				Messages.NL_NewScheduledRunWizard_dialogToggle, false, null, null);
			// The toggle is stored inverted: ticking it saves false, and later finishes then skip
			// the reminder.
			store.setValue("com.ibm.etools.multicore.tuning.views.source.preferences.showScheduledRunReminderDialog", !dialog.getToggleState()); //$NON-NLS-1$
		}
	}
	
	/**
	 * Get the cron interval to use for this scheduled run
	 * @return A cron interval, or null if error
	 */
	CronInterval getCronInterval() {
		// A one-element array lets the anonymous Runnable hand back its result; syncExec blocks
		// until the page has been read on the UI thread, so this can be called from another
		// thread.
		final CronInterval [] result = new CronInterval[1];
		getShell().getDisplay().syncExec(new Runnable(){

			public void run() {
				try {
					result[0] = intervalPage.getCronInterval();
				} catch (CronInterval.InvalidDateException e) {
					Activator.logError(e.getMessage(),e);
				 	ErrorDialog.openError(getShell(),Messages.NL_NewScheduledRunWizard_errorTitle,	
								Messages.NL_NewScheduledRunWizard_errorMessage,	
			    		 				Activator.errorStatus(e));
				}
			}});
		return result[0];
	}

	private Session session;
	private NewScheduledRunWizardIntervalPage intervalPage;
	private IScheduleWizard nestedToolWizard;
	
}
