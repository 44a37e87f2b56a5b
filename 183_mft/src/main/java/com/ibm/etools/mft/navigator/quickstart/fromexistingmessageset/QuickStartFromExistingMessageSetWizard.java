/*
 * Builds a message set project, a message flow project that references it and, if chosen, a flow
 * and a working set, as one Eclipse new-resource wizard. Page 1 picks the message set source (a
 * zipped message set or an existing message set to base a new one on), and page 2 supplies the
 * project, flow and working set names and checkboxes. performFinish wraps createResources in a
 * WorkspaceModifyOperation and runs it through the wizard container with a wait cursor shown.
 * After the resources exist, navigator expansion and opening the flow editor are queued on the
 * display thread.
 */
package com.ibm.etools.mft.navigator.quickstart.fromexistingmessageset;

import com.ibm.etools.mft.navigator.resource.viewer.NamespaceNavigator;
import com.ibm.etools.mft.quickstartwizards.QuickStartWizardsMessages;
import com.ibm.etools.mft.quickstartwizards.QuickstartwizardsPlugin;
import com.ibm.etools.mft.quickstartwizards.operations.CreateMessageFlowOperation;
import com.ibm.etools.mft.quickstartwizards.operations.CreateMessageFlowProjectOperation;
import com.ibm.etools.mft.quickstartwizards.operations.CreateMessageSetProjectOperation;
import com.ibm.etools.mft.quickstartwizards.operations.CreateMessageSetProjectUsingZippedMessageSetOperation;
import com.ibm.etools.mft.quickstartwizards.operations.CreateWorkingSetOperation;
import com.ibm.etools.mft.quickstartwizards.quickstartbasic.QuickStartBasicWizardPage1;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.ide.IDE;

public class QuickStartFromExistingMessageSetWizard extends Wizard implements INewWizard {

    /**
     * Source page: its radio buttons decide how step 1 of createResources obtains the message set,
     * and it holds the zip path, zip name field and base message set folder.
     */
    protected QuickStartFromExistingMessageSetWizardPage1 fPage1;
    /**
     * Names page, reused from the basic quick-start wizard, holding the project, message set, flow
     * and working set names and the two checkboxes.
     */
    protected QuickStartBasicWizardPage1 fPage2;
    /**
     * Wait cursor created by turnOnWaitCursor and kept here so it can be disposed; null whenever
     * none is showing.
     */
    private Cursor fCursor = null;
    
    public QuickStartFromExistingMessageSetWizard() {
        super();
    }
    
    public void init(IWorkbench workbench, IStructuredSelection selection) {
    	setWindowTitle(QuickStartWizardsMessages.getString("QuickStartWizardBasic.windowTitle"));
        // Gives the container a progress monitor, so the four units reported by the operation in
        // performFinish are shown.
        setNeedsProgressMonitor(true);
    }
    
    public void addPages() {
        fPage1 = new QuickStartFromExistingMessageSetWizardPage1();
        fPage2 = new QuickStartBasicWizardPage1();
        // Replaces the basic page's banner image with this wizard's message set banner.
        fPage2.setImageDescriptor(QuickstartwizardsPlugin.getImageDescriptor ("icons/full/wizban/quickstartmset_wizban.gif")); //$NON-NLS-1$
        addPage(fPage1);
        addPage(fPage2);
    }
    
	public boolean performFinish() {
		// The actual work is implemented in createResources()
		boolean noErrors = true;
		WorkspaceModifyOperation op = new WorkspaceModifyOperation() { 
			protected void execute(IProgressMonitor pm) throws CoreException, InvocationTargetException, InterruptedException { 
				// All four outer units are handed to createResources, which splits them one per
				// step.
				pm.beginTask("", 4); //$NON-NLS-1$ 
				createResources(new SubProgressMonitor(pm, 4)); 
				pm.done(); 
			}
		}; 

		try { 
			// The cursor is set before the run and cleared in finally, so it is reset whether the
			// operation completes, fails or is cancelled.
			turnOnWaitCursor();
			
			// This next statement runs the above operation.
			getContainer().run(false, true, op); 
	    } catch (InvocationTargetException e) { 
			// Wraps any exception thrown inside createResources; returning false keeps the wizard
			// open.
			noErrors = false;
		} catch (InterruptedException e) { 
			// Raised when the user cancels the cancelable run.
			noErrors = false;
		} finally {
			turnOffWaitCursor(); 
		}
		// True lets the wizard close.
		return noErrors;
	}  
    
