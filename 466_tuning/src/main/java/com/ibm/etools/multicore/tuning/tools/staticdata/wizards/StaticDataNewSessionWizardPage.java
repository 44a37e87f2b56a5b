/*
 * Wizard page that offers to add a static data activity to a new session; a check box enables or
 * disables the embedded platform group. createControl builds the check box, an explanation label
 * and a StaticDataConfigGroup, and then hides the group when the first page's runtime host is x86
 * Linux. configureSession reads widget state through SWTUtil.syncExec on the shell's display, so
 * the widgets are touched on that display's thread whichever thread calls it. It then creates the
 * activity and stores the chosen options, splitting the progress between these two steps. A
 * CoreException is logged and shown in an error dialog.
 */
package com.ibm.etools.multicore.tuning.tools.staticdata.wizards;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.model.toolextensions.IToolExtension;
import com.ibm.etools.multicore.tuning.model.ui.util.SWTUtil;
import com.ibm.etools.multicore.tuning.views.wizards.NewSessionWizardFirstPage;
import com.ibm.etools.multicore.tuning.remote.RemoteUtils;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;
import com.ibm.etools.multicore.tuning.tools.staticdata.StaticDataCollectionOptions;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.model.ui.util.ContextHelp;

import java.util.concurrent.Callable;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;

public class StaticDataNewSessionWizardPage extends WizardPage {

	private StaticDataConfigGroup configGroup;
	private Button createCheck;

	protected StaticDataNewSessionWizardPage() {
		super(""); //$NON-NLS-1$
		setTitle(Messages.StaticDataNewSessionWizardPage_title);
		setMessage(Messages.NL_StaticDataNewSessionWizardPage_message);
	}

	@Override
	public void createControl(Composite parent) {

		Composite parentPage = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout(1, false);
		parentPage.setLayout(gridLayout);
		// The outer composite becomes the page control; the inner composite holds the real
		// content.
		setControl(parentPage);

		Composite page = new Composite(parentPage, SWT.NONE);
		gridLayout = GridLayoutFactory.swtDefaults().create();
		page.setLayout(gridLayout);
		page.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		createCheck = new Button(page, SWT.CHECK);
		createCheck.setText(Messages.NL_StaticDataNewSessionWizardPage_create);
		// Checked by default, which matches the group's controls being enabled when they are
		// created.
		createCheck.setSelection(true);
		createCheck.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				 // This enables or disables the group's child controls, not the group composite.
				 configGroup.setEnabled(createCheck.getSelection());
			}
		});
		
		GridData data;
		Label explainLabel = new Label(page, SWT.WRAP);
		explainLabel.setText(Messages.StaticDataNewSessionWizardPage_message);
		explainLabel.setLayoutData(data = new GridData(GridData.FILL_HORIZONTAL));
		data.horizontalIndent = 25;
		data.widthHint = 250;

		// Must be built after the constructor's setMessage, because the group records the page
		// message at construction and restores it after validation errors.
		configGroup = new StaticDataConfigGroup(this);
		Control configControl = configGroup.createControl(page);
		configControl.setLayoutData(data = new GridData(GridData.FILL_HORIZONTAL)); 
		data.horizontalIndent = 25;
		data.verticalIndent = 20;

		// Set the visibility of the pane to match the current platform (x86 vs Power)
		configureUIFromSessionProps();

		ContextHelp.setHelp(parentPage, "NewSessionWizard");
	}

	public void configureSession(Session session, IProgressMonitor monitor) {

		// When the box is unchecked, the session is left without a static data activity and the
		// monitor is never started.
		boolean createActivity = shouldCreateActivity();
		if (!createActivity) {
			return;
		}

		String id = "com.ibm.etools.multicore.tuning.tools.activityType.StaticData"; //$NON-NLS-1$
		IToolExtension staticDataExtension = TuningManager.instance().getActivityTypeExtension(id);
		// The activity type's registered name becomes the new activity's name.
		String defaultEnvValName = staticDataExtension.getName();

		Display display = getShell().getDisplay();
		Callable<StaticDataCollectionOptions> onDisplay = new Callable<StaticDataCollectionOptions>() {
			public StaticDataCollectionOptions call() {
				return configGroup.getCollectionOptions();
			}
		};
		// Blocks until the UI thread has read both combos, so the options reflect the widgets at
		// this moment.
		StaticDataCollectionOptions options =  SWTUtil.syncExec(display, onDisplay);

		// 100 units in total, divided into 50 for creating the activity and 50 for storing its
		// options.
		monitor.beginTask(Messages.NL_HotspotsCollectionOptionsWizard_task, 100);
		try {
			Activity activity = session.createActivity(defaultEnvValName, id, new SubProgressMonitor(monitor, 50));
			activity.setCollectionOptions(options.getPersistentData(), new SubProgressMonitor(monitor, 50));
		} catch (CoreException e) {
			Activator.logError(e.getMessage(), e);
			ErrorDialog.openError(
					getShell(), 
					Messages.NL_HotspotsCollectionOptionsWizard_errorTitle, 
					Messages.NL_HotspotsCollectionOptionsWizard_errorMessage, 
					e.getStatus());
			return;
		} finally {
			// Runs on both success and error, so the monitor is always closed.
			monitor.done();
		}
	}
	
	/**
	 * Reads the check box on the display thread and returns its state to the calling thread.
	 */
	private boolean shouldCreateActivity() {
		Display display = getShell().getDisplay();
		Callable<Boolean> onDisplay = new Callable<Boolean>() {
			public Boolean call() {
				return createCheck.getSelection();
			}
		};
		return SWTUtil.syncExec(display, onDisplay);
	}

	/**
	 * Determines the runtime platform from the NewSessionWizardFirstPage and
	 * shows the platform selection widgets only when it is not x86 Linux.
	 */
	private void configureUIFromSessionProps() {
		
		String name = NewSessionWizardFirstPage.class.getSimpleName();
		// Relies on the first page having been added under its simple class name.
		NewSessionWizardFirstPage firstPage = (NewSessionWizardFirstPage) getWizard().getPage(name);
		if (RemoteUtils.isX86Linux(firstPage.getRuntimeHost())) {
			configGroup.setVisible(false);
		} else {
			configGroup.setVisible(true);
		}
	}
}
