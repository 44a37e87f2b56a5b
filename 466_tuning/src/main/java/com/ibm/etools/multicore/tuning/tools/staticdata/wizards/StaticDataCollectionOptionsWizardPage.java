package com.ibm.etools.multicore.tuning.tools.staticdata.wizards;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ui.util.SWTUtil;
import com.ibm.etools.multicore.tuning.tools.ContextHelp;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;
import com.ibm.etools.multicore.tuning.tools.staticdata.StaticDataCollectionOptions;
import com.ibm.etools.multicore.tuning.views.Activator;

import java.util.concurrent.Callable;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;

/**
 * A wizard page to delegate to a composite to collect static data options.
 *  
 */
public class StaticDataCollectionOptionsWizardPage extends WizardPage{
	
	/**
	 * collection options
	 */
	private StaticDataConfigGroup configGroup;
	/**
	 * Null means the page starts with the config group's defaults.
	 */
	private StaticDataCollectionOptions collectionOptions = null;

	/**
	 * Constructor
	 * 
	 * @param collectionOptions the options to initialize the page from, or null for none.
	 */
	protected StaticDataCollectionOptionsWizardPage(StaticDataCollectionOptions collectionOptions) {
		super(""); //$NON-NLS-1$
		setTitle(Messages.NL_StaticDataNewActivityWizardPage_title);
		setMessage(Messages.NL_StaticDataNewActivityWizardPage_message);
		this.collectionOptions = collectionOptions;
	}

	/**
	 * Constructor
	 * 
	 */
	protected StaticDataCollectionOptionsWizardPage(){
		this(null);
	}
	
	@Override
	public void createControl(Composite parent) {
		Composite parentPage = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout(1, false);
		parentPage.setLayout(gridLayout);
		
		setControl(parentPage);
		
		Composite page = new Composite(parentPage, SWT.NONE);
		gridLayout = GridLayoutFactory.swtDefaults().create();
		page.setLayout(gridLayout);
		page.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		// create the configuration group
		configGroup = new StaticDataConfigGroup(this);
		// create control
		Control configControl = configGroup.createControl(page);
		
		// if we even need to initialize things
		if(collectionOptions != null) {
			// Must run after createControl, because initialising needs the widgets to exist.
			configGroup.initializeFromOptions(collectionOptions);
		}
		
		GridData data; // reused below
		configControl.setLayoutData(data = new GridData(GridData.FILL_HORIZONTAL));
		// Indents the config group away from the page edges: 25 pixels across and 20 down.
		data.horizontalIndent = 25;
		data.verticalIndent = 20;
		
		ContextHelp.setHelp(parentPage, "NewActivityScorecardWizard"); //$NON-NLS-1$
	}

	
	/**
	 * Prepares the new activity to be saved.
	 * @param activity the activity to be configured.
	 * @param monitor the progress monitor
	 */
	public void configureActivity(final Activity activity, IProgressMonitor monitor) {
		// read the options from the controls on the UI thread
		Display display = getShell().getDisplay();
		// configGroup is only set in createControl, so this assumes the page's control has already
		// been created.
		StaticDataCollectionOptions options = SWTUtil.syncExec(display, new Callable<StaticDataCollectionOptions>() {
			
			@Override
			public StaticDataCollectionOptions call() {
				return configGroup.getCollectionOptions();
			}
		});

		// save the options to the activity
		monitor.beginTask(Messages.NL_HotspotsCollectionOptionsWizard_task, 100);
		try {
			// All 100 units go to saving the options; a failure is logged and shown to the user
			// instead of being thrown.
			activity.setCollectionOptions(options.getPersistentData(), new SubProgressMonitor(monitor, 100));
		} catch (CoreException e) {
			Activator.logError(e.getMessage(), e);
			ErrorDialog.openError(getShell(), Messages.NL_HotspotsCollectionOptionsWizard_errorTitle,
					Messages.NL_HotspotsCollectionOptionsWizard_errorMessage, e.getStatus());
		} finally {
			// done is always called, so the monitor closes even when saving fails.
			monitor.done();
		}
	}

	
}
