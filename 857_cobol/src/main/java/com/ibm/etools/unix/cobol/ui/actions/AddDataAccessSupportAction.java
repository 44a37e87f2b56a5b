/*
 * Adds data access support to a single selected project. selectionChanged stores the selection.
 * run starts execute inside a workspace operation in a forked, cancelable progress dialog. execute
 * takes the one selected resource and hands it to invokeOperation. For a project, invokeOperation
 * opens a connection profile wizard on the UI thread and waits for it to close. If the user did
 * not cancel, it adds the Java and data access natures, marks the project as AIX COBOL and stores
 * the chosen profile as the connection key, default schema and current path. Last, it creates
 * dataAccessFolder/analysis on disk and refreshes the project.
 */
package com.ibm.etools.unix.cobol.ui.actions;

import com.ibm.ftt.database.connections.util.ZIDEDatabaseConnectionPluginResources;
import com.ibm.ftt.database.connections.util.wizard.ConnectionUtilProjectHelper;
import com.ibm.ftt.database.connections.util.wizard.ConnectionsProfileSelectionWizard;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class AddDataAccessSupportAction implements IObjectActionDelegate {

	public static final String COPY_RIGHT =
	"  Licensed Materials - Property of Example Corp, 5724-T07, Copyright Example Corp. 2001, 2005 "
		+ "All rights reserved.  US Government Users Restricted Rights - Use, duplication "
		+ "or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	protected IResource fResource;
	protected IProgressMonitor fMonitor;
	/**
	 * Taken from the active workbench window when the action object is built; it is the parent of
	 * the progress dialog in run.
	 */
	protected Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(); 
	
	/**
	 * Set from inside the syncExec runnable. invokeOperation reads it only after syncExec returns.
	 */
	protected ConnectionsProfileSelectionWizard wiz = null;
	
	protected String profileName = null;
	/**
	 * Filled in by selectionChanged; execute and the profile wizard's init both depend on it being
	 * set first.
	 */
	IStructuredSelection selection = null;
	protected String getOperationMessage() {
		return ZIDEDatabaseConnectionPluginResources.PB_AddingDataAccessSupport;
	}
	
	protected String getProblemsMessage() {
		return ZIDEDatabaseConnectionPluginResources.PB_Msg_AddingDataAccessSupport_Problems;
	}
	
	
	protected String getProblemsTitle() {
		return ZIDEDatabaseConnectionPluginResources.PB_Title_AddingDataAccessSupport_Problems;
	}
		
	protected void invokeOperation(IResource resource, IProgressMonitor monitor) throws CoreException {
		
		monitor.beginTask("", 10000); //$NON-NLS-1$
		fResource = resource;
		fMonitor = monitor;
		
		if (resource instanceof IProject) {
			IProject project = (IProject)resource;
			
			// execute runs in the progress dialog's forked worker thread, so the wizard must be
			// built and opened on the display thread. syncExec blocks until the modal dialog
			// closes, so wiz is set before it is read.
			Display.getDefault().syncExec(
					new Runnable() {
						public void run() {
					Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getWorkbenchWindow().getShell();
					ConnectionsProfileSelectionWizard wizard = new ConnectionsProfileSelectionWizard(shell);
					//setting the workbench and active selection for this wizard - this is needed in the perform finish to add both the nature
					//and the connection profile information to the active selection, then to the project.
					
					wizard.init(PlatformUI.getWorkbench(), selection);
					wizard.setNeedsProgressMonitor(true);
					// Instantiates the wizard container with the wizard and opens it
					final WizardDialog dialog = new org.eclipse.jface.wizard.WizardDialog(shell, wizard);
					dialog.open();
					
					wiz = wizard;
					}
			}
			);
			
			//store stuff in the project!
			
			
			if(!wiz.cancelled()){
				//connection is setup!
				applyTempJavaNature(project);//add java nature as temp
				
				// The Java nature is added first, then the data access nature. Each call reads,
				// extends and writes back the project description, so the second one sees the
				// first.
				applyDataAccessNature(project);
				//add the nature association
				applyProductProperty(project);
				//add the product that contributed
				
				String profileName = wiz.getConnectionProfileName();
				// The same profile name from the wizard is stored three ways: as the connection
				// key, the default schema property and the current path property.
				ConnectionUtilProjectHelper.setConnectionKey(project, profileName);
				//this should be set already, but just in case
				ConnectionUtilProjectHelper.setDefaultSchemaProjectProperty(project, profileName);
				//set the current path
				ConnectionUtilProjectHelper.setCurrentPathProjectProperty(project, profileName);
				
				createDataAccessFolders(project);
			}
			
		}
		
		
	}
	
	/**
	 * Adds the Java nature to the project.
	 */
	private void applyTempJavaNature(IProject project) 
	{		
		try {
			// Copies the existing nature ids into an array one longer and appends the Java nature
			// id. For example, [cobolNature] becomes [cobolNature, javanature].
			IProjectDescription description = project.getDescription();
			String[] natures= description.getNatureIds();
			String[] newNatures= new String[natures.length+1];

			System.arraycopy(natures,0,newNatures,0,natures.length);
			newNatures[natures.length] = "org.eclipse.jdt.core.javanature"; //$NON-NLS-1$

			description.setNatureIds(newNatures);
			project.setDescription(description,null);

			description = project.getDescription();
			natures = description.getNatureIds();
		}
		catch (Exception e) {
			// Failures are only printed. The caller goes on to add the data access nature and the
			// other properties anyway.
			System.out.println("problem applying the nature"); //$NON-NLS-1$
			e.printStackTrace();
		}
	}

	/**
	 * Marks the project as an AIX COBOL project.
	 * @param project
	 */
	private void applyProductProperty(IProject project) {
		// Persistent project property: the value "AIXCOBOL" under the sqloutline populator
		// qualifier and the key ContributingProductProjectType.
		String value = "AIXCOBOL"; //$NON-NLS-1$
		QualifiedName qualifiedName = new QualifiedName ("com.ibm.datatools.javatool.plus.ui.sqloutline.populator",  //$NON-NLS-1$
		"ContributingProductProjectType"); //$NON-NLS-1$
		try {
			project.setPersistentProperty(qualifiedName,value);
		} catch (CoreException e) {
			e.printStackTrace();
		}
		
		
	}

	/** 
	 * Add the data access development nature
	 * @param project project reference
	 * @see IProject
	 */
	private void applyDataAccessNature(IProject project) 
	{		
		try {
			// Same append pattern as applyTempJavaNature, with the data access development nature
			// id.
			IProjectDescription description = project.getDescription();
			String[] natures= description.getNatureIds();
			String[] newNatures= new String[natures.length+1];

			System.arraycopy(natures,0,newNatures,0,natures.length);
			newNatures[natures.length] = "com.ibm.datatools.javatool.core.dataAccessDevNature"; //$NON-NLS-1$

			description.setNatureIds(newNatures);
			project.setDescription(description,null);

			description = project.getDescription();
			natures = description.getNatureIds();
		}
		catch (Exception e) {
			System.out.println("problem applying the nature"); //$NON-NLS-1$
			e.printStackTrace();
		}
	}


	
	public void run(IAction action) {
		// Wrapping execute in a WorkspaceModifyOperation groups its nature, property and folder
		// changes into one workspace operation.
		WorkspaceModifyOperation op= new WorkspaceModifyOperation() {
			public void execute(IProgressMonitor monitor) {
				AddDataAccessSupportAction.this.execute(monitor);
			}
		};
		try {
			// fork=true runs execute off the UI thread, which is why invokeOperation needs
			// syncExec; cancelable=true shows a cancel button.
			new ProgressMonitorDialog(shell).run(true, true, op);
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Acts only on a single selection. With more than one element it returns at once. With an
	 * empty selection, resource stays null and invokeOperation skips everything after beginTask.
	 */
	final void execute(IProgressMonitor monitor) {
		IResource resource = null;
		Iterator it = selection.iterator();
		if(selection.size() > 1)
			return;
		while (it.hasNext()) {
			// Every selected element is cast to IResource. After the size check the loop runs at
			// most once.
			resource =  (IResource) it.next();
		}
				
		try {
			invokeOperation(resource, monitor);
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}
	
	public void createDataAccessFolders(IProject project)
	{
		// Creates <project location>/dataAccessFolder and then dataAccessFolder/analysis with
		// java.io.File. Because these folders are made outside the workspace API, each step is
		// followed by a refresh.
		String dataAccessFolderSegName = "dataAccessFolder"; //$NON-NLS-1$
		String analysisFolderSegName = "analysis"; //$NON-NLS-1$
		String dataAccessFolderName = "";  //$NON-NLS-1$
		String analysisFolderName = ""; //$NON-NLS-1$
		String pathString = dataAccessFolderSegName;
		IPath folderPath = project.getFullPath().append(new Path(pathString));
		IFolder daFolder = ResourcesPlugin.getWorkspace().getRoot().getFolder(folderPath);		
		// getLocation gives the local file system path of the folder, which is needed because
		// java.io.File works on that path.
		dataAccessFolderName = daFolder.getLocation().toOSString();

		File listingFolder1 = new File(dataAccessFolderName);
		if (listingFolder1.exists()) {
			if (listingFolder1.isFile())
				listingFolder1.mkdir();
		} else {
			listingFolder1.mkdir();
		}
		try {
			// Without this refresh, the workspace would not see the folder just created on disk.
			project.refreshLocal(IResource.DEPTH_INFINITE, null);
		} catch (CoreException e) {
			e.printStackTrace();
		}
		
		// The analysis folder is nested inside the data access folder, for example
		// /P/dataAccessFolder/analysis for project P.
		folderPath = folderPath.append(new Path(analysisFolderSegName));
		IFolder anFolder = ResourcesPlugin.getWorkspace().getRoot().getFolder(folderPath);
	
		analysisFolderName = anFolder.getLocation().toOSString();
	
		File listingFolder2 = new File(analysisFolderName);
		if (listingFolder2.exists()) {
			if (listingFolder2.isFile())
				listingFolder2.mkdir();
		} else {
			listingFolder2.mkdir();
		}
	
		try {
			project.refreshLocal(IResource.DEPTH_INFINITE, null);
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}
	
	
	
	public void setActivePart(IAction action, IWorkbenchPart targetPart) 
	{
    	//nothing
	}

	public void selectionChanged(IAction action, ISelection sel) {
		// Any selection that is not structured becomes StructuredSelection.EMPTY, so execute never
		// iterates a null selection after a selection change.
		if (sel instanceof IStructuredSelection){
			this.selection = (IStructuredSelection)sel;
		}
		
		else
			this.selection = StructuredSelection.EMPTY;
	}
	

}
