/*
 * Provides the Debug tab of a remote launch configuration dialog, where the user picks an
 * automatic or explicit debug engine path, turns on SSH tunnelling with a port, and turns on
 * production debugging with a list of debuggable paths. createControl builds the widgets and wires
 * each change to updateLaunchConfigurationDialog. initializeFrom first resolves the host
 * connection and project context, then copies configuration attributes into the widgets. isValid
 * checks only widget state, and performApply writes that state back under the same attribute keys.
 * The fields systemConnection, _project, _context and _workingDirectoryPath are filled by
 * initializeFrom and initProjectInfo and read by the browse action and the path entry form. The
 * widget fields are used without null checks, so createControl must run before the other tab
 * methods.
 */
package com.ibm.etools.unix.launch.pdt.ui;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.launch.UniversalLaunchUtil;
import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.unix.core.connectorservice.UnixConnectorService;
import com.ibm.etools.unix.launch.pdt.IUniversalPDTLaunchConstants;
import com.ibm.etools.unix.launch.pdt.PDTLaunchPlugin;
import com.ibm.etools.unix.launch.pdt.RSEPDTResources;
import com.ibm.etools.unix.launch.pdt.UniversalPDTLaunchEnginePathPreference;

import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.variables.VariablesPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.files.ui.actions.SystemSelectRemoteFileAction;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.ui.Mnemonics;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import com.ibm.etools.systems.core.ui.ValidatorPortInput;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * The launch dialog framework drives this tab through setDefaults, initializeFrom, isValid and
 * performApply; every widget change funnels back through updateLaunchConfigurationDialog so that
 * validation and the Apply state are refreshed.
 */
