package com.ibm.etools.mft.tutorials.steps.jsactions;

import com.ibm.etools.mft.broker.runtime.model.BrokerModel;
import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeManager;
import com.ibm.etools.mft.broker.runtime.model.ExecutionGroupModel;
import com.ibm.etools.mft.tutorials.Activator;
import com.ibm.etools.mft.tutorials.TutorialsMessages;
import com.ibm.etools.mft.tutorials.views.TutorialStepsView;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.BrowserFunction;

/**
 * Deploys a BAR file from a workspace project to the "default" execution group on the first local
 * node whose name starts with "TESTNODE".
 */
public class DeployBARFunction extends BrowserFunction {
	
	// Fields
	private final TutorialStepsView tutorialStepsView;
	/**
	 * Constructor for {@link #DeployBARFunction}
	 * 
	 * @param tutorialStepsView
	 * @param browser
	 * @param name
	 */
	public DeployBARFunction(TutorialStepsView tutorialStepsView, Browser browser,
			String name) {
		super(browser, name);
		this.tutorialStepsView = tutorialStepsView;
	}
	
	/**
	 * Deploy the bar file identified by the supplied project relative path 
	 * into the default execution group of the local test node.
	 * 
	 * @param args {<project_relative_path_of_bar_file>}
	 */
	public Object function(Object[] args) {
		// The path is project-relative, optionally prefixed with "<workspace>/"; for example
		// "<workspace>/MyProj/out/app.bar" gives project "MyProj" and file "out/app.bar".
		String strBARPath = (String)args[0];
		String egName = "default"; //$NON-NLS-1$
		String status = "success";
		String brokerName = null;
		
		// BAR file project path can have a special identifier to identify the workspace
		String WORKSPACE_IDENTIFIER = "<workspace>/"; //$NON-NLS-1$
		
		try {
			
			// Get the runtime manager
			BrokerRuntimeManager runtimeManager = BrokerRuntimeManager.getInstance();
			
			// Get the names of the local nodes
			java.lang.String[] testNodes = runtimeManager.getLocalBrokerNames(true);
			
			// No local node exists
			if (testNodes.length == 0)
			{	
				// Error condition
				MessageDialog.openError(tutorialStepsView.getViewSite().getShell(), 
						TutorialsMessages.Tutorial_deploy_error_title, 
						TutorialsMessages.Tutorial_deploy_error_no_nodes_msg);
				
				// With no local nodes the user sees an error dialog and script receives "failure".
				return new Object[]{"failure"};
			}
			
			// Find the test node
			for (int i=0; i<testNodes.length; i++)
			{
				// Only the first matching name is used; if none match, brokerName stays null and
				// the lookup below depends on that.
				if (testNodes[i].startsWith("TESTNODE")) { //$NON-NLS-1$
					brokerName = testNodes[i];
					break;
				}
			}

			// Get the test node
			BrokerModel bm = (BrokerModel) runtimeManager.getLocalBrokers().get(brokerName); 

			// Check that the test node is connected and is running
			if (bm.isConnected() && bm.isRunning()) {
				// The node is running
			} else {
				// The node is NOT running
				MessageDialog.openError(tutorialStepsView.getViewSite().getShell(), 
						TutorialsMessages.Tutorial_deploy_error_title, 
						TutorialsMessages.Tutorial_deploy_error_node_not_running_msg);
				
				// Deploying needs a connected, running node; otherwise the user is told and the
				// method stops.
				return new Object[]{"failure"};
			}
			
			ExecutionGroupModel egm = bm.getExecutionGroupByName(egName);
			if (egm == null) {
				MessageDialog.openError(tutorialStepsView.getViewSite().getShell(), 
						TutorialsMessages.Tutorial_deploy_error_title, 
						TutorialsMessages.Tutorial_deploy_error_no_eg_msg);
				
				// A missing execution group ends the method after an error dialog.
				return new Object[]{"failure"};
			}
			
			// Check that the integration server is running
			if (egm.isRunning()) {
				// The server is running
			} else {
				// The server is NOT running
				MessageDialog.openError(tutorialStepsView.getViewSite().getShell(), 
						TutorialsMessages.Tutorial_deploy_error_title, 
						TutorialsMessages.Tutorial_deploy_error_eg_not_running_msg);
				
				// The execution group must be running before a deploy is tried.
				return new Object[]{"failure"};
			}
			
			if (egm != null) { // A valid execution group was found
				String strBAR = strBARPath;
				
				// If BAR file path begins with the WORKSPACE identifier, use the workspace
				if (strBAR.startsWith(WORKSPACE_IDENTIFIER)) {
					// Strips the prefix so the first remaining segment is the project name.
					strBAR = strBAR.substring(WORKSPACE_IDENTIFIER.length());
				} 
				IPath newPath = new Path(strBAR);
				
				String strProject = newPath.segment(0);
				// The rest of the path, after the project segment, is the file path inside the
				// project.
				String strBARFile = newPath.removeFirstSegments(1).toPortableString();
				
				// Get the project
				IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(strProject);
				
				if (project == null || !project.exists()) {
					Activator.getDefault().getLog().log(
							new Status(IStatus.ERROR, "com.ibm.etools.mft.tutorials", "Project of the BAR file " + project.getName() + " does not exist and can not be deployed.")); //$NON-NLS-1$ //$NON-NLS-2$
					
					return new Object[]{"failure"};
				}
				
				// Get the bar file to be deployed
				IFile file = project.getFile(strBARFile);

				// Deploys only an existing file; otherwise the path is logged and "failure"
				// returned.
				if (file != null && file.exists()) {
					// Do the deploy to the execution group
					BrokerRuntimeManager.getInstance().deployFiles(new IResource[]{file}, egm);
				} else {
					Activator.getDefault().getLog().log(
							new Status(IStatus.ERROR, "com.ibm.etools.mft.tutorials", "BAR File" + file.getRawLocation().toString() + " does not exist and can not be deployed.")); //$NON-NLS-1$ //$NON-NLS-2$
					
					return new Object[]{"failure"};
				}
			}
		} catch (Exception e) { 
			// Exceptions raised while checking or deploying are logged and reported to script as
			// "failure".
			Activator.getDefault().getLog().log(
					new Status(IStatus.ERROR, "com.ibm.etools.mft.tutorials", e.getMessage()));
			status = "failure";
		}
		
		return new Object[]{status};
	}
}
