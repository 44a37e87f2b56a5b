/*
 * Builds the main tab for attaching the debugger to a running remote process: the superclass's
 * connection, project and program controls, a process ID field with a browse button, and a
 * progress monitor area. setDefaults fills new configurations and prefills connection, program
 * name and process ID when the workbench selection is a remote process. initializeFrom loads the
 * process ID into the field, performApply writes connection, project, program and process ID back,
 * and isValid checks the project and that the ID parses as a long. The browse button asks the
 * connection's process subsystem for a process and copies its ID and name into the fields.
 */
package com.ibm.etools.unix.launch.pdt.ui;

import com.ibm.etools.systems.launch.LaunchPlugin;
import com.ibm.etools.systems.launch.UniversalLaunchUtil;
import com.ibm.etools.unix.launch.pdt.PDTLaunchPlugin;
import com.ibm.etools.unix.launch.pdt.RSEPDTResources;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.ProgressMonitorPart;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.internal.processes.ui.dialogs.RemoteProcessesDialog;
import org.eclipse.rse.services.clientserver.processes.IHostProcess;
import org.eclipse.rse.subsystems.processes.core.subsystem.IRemoteProcess;
import org.eclipse.rse.subsystems.processes.core.subsystem.IRemoteProcessSubSystem;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.SystemBasePlugin;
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
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/*******************************************************************************
 * Universal run/debug support.
 *******************************************************************************/
public class UniversalPDTAttachMainTab extends AbstractPDTMainTab 
{
	/**
	 * Holds the process ID as typed; performApply trims it before storing.
	 */
	private Text processText;
	private Button processBrowseButton;

	
	/**
	 * Returning false reports that the program cannot be browsed for on this tab, since an attach
	 * needs no program name and the binary is not remotely browsable.
	 */
	@Override
	protected boolean canBrowseForProgram()
    {
    	// for attach, program name is not explicitly required and executable binary is not remote browsable
    	return false;
    }
        
