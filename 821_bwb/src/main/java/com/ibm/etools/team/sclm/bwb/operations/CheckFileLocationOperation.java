package com.ibm.etools.team.sclm.bwb.operations;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.pages.FixLocationPage;
import com.ibm.etools.team.sclm.bwb.preferences.ExtensionPreferences;
import com.ibm.etools.team.sclm.bwb.util.CheckFileLocation;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.ProjectStructure;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;
import com.ibm.etools.team.sclm.bwb.util.SCLMProjectAnalyser;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;

/**
 *	Checks the location of all the SCLM controlled files in an open SCLM repository
 *	and, if a file isnt in the correct directory, asks the user if he wants to
 *	move the file.
 */

public class CheckFileLocationOperation extends SCLMOperation 
{
	public static final String copyright =
    "Licensed Materials - Property of IBM " +
    "5724-T07(C) Copyright IBM Corp. 2009 " +
    "All Rights Reserved. " +
    "US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted " +
    "by GSA ADP Schedule Contract with IBM Corp.";
    
	private IProject project;
	/**
	 * -1 means the operation has not run yet; afterwards it is SUCCESS, FAILURE or CANCEL.
	 */
	private int operationSuccessful = -1;

	
	//Return Status (what happened when the user initiated a file move)
	public final static int SUCCESS = 0;
	public final static int FAILURE = 1;
	public final static int CANCEL = 2;
	
	/**
		* Creates the operation for the given project.
		*/
	public CheckFileLocationOperation(IProject project)
	{
		super(project);
		this.project = project;
		operationSuccessful = -1;
	}
  
 	/* (non-Javadoc)
 	 * @see SCLMOperation#execute(org.eclipse.core.runtime.IProgressMonitor)
 	 */
 	public void execute(IProgressMonitor monitor) throws SCLMException, InterruptedException
	{
		SCLMProjectAnalyser analyser = new SCLMProjectAnalyser(project, monitor);
		
		ArrayList allSCLMFiles = analyser.getMyLockedFiles();
		// Files locked by this user, files locked by others and other SCLM files are merged into
		// one list; the list returned by getMyLockedFiles is the one that gets extended.
		allSCLMFiles.addAll(analyser.getOtherLockedFiles());
		allSCLMFiles.addAll(analyser.getSCLMFiles());
		
		ArrayList wrongLocationFiles = CheckFileLocation.checkLocation(allSCLMFiles);
		
		// With no misplaced files there is nothing to ask the user, so the result is SUCCESS with
		// no dialog.
		if (wrongLocationFiles.size() == 0)
		{
			operationSuccessful = SUCCESS;
		}
		else
		{
			//Move the file to the correct directory.
			if (updatePath(wrongLocationFiles, monitor))
			{
				operationSuccessful = SUCCESS;
			}
			else
			{
				// updatePath returns false only when the dialog was dismissed without confirming;
				// a failed move throws instead, after setting FAILURE.
				operationSuccessful = CANCEL;
			}
		}
	}
 	
 	/**
 	 * Move a file to a new location, 
 	 * and create any directories in the branch that are necessary.
 	 * 
 	 * @param wrongLocationFiles ArrayList The files to fix
 	 */
 	private void fixLocations(ArrayList wrongLocationFiles, IProgressMonitor monitor) throws CoreException
 	{
 		for (int i = 0; i < wrongLocationFiles.size(); i++)
 		{
 			IFile file = (IFile)wrongLocationFiles.get(i);
 			IProject project = file.getProject();
 			// The target path comes from the file's stored long name with the modified source
 			// folder name removed.
 			String destination = ProjectStructure.getResourceNameWithoutModifiedSourceFolderName(PrptyMng.getPersistentProperty(file, PrptyMng.QlongName));
 			
 			String language = PrptyMng.getPersistentProperty(file, PrptyMng.Qlanguage);
 			
 			String extension = "";
 			SclmProject projInfo = SclmResourceManager.getProjectInformation(file);
 			// Long-name languages use the long name as it stands; other languages get the
 			// extension configured for the language appended.
 			if (!projInfo.getLanguageByName(language).isLongnameLanguage())
 			{
 				extension = ExtensionPreferences.getExtension(language);
 			}
 			else
 				extension = "";
 			
 			if (extension.length() != 0)
 				destination = destination + extension;
 			
 			// Parent folders of the target are created first, since the move needs an existing
 			// destination folder.
 			createPath(project, project.getFile(destination).getProjectRelativePath().removeLastSegments(1), monitor);
 			
 			IFile destinationFile = project.getFile(destination); //$NON-NLS-1$
 			
 			if (destinationFile.exists())
 			{
 				// If the user declines to overwrite, the misplaced file stays where it is and the
 				// loop goes on to the next file.
 				if (deleteExistingResource(destinationFile, file))
 				{
 	 				destinationFile.delete(true, true, monitor);
 	 				
 	 				IPath destinationPath = destinationFile.getFullPath();
 	 				file.move(destinationPath, true, monitor);
 				}

 			}
 			else
 			{
 				IPath destinationPath = destinationFile.getFullPath();
 				file.move(destinationPath, true, monitor);
 			}
 		}
 	}
 
