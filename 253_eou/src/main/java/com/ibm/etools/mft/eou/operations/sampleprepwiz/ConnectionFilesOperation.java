package com.ibm.etools.mft.eou.operations.sampleprepwiz;

import com.ibm.etools.mft.eou.wizards.EouWizard;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * This operation checks that the connection file project and the
 * Config Mgr connection file exist.
 *
 */
public class ConnectionFilesOperation implements IRunnableWithProgress {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private EouWizard wizard;

	/**
	 * The constructor for the operation. 
	 * @param wizard the wizard
	 */
	public ConnectionFilesOperation(EouWizard wizard){
		this.wizard = wizard;
	}

	/**
	 * Runs the operation
	 * @param monitor the progress monitor
	 */
	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		// If there is no monitor, create one
		IProgressMonitor theMonitor = null;
		if(monitor == null) {
			theMonitor = new NullProgressMonitor();
		} else {
			theMonitor = monitor;
		}
		
		// Begin the task
		theMonitor.beginTask("", 1); //$NON-NLS-1$
		
		try{
			// Unlike NoConnectionFileOperation, this check neither opens nor refreshes the
			// project, so it relies on the workspace's current view of the project's files.
			checkForFiles();
		} 
		catch(InterruptedException e){
			throw e;
		}
		catch(Exception e) {
			throw new InvocationTargetException(e);
		} finally {
			// Done with the task
			theMonitor.done();
		}
	}

	/**
	 * Contains the details of the operation
	 */
	private void checkForFiles() throws Exception{
		IProject project; // provides a handle for the project
		IFile configManagerFile; // provides a handle for the configMgr file
				
		String projectName; // name of the connection file project
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IWorkspaceRoot wsRoot = workspace.getRoot();

		projectName = wizard.getResourceString("SamplePrepWizPgThree.connectionFile.projectName"); //$NON-NLS-1$
		project = wsRoot.getProject(projectName);
		// Both the project and its Config Manager connection file must exist; each missing piece
		// has its own message.
		if(project.exists()){
			configManagerFile =
				project.getFile(wizard.getResourceString("SamplePrepWizPgThree.connectionFile.configMgrFileName")); //$NON-NLS-1$

			// For a closed project, exists() can still be true for a known file, but the project
			// is never opened here.
			if (!configManagerFile.exists()) {
				throw new Exception(wizard.getResourceString("SamplePrepWizPgThree.connectionFile.noConfigMgrFileMsg")); //$NON-NLS-1$
			}
		}
		else{
			throw new Exception(wizard.getResourceString("SamplePrepWizPgThree.connectionFile.projectMsg")); //$NON-NLS-1$
		}
	}

}