	/**
	 * Create the main composite with all the controls
	 */
	public void createControl(Composite parent) {

        // setup a common control for all the tabs
        Composite layoutComposite = super.createCommonControls(parent);
                                    
        // process id
        createVerticalSpacer(layoutComposite, 1);
        // Two columns are set up; the label spans both, so the text field and the browse button
        // share the second row.
        Composite processComposite = new Composite(layoutComposite, SWT.NONE);
        GridLayout myLayout = new GridLayout();
        myLayout.numColumns = 2;
        myLayout.marginHeight = 0;
        myLayout.marginWidth = 0;
        processComposite.setLayout(myLayout);
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        processComposite.setLayoutData(gd);

		Label processLabel = new Label(processComposite, SWT.NONE);
		processLabel.setText(RSEPDTResources.REMOTEPDT_TABS_MAIN_PROCESS_LABEL);
        gd = new GridData();
        gd.horizontalSpan = 2;
		processLabel.setLayoutData(gd);
		// Every edit goes through modifyProcess, which refreshes the dialog.
		processText = new Text(processComposite, SWT.SINGLE | SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		processText.setLayoutData(gd);
		processText.setToolTipText(RSEPDTResources.REMOTEPDT_TABS_MAIN_PROCESS_TOOLTIP);
		processText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent evt) {
				modifyProcess();
			}
		});
	
		processBrowseButton = createPushButton(processComposite, RSEPDTResources.BROWSEPROMPT, null);
		processBrowseButton.setToolTipText(RSEPDTResources.REMOTEPDT_TABS_MAIN_PROCESS_BROWSE_TOOLTIP);
		processBrowseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				browseProcesses();
			}
		});
	
        
        // add space between entry-fields and progress monitor field
        createVerticalSpacer(layoutComposite, 1);                                                               
        
        // Progress Monitor Part
		GridLayout pmlayout = new GridLayout();
		pmlayout.numColumns = 1;
		// The progress monitor part lives in this tab so that long-running work can report
		// progress inside the dialog.
		_progressMonitorPart = new ProgressMonitorPart(layoutComposite, pmlayout, -1);
		_progressMonitorPart.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		_progressMonitorPart.setVisible(true);			
                
        // inject our runnable context into the system registry while the shell is alive
        final ISystemRegistryUI sr = RSEUIPlugin.getTheSystemRegistryUI();
        // The runnable context is set only while the system registry is active, so nothing is
        // registered if it is not running.
        if (RSECorePlugin.isTheSystemRegistryActive())
        {
            // This tab becomes the registry's runnable context for this shell; the dispose
            // listener below clears it when the shell closes.
            sr.setRunnableContext(getShell(),this);
            getShell().addDisposeListener(
            	new DisposeListener()
            	{
            		public void widgetDisposed(DisposeEvent e) 
            		{
            			sr.clearRunnableContext();
            		}
            	}
            );
        }
        
        PlatformUI.getWorkbench().getHelpSystem().setHelp(layoutComposite, getHelpId());
        
	}


	/**
	 * Subclasses can override this to attach a different help context to the tab.
	 */
	protected String getHelpId()
	{
		return "com.ibm.etools.unix.launch.pdt.remotepdt_attach_tab_main";  	
	}		
		
	private boolean isDebugMode()
	{
		// The dialog's mode string is compared ignoring case, so "debug" and "DEBUG" both count.
		if (getLaunchConfigurationDialog().getMode().equalsIgnoreCase("debug"))
		{
			return true;
		}
		return false;		
	}

	/**
	 * Set default values for the configuration
	 */
	public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
		
		// The preference store is read below only in debug mode, for the stop-in-main default.
		IPreferenceStore preferenceStore = PDTLaunchPlugin.getDefault().getPreferenceStore();
		configuration.setAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionProfileName", "");				
		configuration.setAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionAliasName", "");
        configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.HasAssociatedProject", true);
		configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.DefaultSourcePath", true);
		configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.Project", "");
		configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.Main", "");
		configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.ProcessID", "");
		// The working directory defaults to "." before any selection-based prefill.
		configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.WorkingDirectory", ".");	
		IStructuredSelection workbenchSelection = LaunchPlugin.getActiveWorkbenchSelection();		
		// With no workbench selection, only the plain defaults above are written; the stop-in-main
		// preference is also skipped.
		if (workbenchSelection == null)
		{
			return;
		}
		
		// stopInMain is copied from the preference only when the dialog is in debug mode.
		if (isDebugMode())
		{
			boolean preferenceStopInMain    = preferenceStore.getBoolean("com.ibm.etools.unix.launch.pdt.preference.stopInMain");
			configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.stopInMain", preferenceStopInMain);
		}
		
		workbenchSelection.getFirstElement();
		
		// An RSE adapter for the selection sends the prefill down the remote path; without one the
		// selection's elements go to the CDT path.
		ISystemRemoteElementAdapter systemRemoteFileAdapter = UniversalLaunchUtil.getRSESelection(workbenchSelection);
		if (systemRemoteFileAdapter != null)
		{	
			prefillDefaultFromRSE(workbenchSelection, systemRemoteFileAdapter, configuration);	
		}
		else
		{
			// attach tab doesn't work with local connection currently, so this code only for CDT launch
			prefillDefaultFormCDT(workbenchSelection.toArray(),configuration);	
		}
	}

	// prefill new attach launch configuration from local launch configuration
	private void prefillDefaultFormCDT(Object[] objects, 
			                ILaunchConfigurationWorkingCopy configuration) 
	{
		// not implemented
	}
	
	/**
	 * It is assumed that workbenchSelection has more than 0 file selected
	 */	
	private void prefillDefaultFromRSE(IStructuredSelection selection, ISystemRemoteElementAdapter systemRemoteFileAdapter, 
			                 ILaunchConfigurationWorkingCopy configuration)
	{
		// Only the first selected element is used, and nothing more is written unless it is a
		// remote process.
		Object selectedObject = selection.getFirstElement();
		if (!(selectedObject instanceof IRemoteProcess))
		{
			return;
		}
				
		IRemoteProcess remoteProcess = (IRemoteProcess) selectedObject;
		String typeName = remoteProcess.getName();
		// String concatenation turns the numeric pid into text, for example 4711 becomes "4711",
		// matching the String form that isValid parses.
		String pid = "" + remoteProcess.getPid();
		String defaultWorkingDir = null;
		
		// A process picked from the remote system has no workspace project, so the project flag is
		// turned off.
		configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.HasAssociatedProject", false);
		// Profile and alias both come from the process's own connection, so the configuration
		// targets the host the process runs on.
		configuration.setAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionProfileName", remoteProcess.getSystemConnection().getSystemProfileName());
        configuration.setAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionAliasName", remoteProcess.getSystemConnection().getAliasName());
        configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.Main", typeName);
		configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.ProcessID", pid);
        configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.WorkingDirectory", defaultWorkingDir);
	}	

    /**
     * Initialize the dialog fields
     */
	@Override
	public void initializeFrom(ILaunchConfiguration configuration) {
        // The superclass loads the shared fields first; this tab then adds the process ID.
        super.initializeFrom(configuration);
        // Assigned after the superclass call, so this value is the one that remains.
        this._needUpdateSourceLocation = false;
        
        // If reading fails, the exception is swallowed and the process field keeps its earlier
        // text.
        try {
        	String processID =  configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.ProcessID", "");
        	configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.WorkingDirectory", "");
		    processText.setText(processID);
        }
        catch (Exception e) {	
        }
	}

	/**
	 * Apply values from the GUI
	 */
	public void performApply(ILaunchConfigurationWorkingCopy configuration) {
		// set connection name and profile
		// check if new connection has been selected or added
		IHost systemConnection = _connectionCombo.getHost();
		// No selected host clears both connection attributes instead of leaving stale values.
		if (systemConnection == null)
		{
			configuration.setAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionProfileName", "");
			configuration.setAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionAliasName", "");
		}			
		else
		{
			configuration.setAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionProfileName", systemConnection.getSystemProfileName());
			configuration.setAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionAliasName", systemConnection.getAliasName());
		}
		
		// default source path and associated project name
		boolean hasAssociatedProject = _projectCheckBox.getSelection();
		configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.HasAssociatedProject", hasAssociatedProject);
		// The default-source-path flag always mirrors the associated-project checkbox.
		if (hasAssociatedProject)
		{
            configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.DefaultSourcePath", true);
		}
		else
        {
            configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.DefaultSourcePath", false);
		}

        // project name
        configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.Project", _projectText.getText().trim());   
		
		// program name
		configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.Main", _programText.getText().trim());		

		// Trimming here means that "  123 " is stored as "123", which Long.parseLong in isValid
		// accepts.
		configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.ProcessID", processText.getText().trim());
	}

	/**
	 * Validate the current values.
	 * 
	 * Checks the associated project, if any, and that the process ID is a number.
	 */
    public boolean isValid(ILaunchConfiguration launchConfig) {
    	// clear
    	setErrorMessage(null);
		// Messages are cleared first, so a message from an earlier check does not linger once the
		// values pass.
		setMessage(null); 	

		try
		{  
	       // project
	       boolean hasAssociatedProject = launchConfig.getAttribute("com.ibm.etools.unix.launch.pdt.attr.HasAssociatedProject", true);
	       // The project name is checked only when a project is associated; the flag is read with
	       // a default of true.
	       if(hasAssociatedProject == true)
	       {
	           String projectName = launchConfig.getAttribute("com.ibm.etools.unix.launch.pdt.attr.Project", "");
			   if (!checkProjectName(projectName))
			   {
				   setErrorMessage(RSEPDTResources.REMOTEPDT_TABS_MAIN_ERR_INVALID_PROJECT); 
                   return false;			
			   }
	       }
			
		   String processID = launchConfig.getAttribute("com.ibm.etools.unix.launch.pdt.attr.ProcessID", "");
		   // An empty process ID is rejected before parsing, so it gets the same invalid-ID
		   // message as a non-numeric one.
		   if (processID.equalsIgnoreCase(""))
		   {
			   setErrorMessage(RSEPDTResources.REMOTEPDT_TABS_MAIN_ERR_INVALID_PROCESS_ID);
               return false;						   			   
		   }

		   try
		   {
		   		// Parsing only checks the format: "1234" passes, while "12a" or "" throws and
		   		// fails validation.
		   		long pid = Long.parseLong(processID);	
		   }
		   catch (Exception e)
		   {
			   setErrorMessage(RSEPDTResources.REMOTEPDT_TABS_MAIN_ERR_INVALID_PROCESS_ID);  
               return false;						  
		   }
			  
		}
		catch (CoreException e)
		{
			// A failed attribute read is shown as a general error and logged, and the
			// configuration counts as invalid.
			setErrorMessage(RSEPDTResources.REMOTEPDT_MSG_ERR_EXCEPTION); 
			SystemBasePlugin.logError("Failed to retrieve information from launch configuration", e);	
			return false;				
		}
		return true;
    }
	
	/**
	 * Return true for canSave.
	 */
	public boolean canSave() {
	
		// Saving is allowed even while isValid reports an error.
		return true;		
	}	
	

	public void launched(ILaunch launch) {
	}	

	public String getName() {
		return RSEPDTResources.REMOTEPDT_TABS_MAIN;
	}

	public Image getImage() {
		return PDTLaunchPlugin.getDefault().getImage("icons/full/obj16/tab_main.gif");
	}	
	
	
	/**
	 * Subclasses can override this to react to process ID edits; by default it only refreshes the
	 * dialog.
	 */
	protected void modifyProcess() 
	{
		updateLaunchConfigurationDialog();
	}
	
	/**
	 * Returns the first process subsystem found on the host, or null if the host has none.
	 */
	protected IRemoteProcessSubSystem getProcesSubSystem(IHost con)
	{
		ISubSystem[] sses = con.getSubSystems();

		for (int i = 0; i < sses.length; i++) {
			if (sses[i] instanceof IRemoteProcessSubSystem)
			{
				return (IRemoteProcessSubSystem)sses[i];
			}			
		} 	 
	
		return null;  
	}
	
	
	protected void browseProcesses()
	{
		// pop-up a processes dialog to browse processes for this connection and user.
		
		IHost systemConnection = _connectionCombo.getHost();
				
		IRemoteProcessSubSystem ss = getProcesSubSystem(systemConnection);
		
		// isolate program name from _programText
		String programTxt = _programText.getText();
		// Only the part after the last file separator is passed as the filter; with "/" as the
		// separator, "/home/u/app" becomes "app", while "/app", whose only separator is at index
		// 0, is passed unchanged.
		int lastIndexOfSeparator = programTxt.lastIndexOf(_fileSeparator);  
		
		if (lastIndexOfSeparator > 0)
		{
			programTxt = programTxt.substring(lastIndexOfSeparator+1);
		}
		
		// The dialog lists processes from the connection's process subsystem, filtered by that
		// program name.
		RemoteProcessesDialog dialog = new RemoteProcessesDialog(this.getShell(), RSEPDTResources.RESID_DIALOG_PROCESSES, ss, programTxt);
        	   	
		dialog.open();		
				
		// retrieve new process
		IHostProcess proc = dialog.getSelected();
	
		// A cancelled dialog or no selection gives null and leaves both fields unchanged.
		if (proc != null)
		{
			// update process text box
			processText.setText("" + proc.getPid());
			
			// update program text as well
			_programText.setText(proc.getName());
			// The process ID and program name change together, so the dialog is refreshed once
			// after both edits.
			updateLaunchConfigurationDialog();
		}		

	}

	/**
	 * Does nothing for attach configurations.
	 */
	@Override
	protected void browseProgramFromRSE()
	{
	}
}
