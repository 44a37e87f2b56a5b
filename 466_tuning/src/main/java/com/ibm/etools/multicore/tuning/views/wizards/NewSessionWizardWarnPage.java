/*
 * Shows a warning page with a link that opens a wizard for creating a remote project, plus an
 * extra note when some projects are closed. The closed-project count given to the constructor
 * decides whether that note appears and whether its singular or plural message is used. Clicking
 * the link schedules a UI job and then closes this wizard's shell, so the project wizard opens in
 * a separate dialog.
 */
package com.ibm.etools.multicore.tuning.views.wizards;

import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.nl.Messages;
import com.ibm.etools.multicore.tuning.model.ui.util.ContextHelp;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.UIJob;
import org.eclipse.ui.wizards.IWizardDescriptor;

/**
 * Warning page shown when no remote projects are available, offering
 * the user a way of creating a project.
 */
public class NewSessionWizardWarnPage extends WizardPage {

	/**
	 * Zero hides the closed-project note, one selects the singular message, and any larger count
	 * selects the plural one.
	 */
	private int numClosedProjects = 0;
	
	protected NewSessionWizardWarnPage(int numClosedProjects) {
		super(""); //$NON-NLS-1$
		setTitle(Messages.NL_NewSessionWizardWarnPage_title);
		this.numClosedProjects = numClosedProjects;
	}

	@Override
	public void createControl(Composite parent) {
		Composite parentPage = new Composite(parent, SWT.NONE);
		parentPage.setLayout(new GridLayout(1, false));
		setControl(parentPage);
		
		Composite page = new Composite(parentPage, SWT.NONE);
		page.setLayout(GridLayoutFactory.swtDefaults().numColumns(2).create());
		GridData data = null;
		page.setLayoutData(data = new GridData(SWT.FILL, SWT.FILL, true, true));
		data.heightHint = 400;
		
		Label warnImage = new Label(page, SWT.NONE);
		warnImage.setImage(Activator.getImage("icons/obj16/warning_32.gif")); //$NON-NLS-1$
		warnImage.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false));
		
		Composite textPage = new Composite(page, SWT.NONE);
		textPage.setLayout(GridLayoutFactory.swtDefaults().margins(0, 0).create());
		textPage.setLayoutData(new GridData(GridData.FILL_VERTICAL));
		
		Label projectWarn = new Label(textPage, SWT.WRAP);
		projectWarn.setText(Messages.NL_NewSessionWizardWarnPage_warnMessage);
		projectWarn.setLayoutData(data = new GridData());
		// A wrapping label needs a width hint to wrap, so the text breaks at 400 pixels instead of
		// widening the page.
		data.widthHint = 400;
		
		Link link = new Link(textPage, SWT.NONE);
		// Wrapping the whole message in an anchor makes all of the text the clickable link.
		link.setText("<a>" + Messages.NL_NewSessionWizardWarnPage_link + "</a>"); //$NON-NLS-1$ //$NON-NLS-2$
		link.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				launchNewCppProjectWizard();
			}
		});
		
		if (numClosedProjects > 0) {
			new Label(textPage, SWT.NONE).setText(""); //$NON-NLS-1$
			Label closedWarn = new Label(textPage, SWT.WRAP);
			if (numClosedProjects == 1) {
				closedWarn.setText(Messages.NL_NewSessionWizardWarnPage_closedWarnSingular); 
			} else {
				closedWarn.setText(Messages.NL_NewSessionWizardWarnPage_closedWarnPlural); 
			}
			closedWarn.setLayoutData(data = new GridData());
			data.widthHint = 400;
		}
		
		ContextHelp.setHelp(parentPage, ContextHelp.NEW_SESSION_WIZARD);
	}
	
	private void launchNewCppProjectWizard() {
		Shell shell = getContainer().getShell();
		
		// Open the project wizard from a UI job, after this dialog has closed
		UIJob job = new UIJob(shell.getDisplay(), Messages.NL_NewSessionWizardWarnPage_jobName) {
			@Override
			public IStatus runInUIThread(IProgressMonitor monitor) {
				String id = "com.ibm.etools.aix.ui.newRemoteProjectWizard";
				IWizardDescriptor descriptor = PlatformUI.getWorkbench().getNewWizardRegistry().findWizard(id);
				if (descriptor != null) {
					try {
						IWizard wizard = descriptor.createWizard();
						// The wizard shell captured above is closed at the end of this method, so
						// the new dialog is parented on whichever shell is active when the job
						// runs.
						Shell activeShell = Display.getCurrent().getActiveShell();
						WizardDialog dialog = new WizardDialog(activeShell, wizard);				
						dialog.open();
					} catch(CoreException e) {
						Activator.logError(e.getMessage(), e);
					}
				} else {
					// When no wizard is registered under that id, a warning is logged and the job
					// still returns OK.
					Activator.logWarning(NLS.bind(Messages.NL_NewSessionWizardWarnPage_logWarn, id));
				}
				return Status.OK_STATUS;
			}
		};
		
		job.setSystem(true);
		job.schedule();
		
		// This closes the shell of the whole wizard that holds this page, not just the page.
		getContainer().getShell().close();
	}
}
