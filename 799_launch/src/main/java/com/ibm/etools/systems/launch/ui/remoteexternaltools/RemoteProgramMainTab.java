package com.ibm.etools.systems.launch.ui.remoteexternaltools;

import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.widgets.SystemHostCombo;
import org.eclipse.rse.internal.importexport.IRemoteImportExportConstants;
import org.eclipse.rse.internal.importexport.RemoteImportExportDescriptionFilesViewerFilter;
import org.eclipse.rse.internal.importexport.files.Utilities;
import org.eclipse.rse.internal.files.ui.dialogs.SystemSelectRemoteFileOrFolderDialog;
import com.ibm.etools.systems.launch.IUniversalLaunchConstants;
import com.ibm.etools.systems.launch.LaunchPlugin;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemProfile;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.variables.IStringVariableManager;
import org.eclipse.core.variables.VariablesPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;
import org.eclipse.jdt.internal.ui.jarpackager.JarPackagerMessages;
import org.eclipse.osgi.util.NLS;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.ui.externaltools.internal.launchConfigurations.ExternalToolsLaunchConfigurationMessages;
import org.eclipse.ui.externaltools.internal.launchConfigurations.ExternalToolsMainTab;
import org.eclipse.ui.externaltools.internal.model.ExternalToolsPlugin;
import org.eclipse.ui.model.BaseWorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * This is the main tab for the remote external tools launch configurations.  This
 * tab is very similar to the ExternalToolsMainTab which it uses as a super class.
 */
public class RemoteProgramMainTab extends ExternalToolsMainTab implements IUniversalLaunchConstants 
{

	protected SystemHostCombo connectionCombo = null;
	
	// Flag that indicates whether the tab has been edited
	// by the user.  If just running with info supplied
	// from the workbench and other tabs, is the arg set to initial value.
	protected boolean isEdited = false;

	protected ConnectionsWidgetListener connectionsListener = new ConnectionsWidgetListener(this);
	
	// Export widgets
	protected Button exportCheckBox;
	protected Label exportLabel;
	protected Text exportField;
	protected Button exportButton;
	
	/**
	 * Specifies widget listener for the connections combo box.
	 */
	protected static class ConnectionsWidgetListener extends SelectionAdapter
		implements ModifyListener {
		private final RemoteProgramMainTab tab;
		
		protected ConnectionsWidgetListener(RemoteProgramMainTab tab) {
			this.tab = tab;
		}
		
		public void modifyText(ModifyEvent we) {
			// Changes made while the tab is loading from a configuration are ignored, so they
			// never set the dirty or edited flags.
			if (!tab.fInitializing) {
				tab.setDirty(true);
				tab.isEdited = true;
				tab.updateLaunchConfigurationDialog();
				tab.updateEnvironmentTab();
			}
		}
	}
	
	/**
	 * A validator to ensure the export path for the description file.
	 */
	protected class ExportSelectionStatusValidator implements ISelectionStatusValidator {
		public IStatus validate(Object[] selection) {
			// Exactly one element must be selected; the dialog does not allow multiple selection,
			// but an empty selection also lands here.
			if (selection.length != 1) {
				return new Status(
					IStatus.ERROR, 
					SystemPlugin.getDefault().getSymbolicName(), 
					IStatus.OK, 
					"", 
					null); 
			}
				
			Object o = selection[0];
			if (o instanceof IResource) {
				IResource r = (IResource) o;
				// Only files whose extension is one of the export description extensions are
				// accepted; folders and files without an extension are rejected with an empty
				// message, which disables OK without showing any text.
				if (r.getType() == IResource.FILE) {
					String ext = r.getFileExtension();
					if ( (ext == null) || (ext.equals("")) ) {
						return new Status(
							IStatus.ERROR, 
							SystemPlugin.getDefault().getSymbolicName(), 
							IStatus.OK, 
							"", 
							null); 
					}

					String[] exts = IRemoteImportExportConstants.REMOTE_EXPORT_DESCRIPTION_FILE_EXTENSIONS;
					for (int i = 0; i < exts.length; i++) {
						if (exts[i].equals(ext)) {
							return new Status(
								IStatus.OK, 
								SystemPlugin.getDefault().getSymbolicName(), 
								IStatus.OK, 
								"", 
								null); 
						}
					}
					return new Status(
						IStatus.ERROR, 
						SystemPlugin.getDefault().getSymbolicName(), 
						IStatus.OK, 
						"", 
						null); 
				} else {
					return new Status(
						IStatus.ERROR, 
						SystemPlugin.getDefault().getSymbolicName(), 
						IStatus.OK, 
						"", 
						null); 
				}
			} else {
				return new Status(
					IStatus.ERROR, 
					SystemPlugin.getDefault().getSymbolicName(), 
					IStatus.OK, 
					"", 
					null);
			}
		}
	}

