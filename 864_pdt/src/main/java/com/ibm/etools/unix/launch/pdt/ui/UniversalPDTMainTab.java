package com.ibm.etools.unix.launch.pdt.ui;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.launch.LaunchPlugin;
import com.ibm.etools.systems.launch.UniversalLaunchUtil;
import com.ibm.etools.systems.launch.sourceLookup.RemoteSourceContainerDialog;
import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.ProjectsUtil;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.core.util.ConnectUtil;
import com.ibm.etools.unix.launch.pdt.PDTLaunchPlugin;
import com.ibm.etools.unix.launch.pdt.RSEPDTResources;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.variables.VariablesPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.ProgressMonitorPart;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.files.ui.actions.SystemSelectRemoteFileAction;
import org.eclipse.rse.internal.ui.SystemResources;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.ui.Mnemonics;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.SystemActionViewerFilter;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.model.ISystemRegistryUI;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * Launch Configuration Main Tab.
 * This tab allows the remote program to run to be specified.
 */
public class UniversalPDTMainTab extends AbstractPDTMainTab {

	// Stop in main option, only present in debug mode
	private Button stopInMainCheckBox;

	// Preamble program item
	protected Button _preambleProgramButton;
	protected Text _preambleFileText;
	protected Button _preambleFileBrowseButton;

	// Working directory
	protected Button _overrideWorkingDirectoryButton;
	protected Text _workingDirText;
	protected Button _workingDirBrowseButton;

	// Validate Button
	protected Button _validateLocationsButton;

	// Run with SSH option
	protected Button _runWithSSH;

	// initialization flag
	private boolean _firstInit = false;

	/**
	 * Runs on the UI thread with the files found by FindExecutablesJob and,
	 * if the program text is still empty and exactly one executable was
	 * found, fills it in.
	 */
	private class FindExecutablesRunnable implements Runnable {

		private List<IRemoteFile> _executableList;
		private List<IRemoteFile> _collection;

		public FindExecutablesRunnable(List<IRemoteFile> collection) {
			_collection = collection;
			_executableList = new ArrayList<IRemoteFile>();
		}

		public void run() {
			// The runnable is posted with asyncExec, so the tab may have been closed before it
			// runs; touching a disposed widget would throw.
			if (_programText.isDisposed())
				return;

			// if text no longer empty, leave job
			if (_programText.getText().length() != 0) {
				return;
			}

			// iterate through collection, and find files that are executable, storing them to
			// list
			for (int i = 0; i < _collection.size(); i++) {
				IRemoteFile rmtFile = _collection.get(i);
				if (rmtFile.isExecutable())
					_executableList.add(rmtFile);
			}

			// if only one executable, select it and exit.
			if (_executableList.size() == 1) {
				IRemoteFile f = _executableList.get(0);
				_programText.setText(f.getAbsolutePath());
				return;
			}
		}
	} // end class FindExecutablesRunnable

	/*
	 * Job that finds executables in the project's remote context location with
	 * intent to populate the mainProgramText field in this UI.
	 */
	private class FindExecutablesJob extends Job {

		private IRemoteContext _context;

		public FindExecutablesJob(IRemoteContext context) {
			super(SystemResources.ACTION_SEARCH_LABEL);
			_context = context;
		}

		/**
		 * Runs off the UI thread, so it only gathers files here and hands all widget work to the
		 * UI thread.
		 */
		public IStatus run(IProgressMonitor monitor) {

			List<IRemoteFile> collection = new ArrayList<IRemoteFile>();
			// Errors while listing are swallowed inside findAllFiles, so the collection may be
			// empty or partial; the runnable then simply picks nothing.
			findAllFiles(_context, collection, monitor);

			// Always posts the runnable, even for an empty collection, which then leaves the
			// program text unchanged.
			Display.getDefault().asyncExec(new FindExecutablesRunnable(collection));

			return Status.OK_STATUS;
		}

		protected void findAllFiles(IRemoteContext context, List<IRemoteFile> collection,
				IProgressMonitor monitor) {
			// A context without a file subsystem yields no files rather than an error.
			IRemoteFileSubSystem fs = (IRemoteFileSubSystem) context.getSubSystem();

			// null fs?
			if (fs != null) {
				try {
					IRemoteFile parent = fs.getRemoteFileObject(context.getPath(), monitor);

					// null parent?
					if (parent != null) {
						ProjectsUtil.getAllRemoteFiles(parent, collection, monitor);
					}
				} catch (SystemMessageException e) {
					// do nothing
				}
			}
		}
	}

	@Override
	protected boolean canBrowseForProgram() {
		return true;
	}

