/*
 * Imports the files of a local folder into a workspace container and reports the outcome in
 * dialogs. Both execute and redo call executeCopyOperation. It builds the source path, picks files
 * with getFileListWithDepth, and runs a CopyOperation inside an ImportProgressDialog. It then
 * reads the operation's error and stats strings after the run has finished. The container path is
 * validated first and may be null when the container name is not a valid workspace path.
 */
package com.ibm.etools.portal.server.tools.common.importer;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.IOverwriteQuery;
import org.eclipse.ui.wizards.datatransfer.FileSystemStructureProvider;

/**
 * This command implements the specific copy/import operation(and depth)
 *
 */
public class CopyOperationCommand extends AbstractCommand{

	private String fSourceDrive;
	private String fSourceFolder;
	private String fContainerName; 	
	/**
	 * A negative value makes getFileListWithDepth add each subdirectory as a whole entry. A
	 * positive value limits how many subdirectories have their direct files added.
	 */
	private int fDepth = -1;	
    public static final int DEFAULT_CONNECTION_TIMEOUT = 10000;

	public CopyOperationCommand(String containerName,
							String copyFromDrive,
							String copyFromFolder,
							int depth) {
		fContainerName			= containerName;
		fSourceDrive 			= copyFromDrive;
		fSourceFolder 			= copyFromFolder;
		fDepth					= depth;
	}	

	public CopyOperationCommand(String containerName,
								String copyFromDrive,
								String copyFromFolder) {
		fContainerName		= containerName;
		fSourceDrive 		= copyFromDrive;
		fSourceFolder 		= copyFromFolder;
		// The constructor without a depth uses -1, so subdirectories are passed to the copy as
		// whole entries.
		fDepth				= -1;		
	}	

	/**
	 * @see org.eclipse.emf.common.command.Command#execute()
	 */
	public void execute() { 
		executeCopyOperation();
	}

	/**
	 * @see org.eclipse.emf.common.command.Command#redo()
	 */
	public void redo() { 
		executeCopyOperation();
	}


	/**
	 * Copies the files of the source folder into the container and reports the result.
	 */
	public boolean executeCopyOperation() {
		// Never changes, so a run that reaches the end without an error or exception returns true.
		boolean closeWizard = true;
		String sourceFolder = null;

		if(fSourceDrive != null) {
			// A drive letter is joined with a Windows separator, so "C" and "temp" give "C:\temp".
			sourceFolder = fSourceDrive	+":\\"+fSourceFolder;
		} else {
			sourceFolder = fSourceFolder;
		}

		
		// Answers ALL to every query, so existing files in the container are replaced without
		// asking the user.
		IOverwriteQuery overwriteQuery = new IOverwriteQuery() {
			public String queryOverwrite(String pathString) {
				return ALL;
			}
		};

		CopyOperation op = new CopyOperation(
				getSpecifiedContainerPath(),
				null,
				FileSystemStructureProvider.INSTANCE,
				overwriteQuery,
				getFileListWithDepth(getSourceDirectory(sourceFolder)));

		try
		{
			ImportProgressDialog monitor = new ImportProgressDialog(getShell());
			monitor.create();
			// The error and stats strings are read only after this run returns and the dialog is
			// closed.
			monitor.run(true, false, op);
			monitor.close();
			String errorMessage= op.getErrorString();
	        // A non-empty error string wins over the stats: an error dialog is shown and false is
	        // returned without showing stats.
	        if (errorMessage != null && errorMessage.length() > 0){
				MessageDialog.openError(getShell(),Messages._UI_CopyOperation_8,errorMessage);
	        	return false;
	        }
			if(op.getStatsString() != null)
				MessageDialog.openInformation(null, Messages._UI_CopyOperation_9,op.getStatsString());
		}
		catch(java.lang.reflect.InvocationTargetException e)
		{
			// Invocation and interruption failures return false without logging; only other
			// exceptions are logged, at warning level.
			return false;
		} 
		
		catch (java.lang.InterruptedException e)
		{
			return false;			
		}
		catch (Exception e)
		{
			WPSDebugPlugin.log(IStatus.WARNING,e.getMessage(),e);
			return false;						
		}		
		return  closeWizard;
	}