    /**
     * Depending on the selection on the first page, this method either imports a zipped message set or creates 
     * a new message set based on an existing one. Then it creates a new Message Flow Project referencing 
     * that message set. Then it optionally creates a new flow in the Message Flow Project. Then it optionally
     * creates a new Working Set.
     * GUI-related updates (expanding the navigator, opening the flow editor) are done asynchronously
     * on the display thread afterwards.
     */
	public void createResources(IProgressMonitor pm) throws InterruptedException, InvocationTargetException
    {
        IWorkspace workspace = ResourcesPlugin.getWorkspace();
        IWorkspaceRoot root = workspace.getRoot();
		final IProject messageSetOrXSDProject;
		String newFlowName = null;

        // One unit per step: message set, flow project, flow, working set.
        pm.beginTask("", 4); //$NON-NLS-1$
		// Reads SWT widgets directly, which works because performFinish runs the operation without
		// forking, on the UI thread.
		String messageFlowProjectName = fPage2.getMessageFlowProjectNameTextField().getText().trim();
		String messageSetProjectName = fPage2.getMessageSetProjectName();
		String messageSetName = fPage2.getMessageSetName();
		
		// Step 1: unzip message set or create message set based on existing one
        // if there is an selected existing message set
        if (fPage1.getZippedMessageSetRadioButton().getSelection()) {
			// The path's first segment is the message set project name and its second the message
			// set name, so for project MSP and set MS getFolder yields folder MS inside MSP.
			IPath hiddenProjectName =  new Path("");
        	IPath messageSetPath = hiddenProjectName.addTrailingSeparator().append(messageSetProjectName).addTrailingSeparator().append(messageSetName);
        	IFolder messageSetFolder = root.getFolder(messageSetPath);
        	// Takes the project handle from the folder, so the project and folder passed to the
        	// operation refer to the same project.
        	IProject messageSetProject = messageSetFolder.getProject();
        	IPath originalPathOfSelectedZippedMessageSet = fPage1.getOriginalPathOfSelectedZippedMessageSet();
			String zippedMessageSetFileNameWithoutSuffix = fPage1.getZippedMessageSetFileNameTextField().getText().trim();
        	CreateMessageSetProjectUsingZippedMessageSetOperation createMessageSetProjectUsingZippedMessageSetOperation = new CreateMessageSetProjectUsingZippedMessageSetOperation(messageSetProject, messageSetFolder, originalPathOfSelectedZippedMessageSet, zippedMessageSetFileNameWithoutSuffix);
        	createMessageSetProjectUsingZippedMessageSetOperation.run(new SubProgressMonitor(pm, 1));
        	messageSetOrXSDProject = messageSetProject;
		} else if (fPage1.getCreateNewMessageSetBasedOnExistingMessageSetRadioButton().getSelection()){
			IProject messageSetProject = root.getProject(messageSetProjectName);
        	IFolder baseMessageSet = fPage1.getBaseMessageSet();
        	// Builds a new message set named messageSetName in a new project from the selected
        	// base message set folder; the remaining arguments are passed as they stand.
        	CreateMessageSetProjectOperation createNewMessageSetProjectBasedOnSelectedMessageSetOperation =
        	    new CreateMessageSetProjectOperation(messageSetProject, null, messageSetName, baseMessageSet, true, null, null, null);
			createNewMessageSetProjectBasedOnSelectedMessageSetOperation.run(new SubProgressMonitor(pm, 1));
        	messageSetOrXSDProject = messageSetProject;
		} else {
			// Neither radio button is selected: there is no message set project.
			messageSetOrXSDProject = null;
		}
        pm.worked(1);
        
		// Step 2: Create new message flow project
		String projectName = messageFlowProjectName;
        IProject project = root.getProject(projectName);
        // One-element reference list; it holds null when the third branch above was taken.
        IProject[] references = { messageSetOrXSDProject };
        CreateMessageFlowProjectOperation createMessageFlowProjectOperation = 
            new CreateMessageFlowProjectOperation(project, null, references);
    	createMessageFlowProjectOperation.run(new SubProgressMonitor(pm, 1));
        pm.worked(1);

        // Step 3: Create new message flow
		if (fPage2.getCreateFlowCheckBox().getSelection()){
			newFlowName = fPage2.getFlowNameTextField().getText().trim();
			CreateMessageFlowOperation createMessageFlowOperation = new CreateMessageFlowOperation(newFlowName, project);
			createMessageFlowOperation.run(new SubProgressMonitor(pm, 1));
		}
        pm.worked(1);
		
        // Step 4: Create new working set
        if (fPage2.getCreateWorkingSetCheckBox().getSelection()){
			String newWorkingSetName;
			List elements = new ArrayList();
			// The null and exists() checks keep a missing message set project out of the working
			// set.
			if (messageSetOrXSDProject != null && messageSetOrXSDProject.exists()) {
				elements.add(messageSetOrXSDProject);
			}
			// Only projects that exist after step 2 join the working set.
			if (project != null && project.exists()) {
				elements.add(project);
			}
			IResource[] selectedResources = new IResource[elements.size()];
			elements.toArray(selectedResources);
			newWorkingSetName = fPage2.getWorkingSetNameTextField().getText().trim();
			CreateWorkingSetOperation createWorkingSetOperation = new CreateWorkingSetOperation(newWorkingSetName, selectedResources);
			createWorkingSetOperation.run(new SubProgressMonitor(pm, 1));
        }
		pm.worked(1);
		
		// Save the new flow name and project in final locals that can be used inside the following Runnable
		final String flowNameForEditor = newFlowName;
		final IProject projectToExpandAndEdit = project;
		// asyncExec queues this for later on the display thread, so the navigator and editor work
		// happens outside the workspace operation and its progress run.
		Display.getDefault().asyncExec(new Runnable(){   	  
			public void run(){
				// Finds the navigator view by id; if it is not open or is another kind of view,
				// the instanceof check skips expansion.
				IViewPart view = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findView("com.ibm.etools.mft.navigator.resource");
	        	NamespaceNavigator namespaceNavigator = (NamespaceNavigator) ( view );
				if (view instanceof NamespaceNavigator) {
					// projectToExpandAndEdit is always the message flow project
					namespaceNavigator.expandToLevel(projectToExpandAndEdit, -1);		
					// Captured directly, which the compiler allows because messageSetOrXSDProject
					// is declared final; it may be null.
					namespaceNavigator.expandToLevel(messageSetOrXSDProject, -1);		
				}
		
				if (flowNameForEditor != null) {
					// open an editor on the new flow
					IFile file = null;
					try {
						// See if the new flow exists. 
						IResource flowsFolder = projectToExpandAndEdit.findMember(new StringBuffer(flowNameForEditor).append(".msgflow").toString());
						if (flowsFolder instanceof IFile) {
							file = (IFile)flowsFolder;
							if (file.exists()) {
								final IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
								if (page != null) {
									// Opens the flow file and activates its editor.
									IDE.openEditor(page, file, true);
								}
							
							}
						}
					} catch (PartInitException e){
					 }
				}
			}
		});
    }
    
    public void turnOnWaitCursor(){
    	// Display.getCurrent() returns the display only on the UI thread, where performFinish
    	// calls this.
    	fCursor = new Cursor(Display.getCurrent(), SWT.CURSOR_WAIT);
        getContainer().getShell().setCursor(fCursor);
    }
    
    /**
     * Can be called when no cursor is held: it clears the shell cursor, disposes only a cursor
     * still held, then nulls the field so a later call doesn't dispose it again.
     */
    public void turnOffWaitCursor(){
        getContainer().getShell().setCursor(null);
        if (fCursor != null){
        	fCursor.dispose();
        	fCursor = null;
        }
    }
    
    /**
     * @see org.eclipse.jface.wizard.Wizard#dispose()
     */
    public void dispose() {
        // Releases any wait cursor still held when the wizard is disposed.
        turnOffWaitCursor();
    }
}
