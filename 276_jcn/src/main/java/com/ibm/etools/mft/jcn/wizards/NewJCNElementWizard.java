package com.ibm.etools.mft.jcn.wizards;

import com.ibm.etools.mft.flow.wizards.NewMFTWizard;
import com.ibm.etools.mft.jcn.IJCNConstants;
import com.ibm.etools.mft.jcn.JCNToolingStrings;
import com.ibm.etools.mft.jcn.model.JCNTemplate;
import com.ibm.etools.mft.jcn.ui.WorkbenchRunnableAdapter;
import com.ibm.etools.mft.jcn.util.JCNUIUtil;
import com.ibm.etools.mft.navigator.resource.viewer.NamespaceNavigator;

import java.lang.reflect.InvocationTargetException;
import java.net.URI;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.RefreshAction;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

/**
 * Base class for JCN creation wizards; subclasses do the work in finishPage, which runs as one
 * workspace operation locked on the workspace root.
 */
public abstract class NewJCNElementWizard extends NewMFTWizard implements IJCNConstants {
	
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	private IWorkbench ivWorkbench;
	
	
	/**
	 * Constructor 
	 */
	public NewJCNElementWizard() {
		setNeedsProgressMonitor(true);
	}
	
	/**
	 * Method openResources.
	 * 
	 * @param resource
	 */
	public void openResource(final IFile resource) {
		JCNUIUtil.openResource(resource);
	}
	
	protected abstract void finishPage(IProgressMonitor monitor)
	throws InterruptedException, CoreException;
	
	/**
	 * Returns the scheduling rule for creating the element.
	 * 
	 * @return the scheduling rule for creating the element.
	 */
	protected ISchedulingRule getSchedulingRule() {
		// Locking the whole workspace root allows finishPage to create projects as well as files.
		return ResourcesPlugin.getWorkspace().getRoot();
	}
	
	/**
	 * Handles and reports the given exception.
	 * 
	 * @param cause
	 *            the exception describing the failure
	 */
	protected void handleFinishException(InvocationTargetException cause) {
		JCNUIUtil.handleException(cause, 814, JCNToolingStrings.NewJCNElementWizard_op_error, ""); //$NON-NLS-1$
	}
	
	/**
	 * Called from the wizard on finish.
	 * 
	 * @return true if successful
	 */
	public boolean performFinish() {
 
		IWorkspaceRunnable op = new IWorkspaceRunnable() {
			public void run(IProgressMonitor monitor) throws CoreException,
			OperationCanceledException {
				try {
					finishPage(monitor);
				} catch (InterruptedException e) {
					// Cancellation is turned into OperationCanceledException, the unchecked form
					// the workspace runnable API expects.
					throw new OperationCanceledException(e.getMessage());
				}
			}
		};
		return performOperation(op);
	}
	
	/**
	 * Method performOperation.
	 * 
	 * @param op
	 * @return boolean
	 */
	protected boolean performOperation(IWorkspaceRunnable op) {
		WorkbenchRunnableAdapter runnable = new WorkbenchRunnableAdapter(op, getSchedulingRule());
		
		try {
			// The first argument false runs the operation in the UI thread, and true makes it
			// cancellable; if it is cancelled, false is returned and no error is reported.
			getContainer().run(false, true, runnable);
			return true;
		} catch (InvocationTargetException e) {
			handleFinishException(e);
			return false;
		} catch (InterruptedException e) {
			return false;
		}
	}
	
	/**
	 * Method getLocationURI.
	 * 
	 * @return URI
	 */
	public URI getLocationURI() {
		return null;
	}
	
	/**
	 * Method getProjectHandle.
	 * 
	 * @return IProject
	 */
	public IProject getProjectHandle() {
		return null;
	}
	
	/**
	 * Method shouldRemoveProject.
	 * 
	 * @return boolean
	 */
	public boolean shouldRemoveProject() {
		return true;
	}
	
	/**
	 * Method getModifiedResource.
	 * 
	 * @return IResource
	 */
	public IResource getModifiedResource() {
		return null;
	}
	
	/**
	 * @see org.eclipse.ui.wizards.newresource.BasicNewResourceWizard#selectAndReveal(org.eclipse.core.resources.IResource)
	 */
	protected void selectAndReveal(IResource newResource) {
		BasicNewResourceWizard.selectAndReveal(newResource, ivWorkbench
				.getActiveWorkbenchWindow());
	}
	
	/**
	 * Stores the workbench for later use by the wizard.
	 * 
	 * @see org.eclipse.ui.IWorkbenchWizard#init(IWorkbench,
	 *      IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection currentSelection) {
		super.init(workbench, currentSelection);
		// Kept so that selectAndReveal and refreshNewResource can reach the active window after
		// finish.
		ivWorkbench = workbench;
	}
	
	public abstract boolean hasTargetJAXBPackage();
	
	public abstract String getTargetJAXBPackage();
	
	public abstract boolean finishOnTemplate();
	
	/**
	 * Method getSelectedTemplate.
	 * 
	 * @return JCNTemplate
	 */
	public JCNTemplate getSelectedTemplate() {
		// The default null means "no template", so createTypeMembers then adds only the inherited
		// methods.
		return null;
	}
	
	/**
	 * Method initializeNextPage.
	 * 
	 * @param page
	 */
	public void initializeNextPage(IWizardPage page) {
		
	}

	/**
	 * Method getLocationPath.
	 * 
	 * @return IPath
	 */
	public IPath getLocationPath() {
		return null;
	}
	
	/**
	 * This method is called after the Java compute node and the template have
	 * been successfully created. It ensures the new template is visible in
	 * the Navigator, refreshing if necessary.
	 * 
	 * @param newResource
	 * 			The newly created Java compute node.
	 * 
	 */
	protected void refreshNewResource(IResource newResource){
				
		IWorkbenchWindow activeWorkbenchWindow = ivWorkbench
				.getActiveWorkbenchWindow();
		RefreshAction refreshAction = new RefreshAction(activeWorkbenchWindow.getShell());
		
		// This call needs to be made to clear the last significant selection in the
		// workbench. This prevents the refresh call refreshing specific resources
		// like a message flow.
		refreshAction.selectionChanged(StructuredSelection.EMPTY);
		refreshAction.refreshAll();
		
		IWorkbenchPage activePage = activeWorkbenchWindow.getActivePage();
		if (activePage != null){
			IViewPart viewPart = activePage.findView("com.ibm.etools.mft.navigator.resource"); //$NON-NLS-1$
			if (viewPart != null && viewPart instanceof NamespaceNavigator){
				NamespaceNavigator navigator = (NamespaceNavigator) viewPart;
				
				IProject[] referencingProjects = newResource.getProject().getReferencingProjects();
				
				// Only the first referencing project is expanded, fully.
				if (referencingProjects.length != 0){
					TreeItem element = null;
					// Find the tree item of the first referencing project and expand it fully
					TreeItem[] treeItems = navigator.getTreeViewer()
							.getTree().getItems();
					for (TreeItem treeItem : treeItems) {
						if ((treeItem.getData() instanceof IProject)
								&& ((IProject) treeItem.getData()).getName()
										.equals(referencingProjects[0].getName())) {
							element = treeItem;
						}

					}
					// If no root item matches, element stays null when the tree is expanded.
					navigator.getTreeViewer().expandToLevel(element, -1);
				} else {
					// Expanding as many levels as the path has segments reaches the resource
					// itself.
					navigator.getTreeViewer().expandToLevel(newResource, newResource.getFullPath().segmentCount());
				}
			}
		}
	}
}