	/**
	 * Makes the container name absolute, so "proj/dir" becomes "/proj/dir". It validates that path
	 * as a file, folder or project path and returns null when validation fails.
	 */
	private IPath getSpecifiedContainerPath(){
		IWorkspace workspace= ResourcesPlugin.getWorkspace();


    	String pathString= new Path(fContainerName).makeAbsolute().toString();
    	IStatus result= workspace.validatePath(pathString, IResource.FILE | IResource.FOLDER | IResource.PROJECT);
    	if (result.isOK()) {
    		return new Path(pathString);
    	}
        return null;
    }

	private Shell getShell() {
		  // Uses the current display when called on a UI thread and the default display otherwise;
		  // the active shell may still be null.
		  Display d = Display.getCurrent();
		  if(d == null)
		   d = Display.getDefault ();
		  
		  return d.getActiveShell ();
	}			

    /**
     * Answer the full path of the new container resource.
     */
    protected IPath getContainerFullPath() {
 	
 		// Validates the absolute form of the source folder as a workspace folder or project path
 		// and returns null when it is not valid.
 		IWorkspace workspace= ResourcesPlugin.getWorkspace();
    	IPath testPath = getResourcePath(fSourceFolder);
    	IStatus result= workspace.validatePath(testPath.toString(), IResource.FOLDER | IResource.PROJECT);
        if (result.isOK()) {
            return testPath;
        }        		
        return null;

        
    }

    /**
     * Answer the full path for the resource of the type specified by this page.
     */
    protected IPath getResourcePath(String path) {
    	// An empty string is returned as an unchanged Path; any other value is made absolute.
    	if(path.length() == 0)
    		return new Path(path);
    	else
	        return new Path(path).makeAbsolute();
    }	



    /**
     * Gets the directory for the given path.
     * 
     * @return File
     */
    protected File getSourceDirectory(String sourceStr) {
        IPath path = new Path(sourceStr);
		File sourceDir = path.toFile();
       return sourceDir;
    }	

	/**
	 * Collects the top-level files of sourceDir plus the files directly inside each subdirectory;
	 * anything nested two levels down is ignored.
	 */
	protected List getFileList(File sourceDir) {
		File[] allFiles = sourceDir.listFiles();
		ArrayList fileSystemObjects = new ArrayList();
		File[] allSubFiles;
		for (int cnt=0; cnt< allFiles.length;cnt++)	{
			if(allFiles[cnt].isDirectory())	{
				allSubFiles = allFiles[cnt].listFiles();
				for (int cnt2=0; cnt2< allSubFiles.length;cnt2++)	{
					if(!allSubFiles[cnt2].isDirectory())
						fileSystemObjects.add(allSubFiles[cnt2]);
				}
			}else
				fileSystemObjects.add(allFiles[cnt]);
		 }
		return fileSystemObjects;
	}

	protected List getFileListWithDepth(File sourceDir) {
		
		// Counts the directories seen so far in listing order, not nesting depth.
		int depthCount = 0;
		File[] allFiles = sourceDir.listFiles(); 
		ArrayList fileSystemObjects = new ArrayList();
		File[] allSubFiles;
		for (int cnt=0; cnt< allFiles.length;cnt++)	{
			if(allFiles[cnt].isDirectory())	{
				depthCount++;
				// With fDepth 3, the first and second subdirectories (count 1 and 2) have their
				// direct files added. The third (count 3) and any later ones are skipped, because
				// fDepth is no longer greater and is not negative.
				if(fDepth < 0 || fDepth > depthCount){
					if(fDepth > depthCount){
						allSubFiles = allFiles[cnt].listFiles();
						for (int cnt2=0; cnt2< allSubFiles.length;cnt2++)	{
							if(!allSubFiles[cnt2].isDirectory())
								fileSystemObjects.add(allSubFiles[cnt2]);
						}	
					}else{
						fileSystemObjects.add(allFiles[cnt]);
					}
				}
			}else
				fileSystemObjects.add(allFiles[cnt]);
		 }
		return fileSystemObjects;
}
	}