	/**
	 * Creates the contents of the tab and adds it to the parent.
	 *
	 * @param parent the parent composite
	 */
	public void createControl(Composite parent) 
	{
		Composite userArea = new Composite(parent, SWT.NONE);

		setControl(userArea);

		GridLayout layout = new GridLayout();
		layout.numColumns = 1;

		GridData filter =  new GridData(GridData.FILL_HORIZONTAL);
		userArea.setLayout(layout);
		userArea.setLayoutData(filter);
		userArea.setFont(parent.getFont());

		createConnectionComponent(userArea);
		
		createProgramComponent(userArea);
		
		createWorkDirectoryComponent(userArea);
		
		createArgumentComponent(userArea);
		
		// Create just a spacer
		createVerticalSpacer(userArea, 2);	
		
		// Create export file component
		createExportComponent(userArea);
		
		Dialog.applyDialogFont(parent);
		
		// Zero-out text boxes and buttons for fields that we don't want
		// in the UI (from external tools main tab)
		init();
	}
	
	/**
	 * Initialize certain widgets.
	 */
	protected void init() {
					
		// Hide and disable the workspace browse buttons for the location
		// and working directories.
		workspaceLocationButton.setEnabled(false);
		workspaceLocationButton.setVisible(false);
		workspaceWorkingDirectoryButton.setEnabled(false);
		workspaceWorkingDirectoryButton.setVisible(false);
	}
	
	/**
	 * Prefill the values in the widgets.
	 */
	protected void prefill(ILaunchConfiguration configuration) 
	{
		// Just return if anything is in the working directory
		if( workDirectoryField.getText().length() > 0 ) return;
		
		// Determine whether the launch config instance is
		// an existing one.
		boolean editedAttr = false;
		try {			
			// The flag is read from a working copy of the configuration; when it is present and
			// true the configuration has not yet been edited here, so the working directory may be
			// filled from the workbench selection.
			editedAttr = configuration.getWorkingCopy().getAttribute("editedByExternalToolsMainTab", false);
		} catch (CoreException ce) {
			SystemPlugin.logError("Error occur trying to determine whether this is a new config", ce); //$NON-NLS-1$
		}
		
		// Get selection from workbench
		IStructuredSelection sel = LaunchPlugin.getActiveWorkbenchSelection();
			
		// Prefill only runs when the working directory is still empty, the configuration is
		// unedited and the workbench selection's first element is a remote file.
		if (editedAttr && (sel instanceof IStructuredSelection)) 
		{
			
					IRemoteFile rf = null;
					IStructuredSelection iss = (IStructuredSelection)sel;
					Object resource = iss.getFirstElement();
					if (resource instanceof IRemoteFile) 
					{
						rf = (IRemoteFile)resource;

						// If a file is selected then take the parent directory.
						// Otherwise if directory is selected then take the name
						// of that directory.
						IRemoteFile wdir= null;
						// A selected directory is used as it is; for a file its parent directory
						// is taken, so the working directory always names a directory.
						if (rf.isDirectory()) wdir = rf;
						else wdir = rf.getParentRemoteFile();
									
						// Get path to set in program field
						String startingDirectory = wdir.getAbsolutePath();
										
						// Get connection to work with
						IHost sc = wdir.getParentRemoteFileSubSystem().getHost();
						// The combo is switched to the selection's connection so the working
						// directory and connection stay consistent.
						connectionCombo.select(sc);
											
						// Reset the working directory
						workDirectoryField.setText(startingDirectory);
					}
				}		
	}
	
	/**
	 * Creates the argument component.
	 *
	 * @param parent the parent composite
	 */
	protected void createArgumentComponent(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		group.setText(ExternalToolsLaunchConfigurationMessages.ExternalToolsMainTab__Arguments___1); //$NON-NLS-1$
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.numColumns = 1;
		GridData gd = new GridData(GridData.FILL_HORIZONTAL
				| GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_VERTICAL);
		gd.widthHint = 75;
		group.setLayout(layout);
		group.setLayoutData(gd);

		argumentField = new Text(group, SWT.MULTI | SWT.WRAP | SWT.BORDER
				| SWT.V_SCROLL);
		gd = new GridData(GridData.FILL_BOTH | GridData.GRAB_VERTICAL);
		gd.widthHint = 200;
		gd.heightHint = 30;
		argumentField.setLayoutData(gd);
		argumentField.addModifyListener(fListener);
		addControlAccessibleListener(argumentField, group.getText());
		Label noteLabel = new Label(group, SWT.NONE);
		noteLabel.setText(ExternalToolsLaunchConfigurationMessages.ExternalToolsMainTab_3); //$NON-NLS-1$
		noteLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
	}
	