	/**
	 * @see AbstractLaunchConfigurationTab#createControl(Composite)
	 */
	public void createControl(Composite parent) {
				
		Composite layoutComposite = super.createCommonControls(parent);

		// Build the PROGRAM composite and controls
		// Layout the PROGRAM line up
		_programText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				// Don't auto populate working dir in case of user in process of overriding
				if (promptForWorkingDirectory()
						&& !_overrideWorkingDirectoryButton.getSelection()) {
						String newText = _programText.getText();
						// Only absolute paths or variable references carry a directory worth
						// copying; a bare relative name would give a wrong working dir.
						if (newText.startsWith(_fileSeparatorStr) || newText.startsWith("${") //$NON-NLS-1$
						) {
							int lastSlash = newText.lastIndexOf(_fileSeparator);
							// Requires lastSlash > 0 so a file directly under the root, such as
							// "/prog", never sets an empty working dir.
							if (lastSlash > 0) {
								String path = newText.substring(0, lastSlash);
								_workingDirText.setText(path);
							}
						}
					}

				boolean validateable = validateable();                      
				_validateLocationsButton.setEnabled(validateable);
				
				// Program existence is checked on every keystroke only when already connected, so
				// typing never triggers a connect prompt.
				if (_connectionCombo != null) {
					IHost host = _connectionCombo.getHost();
					if (host != null) {
						IRemoteFileSubSystem ss = RemoteFileUtility.getFileSubSystem(host);
						if (ss != null && ss.isConnected()) {
							validateProgram();
							ILaunchConfigurationDialog launchConfigurationDialog = getLaunchConfigurationDialog();
							launchConfigurationDialog.updateMessage();
						}
					}
				}
			} // modifyText
		}); // modifyListener

		// Preamble
		if (promptForPreamble()) {
			Composite preamblePathComposite = new Composite(layoutComposite, SWT.NONE);
			GridLayout preLayout = new GridLayout();
			preLayout.numColumns = 2;
			preLayout.marginHeight = 0;
			preLayout.marginWidth = 0;
			preamblePathComposite.setLayout(preLayout);
			GridData pgd = new GridData(GridData.FILL_HORIZONTAL);
			preamblePathComposite.setLayoutData(pgd);

			_preambleProgramButton = new Button(preamblePathComposite, SWT.CHECK);
			_preambleProgramButton.setText(RSEPDTResources.REMOTEPDT_TABS_MAIN_PREAMBLE_LABEL);
			_preambleProgramButton
					.setToolTipText(RSEPDTResources.REMOTEPDT_TABS_MAIN_PREAMBLE_TOOLTIP);
			_preambleProgramButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent evt) {
					boolean selected = _preambleProgramButton.getSelection();
					_preambleFileText.setEnabled(selected);
					_preambleFileBrowseButton.setEnabled(selected);
					updateLaunchConfigurationDialog();
				}
			});

			// preamble file
			Label preambleLabel = new Label(preamblePathComposite, SWT.NONE);
			preambleLabel.setText(RSEPDTResources.REMOTEPDT_TABS_MAIN_PREAMBLE_FILE_LABEL);
			pgd = new GridData();
			pgd.horizontalSpan = 2;
			preambleLabel.setLayoutData(pgd);

			_preambleFileText = new Text(preamblePathComposite, SWT.SINGLE | SWT.BORDER);
			pgd = new GridData(GridData.FILL_HORIZONTAL);
			_preambleFileText.setLayoutData(pgd);
			_preambleFileText.setToolTipText(RSEPDTResources.REMOTEPDT_TABS_MAIN_PREAMBLE_FILE_TOOLTIP);
			_preambleFileText.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent evt) {
					updateLaunchConfigurationDialog();
				}
			});

			// preamble file browse button
			_preambleFileBrowseButton = createPushButton(preamblePathComposite,
					RSEPDTResources.BROWSEPROMPT, null);
			_preambleFileBrowseButton.setToolTipText(RSEPDTResources.REMOTEPDT_TABS_MAIN_PREAMBLE_FILE_BROWSE_TOOLTIP);
			_preambleFileBrowseButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent evt) {
					browsePreambleFile();
				}
			});
		} // end if predicate promptForPreamble

		// Working Directory
		if (promptForWorkingDirectory()) {
			Composite workingPathComposite = new Composite(layoutComposite, SWT.NONE);
			GridLayout myLayout = new GridLayout();
			myLayout.numColumns = 2;
			myLayout.marginHeight = 0;
			myLayout.marginWidth = 0;
			workingPathComposite.setLayout(myLayout);
			GridData gd = new GridData(GridData.FILL_HORIZONTAL);
			workingPathComposite.setLayoutData(gd);

			_overrideWorkingDirectoryButton = new Button(workingPathComposite, SWT.CHECK);
			_overrideWorkingDirectoryButton.setText(RSEPDTResources.REMOTEPDT_TABS_MAIN_WORKINGDIR_OVERRIDE_LABEL);
			_overrideWorkingDirectoryButton
					.setToolTipText(RSEPDTResources.REMOTEPDT_TABS_MAIN_WORKINGDIR_OVERRIDE_TOOLTIP);
			_overrideWorkingDirectoryButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent evt) {
					boolean selected = _overrideWorkingDirectoryButton.getSelection();
					_workingDirText.setEnabled(selected);
					_workingDirBrowseButton.setEnabled(selected);
					// Clearing the override recomputes the working dir from the program path, e.g.
					// "/home/u/bin/app" gives "/home/u/bin".
					if (!selected) {
						// Now copy top part of program path as working dir
						String programTxt = _programText.getText();
						if (programTxt.length() > 0) {
							int lastSlash = programTxt.lastIndexOf(_fileSeparator);
							if (lastSlash > 0) {
								_workingDirText.setText(programTxt.substring(0, lastSlash));
							}
						}
						// A program that is just the working dir plus a trailing separator, e.g.
						// "/home/u/" with dir "/home/u", names no file and is cleared.
						if (programTxt.endsWith(_fileSeparatorStr)) {
							String workingDir = _workingDirText.getText();
							if (promptForWorkingDirectory()
									&& workingDir
											.equals(programTxt.substring(0, programTxt.length() - 1))) {								
								_programText.setText("");
							}
						}
					} else {
						// Ticking the override fixes a relative program to an absolute path under
						// the current working dir first, so later dir edits do not move the
						// program.
						String programText = _programText.getText();
						if (!programText.startsWith(_fileSeparatorStr) 
								&& !programText.startsWith("${")
						) {
							// A leading "./" is dropped so "./app" under "/home/u" becomes
							// "/home/u/app" and not "/home/u/./app".
							if (programText.startsWith("./")) {
								programText = programText.substring(2);
							}
							// Program is relative to working dir, so prepend to get absolute
							IPath fullProgramPath = new Path(_workingDirText.getText()
									+  _fileSeparatorStr).append(_programText.getText());
							_programText.setText(fullProgramPath.toString());
						}
					}
					updateLaunchConfigurationDialog();
				}
			});

			Label directoryLabel = new Label(workingPathComposite, SWT.NONE);
			directoryLabel.setText(RSEPDTResources.REMOTEPDT_TABS_MAIN_WORKINGDIR_LABEL);
			gd = new GridData();
			gd.horizontalSpan = 2;
			directoryLabel.setLayoutData(gd);
			_workingDirText = new Text(workingPathComposite, SWT.SINGLE | SWT.BORDER);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			_workingDirText.setLayoutData(gd);
			_workingDirText.setToolTipText(RSEPDTResources.REMOTEPDT_TABS_MAIN_WORKINGDIR_TOOLTIP);
			_workingDirText.addModifyListener(new ModifyListener() {
				// For handling if connection changes
				public void modifyText(ModifyEvent evt) {
					// Keeps the validate button in step with the rule in validateable: both
					// working dir and program must be non-empty.
					modifyWorkingPath();
					boolean validateable = _workingDirText.getText().length() > 0
							&& _programText.getText().length() > 0;
					_validateLocationsButton.setEnabled(validateable);
				}
			});
			_workingDirBrowseButton = createPushButton(workingPathComposite,
					RSEPDTResources.BROWSEPROMPT, null);
			_workingDirBrowseButton.setToolTipText(RSEPDTResources.REMOTEPDT_TABS_MAIN_WORKINGDIR_BROWSE_TOOLTIP);
			_workingDirBrowseButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent evt) {
					browseWorkingPath();
					boolean validateable = _workingDirText.getText().length() > 0
							&& _programText.getText().length() > 0;
					_validateLocationsButton.setEnabled(validateable);
				}
			});
		}

		createVerticalSpacer(layoutComposite, 1);

		// Option to stop in main
		createStopInMain(layoutComposite);

		// Option to run with ssh
		if (canRunWithSSH()) {
			_runWithSSH = new Button(layoutComposite, SWT.CHECK);
			_runWithSSH.setText(RSEPDTResources.REMOTEPDT_TABS_MAIN_RUN_WITH_SSH_LABEL);
			_runWithSSH.setToolTipText(RSEPDTResources.REMOTEPDT_TABS_MAIN_RUN_WITH_SSH_TOOLTIP);
			_runWithSSH.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent evt) {
					updateLaunchConfigurationDialog();
				}
			});
		}

		// Add a validate locations button
		_validateLocationsButton = createPushButton(layoutComposite,
				RSEPDTResources.REMOTEPDT_TABS_MAIN_VALIDATE_LOCATIONS_LABEL, null);
		_validateLocationsButton.setToolTipText(RSEPDTResources.REMOTEPDT_TABS_MAIN_VALIDATE_LOCATIONS_TOOLTIP);
		_validateLocationsButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				if (!validateLocations()) {
					ILaunchConfigurationDialog launchConfigurationDialog = getLaunchConfigurationDialog();
					launchConfigurationDialog.updateMessage();
				} else {
					String title = RSEPDTResources.REMOTEPDT_MSG_INFO_VALIDATION_TITLE;
					String msg = RSEPDTResources.REMOTEPDT_MSG_INFO_VALIDATION_NO_PROBLEMS;
					MessageDialog.openInformation(getShell(), title, msg);
				}
			}
		});
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_END);
		gd.horizontalSpan = 2;
		_validateLocationsButton.setLayoutData(gd);

		// a monitor may be needed by the combo box
		GridLayout pmlayout = new GridLayout();
		pmlayout.numColumns = 1;
		// Made here because the combo box may need a monitor to report progress while connecting.
		_progressMonitorPart = new ProgressMonitorPart(layoutComposite, pmlayout, SWT.DEFAULT);
		_progressMonitorPart.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		_progressMonitorPart.setVisible(true);

		ISystemRegistryUI sr = RSEUIPlugin.getTheSystemRegistryUI();
		if (RSECorePlugin.isTheSystemRegistryActive()) {
			// The registry runs its operations in this shell; the dispose listener clears that on
			// close so it is not left pointing at a dead shell.
			sr.setRunnableContext(getShell(), this);
			final ISystemRegistryUI finalsr = sr;
			getShell().addDisposeListener(new DisposeListener() {
				public void widgetDisposed(DisposeEvent e) {
					finalsr.clearRunnableContext();
				}
			});
		}

		// listeners
		_projectText.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent evt) {
				// _firstInit is false until initializeFrom has finished, so text set while loading
				// a configuration does not start a search.
				if (_firstInit && _projectText.getText().length() > 0) {
					IProject project = getProject();
					
					if (project != null) {
						handleProjectChanged();
					}
				}	
			}
		});
		
		// A connection change can change the project's remote context, so it triggers the same
		// search as a project change.
		_connectionCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				if (_firstInit && _projectText.getText().length() > 0) {
					IProject project = getProject();
					
					if (project != null) {
						handleProjectChanged();
					}
				}
			}
		});

		// set the F1 help
		PlatformUI.getWorkbench().getHelpSystem().setHelp(layoutComposite, getHelpId());
		new Mnemonics().setMnemonics(layoutComposite);

	} // end createControl

	/**
	 * Returns the plugin help context ID.
	 * 
	 * @return a String representing the help context ID
	 */
	protected String getHelpId() {
		return "com.ibm.etools.unix.launch.pdt.remotepdt_tab_main"; //$NON-NLS-1$
	}

	/**
	 * The launch dialog to stop in the main method of debug program
	 */
	private void createStopInMain(Composite layoutComposite) {
		// No stop in main when not in debug mode.
		if (!isDebugMode()) {
			return;
		}
		int stopInMainCompositeNumberOfColumns = 2;
		Composite stopInMainComposite = SystemWidgetHelpers.createComposite(layoutComposite,
				stopInMainCompositeNumberOfColumns, 2, false, null, SWT.NONE, SWT.NONE);

		stopInMainCheckBox = SystemWidgetHelpers.createCheckBox(stopInMainComposite, null,
				RSEPDTResources.REMOTEPDT_TABS_MAIN_STOPINMAIN_LABEL,
				RSEPDTResources.REMOTEPDT_TABS_MAIN_STOPINMAIN_TOOLTIP);
		// Defaults to ticked; initializeFrom overwrites this from the stored attribute, which also
		// defaults to true.
		stopInMainCheckBox.setSelection(true);
		stopInMainCheckBox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				updateLaunchConfigurationDialog();
			}
		});
	}

	private boolean isDebugMode() {
		ILaunchConfigurationDialog configurationDialog = getLaunchConfigurationDialog();
		String mode = configurationDialog.getMode();
		// Compared without case, so "DEBUG" also counts as debug mode.
		if (mode.equalsIgnoreCase("debug")) {
			return true;
		}
		return false;
	}

	// SSH is offered unless the current connection is local
	protected boolean canRunWithSSH() {
		if (_connection != null) {
			return !(_connection.getSystemType().isLocal());
		}
		return true;
	}

	/**
	 * @see ILaunchConfigurationTab#setDefaults(ILaunchConfigurationWorkingCopy)
	 */
	public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
		IPreferenceStore preferenceStore = PDTLaunchPlugin.getDefault().getPreferenceStore();
		// For simple RSE default we have blank values here
		configuration
				.setAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionProfileName", ""); //$NON-NLS-1$
		configuration
				.setAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionAliasName", ""); //$NON-NLS-1$
		configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.HasAssociatedProject", true);
		configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.DefaultSourcePath", true);
		configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.Project", "");
		configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.Main", "");
		configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.PreambleProgram", false);
		// Stored here as a boolean, while every other writer and reader treats PreambleFile as a
		// string.
		configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.PreambleFile", false);
		configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.WorkingDirectoryOverride", false);
		// "." is a non-empty placeholder so that isValid does not reject a fresh configuration for
		// a missing working directory.
		configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.WorkingDirectory", ".");
		configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.RunWithSSH", false);

		IStructuredSelection workbenchSelection = LaunchPlugin.getActiveWorkbenchSelection();

		// Without a workbench selection the blank defaults stand and stop in main is not written
		// from preferences.
		if (workbenchSelection == null) {
			return;
		}

		if (isDebugMode()) {
			boolean preferenceStopInMain = preferenceStore
					.getBoolean("com.ibm.etools.unix.launch.pdt.preference.stopInMain");
			configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.stopInMain", preferenceStopInMain);
		}

		workbenchSelection.getFirstElement();
		ISystemRemoteElementAdapter systemRemoteFileAdapter = UniversalLaunchUtil
				.getRSESelection(workbenchSelection);

		if (systemRemoteFileAdapter != null) {
			prefillDefaultFromRSE(workbenchSelection, systemRemoteFileAdapter, configuration);
		}
	}

	private void prefillDefaultFromRSE(IStructuredSelection selection,
			ISystemRemoteElementAdapter systemRemoteFileAdapter,
			ILaunchConfigurationWorkingCopy configuration) {
		Object selectedObject = selection.getFirstElement();
		// Only a single remote file selection is used; anything else keeps the blank defaults set
		// above.
		if (!(selectedObject instanceof IRemoteFile)) {
			return;
		}

		IRemoteFile remoteFile = (IRemoteFile) selectedObject;

		// We should fill in the map only if the file is an executable
		if (!remoteFile.isExecutable()) {
			return;
		}

		String typeName = remoteFile.getName();
		// No program arguments in this version

		// default working directory is the file's parent
		String defaultWorkingDir = remoteFile.getParentPath();
		// for root
		if (defaultWorkingDir == null) {
			defaultWorkingDir = remoteFile.getRoot();
		}
		configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.HasAssociatedProject", false);
		configuration.setAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionProfileName",
				remoteFile.getHost().getSystemProfileName());
		configuration.setAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionAliasName",
				remoteFile.getHost().getAliasName());
		// Only the file name is stored; performApply later joins it onto the working dir to make
		// an absolute path.
		configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.Main", typeName);
		configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.PreambleProgram", false);
		configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.PreambleFile", "");
		configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.WorkingDirectoryOverride", false);
		configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.WorkingDirectory", defaultWorkingDir);
		configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.RunWithSSH", false);

		return;
	}//end prefillDefaultFromRSE

	/**
	 * @see ILaunchConfigurationTab#initializeFrom(ILaunchConfiguration)
	 */
	public void initializeFrom(ILaunchConfiguration configuration) {
		super.initializeFrom(configuration);
		try {

			String mainType = configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.Main", ""); //$NON-NLS-1$

			String workingDir = configuration
					.getAttribute("com.ibm.etools.unix.launch.pdt.attr.WorkingDirectory", ""); //$NON-NLS-1$

			// Some problematic cases of how quantified program is displayed
			// Special case - program is just equal to working dir with slash
			// Could be default dialog case
			if (mainType.endsWith(_fileSeparatorStr)) {
				if (workingDir.equals(mainType.substring(0, mainType.length() - 1))) {
					mainType = "";
				}
			}
			_programText.setText(mainType);

			// program args
			configuration
					.getAttribute("com.ibm.etools.unix.launch.pdt.attr.ProgramArguments", ""); //$NON-NLS-1$
		
			// preamble program
			if (promptForPreamble()) {
				boolean preambleProgram = configuration.getAttribute(
						"com.ibm.etools.unix.launch.pdt.attr.PreambleProgram", false);
				_preambleProgramButton.setSelection(preambleProgram);
				_preambleFileText.setEnabled(preambleProgram);
				_preambleFileBrowseButton.setEnabled(preambleProgram);
				// preamble file
				String preambleFile = null;
				try {
					preambleFile = configuration.getAttribute(
							"com.ibm.etools.unix.launch.pdt.attr.PreambleFile", "");
				} catch (CoreException ce) {
					preambleFile = "";				
				}
				_preambleFileText.setText(preambleFile);
			}

			// Working directory
			if (promptForWorkingDirectory()) {
				boolean overrideWorkingPath = configuration.getAttribute(
						"com.ibm.etools.unix.launch.pdt.attr.WorkingDirectoryOverride", false);
				_overrideWorkingDirectoryButton.setSelection(overrideWorkingPath);
				_workingDirText.setEnabled(overrideWorkingPath);
				_workingDirBrowseButton.setEnabled(overrideWorkingPath);

				// handle view
				String workingPath = configuration.getAttribute(
						"com.ibm.etools.unix.launch.pdt.attr.WorkingDirectory", ""); //$NON-NLS-1$
				final String projectName = configuration.getAttribute(
						"com.ibm.etools.unix.launch.pdt.attr.Project", "");

				// if working path is null
				if (workingPath == null || workingPath.length() == 0) {
					// fall back to the project's remote context path
					IProject project = null;
					// If project does exist then attempt to get the remote file
					// context
					if (projectName != null && projectName.length() > 0) {
						project = ResourcesPlugin.getWorkspace().getRoot().getProject(
								projectName);
					}
					if (project != null) {
						IRemoteProjectManager mgr = ProjectsCorePlugin
								.getRemoteProjectManager(project);
						if (mgr != null) {
							IRemoteContext location = mgr.getRemoteContext(project);
							if (location != null) {
								String path = location.getPath();
								// if blank, then set the value.
								if (_workingDirText.getText().length() == 0) {
									_workingDirText.setText(path);
								}
							}
						}
					}
				} else {
					_workingDirText.setText(workingPath);
				}
			}

			// Handle stop in main
			if (isDebugMode()) {
				// Reads true when the attribute is absent, matching the checkbox default.
				stopInMainCheckBox.setSelection(configuration.getAttribute(
						"com.ibm.etools.unix.launch.pdt.attr.stopInMain", true));
			}

			// Handle run with SSH
			if (canRunWithSSH()) {
				boolean runWithSSH = configuration.getAttribute(
						"com.ibm.etools.unix.launch.pdt.attr.RunWithSSH", false);
				_runWithSSH.setSelection(runWithSSH);
			}

			// done
			boolean validateable = validateable();
			_validateLocationsButton.setEnabled(validateable);
			
			// Set before the search below so later project and connection edits also trigger
			// searches; the search itself tests the project checkbox.
			_firstInit = true;
			
			// if main program text is blank, and project exists, attempt to fill it in by
			// searching for executables in the working directory
			if ((_programText.getText().length() == 0) && (_projectText.getText().length() > 0)) {
				handleProjectChanged();
			}
			
		} catch (CoreException x) {
			x.printStackTrace();
		}

	} // end initializeFrom
	
	/**
	 * With a working dir prompt both fields must be non-empty; without it only the program is
	 * needed.
	 */
	protected boolean validateable() {
		// By this time, working directory is all ready to go.
		// We set _workingDirectoryText differently depending on whether
		// promptForWorkingPath() is true/false
		if (promptForWorkingDirectory()) {
			if (_workingDirText.getText().length() > 0 && _programText.getText().length() > 0) {
				return true;
			} else {
				return false;
			}
		} else {
			if (_programText.getText().length() > 0) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * @see ILaunchConfigurationTab#performApply(ILaunchConfigurationWorkingCopy)
	 */
	public void performApply(ILaunchConfigurationWorkingCopy configuration) {

		// get connection information
		IHost systemConnection = _connectionCombo.getHost();

		// null connection ? if so, set to empty string values
		if (systemConnection == null) {
			configuration.setAttribute(
					"com.ibm.etools.systems.launch.attr.SystemConnectionProfileName", "");
			configuration.setAttribute(
					"com.ibm.etools.systems.launch.attr.SystemConnectionAliasName", "");
		} else {
			configuration.setAttribute(
					"com.ibm.etools.systems.launch.attr.SystemConnectionProfileName", systemConnection.getSystemProfileName());
			configuration.setAttribute(
					"com.ibm.etools.systems.launch.attr.SystemConnectionAliasName", systemConnection.getAliasName());
		}

		boolean hasAssociatedProject = _projectCheckBox.getSelection();
		configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.HasAssociatedProject",
				hasAssociatedProject);

		if (hasAssociatedProject) {
			configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.DefaultSourcePath", true);
		} else {
			configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.DefaultSourcePath", false);
		}

		// The project name is trimmed so stray spaces do not make checkProjectName fail later.
		configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.Project", _projectText.getText().trim());

		// store the current project context flag and current context attributes
		boolean useContext = _useProjectContextCheckBox.getSelection();

		if (useContext) {
			IRemoteContext context = getRemoteContext();
			if (context != null) {
				configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.UseCurrentProjectContext",
						true);

				// With a project context the host comes from that context, overriding the combo
				// choice written above.
				systemConnection = context.getHost();
				configuration.setAttribute(
						"com.ibm.etools.systems.launch.attr.SystemConnectionProfileName", systemConnection.getSystemProfileName());
				// when we have connection relative variabled defined using
				// projects
				// we want to use them
				configuration.setAttribute(
						"com.ibm.etools.systems.launch.attr.SystemConnectionAliasName",
						"${remote_connection:" + _projectText.getText() + "}");
			} else {
				configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.UseCurrentProjectContext",
						false);
			}
		} else {
			configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.UseCurrentProjectContext", false);
		}

		// main program
		String program = _programText.getText().trim();
		// Always store full path in case of moving things around
		// if program is a relative pathed file name, and not already an
		// absolute path
		if (program.length() > 0 && !program.startsWith(_fileSeparatorStr)
				&& !program.startsWith(_workingDirText.getText())
				&& !program.startsWith("${remote_path:")
		) {
			// Could be an old ./blah.exe program so must deal with that
			if (program.startsWith("./")) {
				program = program.substring(2);
			}
			// Uses the trimmed working dir, so "/home/u " plus "app" gives "/home/u/app".
			IPath fullPath = new Path(_workingDirText.getText().trim() + _fileSeparator)
					.append(program);
			program = fullPath.toString();
		}
		configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.Main", program);

		if (promptForPreamble()) {
			configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.PreambleProgram",
					_preambleProgramButton.getSelection());
			configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.PreambleFile",
					_preambleFileText.getText());
		}

		if (promptForWorkingDirectory()) {
			configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.WorkingDirectoryOverride",
					_overrideWorkingDirectoryButton.getSelection());
			configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.WorkingDirectory",
					_workingDirText.getText().trim());
		}

		if (isDebugMode()) {
			if (stopInMainCheckBox.getSelection()) {
				configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.stopInMain", true);
			} else {
				configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.stopInMain", false);
			}
		}

		if (canRunWithSSH()) {
			configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.RunWithSSH",
					_runWithSSH.getSelection());
		}
	}

	/**
	 * @see ILaunchConfigurationTab#isValid(ILaunchConfiguration)
	 */
	public boolean isValid(ILaunchConfiguration launchConfig) {
		// Clears earlier messages first so a now-valid configuration shows none.
		setErrorMessage(null);
		setMessage(null);
		// project
		try {
			boolean hasAssociatedProject = launchConfig.getAttribute(
					"com.ibm.etools.unix.launch.pdt.attr.HasAssociatedProject", true);

			if (hasAssociatedProject) {
				String projectName = launchConfig
						.getAttribute("com.ibm.etools.unix.launch.pdt.attr.Project", ""); //$NON-NLS-1$
				// if blank project or not valid project
				if (!checkProjectName(projectName)) {
					setErrorMessage(RSEPDTResources.REMOTEPDT_TABS_MAIN_ERR_INVALID_PROJECT);
					return false;
				}
			}

			String mainType = launchConfig.getAttribute("com.ibm.etools.unix.launch.pdt.attr.Main", ""); //$NON-NLS-1$
			// no program
			if (mainType.equalsIgnoreCase("")) { //$NON-NLS-1$
				setErrorMessage(RSEPDTResources.REMOTEPDT_TABS_MAIN_ERR_INVALID_MAIN_TYPE);
				return false;
			}

			boolean doPreamble = launchConfig.getAttribute(
					"com.ibm.etools.unix.launch.pdt.attr.PreambleProgram", false);
			if (doPreamble) {
				String preambleFile = launchConfig.getAttribute(
						"com.ibm.etools.unix.launch.pdt.attr.PreambleFile", ""); //$NON-NLS-1$
				if (preambleFile.equalsIgnoreCase("")) {
					setErrorMessage(RSEPDTResources.REMOTEPDT_TABS_MAIN_ERR_INVALID_PREAMBLE_FILE);
					return false;
				}
			}

			String workingDirectory = launchConfig.getAttribute(
					"com.ibm.etools.unix.launch.pdt.attr.WorkingDirectory", ""); //$NON-NLS-1$
			// no working directory
			if (workingDirectory.equalsIgnoreCase("")) { //$NON-NLS-1$
				setErrorMessage(RSEPDTResources.REMOTEPDT_TABS_MAIN_ERR_INVALID_WORKINGDIR);
				return false;
			}

			return true;

		} catch (CoreException e) {
			setErrorMessage(RSEPDTResources.REMOTEPDT_MSG_ERR_EXCEPTION);
			SystemBasePlugin.logError("Failed to retrieve information from launch configuration",
					e);
		}
		return false;
	}

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#canSave()
	 */
	public boolean canSave() {
		return true; // we always can
	}

	/**
	 * @see ILaunchConfigurationTab#launched(ILaunch)
	 */
	public void launched(ILaunch launch) {
		// do nothing
	}

	/**
	 * @see ILaunchConfigurationTab#getName()
	 */
	public String getName() {
		return RSEPDTResources.REMOTEPDT_TABS_MAIN; //$NON-NLS-1$
	}

	/**
	 * @return Image of tab
	 */
	public Image getImage() {
		return PDTLaunchPlugin.getDefault().getImage("icons/full/obj16/tab_main.gif"); //$NON-NLS-1$
	}

	/**
	 * Show a dialog that lets the user select a working directory
	 */
	protected void browseWorkingPath() {
		// A null host is passed through to the dialog as is.
		IHost systemConnection = _connectionCombo.getHost();
		String workingDir = _workingDirText.getText();
		// An empty field starts browsing at the file system root.
		if (workingDir.length() == 0)
			workingDir = _fileSeparatorStr;

		RemoteSourceContainerDialog dialog = new RemoteSourceContainerDialog(getShell(),
				43104, 0, false,
				false, systemConnection, workingDir);
		IRemoteFile[] result = dialog.open();
		if (result != null && result.length > 0) {
			IRemoteFile theResult = result[0];
			// Choosing a file uses its folder, since a working directory must be a directory.
			if (theResult.isFile())
				theResult = theResult.getParentRemoteFile();

			_workingDirText.setText(theResult.getAbsolutePath());
			updateLaunchConfigurationDialog();
		}
	}// browseWorkingPath

	protected void browsePreambleFile() {
		IRemoteFileSubSystem fs = RemoteFileUtility.getFileSubSystem(_connectionCombo.getHost());
		// Browsing needs a live connection; if the user declines or it fails, only an error is
		// shown.
		if (!ConnectUtil.promptForConnect(fs.getHost(), new NullProgressMonitor())) {
			setErrorMessage(RSEPDTResources.REMOTEPDT_TABS_MAIN_ERR_CONNECTION_FAILED);
			return;
		}

		String rootFolder = _workingDirText.getText().trim();
		if (rootFolder.equalsIgnoreCase("")) {
			rootFolder = _fileSeparatorStr;
		}

		// Create filter
		SystemActionViewerFilter filter = new SystemActionViewerFilter();
		Class[] types = new Class[1];
		types[0] = IRemoteFile.class;

		// Both files and directories are shown so the user can move through folders to reach the
		// file.
		filter.addFilterCriterion(types, "isFile", "true");
		filter.addFilterCriterion(types, "isDirectory", "true");

		SystemSelectRemoteFileAction action = new SystemSelectRemoteFileAction(
				SystemBasePlugin.getActiveWorkbenchShell(),
				RSEPDTResources.REMOTEPDT_TABS_MAIN_PREAMBLE_FILE_BROWSE_DIALOG_LABEL,
				RSEPDTResources.REMOTEPDT_TABS_MAIN_EXECUTABLE_BROWSE_DIALOG_TOOLTIP);
		action.setHost(_connectionCombo.getHost());
		action.setRootFolder(_connectionCombo.getHost(), rootFolder);
		action.setCustomViewerFilter(filter);
		try {
			action.run();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A cancelled dialog returns null and leaves the current preamble text alone.
		IRemoteFile result = action.getSelectedFile();
		if (result == null) {
			return;
		}

		_preambleFileText.setText(result.getAbsolutePath());

	}

	/**
	 * Show a dialog that lets the user pick from the RSE filesystem
	 */
	@Override
	protected void browseProgramFromRSE() {
		IHost host = _connectionCombo.getHost();
		// Without a host there is no file subsystem to browse, so it stops before prompting to
		// connect.
		if (host == null) {
			setErrorMessage(RSEPDTResources.REMOTEPDT_TABS_MAIN_ERR_CONNECTION_FAILED);
			return;
		}

		IRemoteFileSubSystem fs = RemoteFileUtility.getFileSubSystem(host);
		if (!ConnectUtil.promptForConnect(fs.getHost(), new NullProgressMonitor())) {
			setErrorMessage(RSEPDTResources.REMOTEPDT_TABS_MAIN_ERR_CONNECTION_FAILED);
			return;
		}

		// get working directory
		String rootFolder = _fileSeparatorStr;
		if (promptForWorkingDirectory()) {
			rootFolder = _workingDirText.getText().trim();
			if (rootFolder.equalsIgnoreCase("")) {
				rootFolder = _fileSeparatorStr;
			}

			// Handle override case
			if (_overrideWorkingDirectoryButton.getSelection()) {
				String programTxt = _programText.getText();
				int lastSlash = programTxt.lastIndexOf(_fileSeparator);
				if (lastSlash > 0) {
					rootFolder = programTxt.substring(0, lastSlash);
				}
			}

		} else {

			// handle the case where the working path is not available, and
			// main program is a full path name.
			String programTxt = _programText.getText();
			int lastSlash = programTxt.lastIndexOf(_fileSeparator);
			// lastSlash > 0 keeps the root default for names like "/app" or names without a
			// separator.
			if (lastSlash > 0) {
				rootFolder = programTxt.substring(0, lastSlash);
			}
		}

		// Apply varibles to root folder if necessary
		try {
			// Variables are resolved so the dialog gets a real path; a failed substitution keeps
			// the unresolved text.
			rootFolder = VariablesPlugin.getDefault().getStringVariableManager()
					.performStringSubstitution(rootFolder);
		} catch (CoreException ce) {
			// nothing to do
		}

		// Create filter
		SystemActionViewerFilter filter = new SystemActionViewerFilter();
		Class[] types = new Class[1];
		types[0] = IRemoteFile.class;

		// Executables of several listed kinds, plain files and directories are shown; the
		// isExecutable check after the dialog is the final test.
		filter.addFilterCriterion(types, "classification", "*executable(binary)*");
		filter.addFilterCriterion(types, "classification", "*executable (RISC*");
		filter.addFilterCriterion(types, "classification", "* executable*");
		filter.addFilterCriterion(types, "classification", "file");
		filter.addFilterCriterion(types, "isDirectory", "true");


		SystemSelectRemoteFileAction action = new SystemSelectRemoteFileAction(
				SystemBasePlugin.getActiveWorkbenchShell(),
				RSEPDTResources.REMOTEPDT_TABS_MAIN_EXECUTABLE_BROWSE_DIALOG_LABEL,
				RSEPDTResources.REMOTEPDT_TABS_MAIN_EXECUTABLE_BROWSE_DIALOG_TOOLTIP);
		action.setHost(_connectionCombo.getHost());
		action.setRootFolder(_connectionCombo.getHost(), rootFolder);
		action.setCustomViewerFilter(filter);
		try {
			action.run();
		} catch (Exception e) {
			e.printStackTrace();
		}

		IRemoteFile result = action.getSelectedFile();
		if (result == null) {
			return;
		}

		// if not executable, return.
		if (!result.isExecutable())
			return;

		// set the program name
		_programText.setText(result.getAbsolutePath());

		// Set the default path
		if (promptForWorkingDirectory()) {
			// if we are not overriding the default working dir, then set it
			if (!_overrideWorkingDirectoryButton.getSelection()) {
				// Set the default path
				String defaultWorkingDir = result.getParentPath();
				// for root
				if (defaultWorkingDir == null)
					defaultWorkingDir = result.getRoot();

				_workingDirText.setText(defaultWorkingDir);
			}
		}
		// Program and working dir were both set just above, so validation is possible without
		// rechecking.
		_validateLocationsButton.setEnabled(true);
	}

	final class PromptForPassword implements Runnable {

		public SubSystem _ss;
		private boolean connectionCancelled = false;

		public PromptForPassword(SubSystem ss) {
			_ss = ss;
		}

		public void run() {
			try {
				// Meant to run on the UI thread; a cancel is recorded so the caller can stop,
				// other failures are ignored.
				_ss.promptForPassword();
			} catch (OperationCanceledException e) {
				// on cancel prompting, we won't expand.
				setConnectionCancelled(true);
			} catch (Exception ex) {
			}
		}

		public void setConnectionCancelled(boolean connectionCancelled) {
			this.connectionCancelled = connectionCancelled;
		}

		public boolean isConnectionCancelled() {
			return connectionCancelled;
		}
	}

	/**
	 * Validate the launch program
	 */
	protected boolean validateProgram() {
		// Get executable
		IRemoteFileSubSystem fs = RemoteFileUtility.getFileSubSystem(_connectionCombo.getHost());
		// We will always treat first field as main entry point
		String program = _programText.getText();
		try {
			// Variables are resolved before the existence check; on failure the raw text is
			// checked and will most likely not be found.
			program = VariablesPlugin.getDefault().getStringVariableManager()
					.performStringSubstitution(program);
		} catch (CoreException ce) {
			// nothing to do
		}

		// Make a relative program path absolute against the working dir
		if (!program.startsWith(_fileSeparatorStr)
				&& !program.startsWith(_workingDirText.getText())) {
			// With the override on, a relative program is looked up as it is, without joining the
			// working dir.
			if (!_overrideWorkingDirectoryButton.getSelection()) {
				// Could be an old ./blah.exe program so must deal with that
				if (program.startsWith("./"))
					program = program.substring(2);
				// Program is relative to working dir, so prepend to get
				// absolute
				IPath path = new Path(_workingDirText.getText() + _fileSeparator).append(program);
				program = path.toString();
			}
		}

		try {

			IProgressMonitor monitor = getProgressMonitor();
			// A lookup error gives a generic unexpected error; a missing file and a non-executable
			// file each get their own message.
			IRemoteFile programFile = fs.getRemoteFileObject(program, monitor);

			if (programFile == null || !programFile.exists()) {
				setErrorMessage(RSEPDTResources.REMOTEPDT_MSG_ERR_LAUNCH_EXECUTABLE_NOTEXIST);
				return false;
			} else {
				// program exists, check permissions
				if (!programFile.isExecutable()) {
					setErrorMessage(RSEPDTResources.REMOTEPDT_MSG_ERR_LAUNCH_SPECIFIED_PROGRAM_NOT_EXECUTABLE);
					return false;
				}
			}

		} catch (SystemMessageException ex) {
			setErrorMessage(RSEPDTResources.REMOTEPDT_MSG_ERR_LAUNCH_UNEXPECTED);
			return false;
		}

		return true;
	}

	// Specialized debugger validate parts for computing location
	protected boolean validateDebugger() {
		// Derived debugger will override this
		return true;
	}

	/**
	 * Connects if needed and checks that the program, working directory and
	 * preamble file exist and are usable.
	 */
	protected boolean validateLocations() {
		setErrorMessage(null);
		setMessage(null);

		// if we were not able to connect freshly at first, try again here.
		IRemoteFileSubSystem fs = RemoteFileUtility.getFileSubSystem(_connectionCombo.getHost());
		// Each validation prompts to connect again, since an earlier connect may have failed or
		// been cancelled.
		if (!ConnectUtil.promptForConnect(fs.getHost(), new NullProgressMonitor())) {
			setErrorMessage(RSEPDTResources.REMOTEPDT_TABS_MAIN_ERR_CONNECTION_FAILED);
			return false;
		}

		// Checks run in order and stop at the first failure, leaving only that error message
		// shown.
		if (!validateProgram()) {
			return false;
		}

		if (!validateDebugger()) {
			return false;
		}

		IProgressMonitor monitor = getProgressMonitor();

		// Varify working directory
		if (promptForWorkingDirectory() && _overrideWorkingDirectoryButton.getSelection()) {
			String workingDirectory = _workingDirText.getText();
			try {
				IRemoteFile workingDirectoryFile = fs
						.getRemoteFileObject(workingDirectory, monitor);
				if (workingDirectoryFile == null || !workingDirectoryFile.exists()) {
					setErrorMessage(RSEPDTResources.REMOTEPDT_MSG_ERR_LAUNCH_WORKINGFOLDER_NOTEXIST);
					return false;
				} else {
					if (!workingDirectoryFile.canRead()) {
						setErrorMessage(RSEPDTResources.REMOTEPDT_MSG_ERR_LAUNCH_WORKINGFOLDER_NOT_READABLE);
						return false;
					}
				}

			} catch (SystemMessageException ex) {
				setErrorMessage(RSEPDTResources.REMOTEPDT_MSG_ERR_LAUNCH_UNEXPECTED);
				return false;
			}
		}

		// Verify preamble file
		if (promptForPreamble() && _preambleProgramButton.getSelection()) {
			String preambleFileText = _preambleFileText.getText();
			try {
				IRemoteFile preambleFile = fs.getRemoteFileObject(preambleFileText, monitor);
				if (preambleFile == null || !preambleFile.exists()) {
					setErrorMessage(RSEPDTResources.REMOTEPDT_MSG_ERR_LAUNCH_PREAMBLE_FILE_NOTEXIST);
					return false;
				} else {
					if (!preambleFile.canRead()) {
						setErrorMessage(RSEPDTResources.REMOTEPDT_MSG_ERR_LAUNCH_PREAMBLE_FILE_NOT_READABLE);
						return false;
					}
				}

			} catch (SystemMessageException ex) {
				setErrorMessage(RSEPDTResources.REMOTEPDT_MSG_ERR_LAUNCH_UNEXPECTED);
				return false;
			}
		}

		updateLaunchConfigurationDialog();

		return true;
	}

	/**
	 * Returns whether the working directory should be prompted for. Subclasses
	 * can override to indicate whether working directory
	 * 
	 */
	protected boolean promptForWorkingDirectory() {
		return true;
	}

	/**
	 * Returns whether the preamble should be prompted for. Subclasses can
	 * override to indicate whether preamble program/file should be prompted for.
	 */
	protected boolean promptForPreamble() {
		return true;
	}

	@Override
	protected void handleProjectCheckBoxChanged() {
		super.handleProjectCheckBoxChanged();
		// Ticking or unticking the project checkbox can start the executable search; the search
		// itself tests the checkbox.
		handleProjectChanged();
	}
	
	/* (non-Javadoc)
	 * handle change in the project text content
	 */
	protected void handleProjectChanged() {
		// if main program text is blank, and a project is associated, attempt to fill it in 
		// searching for executables in the working directory
		if ((_programText.getText().length() == 0) && (_projectCheckBox.getSelection())) {
			IProject project = getProject();
			// if project not null
			if (project != null) {
				// get connection information
				_connection = _connectionCombo.getHost();
				IRemoteContext context = getRemoteContext(_connection);
				// if context not null, and is connected, execute job to fill in main program text if possible
				if (context != null) {
					// Only searches an already connected subsystem, so changing projects never
					// opens a connect prompt.
					if (context.getContextSubSystem().isConnected()) {
						FindExecutablesJob job = new FindExecutablesJob(context);
						job.schedule();				
					} // end if connected
				} // end if context not null
			} // end if project not null
		} // end if programText blank and project check box active
	}

}