public class UniversalPDTDebugTab extends AbstractLaunchConfigurationTab 
	implements IUniversalPDTLaunchConstants
{
	/**
	 * Despite the CheckBox names, these two are SWT radio buttons in one group, so selecting one
	 * clears the other.
	 */
	private Button automaticDebugEngineCheckBox;
	private Button specificDebugEngineCheckBox;
	/**
	 * Holds a directory path; browseDebugEnginePath writes the parent directory of a chosen file
	 * rather than the file itself.
	 */
	private Text alternateDebugEngineTextField;
	private Button debugEnginePathBrowseButton;
	
	/**
	 * Resolved in initializeFrom from the configuration's profile and alias attributes; browsing
	 * and the SSH default both depend on it.
	 */
	private IHost systemConnection = null;

	/**
	 * Assigned only in setDefaults.
	 */
	private IPreferenceStore preferenceStore = null;
	/**
	 * Created lazily by getEnginePathPreference on first use.
	 */
	private UniversalPDTLaunchEnginePathPreference enginePathPreference = null;
	
	private Button	 			useSSHTunnellingCheckBox;
	private Text 					remotePort;
	/**
	 * Port text last read from the configuration; the port modify listener skips the dialog
	 * refresh while the text still equals it.
	 */
	private String	 				_originalPort;
	/**
	 * Filled by initProjectInfo and passed to the path entry form for variable substitution.
	 */
	private IProject 				_project;
	/**
	 * Non-null only when the configuration asks for the current project context and the project
	 * has a remote project manager.
	 */
	private IRemoteContext      	    _context;
	/**
	 * Working directory attribute, already un-variablized through _context when a context exists.
	 */
	private String 					_workingDirectoryPath;

	private Button 					_enableProductionDebuggingCheckBox;
	/**
	 * Enabled only while the production debugging box is checked, both on click and in
	 * initializeFrom.
	 */
	private UniversalDebuggablePathEntryForm	_binPathEntryForm = null;
	
	/**
	 * @see ILaunchConfigurationTab#createControl(Composite)
	 */
	public void createControl(Composite parent)
	{
		Composite layoutComposite = new Composite(parent, SWT.NONE);
		// Registers the root composite as this tab's control, which the dialog shows for the tab.
		setControl(layoutComposite);
		GridLayout topLayout = new GridLayout();  
		layoutComposite.setLayout(topLayout);
		
		createVerticalSpacer(layoutComposite, 4);
	
		int hostCompositeNumberOfColumns = 2;

		// debug engine group
		Group debugEngineGroup = SystemWidgetHelpers.createGroupComposite(layoutComposite, 1, RSEPDTResources.REMOTEPDT_TABS_DEBUG_DEBUGENGINE_DEBUGENGINEGROUP_LABEL);		
		((GridData)debugEngineGroup.getLayoutData()).horizontalSpan = hostCompositeNumberOfColumns;

		createVerticalSpacer(debugEngineGroup, 1);

		// debug engine group choices
		automaticDebugEngineCheckBox = SystemWidgetHelpers.createRadioButton(debugEngineGroup, null, RSEPDTResources.REMOTEPDT_TABS_DEBUG_DEBUGENGINE_AUTOMATIC_LABEL, RSEPDTResources.REMOTEPDT_TABS_DEBUG_DEBUGENGINE_AUTOMATIC_TOOLTIP);           
		// Both radios share debugEngineGroup as parent, which is what makes them mutually
		// exclusive.
		specificDebugEngineCheckBox = SystemWidgetHelpers.createRadioButton(debugEngineGroup, null, RSEPDTResources.REMOTEPDT_TABS_DEBUG_DEBUGENGINE_SPECIFY_LABEL, RSEPDTResources.REMOTEPDT_TABS_DEBUG_DEBUGENGINE_SPECIFY_TOOLTIP);           

		// engine path group
		createVerticalSpacer(debugEngineGroup, 1);
		// Two columns: the label spans both, the text field fills the first and the browse button
		// takes the second.
		Composite enginePathComposite = new Composite(debugEngineGroup, SWT.NONE);  
		GridLayout myLayout = new GridLayout();
		myLayout.numColumns = 2;
		myLayout.marginHeight = 0;
		myLayout.marginWidth = 0;
		enginePathComposite.setLayout(myLayout);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		enginePathComposite.setLayoutData(gd);

		Label alternateDebugEngineLabel = new Label(enginePathComposite, SWT.NONE);  
		alternateDebugEngineLabel.setText(RSEPDTResources.REMOTEPDT_TABS_DEBUG_DEBUGENGINE_ENGINEPATH_LABEL);
		gd = new GridData( );
		gd.horizontalSpan = 2;
		alternateDebugEngineLabel.setLayoutData(gd);  

		alternateDebugEngineTextField = new Text(enginePathComposite, SWT.SINGLE | SWT.BORDER);  
		gd = new GridData(GridData.FILL_HORIZONTAL);
		alternateDebugEngineTextField.setLayoutData(gd);  
		alternateDebugEngineTextField.setToolTipText(RSEPDTResources.REMOTEPDT_TABS_DEBUG_DEBUGENGINE_ENGINEPATH_TOOLTIP);
		// Every keystroke refreshes the dialog, which re-runs isValid so an empty path or one with
		// spaces is flagged at once.
		alternateDebugEngineTextField.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent evt)
			{	
				updateLaunchConfigurationDialog();
			}
		});
		
		// The browse button and the text field are enabled and disabled together by the radio
		// listener and by initializeFrom.
		debugEnginePathBrowseButton = createPushButton(enginePathComposite, RSEPDTResources.BROWSEPROMPT, null);
		debugEnginePathBrowseButton.setToolTipText(RSEPDTResources.REMOTEPDT_TABS_MAIN_PROGRAM_BROWSE_TOOLTIP);
		debugEnginePathBrowseButton.addSelectionListener(new SelectionAdapter() 
		{
			public void widgetSelected(SelectionEvent evt) 
			{				
				browseDebugEnginePath();
			}
		});
		
		alternateDebugEngineTextField.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent evt)
			{	
				updateLaunchConfigurationDialog();
			}
		});


		createVerticalSpacer(layoutComposite, 2);
		
		// add listeners...
		SelectionAdapter selctionAdapter = new SelectionAdapter() 
		{
			// SWT fires this for the radio that was deselected as well as the one that became
			// selected; acting only when getSelection() is true stops the deselection event from
			// undoing the new state.
			public void widgetSelected(SelectionEvent event) 
			{				
				Object source = event.getSource();
				if (source ==  automaticDebugEngineCheckBox )
				{			
					if (automaticDebugEngineCheckBox.getSelection())
					{
						alternateDebugEngineTextField.setEnabled(false);
						debugEnginePathBrowseButton.setEnabled(false);
					}
				}
				else if (source ==  specificDebugEngineCheckBox )
				{			
					if (specificDebugEngineCheckBox.getSelection())
					{
						alternateDebugEngineTextField.setEnabled(true);
						debugEnginePathBrowseButton.setEnabled(true);
					}
				}
				updateLaunchConfigurationDialog();	
			}
		};
		automaticDebugEngineCheckBox.addSelectionListener(selctionAdapter);
		specificDebugEngineCheckBox.addSelectionListener(selctionAdapter);

		// SSH within PDT
		// overrride workstation group
		Composite overrideWorkstationComposite = new Composite(layoutComposite, SWT.NONE);  
		overrideWorkstationComposite.setLayout(topLayout);
		myLayout.numColumns = 2;
		myLayout.marginHeight = 0;
		myLayout.marginWidth = 0;
		// Same GridLayout instance as the engine path composite, set again to two columns with
		// zero margins.
		overrideWorkstationComposite.setLayout(myLayout);
		
		createVerticalSpacer(overrideWorkstationComposite, 2);
	
		useSSHTunnellingCheckBox = new Button(overrideWorkstationComposite, SWT.CHECK);  
		useSSHTunnellingCheckBox.setText(RSEPDTResources.REMOTEPDT_TABS_DEBUG_USE_SSH_TUNNELLING_LABEL);  
		useSSHTunnellingCheckBox.setToolTipText(RSEPDTResources.REMOTEPDT_TABS_DEBUG_USE_SSH_TUNNELLING_TOOLTIP);
		gd = new GridData();
		gd.horizontalSpan = 2;
		useSSHTunnellingCheckBox.setLayoutData(gd);  
		
		useSSHTunnellingCheckBox.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent evt)
			{				
				// The port field is editable only while tunnelling is checked; isValid also checks
				// the port only in that state.
				boolean selected = useSSHTunnellingCheckBox.getSelection();
				remotePort.setEnabled(selected);
				updateLaunchConfigurationDialog();
			}
		});

		// remote port
		Label alternatePortLabel = new Label(overrideWorkstationComposite, SWT.NONE);  
		alternatePortLabel.setText(RSEPDTResources.REMOTEPDT_TABS_DEBUG_REMOTE_SSH_PORT_LABEL);

		remotePort = new Text(overrideWorkstationComposite, SWT.BORDER);  
		gd = new GridData();
		// Narrow fixed width, since the field only holds a port number.
		gd.widthHint = 30;
		remotePort.setLayoutData(gd);  
		
		remotePort.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent evt)
			{	
				String newPortStr = remotePort.getText();
				// setText in initializeFrom also fires this listener, and because _originalPort is
				// assigned first the equal text triggers no refresh.
				if (!newPortStr.equals(_originalPort))
					updateLaunchConfigurationDialog();			
			}
		});


		// eclipse.debugger.productionDebugger
		Composite productionDebugComposite = new Composite(layoutComposite, SWT.NONE);  
		myLayout.numColumns = 2;
		myLayout.marginHeight = 0;
		myLayout.marginWidth = 0;
		productionDebugComposite.setLayout(myLayout);
		productionDebugComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		createVerticalSpacer(productionDebugComposite, 2);
		// Unchecking disables the debuggable path form but keeps its entries; performApply still
		// saves them.
		_enableProductionDebuggingCheckBox = new Button(productionDebugComposite, SWT.CHECK);  
		_enableProductionDebuggingCheckBox.setText(RSEPDTResources.REMOTEPDT_TABS_DEBUG_ENABLE_PRODUCTION_DEBUG_LABEL);  
		_enableProductionDebuggingCheckBox.setToolTipText(RSEPDTResources.REMOTEPDT_TABS_DEBUG_ENABLE_PRODUCTION_DEBUG_TOOLTIP);
		gd = new GridData();
		gd.horizontalSpan = 2;
		_enableProductionDebuggingCheckBox.setLayoutData(gd);  
		_enableProductionDebuggingCheckBox.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent evt)
			{				
				boolean selected = _enableProductionDebuggingCheckBox.getSelection();
				// _binPathEntryForm is created further down in this method, before any click can
				// reach this listener.
				_binPathEntryForm.setEnabled(selected);
				updateLaunchConfigurationDialog();
			}
		});
		
		_binPathEntryForm = new UniversalDebuggablePathEntryForm(this, RSEPDTResources.REMOTEPDT_TABS_DEBUGGABLE_PATH_LABEL, this, null);
		// The form builds its controls inside productionDebugComposite, and its returned control's
		// GridData is widened to span both columns.
		Control binpathEntryFormComposite = _binPathEntryForm.createContents(productionDebugComposite);
		Object ldata = binpathEntryFormComposite.getLayoutData();
		((GridData)ldata).horizontalSpan = 2;
		
		// Adding, removing or editing a debuggable path entry refreshes the dialog the same way
		// the other widgets do.
		_binPathEntryForm.addEntryListener(new UniversalPathEntryForm.EntryChangeListener() {
			public void entryChanged() {
				updateLaunchConfigurationDialog();
			}
		});
		
		// finishing off...
		SystemWidgetHelpers.setCompositeHelp(layoutComposite, "com.ibm.etools.unix.launch.pdt.remotepdt_tab_advanced"); //$NON-NLS-1$
		// Runs last so that mnemonics are assigned across all the controls created above.
		Mnemonics mnemonics = new Mnemonics();
		mnemonics.setMnemonics(layoutComposite);
	}
	
	/**
	 * Opens a remote file picker on the current connection, rooted at "/". A chosen directory is
	 * used as is; for a file, the text up to and including its last separator is kept. For
	 * example, /opt/pdt/bin/engine with separator "/" has its last "/" at index 12, so the field
	 * becomes /opt/pdt/bin/.
	 */
	protected void browseDebugEnginePath()
	{
		SystemSelectRemoteFileAction action = new SystemSelectRemoteFileAction(
	    		   SystemBasePlugin.getActiveWorkbenchShell(),
	               RSEPDTResources.REMOTEPDT_TABS_DEBUG_DEBUGENGINE_ENGINEPATH_BROWSE_LABEL, RSEPDTResources.REMOTEPDT_TABS_DEBUG_DEBUGENGINE_ENGINEPATH_BROWSE_TOOLTIP);

        action.setHost(systemConnection);
		// Uses the connection resolved by initializeFrom, so browsing reflects the host of the
		// configuration last loaded.
		action.setRootFolder(systemConnection, "/");

		action.run();
		IRemoteFile result = action.getSelectedFile();
		// With no selection the field keeps its current text.
		if (result == null)
			return;

		String separator = result.getSeparator();
		String absolutePath = result.getAbsolutePath(); 
		if (result.isDirectory())
		{
			alternateDebugEngineTextField.setText(absolutePath);
			return;
		}
			
		int index = absolutePath.lastIndexOf(separator);
		// A path without any separator is used whole.
		if (index < 0)
			alternateDebugEngineTextField.setText(absolutePath);
		else
			alternateDebugEngineTextField.setText(absolutePath.substring(0, index+1));
	}

	/**
	 * Validates the widgets rather than the config argument. The engine path is checked only when
	 * automatic resolution is off: it must be non-empty after trimming and contain no space, so
	 * /opt/my pdt/ is rejected. The port is checked only when SSH tunnelling is on, and any
	 * non-empty message from ValidatorPortInput becomes the error.
	 */
	public boolean isValid(ILaunchConfiguration config)
	{
		// Clears messages left over from an earlier failed check so that a now-valid tab shows
		// none.
		setErrorMessage(null);
		setMessage(null);

		if (!automaticDebugEngineCheckBox.getSelection())
		{
			String alternateDebugEngineAddress = alternateDebugEngineTextField.getText().trim();
			if (alternateDebugEngineAddress == null || alternateDebugEngineAddress.length() == 0)
			{
				setErrorMessage(RSEPDTResources.REMOTEPDT_TABS_DEBUG_ERROR_INVALID_ENGINEPATH);
				// Moves focus to the bad field so the user can correct it right away.
				alternateDebugEngineTextField.setFocus();
				return false;
			}
			
			// for now don't allow spaces in the debug engine path
			if (-1 != alternateDebugEngineAddress.indexOf(' '))
			{
				setErrorMessage(RSEPDTResources.REMOTEPDT_TABS_DEBUG_ERROR_INVALID_ENGINEPATH);
				alternateDebugEngineTextField.setFocus();
				return false;
			}		
		}

		if (useSSHTunnellingCheckBox.getSelection())
		{
			// Raw text, not trimmed; whatever ValidatorPortInput accepts is what performApply
			// stores.
			String port = remotePort.getText();
			ValidatorPortInput pvalid = new ValidatorPortInput();
			String msg = pvalid.isValid(port);
			if ((msg != null) && (msg.length() > 0)) {
				setErrorMessage(msg);
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Set up defaults.
	 */
	public void setDefaults(ILaunchConfigurationWorkingCopy config)
	{
		// Auto resolution is turned off only when the engineGroup preference equals the
		// engineSpecify value exactly; an unset or any other value keeps it on.
		preferenceStore = PDTLaunchPlugin.getDefault().getPreferenceStore();

		String preferenceEnginePath = preferenceStore.getString("com.ibm.etools.unix.launch.pdt.preference.engineGroup"); //$NON-NLS-1$
		if (preferenceEnginePath.equals("com.ibm.etools.unix.launch.pdt.preference.engineSpecify")) //$NON-NLS-1$
		{
			config.setAttribute("com.ibm.etools.unix.launch.pdt.attr.AutoResolveDebugEnginePath", false); //$NON-NLS-1$
		}
		else
		{
			config.setAttribute("com.ibm.etools.unix.launch.pdt.attr.AutoResolveDebugEnginePath", true); //$NON-NLS-1$
		}
		// Same default port that initializeFrom uses when the attribute is missing.
		config.setAttribute("com.ibm.etools.unix.launch.pdt.attr.Port", "8025"); //$NON-NLS-1$ //$NON-NLS-2$
		config.setAttribute("com.ibm.etools.unix.launch.pdt.attr.EnableProductionDebug", false); //$NON-NLS-1$
		// Stored as a string, while initializeFrom reads this key as a list, so a freshly
		// defaulted configuration takes the CoreException branch there and gets an empty list.
		config.setAttribute("com.ibm.etools.unix.launch.pdt.attr.DebuggablePath", ""); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public void initializeFrom(ILaunchConfiguration configuration)
	{
		try {
			try {
				// Waits for RSE to finish initializing so the connection lookup below can see the
				// host registry; any failure of the wait is ignored.
				RSECorePlugin.waitForInitCompletion();
			} catch (Exception e) {
				// ignore
			}
			
			String systemConnectionProfileName = configuration.getAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionProfileName",""); //$NON-NLS-1$ //$NON-NLS-2$
			String systemConnectionAliasName = configuration.getAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionAliasName",""); //$NON-NLS-1$ //$NON-NLS-2$
			try {
				// Expands launch variables in the alias; if substitution fails, the raw alias is
				// kept.
				systemConnectionAliasName = VariablesPlugin.getDefault().getStringVariableManager().performStringSubstitution(systemConnectionAliasName);
			} catch (CoreException e) {}
			systemConnection = UniversalLaunchUtil.getSystemConnection(systemConnectionProfileName, systemConnectionAliasName);
			
			// Must run before the path entry form is configured below, since it sets _project,
			// _context and _workingDirectoryPath.
			initProjectInfo(configuration);

			boolean isAutoDebugEnginePath = configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.AutoResolveDebugEnginePath", true); //$NON-NLS-1$
			if (isAutoDebugEnginePath)
			{
				automaticDebugEngineCheckBox.setSelection(true);
				specificDebugEngineCheckBox.setSelection(false);

				alternateDebugEngineTextField.setEnabled(false);
				debugEnginePathBrowseButton.setEnabled(false);
			}
			else
			{
				automaticDebugEngineCheckBox.setSelection(false);
				specificDebugEngineCheckBox.setSelection(true);
				
				alternateDebugEngineTextField.setEnabled(true);
				debugEnginePathBrowseButton.setEnabled(true);
				// An empty stored path in specific mode falls back to the engine path preference
				// for this alias, or to an empty field when there is none.
				if (configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.DebugEnginePath", "").equalsIgnoreCase("")) //$NON-NLS-1$
				{
					String preferenceEnginePath = "";
					preferenceEnginePath = getPreferenceEnginePath(systemConnectionAliasName);
					if (preferenceEnginePath == null)
						alternateDebugEngineTextField.setText("");
					else
						alternateDebugEngineTextField.setText(preferenceEnginePath);
				}
				else
				{
					alternateDebugEngineTextField.setText(configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.DebugEnginePath", "")); //$NON-NLS-1$
				}
			}
			
			// SSH tunnel cannot be used with team debug, which is always off here
			boolean isTeamDebug = false;
			// When the attribute is absent, tunnelling defaults to on only if the host's SSH
			// service is already connected.
			boolean isUseSSHTunnelling = !isTeamDebug && configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.UseSSHTunnelling", defaultToSSHTunnel(systemConnection)); //$NON-NLS-1$
			useSSHTunnellingCheckBox.setSelection(isUseSSHTunnelling);
			remotePort.setEnabled(isUseSSHTunnelling);
			useSSHTunnellingCheckBox.setEnabled(!isTeamDebug);
			
			
			// Assigned before setText so that the modify listener sees no change.
			_originalPort = configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.Port", "8025"); //$NON-NLS-1$ //$NON-NLS-2$
			remotePort.setText(_originalPort);       
			
			boolean isProductionDebug = configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.EnableProductionDebug", false); //$NON-NLS-1$
			_enableProductionDebuggingCheckBox.setSelection(isProductionDebug);
			// The form gets the connection and its enabled state before its project, context or
			// working directory.
			_binPathEntryForm.setConnection(systemConnection);
			_binPathEntryForm.setEnabled(isProductionDebug);
			
			// A project context takes precedence; without one, the working directory is looked up
			// as a remote file, but only when the file subsystem reports that it is already
			// connected.
			if (_context != null) {
				_binPathEntryForm.setProject(_project); // needed for substitution
				_binPathEntryForm.setRemoteContext(_context);
			} else if (systemConnection != null && _workingDirectoryPath != null) {
				IRemoteFileSubSystem ss = RemoteFileUtility.getFileSubSystem(systemConnection);
				if (ss.isConnected()) {
					try {
						IRemoteFile workingDir = ss.getRemoteFileObject(_workingDirectoryPath, new NullProgressMonitor());
						if (workingDir != null) {
							_binPathEntryForm.setWorkingDirectory(workingDir);
						}
					} catch (SystemMessageException e) {
						// A lookup failure only leaves the form without a working directory; the
						// rest of initialization continues.
						e.printStackTrace();
					}
				}
			}
			
			// Clears old entries first so that reloading a configuration does not append to the
			// previous list.
			_binPathEntryForm.clearEntries();
			List binPathEntries = null;
			try {
				binPathEntries = configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.DebuggablePath", new Vector()); //$NON-NLS-1$
			}
			catch (CoreException e)
			{
				// Reading a list from an attribute stored with another type throws, and that case
				// falls back to an empty list.
				binPathEntries = new Vector();
			}
			_binPathEntryForm.setEntries(binPathEntries);
			
		} catch (CoreException e) {
			// Any other attribute read failure leaves the widgets partly filled and shows a
			// generic error on the tab.
			setErrorMessage(RSEPDTResources.REMOTEPDT_MSG_ERR_EXCEPTION);
			SystemBasePlugin.logError("Failed to retrieve information from launch configuration", e); //$NON-NLS-1$
		}
	}

	protected void initProjectInfo(ILaunchConfiguration configuration) {
		// Reset on every call so that a project or context from an earlier configuration never
		// carries over.
		_project = null;
		_context = null;
		try {
			String projectName = configuration.getAttribute(IJavaLaunchConfigurationConstants.ATTR_PROJECT_NAME, "");

			if (projectName.length() == 0) {
				// The tab's own project attribute is consulted only when the Java project name
				// attribute is empty.
				projectName = configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.Project", ""); //$NON-NLS-1$
			}
			boolean useContext = configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.UseCurrentProjectContext", false); //$NON-NLS-1$
			if (projectName.length() > 0) {
				_project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
				// A context is fetched only when the configuration asks for the current project
				// context and a remote project manager exists for the project.
				if (_project != null && useContext) {
					IRemoteProjectManager mgr = ProjectsCorePlugin.getRemoteProjectManager(_project);
					if (mgr != null) {
						_context = mgr.getRemoteContext(_project);
					}
				}
			}
			
			_workingDirectoryPath = configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.WorkingDirectory", ""); //$NON-NLS-1$
			if (_context != null) {
				// With a context, the stored path is converted by PDTLaunchPlugin.unVariablizePath
				// before use.
				_workingDirectoryPath = PDTLaunchPlugin.unVariablizePath(_context, _workingDirectoryPath);
			}
		} catch (CoreException e) {
			// On failure the fields keep whatever was assigned before the exception.
			e.printStackTrace();
		}
	}

	/**
	 * Returns the connection state of the SSH service of the first UnixConnectorService among the
	 * host's connector services; the loop stops at the first match. A null host or a host without
	 * such a service gives false.
	 */
	private boolean defaultToSSHTunnel(IHost systemConnection) {
		if (systemConnection != null) {
			IConnectorService[] cses = systemConnection.getConnectorServices();
			UnixConnectorService unixCS = null;
			for (int i = 0; i < cses.length && unixCS == null; i++) {
				IConnectorService cs = cses[i];
				if (cs instanceof UnixConnectorService) {
					unixCS = (UnixConnectorService)cs;
				}
			}
			if (unixCS != null) {
				return unixCS.getSSHService().isConnected();
			}
		}
		return false;
	}

	/*
	 * @see ILaunchConfigurationTab#performApply(ILaunchConfigurationWorkingCopy)
	 */
	public void performApply(ILaunchConfigurationWorkingCopy configuration)
	{
		// Auto mode stores an empty engine path so that no stale explicit path remains; specific
		// mode stores the trimmed text.
		boolean isAutoDebugEnginePath = automaticDebugEngineCheckBox.getSelection();
		if (isAutoDebugEnginePath)
		{
			configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.AutoResolveDebugEnginePath", true); //$NON-NLS-1$
			configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.DebugEnginePath", ""); //$NON-NLS-1$
		}
		else
		{
			configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.AutoResolveDebugEnginePath", false); //$NON-NLS-1$
			configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.DebugEnginePath", alternateDebugEngineTextField.getText().trim()); //$NON-NLS-1$
		}
		boolean isUseSSHTunnelling = useSSHTunnellingCheckBox.getSelection();
		configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.UseSSHTunnelling", isUseSSHTunnelling); //$NON-NLS-1$
		// The port text is stored whether or not tunnelling is on, so it comes back in
		// initializeFrom.
		configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.Port", remotePort.getText()); //$NON-NLS-1$

		boolean isProductionDebug = _enableProductionDebuggingCheckBox.getSelection();
		configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.EnableProductionDebug", isProductionDebug); //$NON-NLS-1$
		// Re-reads project info from the working copy so that the form substitutes against the
		// project and context being saved, not those loaded earlier.
		initProjectInfo(configuration);
		_binPathEntryForm.setProject(_project); // needed for substitution
		_binPathEntryForm.setRemoteContext(_context);

		// Entries are checked before being read, and the result is copied into a new Vector before
		// it is stored as the attribute value.
		_binPathEntryForm.checkEntries();
		List entries = _binPathEntryForm.getEntries();
		List entriesList = new Vector();
		entriesList.addAll(entries);
		configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.DebuggablePath", entriesList); //$NON-NLS-1$
	}
	
	private String getPreferenceEnginePath(String systemConnectionAliasName) 
	{
		// Returns null when the preference has no path for the alias; both callers turn null into
		// an empty field.
		return getEnginePathPreference().getPreferenceEnginePath(systemConnectionAliasName);
	}
	
	private UniversalPDTLaunchEnginePathPreference getEnginePathPreference() 
	{
		if (null == enginePathPreference)
		{
			enginePathPreference = new UniversalPDTLaunchEnginePathPreference(PDTLaunchPlugin.getDefault().getPreferenceStore());
		}
		return enginePathPreference;	
	}
	
	/**
	 * @see ILaunchConfigurationTab#getName()
	 */
	public String getName()
	{
		// Label shown on the tab in the launch dialog.
		return RSEPDTResources.REMOTEPDT_TABS_DEBUG;
	}

	/**
	 * @see ILaunchConfigurationTab#getImage()
	 */
	public Image getImage()
	{
		// Icon loaded through the plugin from its bundled path.
		return PDTLaunchPlugin.getDefault().getImage("icons/full/obj16/tab_adv.gif"); //$NON-NLS-1$
	}


	/**
	 * Only acts when the controls exist and the field is enabled, meaning specific mode; it then
	 * replaces whatever the user typed with the preference path for the new alias, or clears the
	 * field when none is set.
	 */
	public void systemConnectionUpdated(String systemConnectionAliasName)
	{
		if (alternateDebugEngineTextField != null && alternateDebugEngineTextField.isEnabled())
		{ 
			String preferencedPath  = getPreferenceEnginePath(systemConnectionAliasName);
			if (preferencedPath != null)
				alternateDebugEngineTextField.setText(preferencedPath);
			else
				alternateDebugEngineTextField.setText("");
		}
	}	
}