	/**
	 * Create the export component where the user can export the
	 * program to an export file before the program executes.
	 */
	public void createExportComponent(Composite parent)
	{
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));	
		
		// Export check box
		exportCheckBox = new Button(composite, SWT.CHECK);
		exportCheckBox.setText(getExportCheckBoxLabel());	
		exportCheckBox.setToolTipText(getExportCheckBoxTooltip());
		exportCheckBox.addSelectionListener(
			new SelectionAdapter() {
				public void widgetSelected(SelectionEvent se) {
					handleExportCheckBoxChanged();
					RemoteProgramMainTab.this.updateLaunchConfigurationDialog();
				}
			}
		);	
		GridData data = new GridData();
		data.horizontalSpan = 3;
		exportCheckBox.setLayoutData(data);
		
		// Label for the location of the exported file
		exportLabel = new Label(composite, SWT.NONE);
		exportLabel.setText(LaunchPlugin.getString("com.ibm.etools.systems.launch.ui.tabs.debug.mainTab.export.label")); //$NON-NLS-1$
		data = new GridData();
		data.horizontalAlignment = GridData.HORIZONTAL_ALIGN_BEGINNING;
		exportLabel.setLayoutData(data);
		
		// Text box containing the exported file 
		exportField = new Text(composite, SWT.SINGLE | SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		exportField.setLayoutData(data);
		exportField.addModifyListener(
			new ModifyListener() {
				public void modifyText(ModifyEvent me) {
					RemoteProgramMainTab.this.updateLaunchConfigurationDialog();
				}
			}
		);
		exportField.setToolTipText(LaunchPlugin.getString("com.ibm.etools.systems.launch.ui.tabs.debug.mainTab.export.tooltip"));
		
		// Browse pushbutton to select the exported file
		exportButton = createPushButton(composite, LaunchPlugin.getString("com.ibm.etools.systems.launch.ui.browsePrompt"), null);
		exportButton.setToolTipText(LaunchPlugin.getString("com.ibm.etools.systems.launch.ui.tabs.debug.mainTab.export.browse.tooltip"));
		exportButton.addSelectionListener(
			new SelectionAdapter() {
				public void widgetSelected(SelectionEvent se) {
					browseExportFile();
				}
			}
		);
		
		// Sync the export widgets with the check box state
		handleExportCheckBoxChanged();
	}
	
	/**
	 * Pop up a selection dialog box of an Eclipse workspace to select the
	 * description file used by the export wizard.
	 */
	protected void browseExportFile() {
		
		ElementTreeSelectionDialog dialog =
			new ElementTreeSelectionDialog(
				getShell(),
				new WorkbenchLabelProvider(),
				new BaseWorkbenchContentProvider()
			);
		dialog.setTitle(LaunchPlugin.getString("com.ibm.etools.systems.launch.ui.tabs.debug.mainTab.export.dialog.title"));
		dialog.setAllowMultiple(false);
		dialog.setBlockOnOpen(true);
		dialog.setDoubleClickSelects(true);
		// Folders stay visible in the tree so that description files can be reached by browsing;
		// the validator still rejects selecting a folder.
		dialog.addFilter(new RemoteImportExportDescriptionFilesViewerFilter(IResource.FOLDER));
		dialog.setValidator(new ExportSelectionStatusValidator());
		dialog.setInput(SystemPlugin.getWorkspaceRoot());
		
		// Ensure that something is there
		if (dialog.open() == Window.OK) 	
		{
			Object[] elements = dialog.getResult();
			IPath path = ((IFile) elements[0]).getFullPath();
			exportField.setText(path.toString());
		}
	}	
	
	/**
	 * Get the location of the export file.
	 *
	 * @return the location of the export file
	 */
	protected String getExportFileLocation() 
	{
		return exportField.getText().trim();
	}
	
	/**
	 * Get the label associated with the export check box.
	 *
	 * @return the export check box label
	 */
	protected String getExportCheckBoxLabel() 
	{
		return LaunchPlugin.getString("com.ibm.etools.systems.launch.ui.remoteprogram.exportCheck.label"); //$NON-NLS-1$
	}
	
	/**
	 * Get the tooltip associated with the export check box.
	 *
	 * @return the export check box tooltip
	 */
	protected String getExportCheckBoxTooltip() 
	{
		return LaunchPlugin.getString("com.ibm.etools.systems.launch.ui.remoteprogram.exportCheck.tooltip"); //$NON-NLS-1$
	}
	
	/**
	 * Handles update of export check box.
	 */
	protected void handleExportCheckBoxChanged()
	{
		// The check box state decides whether the label, field and browse button are usable; this
		// also runs once at creation and after loading so the widgets match the stored state.
		setExportWidgetsEnablement(exportCheckBox.getSelection());
	}
	
	/**
	 * Sets enablement of export widgets
	 * 
	 * @param enabled true if sets to enabled
	 */
	protected void setExportWidgetsEnablement(boolean enabled)
	{
		if (enabled) 
		{
			exportCheckBox.setSelection(true);
			exportLabel.setEnabled(true);
			exportField.setEnabled(true);
			exportButton.setEnabled(true);
		}
		else 
		{
			exportCheckBox.setSelection(false);
			exportLabel.setEnabled(false);
			exportField.setEnabled(false);
			exportButton.setEnabled(false);
		}		
	}
	
	/**
	 * Create the connection component
	 */
	protected void createConnectionComponent(Composite composite)
	{
		Composite connectionComp = SystemWidgetHelpers.createComposite(composite, 1, 1, false, null, -1, -1);

		connectionCombo = new SystemHostCombo(
			connectionComp, 
			SWT.NONE, 
			"*", 
			null, 
			true);
		connectionCombo.addSelectionListener(
			new SelectionAdapter()
			{
				public void widgetSelected(SelectionEvent se)
				{
					updateEnvironmentTab();
					RemoteProgramMainTab.this.updateLaunchConfigurationDialog();
				}
			}
		);
	}
	
	/**
	 * Create the program component
	 */
	protected void createProgramComponent(Composite composite)
	{
		//	 Location
		Group group = new Group(composite, SWT.NONE);
		group.setText(LaunchPlugin.getString("com.ibm.etools.systems.launch.ui.remoteprogram.program")); //$NON-NLS-1$

		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		group.setLayout(layout);
		group.setLayoutData(gd);

		locationField = new Text(group, SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 200;
		locationField.setLayoutData(gd);
		locationField.addModifyListener(fListener);
		addControlAccessibleListener(locationField, group.getText());

		Composite buttonComposite = new Composite(group, SWT.NONE);
		GridLayout buttonLayout = new GridLayout();
		buttonLayout.numColumns = 2;
		gd = new GridData(GridData.HORIZONTAL_ALIGN_END);
		buttonComposite.setLayout(buttonLayout);
		buttonComposite.setLayoutData(gd);
		buttonComposite.setFont(composite.getFont());
		workspaceLocationButton = createPushButton(buttonComposite, ExternalToolsLaunchConfigurationMessages.ExternalToolsMainTab__Browse_Workspace____3, null); //$NON-NLS-1$
		workspaceLocationButton.addSelectionListener(fListener);
		addControlAccessibleListener(workspaceLocationButton, group.getText() + " " + workspaceLocationButton.getText()); //$NON-NLS-1$
		fileLocationButton = createPushButton(buttonComposite, ExternalToolsLaunchConfigurationMessages.ExternalToolsMainTab_Brows_e_File_System____4, null); //$NON-NLS-1$
		fileLocationButton.addSelectionListener(fListener);
		addControlAccessibleListener(fileLocationButton, group.getText() + " " + fileLocationButton.getText()); //$NON-NLS-1$
	}
	
	/**
	 * Create the work directory component
	 *
	 * @param parent the parent composite
	 */
	protected void createWorkDirectoryComponent(Composite parent) 
	{
		Group group = new Group(parent, SWT.NONE);
		group.setText(getWorkingDirectoryLabel());
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.numColumns = 1;
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		group.setLayout(layout);
		group.setLayoutData(gd);

		workDirectoryField = new Text(group, SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 200;
		workDirectoryField.setLayoutData(gd);
		workDirectoryField.addModifyListener(fListener);
		addControlAccessibleListener(workDirectoryField, group.getText()); 
		Composite buttonComposite = new Composite(group, SWT.NONE);
		GridLayout buttonLayout = new GridLayout();
		buttonLayout.numColumns = 2;
		gd = new GridData(GridData.HORIZONTAL_ALIGN_END);
		buttonComposite.setLayout(buttonLayout);
		buttonComposite.setLayoutData(gd);
		buttonComposite.setFont(parent.getFont());
		workspaceWorkingDirectoryButton = createPushButton(buttonComposite, ExternalToolsLaunchConfigurationMessages.ExternalToolsMainTab_Browse_Wor_kspace____6, null); //$NON-NLS-1$
		workspaceWorkingDirectoryButton.addSelectionListener(fListener);
		addControlAccessibleListener(workspaceWorkingDirectoryButton, group.getText() + " " + workspaceWorkingDirectoryButton.getText()); //$NON-NLS-1$
		fileWorkingDirectoryButton = createPushButton(buttonComposite, ExternalToolsLaunchConfigurationMessages.ExternalToolsMainTab_Browse_F_ile_System____7, null); //$NON-NLS-1$
		fileWorkingDirectoryButton.addSelectionListener(fListener);
		// The accessible name reuses the location button's text.
		addControlAccessibleListener(fileWorkingDirectoryButton, group.getText() + " " + fileLocationButton.getText()); //$NON-NLS-1$
	}
	
	/**
	 * Given the string from the launch configuration, produce a system connection.
	 *	
	 * @param s string from the launch configuration
	 *
	 * @return IHost
	 */
	protected IHost parseForConnection(String s)
	{
		IHost connection = null;
		
		// Parse the string			
		if (s != null)
		{
			// Only the first dot separates profile from alias, so "Team.host.one" gives profile
			// "Team" and alias "host.one". A string without a dot, an empty string or null yields
			// no connection, and the combo is then given null to select.
			int idxDot = s.indexOf(".");
			if (idxDot != -1)
			{
				String profile = s.substring(0,idxDot);
				String conn = s.substring(idxDot+1);
						
				// Get profile
				ISystemProfile prof = 
					RSECorePlugin.getTheSystemRegistry().getSystemProfile(profile);
				if (prof != null)
					connection = RSECorePlugin.getTheSystemRegistry().getHost(prof, conn);
			}
		}
		
		return connection;
	}


	/**
	 * Opens a file chooser and displays files contained by the selected 
	 * connection. 
	 */
	protected void handleFileLocationButtonSelected() 
	{
		
		SystemSelectRemoteFileOrFolderDialog dialog = new SystemSelectRemoteFileOrFolderDialog(getShell(), true);
		String str = locationField.getText();
		IHost conn = connectionCombo.getHost();
		IRemoteFile file = null;

		// The program location is pre-selected if it exists on the chosen connection; otherwise
		// the chooser opens at the connection's first root. With no connection and no match,
		// nothing is pre-selected.
		file = Utilities.getIRemoteFile(conn, str);
		if ((file != null) && file.exists()) {
			dialog.setPreSelection(file);
		} else {
			if (conn != null) {
				try {
					IRemoteFile roots[] = RemoteFileUtility.getFileSubSystem(conn).listRoots(null);
					if ((roots != null) && (roots.length > 0)) {
						dialog.setPreSelection(roots[0]);
					}
				} catch (InterruptedException e) {
					SystemPlugin.logError("Listing roots was interrupted", e); //$NON-NLS-1$
				}
			}
		}

		// Set to only be able to select files
		dialog.setAllowFolderSelection(false);
		dialog.open();
		IRemoteFile newFile = (IRemoteFile)dialog.getOutputObject();

		if (newFile != null) {
			// Set file name to field
			locationField.setText(newFile.getAbsolutePath());

			// Reset connection
			IHost savedConn = newFile.getHost();
			connectionCombo.select(savedConn);
		}
	}	
	

	/**
	 * Opens a folder chooser on the selected connection, starting at the
	 * parent of the program location if it exists. 
	 */
	protected void handleFileWorkingDirectoryButtonSelected() 
	{
		
		SystemSelectRemoteFileOrFolderDialog dialog = new SystemSelectRemoteFileOrFolderDialog(getShell(), false);
		dialog.setNeedsProgressMonitor(true);
		
		String str = locationField.getText().trim();
		IHost conn = connectionCombo.getHost();
		IRemoteFile file = null;

		file = Utilities.getIRemoteFile(conn, str);

		if ((file != null) && file.exists()) {
			// When the program exists, browsing starts at its parent directory, the usual working
			// directory for it.
			dialog.setPreSelection(file.getParentRemoteFile());
		} else {
			if (conn != null) {
				try {
					IRemoteFile roots[] = RemoteFileUtility.getFileSubSystem(conn).listRoots(null);
					if ((roots != null) && (roots.length > 0)) {
						dialog.setPreSelection(roots[0]);
					}
				} catch (InterruptedException e) {
					SystemPlugin.logError("Listing roots was interrupted", e); //$NON-NLS-1$
				}
			}
		}

		dialog.open();
		IRemoteFile newFile = (IRemoteFile)dialog.getOutputObject();

		if (newFile != null) {
			
			// Set directory path to field
			String fileName = newFile.getAbsolutePath();
			workDirectoryField.setText(fileName);

			// Reset connection
			IHost savedConn = newFile.getHost();
			connectionCombo.select(savedConn);			
		}
	}
	
	/**
	 * Verifies that the location is valid. Returns <code>true</code> if
	 * valid.
	 *
	 * @return boolean
	 */
	protected boolean validateLocation(boolean newConfig) {
		String location = locationField.getText().trim();
		if (location.length() < 1) {
			// For a configuration not yet edited, an empty location shows an informational message
			// with no error; for an edited one it is an error. Both cases make the tab invalid.
			if (newConfig) {
				setErrorMessage(null);
				setMessage(ExternalToolsLaunchConfigurationMessages.ExternalToolsMainTab_30); //$NON-NLS-1$
			} else {
				setErrorMessage(ExternalToolsLaunchConfigurationMessages.ExternalToolsMainTab_External_tool_location_cannot_be_empty_18); //$NON-NLS-1$
				setMessage(null);
			}
			return false;
		}

		Object expanded = null;
		try{
			// A null result means the substitution failed but the variables themselves are valid,
			// for example one that cannot be resolved until launch; this is accepted. Only invalid
			// variables produce an error.
			expanded = resolveValue(location);
			if (expanded == null) {
				return true;
			}
		} catch (CoreException ce) {
			setErrorMessage(ce.getStatus().getMessage());
			return false;	
		}
		return true;
	}

	/**
	 * Returns the given expression with its variables substituted, or
	 * <code>null</code> if the substitution failed but the variables
	 * referenced in the expression are valid.
	 * 
	 * @param expression the expression to expand
	 * @return the expression with variables substituted, or <code>null</code>
	 * @exception CoreException if the variables in the expression are not valid
	 */
	private String resolveValue(String expression) throws CoreException {
		try {
			// Full substitution is tried first; if it throws, the expression is still checked for
			// well-formed variable references, and only that second failure reaches the caller.
			return getValue(expression);
		} catch (CoreException ce)
		{
			// The substitution may fail for a variable that cannot be
			// resolved yet; let the string pass as long as its variables
			// are valid.
			validateVaribles(expression);
			return null;
		}
	}

	/**
	 * Evaluates the given expression according to the grammar defined on
	 * <code>IStringVariableManager#performStringSubstitution(String)</code>
	 * 
	 * @param expression the expression to evaluate
	 * @return a value with all variables resolved
	 * @exception CoreException if unable to resolve the variables
	 * @see IStringVariableManager#performStringSubstitution(String)
	 */
	private String getValue(String expression) throws CoreException {
		IStringVariableManager fVariableManager = VariablesPlugin.getDefault().getStringVariableManager();
		return fVariableManager.performStringSubstitution(expression);
	}

	private void validateVaribles(String expression) throws CoreException {
		IStringVariableManager fVariableManager = VariablesPlugin.getDefault().getStringVariableManager();
		fVariableManager.validateStringVariables(expression);
	}
	
	protected boolean validateWorkDirectory(boolean newConfig) {
		String profileAlias = connectionCombo.getText().trim();
		String wd = workDirectoryField.getText().trim();
		// An empty working directory is allowed; only a non-empty one is checked.
		if (wd.length() <= 0) {
			// don't enforce anything if nothing is specified
			return true;
		}

		// Concatentate the connection alias prefix with the WD value
		String concatWD = profileAlias + ":" + wd; //$NON-NLS-1$
		
		Object expanded = null;
		try{
			expanded = resolveValue(concatWD);
			if (expanded == null) {
				return true;
			}	
		} catch (CoreException ce) {
			setErrorMessage(ce.getStatus().getMessage());
			return false;
		}
		return true;
		
	}
	
	/** 
	 * Update the Environment tab with the currently selected connection
	 */
	protected void updateEnvironmentTab()
	{
		// Only the first environment tab found is updated, with the combo's current connection,
		// which may be null.
		ILaunchConfigurationDialog dlg = getLaunchConfigurationDialog();
		ILaunchConfigurationTab[] tabs = dlg.getTabs();
		for (int i = 0; i < tabs.length; i++)
		{
			ILaunchConfigurationTab tab = tabs[i];
			if (tab instanceof RemoteProgramEnvironmentTab)
			{
				RemoteProgramEnvironmentTab envtab = (RemoteProgramEnvironmentTab)tab;
				envtab.setSystemConnection(getCurrentSelectedConnection());
				break;
			}
		}
	}
	
	/**
	 * Get the current selected connection
	 */
	public IHost getCurrentSelectedConnection()
	{
		return connectionCombo.getHost();
	}
	
	/**
	 * @see ILaunchConfigurationTab#isValid()
	 */

	public boolean isValid(ILaunchConfiguration config) 
	{
		setErrorMessage(null);
		setMessage(null);
		
		boolean editedAttr = false;
		try {			
			editedAttr = config.getAttribute("editedByExternalToolsMainTab", false);
		} catch (CoreException ce) {
			SystemPlugin.logError("Error occured trying to get attribute", ce);
		}

		// The checks short-circuit in this order, so only the first failing check's message is
		// shown. The flag is true for a configuration not yet edited, which makes an empty
		// location a hint rather than an error.
		return  validateLocation(editedAttr) && validateWorkDirectory(editedAttr) 
				&& validateConnection() && validateExport();
	}
	
	/**
	 * Verifies that the connection is valid. Returns <code>true</code> if
	 * valid.
	 *
	 * @return boolean
	 */
	protected boolean validateConnection() {
	
		IHost conn = connectionCombo.getHost();
		if (conn == null) {
			// Not much to say here; just that there is some connection required
			setErrorMessage(LaunchPlugin.getString("com.ibm.etools.systems.launch.remoteexternaltools.connection"));
			return false;
		}
		
		return true;
	}
	
	/**
	 * Verify that the exportable description file is a valid file.  If the checkbox
	 * is not check, it is assumed the description file is valid.
	 */
	protected boolean validateExport() {
		
		// With export off, any text left in the export field is ignored and the tab stays valid.
		if (! exportCheckBox.getSelection()) return true;
		
		IPath path = new Path(getExportFileLocation());
		// empty path? -> not ok, but no error message either
		if (path.toString().length() == 0) {
			setErrorMessage(null);
			return false;
		}
		// The path must be workspace-absolute, for example "/proj/desc.rexpfd", since findResource
		// resolves it against the workspace root.
		if (!path.toString().startsWith("/")) { //$NON-NLS-1$
			setErrorMessage(JarPackagerMessages.JarOptionsPage_error_descriptionMustBeAbsolute); //$NON-NLS-1$
			return false;
		}
		IResource resource = findResource(path);
		// An existing file at the path may be overwritten, but an existing folder or project may
		// not; a path that does not exist yet passes this check.
		if (resource != null && resource.getType() != IResource.FILE) {
			setErrorMessage(JarPackagerMessages.JarOptionsPage_error_descriptionMustNotBeExistingContainer); //$NON-NLS-1$
			return false;
		}
		// The parent container must already exist in the workspace, for example "/proj" for
		// "/proj/desc.rexpfd".
		IResource parentResource = findResource(path.removeLastSegments(1));
		if (parentResource == null || parentResource.getType() == IResource.FILE) {
			setErrorMessage(JarPackagerMessages.JarOptionsPage_error_descriptionContainerDoesNotExist); //$NON-NLS-1$
			return false;
		}
		// The extension must be one of the export description extensions; a path without an
		// extension fails here.
		String extension= path.getFileExtension();
		if (extension != null && contains(IRemoteImportExportConstants.REMOTE_EXPORT_DESCRIPTION_FILE_EXTENSIONS, extension)) {
			return true;
		}
		setErrorMessage(NLS.bind(JarPackagerMessages.JarOptionsPage_error_invalidDescriptionExtension, "rexpfd")); //$NON-NLS-2$ //$NON-NLS-1$
		return false;
	}
	
	protected boolean contains(String[] extensions, String fileExtension) {
		for (int i= 0; i < extensions.length; i++) {
			if (extensions[i].equals(fileExtension)) {
				return true;
			}
		}
		return false;
	}
	
	protected IResource findResource(IPath path) {
		IWorkspace workspace= SystemPlugin.getWorkspace();
		// Paths that are not valid workspace paths or do not exist return null instead of
		// throwing, so callers treat both as absent.
		IStatus status= workspace.validatePath(path.toString(), IResource.ROOT | IResource.PROJECT | IResource.FOLDER | IResource.FILE);
		if (status.isOK() && workspace.getRoot().exists(path)) {
			return workspace.getRoot().findMember(path);
		}
		return null;
	}

	/**
	 * @see ILaunchConfigurationTab#performApply(ILaunchConfigurationWorkingCopy)
	 */
	public void performApply(ILaunchConfigurationWorkingCopy configuration) 
	{
		// Save the connection    
		IHost cn = connectionCombo.getHost();
		// The connection is stored as "profile.alias", for example profile "Team" and alias
		// "host1" give "Team.host1"; parseForConnection splits it back at the first dot, so a
		// profile name containing a dot would not round-trip. No connection is stored as a null
		// attribute rather than an empty string.
		String connectionStr = (cn == null) ? "" : cn.getSystemProfileName() + "." + cn.getAliasName();

		if (connectionStr.length() == 0) {
			configuration.setAttribute("com.ibm.etools.systems.launch.remoteexternaltools.ATTR_CONNECTION", (String) null);
		} else {			
			configuration.setAttribute("com.ibm.etools.systems.launch.remoteexternaltools.ATTR_CONNECTION", connectionStr);
		}
			
		// Save the full path of the program
		String locationStr = locationField.getText().trim();
		
		if (locationStr.length() == 0) {
			configuration.setAttribute(
				"org.eclipse.ui.externaltools.ATTR_LOCATION",
				(String) null);
		} else {			
			configuration.setAttribute(
				"org.eclipse.ui.externaltools.ATTR_LOCATION", 
				locationStr);
		}
			
		// Save the full path of the work directory
		String workingDirectoryStr = workDirectoryField.getText().trim();
		
		if (workingDirectoryStr.length() == 0) {
			configuration.setAttribute(
				"org.eclipse.ui.externaltools.ATTR_WORKING_DIRECTORY",
				(String) null);
		} else {			
			configuration.setAttribute(
				"org.eclipse.ui.externaltools.ATTR_WORKING_DIRECTORY", 
				workingDirectoryStr);
		}
			
		// Save the arguments
		String argumentStr = argumentField.getText().trim();
		
		if (argumentStr.length() == 0) {
			configuration.setAttribute("org.eclipse.ui.externaltools.ATTR_TOOL_ARGUMENTS", (String) null);
		} else {			
			configuration.setAttribute("org.eclipse.ui.externaltools.ATTR_TOOL_ARGUMENTS", argumentStr);
		}

		// Save the export enablement
		configuration.setAttribute("com.ibm.etools.systems.launch.remoteexternaltools.ATTR_EXPORT_ENABLE", exportCheckBox.getSelection());
	
		// Save the location of the exported file
		String exportFileStr = exportField.getText().trim();
		
		if (exportFileStr.length() == 0) 
		{
			configuration.setAttribute("com.ibm.etools.systems.launch.remoteexternaltools.ATTR_EXPORT", (String)null);
		} 
		else 
		{
			configuration.setAttribute("com.ibm.etools.systems.launch.remoteexternaltools.ATTR_EXPORT", exportFileStr);
		}
				
		// Tell the launch config whether this tab has been edited
		if( isEdited ) 
		{
			// Just indicate that the location tab has been edited
			configuration.setAttribute("editedByExternalToolsMainTab", (String)null);
		}
	}

	/**
	 * @see ILaunchConfigurationTab#initializeFrom(ILaunchConfiguration)
	 */
	public void initializeFrom(ILaunchConfiguration config) 
	{
		// While this flag is set, the connection modify listener does not mark the tab dirty or
		// edited, so loading values from the configuration is not mistaken for a user change. The
		// order matters: prefill runs after the fields are loaded because it checks whether the
		// working directory is already set, and the environment tab is updated only once the
		// connection is final.
		fInitializing = true;
		updateConnection(config);
		updateLocation(config);
		updateWorkingDirectory(config);
		updateArgument(config);
		updateExport(config);
		prefill(config);
		updateEnvironmentTab();
		fInitializing = false;
		// Indicate that the tab values have not been modified
		setDirty(false);
	}
	
	/**
	 * Update the connection combo with the setting in the provided configuration.
	 */
	protected void updateConnection(ILaunchConfiguration config)
	{
		String profileAlias = "";
		try {			
			profileAlias = config.getAttribute("com.ibm.etools.systems.launch.remoteexternaltools.ATTR_CONNECTION", ""); //$NON-NLS-1$
		} catch (CoreException ce) {
			ExternalToolsPlugin.getDefault().log(ExternalToolsLaunchConfigurationMessages.ExternalToolsMainTab_Error_reading_configuration_10, ce); //$NON-NLS-1$
		}
		
		IHost conn = parseForConnection(profileAlias);
		connectionCombo.select(conn);
	}

	/**
	 * Update the export widgets with the setting from the provided configuration.
	 */
	protected void updateExport(ILaunchConfiguration config) 
	{
		boolean exportEnable = false;
		String exportLocation = null;
		try {	
			exportEnable = config.getAttribute("com.ibm.etools.systems.launch.remoteexternaltools.ATTR_EXPORT_ENABLE", false); 
			exportLocation = config.getAttribute("com.ibm.etools.systems.launch.remoteexternaltools.ATTR_EXPORT", ""); //$NON-NLS-1$
		} catch (CoreException ce) {
			ExternalToolsPlugin.getDefault().log(ExternalToolsLaunchConfigurationMessages.ExternalToolsMainTab_Error_reading_configuration_10, ce); //$NON-NLS-1$
		}
		
		exportCheckBox.setSelection(exportEnable);
		// The stored export location defaults to empty, so the field is cleared for configurations
		// that have no export path.
		if (exportLocation != null)
		{
			exportField.setText(exportLocation);
		}
				
		handleExportCheckBoxChanged();
	}
}
