/*
 * Lets the user schedule a repeating run of one session by borrowing the schedule wizard of the
 * first registered activity wizard extension that offers one. Its pages are shown first, followed
 * by an interval page. Finishing is possible only from that interval page once it is complete.
 * performFinish first lets the nested wizard finish, then reads the cron interval on the UI
 * thread. It then asks the nested wizard to create the scheduled run inside the container's
 * forked, cancelable progress context. On success, a reminder dialog appears unless the user has
 * turned it off through a stored preference.
 */
package com.ibm.etools.multicore.tuning.model.ui.explorer.schedule;

import com.ibm.etools.multicore.tuning.model.CronInterval;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.ui.Activator;
import com.ibm.etools.multicore.tuning.model.ui.extensions.ModelUIExtensions;
import com.ibm.etools.multicore.tuning.model.ui.nl.Messages;
import com.ibm.etools.multicore.tuning.model.ui.wizards.extensions.IActivityWizardExtension;
import com.ibm.etools.multicore.tuning.model.ui.wizards.extensions.IScheduleWizard;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.PlatformUI;

public class NewScheduledRunWizard extends Wizard {
    private Session session;
    private NewScheduledRunWizardIntervalPage intervalPage;
    private IScheduleWizard nestedToolWizard;

    public NewScheduledRunWizard(Session session) {
        setWindowTitle(Messages.NL_NewScheduledRunWizard_title);
        setDefaultPageImageDescriptor(Activator.getImageDescriptor("icons/wizban/sched_wizban.png")); //$NON-NLS-1$
        // Needed because performFinish runs the scheduling step through the container's progress
        // context.
        setNeedsProgressMonitor(true);
        this.session = session;
    }

    @Override
    public void addPages() {

        Collection<IActivityWizardExtension> extensions = ModelUIExtensions.getInstance()
                .getActivityWizardExtensions().values();

        // If no extension offers a schedule wizard, nestedToolWizard and intervalPage stay null
        // and no pages are added, so performFinish returns false.
        for (IActivityWizardExtension wizardExtension : extensions) {
            if (wizardExtension.hasScheduleWizard()) {

                IScheduleWizard scheduleWizard = null;
                try {
                    scheduleWizard = wizardExtension.createScheduleWizard();
                } catch (CoreException e) {
                    Activator.logError(e.getMessage(), e);
                    // A failed creation is logged and then the assertion aborts page setup instead
                    // of continuing with a null wizard.
                    Assert.isTrue(false);
                }

                Assert.isNotNull(scheduleWizard);

                // The nested wizard receives the session as its selection, which is how it knows
                // what is being scheduled.
                scheduleWizard.init(PlatformUI.getWorkbench(), new StructuredSelection(session));
                nestedToolWizard = scheduleWizard;
                // The container is handed over before the nested wizard adds its pages, so those
                // pages run inside this wizard's dialog.
                nestedToolWizard.setContainer(this.getContainer());

                nestedToolWizard.addPages();

                for (IWizardPage page : nestedToolWizard.getPages()) {
                    addPage(page);
                }

                // Added after the nested pages, so the interval page is always the last page.
                addPage(intervalPage = new NewScheduledRunWizardIntervalPage());

                break; // take the first wizard that supports scheduling
            }
        }
    }

    @Override
    public boolean canFinish() {
        IWizardPage currentPage = getContainer().getCurrentPage();
        // Finishing is refused on every nested page, even complete ones, so the user must reach
        // and complete the interval page.
        if (currentPage == intervalPage && currentPage.isPageComplete()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean performFinish() {
        if (nestedToolWizard == null) {
            return false;
        }

        // The nested wizard finishes before the interval is read, so its own settings are in place
        // before the run is created.
        nestedToolWizard.performFinish();
        CronInterval cronInterval = this.getCronInterval();

        // Returning false keeps the wizard open when the interval page yields no interval.
        if (cronInterval == null) {
            return false;
        }

        RunnableWithProgressExtension runnableExt = new RunnableWithProgressExtension(cronInterval);

        IRunnableContext container = this.getContainer();

        try {
            // fork=true runs the runnable off the UI thread, which is why getCronInterval goes
            // through syncExec; cancel is allowed.
            container.run(true, true, runnableExt);
        } catch (InvocationTargetException e) {
            Activator.logError(e.getMessage(), e);
        } catch (InterruptedException e) {
            Activator.logError(e.getMessage(), e);
        }
        // If run threw, success is still false, so no reminder is shown.
        if (runnableExt.getResult()) {
            this.showInfoDialog();
        }

        // The wizard closes even when scheduling failed; failures only reach the log.
        return true;
    }

    private class RunnableWithProgressExtension implements IRunnableWithProgress {
        private CronInterval cronInterval = null;
        private boolean success = false;

        public RunnableWithProgressExtension(CronInterval cronInterval) {
            this.cronInterval = cronInterval;
        }

        public boolean getResult() {
            return success;
        }

        @Override
        public void run(final IProgressMonitor monitor) {
            // All 100 work units go to the single child passed to createScheduledRun.
            SubMonitor progress = SubMonitor.convert(monitor, 100);
            if (cronInterval != null) {
                success = nestedToolWizard.createScheduledRun(session, cronInterval, progress.newChild(100));
            }
        }
    }

    /* shows an information dialog about the scheduled run unless the user turned it off */
    private void showInfoDialog() {

        IPreferenceStore store = Activator.getDefault().getPreferenceStore();
        boolean show = store.getBoolean("com.ibm.etools.multicore.tuning.model.ui.showScheduledRunReminderDialog"); //$NON-NLS-1$

        if (show) {
            MessageDialogWithToggle dialog = MessageDialogWithToggle.openInformation(getShell(),
                    Messages.NL_NewScheduledRunWizard_dialogTitle, Messages.NL_NewScheduledRunWizard_dialogMessage,
                    Messages.NL_NewScheduledRunWizard_dialogToggle, false, null, null);
            // A checked toggle means the reminder should not be shown again, so the negated toggle
            // state is stored.
            store.setValue("com.ibm.etools.multicore.tuning.model.ui.showScheduledRunReminderDialog", //$NON-NLS-1$
                    !dialog.getToggleState());
        }
    }

    /* internal */
    CronInterval getCronInterval() {
        // The one-element array lets the anonymous Runnable return a value, and syncExec waits
        // until it has run on the UI thread, so reading result[0] afterwards sees the page's
        // interval.
        final CronInterval[] result = new CronInterval[1];
        getShell().getDisplay().syncExec(new Runnable() {
            @Override
            public void run() {
                result[0] = intervalPage.getCronInterval();
            }
        });
        return result[0];
    }
}