 	/**
 	 * Create a new directory path in the current project. Based on the path string
 	 * that is specified.
 	 * 
 	 * @param project The project to make the path in
 	 * @param destinationPath The destination place for the folder.
 	 */
	private void createPath(IProject project, IPath destinationPath, IProgressMonitor monitor) throws CoreException
	{
		String currentDir = ""; //$NON-NLS-1$
		// The path is split on backslashes and folders are built from the top down; for "a\b\c"
		// the folders "a\", "a\b\" and "a\b\c\" are checked and created if missing.
		StringTokenizer st = new StringTokenizer(destinationPath.toString(), "\\"); //$NON-NLS-1$

		while (st.hasMoreTokens())
		{
			currentDir = currentDir + st.nextToken() + "\\"; //$NON-NLS-1$

			IFolder folder = project.getFolder(currentDir); //$NON-NLS-1$
			if (!folder.exists())
			{
				folder.create(true, true, monitor);
			}
		}
	}
	
	/**
	*Cancel does nothing for this operation.
	*/
  	public void cancel()
  	{
  	}

	public int getRC() 
	{
		// This operation runs no remote function, so its return code, info and message are always
		// 0 or empty.
		return 0;
	}

	public StringBuffer getInfo() 
	{
		return new StringBuffer(0);
	}

	public StringBuffer getMessage() 
	{
		return new StringBuffer(0);
	}
	
	/**
	* Ask the user whether to move the files to their correct location, and move them
	* unless the user chose to ignore the problem.
	* 
	* @param wrongLocationFiles ArrayList The list of files to put in the correct location.
	* @return boolean True if the user confirmed the dialog, False if they CANCELLED
	*/
	private boolean updatePath(ArrayList wrongLocationFiles, IProgressMonitor monitor) throws SCLMException
	{
		//Put the names of the files that have an incorrect location
		//in a message box, and ask the user if they want to fix the location information
		StringBuffer message = new StringBuffer();

		//Append the project relative path and the long name of the file.
		for (int i = 0; i < wrongLocationFiles.size(); i++)
		{
			IFile file = (IFile)wrongLocationFiles.get(i);
			// Each line pairs the current project-relative path with the stored long name, for
			// example "src/x.cbl --> X.COB".
			message.append(file.getProjectRelativePath().toString() + " --> " + PrptyMng.getPersistentProperty(file, PrptyMng.QlongName) + "\n"); //$NON-NLS-1$
		}
		
		FixLocationPage page = new FixLocationPage(NLS.getString("CheckFileLocationOperation.WrongFileLocations"), //$NON-NLS-1$
																 message.toString(),
																 20, 200, SWT.NONE, true);
		page.hasCancelButton = true;
		DialogThread dialogThread = new DialogThread(page);
		Display.getDefault().syncExec(dialogThread);
		
		//If the user wants to put the file in the correct location
		if (dialogThread.getResponse() == 0)
		{
			//Dont attempt to update if the user wants to ignore this problem.
			if (!page.isIgnoreSelected())
			{
				try
				{
					fixLocations(wrongLocationFiles, monitor);
					operationSuccessful = SUCCESS;
				}
				catch(CoreException e)
				{
					operationSuccessful = FAILURE;
					
					// A failed move is rethrown as an SCLMException with code 4 after the result
					// has been set to FAILURE.
					SCLMException se = new SCLMException(4, e);
					throw se;
				}
			}
			return true;
		}
		else
		//the user cancelled the update
		{
			return false;
		}
	}
	
	
	/**
	* If the path is being updated, and the destination file already exists, ask the user if they want to delete
	* the existing resource. 
	* @param destinationFile the existing file to delete
	* @param wrongLocationFile the file in the wrong location
	* @return true if the file will be deleted and false otherwise.
	*/
	private boolean deleteExistingResource(IFile destinationFile, IFile wrongLocationFile)
	{
		StringBuffer message = new StringBuffer();	
		message.append(NLS.getString("CheckFileLocationOperation.FileExistMsg") + "\n\n");
	
		message.append(NLS.getString("SCLM.CurrentLoc") + ": " + wrongLocationFile.getProjectRelativePath().toString() + "\n");
		message.append(NLS.getString("SCLM.Destination") + ": " + destinationFile.getProjectRelativePath().toString()); 
		
		DialogThread dialogThread;
		dialogThread = new DialogThread(NLS.getFormattedString("SCLM.FileExists", destinationFile.getName()), message.toString(), SWT.NONE); //$NON-NLS-1$ //$NON-NLS-2$
		
		Display.getDefault().syncExec(dialogThread);
		
		// Only response 0 allows the existing destination file to be deleted.
		if (dialogThread.getResponse() == 0)
			return true;
		else
			return false;
	}
	
	
	/**
	 * Returns the operation success code
	 * 
	 * @return int The result of running this operation.
	 */
	public int operationSuccessful() 
	{
		return operationSuccessful;
	}
}
