package com.ibm.etools.multicore.tuning.tools.hotspots.wizards;

import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.util.LaunchConfigurationUtil;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;
import com.ibm.etools.multicore.tuning.model.ui.util.ResourceDisposeListener;
import com.ibm.etools.multicore.tuning.views.util.TableSingleCheckListener;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationListener;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.debug.ui.IDebugModelPresentation;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Wizard page to edit launch configurations.
 */
public class LaunchConfigWizardPage extends WizardPage {

	private enum Validity {

		// Valid!
		VALID,

		// The working directory is INVALID
		INVALID_WORKING_DIRECTORY,

		// The program is INVALID
		INVALID_PROGRAM,

		// Both the program AND working directory are invalid
		INVALID_PROGRAM_AND_WORKING_DIRECTORY,

		// The host or its file subsystem is unavailable, or the connection failed
		UNKNOWN;
	}

	// Overlay for the icon of the launch config, used if it's erroneous
	private static final String ERROR_OVERLAY = "icons/ovr16/error_tsk.gif"; //$NON-NLS-1$

	/* Data keys used to get data from the TableItems in the launch
	 * configuration table */
	private static final String DATA_KEY_VALID = "LaunchConfigWizardPage.dataKeyValid"; //$NON-NLS-1$
	public static final String DATA_KEY_LAUNCH_CONFIG = "LaunchConfigWizardPage.launchConfig"; //$NON-NLS-1$

	// The session, to be configured
	protected Session session;

	// The launch configuration table
	protected Table launchConfigTable;

	// Content area for the configuration details
	private Composite configArea;

	// "New" and "Edit" buttons
	private Button newLaunchConfig;
	private Button editLaunchConfig;

	/*************************
	 * Launch Config Helpers *
	 *************************/

	// The launch manager and the UniversalPDT launch configuration type
	private ILaunchManager launchManager = DebugPlugin.getDefault().getLaunchManager();
	private ILaunchConfigurationType typeUniversalPDT = launchManager.getLaunchConfigurationType("com.ibm.etools.unix.launch.pdt.UniversalPDTLaunch");

	/** Creates a new page for the specified session */
	public LaunchConfigWizardPage(Session session) {
		super("");
		this.session = session;
	}

	/****************
	 * Create Panel *
	 ****************/

	public void createControl(Composite parent) {
		configArea = new Composite(parent, SWT.NONE);
		configArea.setLayout(new GridLayout(1, false));
		GridData data = new GridData(GridData.FILL_BOTH);
		configArea.setLayoutData(data);
		data.minimumHeight = 250;
		data.horizontalIndent = 25;

		createLaunchConfigTableArea(configArea);

		setControl(configArea);
		validatePage();
	}

	/*********************************
	 * Launch Configurations Section *
	 *********************************/

