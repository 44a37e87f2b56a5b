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
import org.eclipse.jface.viewers.AbstractTreeViewer;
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
 * Base wizard for creating Java Compute Node elements.
 */
public abstract class NewJCNElementWizard extends NewMFTWizard implements IJCNConstants {

    public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

    private IWorkbench ivWorkbench;

    /**
     * A progress monitor is needed because performFinish runs the work through the wizard
     * container with a monitor.
     */
    public NewJCNElementWizard() {
        setNeedsProgressMonitor(true);
    }
    /**
     * Opens a selected resource in the global editor
     * 
     * @param resource The handle of the resource
     */
    public void openResource(IFile resource) {
        JCNUIUtil.openResource(resource);
    }
    /**
     * Called by performFinish.
     * 
     * @param monitor The monitor used to report wizard progress
     * @throws InterruptedException
     * @throws CoreException
     */
    protected abstract void finishPage(IProgressMonitor monitor) throws InterruptedException, CoreException;
    /**
     * Executes the wizard scheduling rule against <b>all</b> resources on the workspace 
     * 
     * @return The scheduling rule
     */
    protected ISchedulingRule getSchedulingRule() {
        // The workspace root locks every resource for the duration of the finish operation.
        // Subclasses may narrow it.
        return ResourcesPlugin.getWorkspace().getRoot();
    }

    /**
     * Handles an exception
     * 
     * @param e The exception to handle
     */
    protected void handleFinishException(InvocationTargetException e) {
        // The numeric argument and the empty last argument are passed through to JCNUIUtil
        // unchanged.
        JCNUIUtil.handleException(e, 814, JCNToolingStrings.NewJCNElementWizard_op_error, "");
    }
    /**
     * Performs an operation by calling finishPage
     * 
     * @return Boolean indicating success or failure for this page
     */
    public boolean performFinish() {
        // Wrapped as a workspace runnable so all resource changes in finishPage run under the
        // scheduling rule as one workspace operation.
        final IWorkspaceRunnable op = new IWorkspaceRunnable() {
            public void run(IProgressMonitor monitor) throws CoreException, OperationCanceledException {
                try {
                    finishPage(monitor);
                } catch (InterruptedException e) {
                    // An InterruptedException from finishPage is turned into an
                    // OperationCanceledException, which the IWorkspaceRunnable signature allows.
                    // The container reports it as a cancellation.
                    throw new OperationCanceledException(e.getMessage());
                }
            }
        };
        return performOperation(op);
    }

    /**
     * Performs an operation passed in as a parameter
     * 
     * @param op The operation to perform on the model or uml objects
     * @return Boolean indicating success or failure for this page
     */
    protected boolean performOperation(IWorkspaceRunnable op) {
        try {
            // fork=false runs the operation in the UI thread. cancelable=true lets the user cancel
            // from the progress monitor.
            getContainer().run(false, true, new WorkbenchRunnableAdapter(op, getSchedulingRule()));
        } catch (InvocationTargetException e) {
            handleFinishException(e);
            // A failure is reported through handleFinishException, and false keeps the wizard
            // open.
            return false;
        } catch (InterruptedException e) {
            // Cancellation returns false with no error dialog.
            return false;
        }
        return true;
    }
    /**
     * Overridden because this page doesn't need the location path
     * 
     * @return IPath of this page
     */
    public IPath getLocationPath() {
        return null;
    }
    /**
     * Overridden because this page doesn't need the location URI
     * 
     * @return URI of this page
     */
    public URI getLocationURI() {
        return null;
    }
    /**
     * Overridden because this page doesn't need the project handle
     * 
     * @return IProject of this page
     */
    public IProject getProjectHandle() {
        return null;
    }
    /**
     * Indicates whether a project should be removed
     * 
     * @return Boolean indicating whether a project should be removed
     */
    public boolean shouldRemoveProject() {
        return true;
    }
	/**
	 * Overridden because this page doesn't need to initialize the page.
	 * 
	 * @param page
	 */
	public void initializeNextPage(IWizardPage page) {
		
	
	}
	/**
	 * Overridden because this page doesn't need the resource
	 * 
	 * @return IResource for this page
	 */
	public IResource getModifiedResource() {
		return null;
	}
	
	/**
	 * Overridden because no template is selected
	 */
	public JCNTemplate getSelectedTemplate() {
		return null;
	}

	/**
	 * Set the active part on the given resource.
	 */
	protected void selectAndReveal(IResource newFile) {
		BasicNewResourceWizard.selectAndReveal(newFile, ivWorkbench.getActiveWorkbenchWindow());
	}
	/**
	 * Called by instantiator after creation
	 */
	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		super.init(workbench, selection);
		// Kept for selectAndReveal and refreshNewResource. Both fail if they are called before
		// init.
		ivWorkbench = workbench;
	}
	protected void refreshNewResource(IResource resource) {
		IWorkbenchWindow workbenchWindow = ivWorkbench.getActiveWorkbenchWindow();
		
		RefreshAction refreshAction = new RefreshAction(workbenchWindow.getShell());
		// An empty selection, then refreshAll, refreshes the whole workspace rather than only the
		// selected resources.
		refreshAction.selectionChanged(StructuredSelection.EMPTY);
		refreshAction.refreshAll();
		
		//expand the new resource in the navigator
		IWorkbenchPage workbenchPage= workbenchWindow.getActivePage();
		if (workbenchPage != null) {
			IViewPart navigatorPart = workbenchPage.findView("com.ibm.etools.mft.navigator.resource"); 
			if (navigatorPart != null && navigatorPart instanceof NamespaceNavigator){
				NamespaceNavigator navigator = (NamespaceNavigator)navigatorPart;
				// If other projects reference the resource's project, the navigator is expanded
				// from the first referencing project instead of the resource itself.
				IProject[] referencingProjects = resource.getProject().getReferencingProjects();
				if (referencingProjects.length != 0){
					TreeItem projectTreeItem = null;
					TreeItem[] children = navigator.getTreeViewer().getTree().getItems();
					for (TreeItem child : children){
						if ((child.getData() instanceof IProject) && ((IProject)child.getData()).getName().equals(referencingProjects[0].getName())){
							// No break here, so if several top-level items share that name, the
							// last one wins.
							projectTreeItem = child;
						}
					}
					navigator.getTreeViewer().expandToLevel(projectTreeItem, AbstractTreeViewer.ALL_LEVELS);
				}else{
					// The depth equals the number of path segments. For example,
					// "/Proj/src/A.java" has 3 segments, which is enough to reach the new file.
					navigator.getTreeViewer().expandToLevel(resource, resource.getFullPath().segmentCount());
				}
			}
		}
	}
	
	public abstract boolean hasTargetJAXBPackage();
	public abstract String getTargetJAXBPackage();
	public abstract boolean finishOnTemplate();
}
