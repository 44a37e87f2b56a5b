package com.ibm.etools.unix.launch.pdt.ui;

import com.ibm.etools.unix.launch.pdt.RSEPDTResources;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.rse.core.IRSECoreRegistry;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.files.ui.actions.SystemSelectRemoteFileAction;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.ui.SystemActionViewerFilter;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.swt.widgets.Composite;

/**
 * This class creates the RPDT main tab
 */
public class UniversalPDTPostMortemMainTab extends UniversalPDTMainTab 
{

    //Constructor
    public UniversalPDTPostMortemMainTab()
    {
        super();
    }
    
	/** 
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#createControl(org.eclipse.swt.widgets.Composite)
	 */
     public void createControl(Composite parent) 
     {     
		super.createControl(parent);
	}	     
     
 	/**
 	* Query the subclass for which types of respective Systems to support.
 	*/
 	protected IRSESystemType[] getSupportedSystemTypes()
 	{
 		// Only the AIX system type is offered for post-mortem. If the registry has no type with
 		// this id, the single array entry is null.
 		IRSECoreRegistry cr = RSECorePlugin.getTheCoreRegistry();
 		IRSESystemType[] supportedTypes = new IRSESystemType[1];
 		supportedTypes[0] = cr.getSystemTypeById("org.eclipse.rse.systemtype.aix");
 		return supportedTypes;
 	}
     
     /**
      * Invoked when 'Browse' button selected to browse for program remotely.  
      * Pops up a dialog for file selection.
      */
     protected void browseProgramFromRSE()
     {

        
         /* Pops up a dialog for file selection with filters set for 'core' files
            and AIX core file types  */
            
        // connect to the system.  if successful then perform file browse
        //if it fails return.
        
        IRemoteFileSubSystem fs = RemoteFileUtility.getFileSubSystem(_connectionCombo.getHost());
        
           
        //if not connected then try to connect
        if (!(fs.isConnected()))
        {
            try
            {    
                // Connects without forcing a prompt. Any failure sets the error and stops, so the
                // browse dialog is never opened on a disconnected subsystem.
                fs.checkIsConnected(new NullProgressMonitor());
            }
            catch (Exception e)
            {
                setErrorMessage(RSEPDTResources.REMOTEPDT_TABS_MAIN_ERR_CONNECTION_FAILED);
                return;
            }
            
        }
        
        String rootFolder = _workingDirText.getText().trim();
        // An empty working directory makes the browse start at the filesystem root "/".
        if (rootFolder.equalsIgnoreCase(""))
        	rootFolder ="/";
        
        SystemActionViewerFilter filter = new SystemActionViewerFilter();
        
        //filter criteria:
        //for core files -->  name = core
        //for AIX core files --> classification = AIX core*
        //plain files and directories are shown as well
        
        Class[] types = {IRemoteFile.class};
        // Each criterion admits files that match it. Besides "core" by name and "AIX core*" by
        // classification, plain files and directories also pass, so users can navigate and pick
        // renamed core files.
        filter.addFilterCriterion(types, "name", "core");
        filter.addFilterCriterion(types, "classification", "AIX core*");
        filter.addFilterCriterion(types, "classification", "file");
        filter.addFilterCriterion(types, "isDirectory", "true");

        SystemSelectRemoteFileAction action = new SystemSelectRemoteFileAction (
    				SystemBasePlugin.getActiveWorkbenchShell(),
    				RSEPDTResources.REMOTEPDT_TABS_MAIN_EXECUTABLE_BROWSE_DIALOG_LABEL,
    				RSEPDTResources.REMOTEPDT_TABS_MAIN_EXECUTABLE_BROWSE_DIALOG_TOOLTIP);

    action.setRootFolder(_connectionCombo.getHost(), rootFolder);
        
        action.setCustomViewerFilter(filter);
       
	try {
	    	// Exceptions from the dialog are only printed. The code then falls through, and a null
	    	// selection returns below.
	    	action.run();
		} catch (Exception e) {
			e.printStackTrace();
        }
	    
    	IRemoteFile result = action.getSelectedFile();

    	// A cancelled or empty selection leaves the program and working directory fields
    	// unchanged.
    	if (result == null) {
    	    return;
    				   
    	}	

    	_programText.setText(result.getAbsolutePath());
    	
    	//If override workiing directory button is not selected, get the current 
    	//working directory from program text and display it.
    	// If the override button is selected, user's set working directory is retained
    	if(!_overrideWorkingDirectoryButton.getSelection())
    	{
		    String defaultWorkingDir = result.getParentPath();
		    if (defaultWorkingDir == null)
		    	defaultWorkingDir = result.getRoot();
		    	
		    	_workingDirText.setText(defaultWorkingDir);
    	}
      }   
    
    
    protected String getHelpId()
    {
        return "com.ibm.etools.unix.launch.pdt.remotepdt_postmortem_tab_main";
    }
    
    protected String getMainFileLabel()
    {
        return RSEPDTResources.REMOTEPDT_TABS_MAIN_CORE_LABEL;
    }
    protected String getMainFileTooltip()
    {
        return RSEPDTResources.REMOTEPDT_TABS_MAIN_CORE_TOOLTIP;
    }
    protected String getMainFileBrowseTooltip()
    {
        return RSEPDTResources.REMOTEPDT_TABS_MAIN_CORE_BROWSE_TOOLTIP;
    }    
    
    /**
     * This returns true only if the remote file exists and its classification begins with "AIX
     * core". It always sets an error message before returning false.
     */
    protected boolean validateProgram()
    {            	            
        
        
        //Ensure: 
        //      The core file does exist, and 
        //      The file is a valid AIX core file
        //error messages are set appropriately
        //return true if all checks passed, false otherwise

        IRemoteFileSubSystem fs = RemoteFileUtility.getFileSubSystem(_connectionCombo.getHost());

        		String program = _programText.getText();
            
        		try
        		{
            		IProgressMonitor monitor = getProgressMonitor();
            		// A null or missing file is treated the same way: not found.
            		IRemoteFile programFile = fs.getRemoteFileObject( program, monitor );
                
            		if (programFile == null || !programFile.exists()) 
            	        {
            			setErrorMessage(RSEPDTResources.REMOTEPDT_MSG_ERR_LAUNCH_CORE_NOTEXIST);
            			return false;
            	        }
                
            		// If getClassification returns null, the startsWith call below throws. Only
            		// SystemMessageException is caught.
            		String classification = programFile.getClassification();
                
            		// The prefix match accepts any classification variant that starts with "AIX
            		// core".
            		if (classification.startsWith("AIX core"))
            			return true;
            		else
            	        {
                    		setErrorMessage(RSEPDTResources.REMOTEPDT_MSG_ERR_LAUNCH_NOT_CORE_FILE);
                    		return false;
            	        }
            
        		} 
	                catch (SystemMessageException e)
        	        {
                		setErrorMessage(RSEPDTResources.REMOTEPDT_MSG_ERR_LAUNCH_UNEXPECTED);
        		        return false;
        		}
    }
    protected boolean promptForWorkingDirectory()
    {
        // The post-mortem tab always shows the working directory field and never shows the
        // preamble field.
        return true; 
    }
    
    protected boolean promptForPreamble()
    {
        return false;       
    }
    
}