	/** Creates the group containing the options for creating a launch configuration */
	private void createLaunchConfigTableArea(Composite parent) {
		Label label = new Label(parent, SWT.NONE);
		IHost host = session.getRuntimeHost();
		if (host == null) {
			label.setText(Messages.NL_LaunchConfigWizardPage_launchConfig);
		} else {
			label.setText(NLS.bind(Messages.NL_LaunchConfigWizardPage_tableTitle,
			                       host.getAliasName()));
		}

		// Create the table
		launchConfigTable = new Table(parent, SWT.SINGLE | SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.BORDER | SWT.CHECK);
		launchConfigTable.setLayoutData(new GridData(GridData.FILL_BOTH));
		launchConfigTable.setHeaderVisible(true);

		// Add columns
		TableColumn column = new TableColumn(launchConfigTable, SWT.NONE);
		column.setText(Messages.NL_LaunchConfigWizardPage_colName);
		column = new TableColumn(launchConfigTable, SWT.NONE);
		column.setText(Messages.NL_LaunchConfigWizardPage_colExecutable);

		// Load the launch configurations
		refreshLaunchConfigTable();

		// Initialize the table selection
		initializeTableSelection();

		// Add a listener for selection
		launchConfigTable.addListener(SWT.Selection, new TableSingleCheckListener());

		// Add a composite to hold the two buttons
		Composite buttonComposite = new Composite(parent, SWT.NONE);

		// Aligns the buttons to the right
		GridData data = new GridData();
		data.horizontalAlignment = SWT.END;
		buttonComposite.setLayoutData(data);
		buttonComposite.setLayout(GridLayoutFactory.fillDefaults().numColumns(2).create());

		// Create the buttons
		newLaunchConfig = new Button(buttonComposite, SWT.PUSH);
		newLaunchConfig.setText(Messages.NL_LaunchConfigWizardPage_new);
		newLaunchConfig.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				createLaunchConfig();
			}
		});
		editLaunchConfig = new Button(buttonComposite, SWT.PUSH);
		editLaunchConfig.setText(Messages.NL_LaunchConfigWizardPage_edit);
		editLaunchConfig.setEnabled(false);
		editLaunchConfig.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				editLaunchConfig();
			}
		});

		// To enable/disable "Edit" based on whether something is selected
		launchConfigTable.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				validatePage();
				editLaunchConfig.setEnabled(getLaunchConfiguration() != null);
			}
		});

		// Listen for changes to the launch configs
		launchManager.addLaunchConfigurationListener(launchConfigListener);

		// Give the table focus
		launchConfigTable.setFocus();
	}

	/**
	 * Enables or disables the panel used to select launch
	 * configurations. The "Edit" button stays disabled while
	 * nothing is selected.
	 * 
	 * @param enabled
	 */
	protected void enableLaunchPanel(boolean enabled) {
		launchConfigTable.setEnabled(enabled);
		this.newLaunchConfig.setEnabled(enabled);
		if (launchConfigTable.getSelectionCount() > 0) {
			editLaunchConfig.setEnabled(enabled);
		} else {
			editLaunchConfig.setEnabled(false);
		}
	}

	/**
	 * Refresh the launch configurations table
	 */
	private void refreshLaunchConfigTable() {
		final int COL_NAME = 0;
		final int COL_EXECUTABLE = 1;

		// Start with a clean slate
		launchConfigTable.removeAll();

		// Create a debug model presentation
		// This provides the image for the launch config
		IDebugModelPresentation debugPresentation = DebugUITools.newDebugModelPresentation();

		// Used to iterate through the launch configurations
		IHost configHost;

		// Used to hold the main executable program, as defined in the configuration
		String exe;

		// Get the host for the current session
		IHost host = session.getRuntimeHost();

		// Iterate through all the remote launch configurations
		for (ILaunchConfiguration config : LaunchConfigurationUtil.getAllRemoteCompiledLaunchConfigs()) {

			// Get the host for this configuration
			configHost = LaunchConfigurationUtil.getRemoteHost(config);

			// Do the two hosts match?
			if (configHost != null && configHost.equals(host)) {

				// Find the executable
				try {
					exe = config.getAttribute("com.ibm.etools.unix.launch.pdt.attr.Main", ""); //$NON-NLS-1$ //$NON-NLS-2$
				} catch (CoreException e) {
					exe = ""; //$NON-NLS-1$
				}

				// Determine whether the launch configuration is valid
				Validity validity = validateLaunchConfig(config);

				// Add the launch configuration to the table
				TableItem tableItem = new TableItem(launchConfigTable, SWT.NONE);
				tableItem.setText(COL_NAME, config.getName());
				tableItem.setText(COL_EXECUTABLE, exe);

				// Save the launch configuration for later lookup
				tableItem.setData(DATA_KEY_LAUNCH_CONFIG, config);

				// Save the validity for later lookup
				tableItem.setData(DATA_KEY_VALID, validity);

				Image image = debugPresentation.getImage(config);

				// If the program/directory is invalid, use the decorated icon
				if (validity == Validity.VALID) {
					tableItem.setImage(image);
				} else {
					image = getErrorIcon(image).createImage();
					tableItem.setImage(image);
					tableItem.addDisposeListener(new ResourceDisposeListener(image));
				}
			}
		}

		launchConfigTable.getColumn(0).pack();
		launchConfigTable.getColumn(1).pack();
		launchConfigTable.update();
	}

	/**
	 * Validates the specified launch configuration's program and working directory.
	 * 
	 * @param config the launch configuration to validate
	 * @return a value indicating whether the launch configuration is
	 * valid, and if not, which portion(s) were invalid.
	 */
	private Validity validateLaunchConfig(ILaunchConfiguration config) {

		// Need to check communications and whether things exist and such
		// If any of that is messy, return Validity.UNKNOWN

		// Host
		IHost host = LaunchConfigurationUtil.getRemoteHost(config);
		if (host == null) {
			return Validity.UNKNOWN;
		}

		// File subsystem
		IRemoteFileSubSystem filesys = LaunchConfigurationUtil.getRemoteFileSubsystem(host);
		if (filesys == null) {
			return Validity.UNKNOWN;
		}

		try {

			// Called to block
			filesys.checkIsConnected(new NullProgressMonitor());

			// Can we connect?
			if (!filesys.isConnected()) {
				return Validity.UNKNOWN;
			}

		} catch (SystemMessageException e) {

			// Log it and treat the validity as unknown
			Activator.logError(e.getMessage(), e);
			return Validity.UNKNOWN;
		}

		// Now okay to check...
		boolean programValid = LaunchConfigurationUtil.isValidProgram(config, null);
		boolean workingDirValid = LaunchConfigurationUtil.isValidWorkingDirectory(config, null);

		// 'Tis go awry, methinks.
		if (!programValid || !workingDirValid) {

			// Was it 2 or 1?
			if (!programValid && !workingDirValid) {
				return Validity.INVALID_PROGRAM_AND_WORKING_DIRECTORY;
			} else if (!programValid) {
				return Validity.INVALID_PROGRAM;
			} else {
				return Validity.INVALID_WORKING_DIRECTORY;
			}
		}

		return Validity.VALID;
	}

	/**
	 * Creates and returns an overlay icon for an erroneous launch configuration.
	 * 
	 * @param originalIcon the original icon of the launch configuration
	 */
	private CompositeImageDescriptor getErrorIcon(final Image originalIcon) {
		return new CompositeImageDescriptor() {

			protected void drawCompositeImage(int arg0, int arg1) {

				// Draw the original image
				drawImage(originalIcon.getImageData(), 0, 0);

				// Draw the error overlay
				ImageDescriptor errorDescriptor = Activator.getImageDescriptor(ERROR_OVERLAY);
				if (errorDescriptor != null) {
					drawImage(errorDescriptor.getImageData(), 9, 9);
				}
			}

			protected Point getSize() {
				ImageData data = originalIcon.getImageData();
				return new Point(data.width, data.height);
			}
		};
	}

	/**
	 * Opens the properties dialog for the currently
	 * selected launch configuration.
	 */
	protected void editLaunchConfig() {

		ILaunchConfiguration config = getLaunchConfiguration();
		if (config != null) {
			DebugUITools.openLaunchConfigurationPropertiesDialog(getShell(), config, "org.eclipse.debug.ui.launchGroup.run"); //$NON-NLS-1$
		}

		// Refresh the table regardless of whether a launch
		// configuration was selected, so that changes to unselected
		// launch configurations also show up
		refreshLaunchConfigTable();

		if (config != null) {
			this.setLaunchConfigSelection(config);
		}
	}

	protected void createLaunchConfig() {

		try {

			// Write a new ILaunchConfiguration for the session's runtime host
			String aliasName = session.getRuntimeHost().getAliasName();

			ILaunchConfigurationWorkingCopy workingConfig = typeUniversalPDT.newInstance(null, DebugPlugin.getDefault()
			                                                                                              .getLaunchManager()
			                                                                                              .generateLaunchConfigurationName(Messages.NL_LaunchConfigWizardPage_New_Configuration));

			// Use the local host name, without its domain,
			// as the connection profile name
			String profileName = null;
			try {
				profileName = InetAddress.getLocalHost().getHostName();
				int i = profileName.indexOf('.');
				if (i != -1) {
					profileName = profileName.substring(0, i);
				}
			} catch (UnknownHostException e) {
				// ignore
			}

			if (profileName != null) {
				workingConfig.setAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionProfileName", profileName); //$NON-NLS-1$
				workingConfig.setAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionAliasName", aliasName); //$NON-NLS-1$
			}

			int ret = DebugUITools.openLaunchConfigurationPropertiesDialog(getShell(), workingConfig, "org.eclipse.debug.ui.launchGroup.run"); //$NON-NLS-1$

			// Save the configuration in the workspace if the user pressed OK
			if (ret == 0) {
				workingConfig.doSave();
			}

		} catch (CoreException e) {
			Activator.logError(e.getMessage(), e);
		}
	}

	// Sets the selection of a given launch configuration
	private void setLaunchConfigSelection(ILaunchConfiguration config) {
		String name = config.getName();
		TableItem[] items = launchConfigTable.getItems();

		for (int i = 0; i < items.length; i++) {
			if (items[i].getText().equals(name)) {
				items[i].setChecked(true);
				launchConfigTable.setSelection(i);
				validatePage();
			} else {
				items[i].setChecked(false);
			}
		}
	}

	/**
	 * Returns the current launch configuration.
	 * 
	 * @return the selected launch configuration,
	 * or null if none.
	 */
	public ILaunchConfiguration getLaunchConfiguration() {

		TableItem[] selection;
		selection = launchConfigTable.getSelection();

		// Hopefully just one of them is selected
		if (selection.length <= 0) {
			return null;
		} else {
			return (ILaunchConfiguration) selection[0].getData(DATA_KEY_LAUNCH_CONFIG);
		}
	}

	// Gets the current validity setting
	private Validity getValidity() {

		// What's selected, hmm?
		TableItem[] selection = launchConfigTable.getSelection();

		// Return just the first one, there should only be one
		if (selection.length >= 1) {
			return (Validity) selection[0].getData(DATA_KEY_VALID);
		}

		// Nothing selected? No validity for you, Sir!
		return null;
	}

	/******************************
	 * Launch Configuration Hooks *
	 ******************************/

	// Remove listeners
	public void dispose() {
		launchManager.removeLaunchConfigurationListener(launchConfigListener);
	}

	// Listens for changes to launch configurations
	private ILaunchConfigurationListener launchConfigListener = new ILaunchConfigurationListener() {
		public void launchConfigurationAdded(final ILaunchConfiguration config) {
			refreshStuff(config);
		}

		public void launchConfigurationChanged(ILaunchConfiguration config) {
			// Nothing! For now...
		}

		public void launchConfigurationRemoved(final ILaunchConfiguration config) {
			refreshStuff(null);
		}

		// Refreshes the relevant UI elements when a launch config is added or removed
		private void refreshStuff(final ILaunchConfiguration config) {
			getShell().getDisplay().syncExec(new Runnable() {
				public void run() {
					refreshLaunchConfigTable();
					if (config != null) {
						setLaunchConfigSelection(config);
					}
				}
			});
		}
	};

	/**************************
	 * Validate the wizard :) *
	 **************************/

	/** 
	 * Prepares the selection of the table, performed when the panel is first created
	 */
	protected void initializeTableSelection() {
		// Do nothing! Subclasses may override.
	}

	/**
	 * Validates the contents of the launch configuration table. This method
	 * should set the message and completed status.
	 * 
	 * @return where the validation was a success, i.e. the page can be completed
	 */
	protected boolean validateTable() {
		Validity validity = this.getValidity();
		if (validity == Validity.INVALID_PROGRAM_AND_WORKING_DIRECTORY) {
			setMessage(Messages.NL_LaunchConfigWizardPage_errorNameAndDir, IMessageProvider.ERROR);
			setPageComplete(false);
			return false;
		} else if (validity == Validity.INVALID_PROGRAM) {
			setMessage(Messages.NL_LaunchConfigWizardPage_errorName, IMessageProvider.ERROR);
			setPageComplete(false);
			return false;
		} else if (validity == Validity.INVALID_WORKING_DIRECTORY) {
			setMessage(Messages.NL_LaunchConfigWizardPage_errorDir, IMessageProvider.ERROR);
			setPageComplete(false);
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Validates the page. Subclasses may perform specialized validation
	 * by overriding this method, but must call validateTable() to validate
	 * the table contents.
	 */
	protected void validatePage() {

		// Start with an empty error message
		setMessage(""); //$NON-NLS-1$

		// Can the wizard be completed?
		if (getLaunchConfiguration() == null) {
			setPageComplete(false);
			return;
		}

		// Check for a valid table before completing the page
		if (!validateTable()) {
			return;
		}

		// If we got here, we're done, the page is complete!
		setPageComplete(true);
	}
}
