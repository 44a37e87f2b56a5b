package com.ibm.etools.mft.builder.ui.internal.actions;

import com.ibm.etools.mft.builder.ui.navigator.NavigatorUtils;
import com.ibm.etools.mft.builder.ui.navigator.internal.NavigatorMessages;
import com.ibm.etools.mft.builder.ui.navigator.internal.ResourceTreeViewer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceStatus;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.ReadOnlyStateChecker;
import org.eclipse.ui.PlatformUI;

/**
 * Standard action for deleting files and folders (and projects) in the workspace.
 * If a file is out-of-sync the user is asked whether the deletion should be forced.
 * <p>
 * This class may be instantiated; it is not intended to be subclassed.
 * </p>
 */
public class DeleteResourceAction extends ResourceBaseProgressAction {
	public static final String copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
        + "5724-E11, 5724-E26 " //$NON-NLS-1$
        + "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
        + "US Government Users Restricted Rights - Use,duplication " + //$NON-NLS-1$
        "or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
        "Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Yes/No confirmation for deleting projects, with radio buttons choosing whether contents on
	 * disk are deleted too.
	 */
	static class DeleteProjectDialog extends MessageDialog {
		public static final String copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
	        + "5724-E11, 5724-E26 " //$NON-NLS-1$
	        + "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
	        + "US Government Users Restricted Rights - Use,duplication " + //$NON-NLS-1$
	        "or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
	        "Contract with IBM Corp."; //$NON-NLS-1$

		DeleteProjectDialog(Shell parentShell, List projects) {
			// Button index 0 is Yes and is the default; confirmDeleteProjects treats return code 0
			// as confirmation.
			super(parentShell, getTitle(projects), null, getMessage(projects), QUESTION, new String[]{IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL}, 0);
			this.projects = projects;
		}

		private List projects;

		protected void configureShell(Shell newShell) {
			super.configureShell(newShell);
			PlatformUI.getWorkbench().getHelpSystem().setHelp(newShell, IContextIDs.DELETE_PROJECT_DIALOG);
		}

		static String getMessage(List projects) {
			// One project is named in the message; several are counted.
			if (projects.size() == 1) {
				IProject project = (IProject) projects.get(0);
				return NavigatorMessages.format(
					"DeleteResourceAction.confirmProject1", //$NON-NLS-1$
					new Object[] { project.getName()});
			} else
				return NavigatorMessages.format(
					"DeleteResourceAction.confirmProjectN", //$NON-NLS-1$
					new Object[] { new Integer(projects.size())});
		}

		static String getTitle(List projects) {
			if (projects.size() == 1)
				return NavigatorMessages.getString("DeleteResourceAction.titleProject1");//$NON-NLS-1$
			else
				return NavigatorMessages.getString("DeleteResourceAction.titleProjectN");//$NON-NLS-1$
		}

		Button radio1;
		private Button radio2;
        boolean deleteContent = false;

		private SelectionListener selectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Both radios share this listener; a deselect event is ignored, so deleteContent
				// follows the button being selected.
				Button button = (Button) e.widget;
				if (button.getSelection())
					deleteContent = button == radio1;
			}
		};

		protected Control createCustomArea(Composite parent) {
			Composite composite = new Composite(parent, SWT.NONE);
			composite.setLayout(new GridLayout());

			radio1 = new Button(composite, SWT.RADIO);
			radio1.addSelectionListener(selectionListener);
			String text1;
			if (projects.size() == 1) {
				IProject project = (IProject) projects.get(0);
				// A project without a location falls back to the generic message.
				if (project != null && project.getLocation() != null)
					text1 =
						NavigatorMessages.format(
							"DeleteResourceAction.deleteContents1", //$NON-NLS-1$
							new Object[] { project.getLocation().toOSString()});
				else
					text1 =
						NavigatorMessages.getString(
							"DeleteResourceAction.deleteContentsN"); //$NON-NLS-1$				
			} else
				text1 =
					NavigatorMessages.getString("DeleteResourceAction.deleteContentsN"); //$NON-NLS-1$

			radio1.setText(text1);

			radio2 = new Button(composite, SWT.RADIO);
			radio2.addSelectionListener(selectionListener);

			String text2 =
				NavigatorMessages.getString("DeleteResourceAction.doNotDeleteContents"); //$NON-NLS-1$
			radio2.setText(text2);

			// The initial radio state mirrors deleteContent, which defaults to false, so "do not
			// delete contents" is preselected.
			radio1.setSelection(deleteContent);
			radio2.setSelection(!deleteContent);

			return composite;
		}

		public boolean getDeleteContent() {
			return deleteContent;
		}
	}

	public static final String PROPERTY_QUALIFIER = "DeleteResourceAction."; //$NON-NLS-1$
    /**
     * Set by the project dialog and read when projects are deleted.
     */
    private boolean deleteContent = false;
	/**
	 * Set by "Yes to All"; it then stays true for the rest of this action instance's runs.
	 */
	private boolean forceOutOfSyncDelete = false;

	/**
	 * Create a delete resource action.
	 * 
	 * @param shell
	 *            the shell to use for displaying dialogs
	 * @param viewer
	 *            the resource tree viewer.
	 */
	public DeleteResourceAction(Shell shell, ResourceTreeViewer viewer) {
		super(shell, viewer);
	}

	/**
	 *	Returns whether the resources can be deleted.  This is true when there is at least one resource
	 *	selected, all of the resources being deleted themselves exist, and either all the resources 
	 *  being deleted are projects or all the resources being deleted are non-projects (resources of non-project type)
     *  
     *  @return {@link boolean}
	 */
	boolean canDelete() {
        // If not deleting just projects and no projects (i.e. the selected resources
        // contains a mixture of the two)
		if (!containsOnlyProjects() && !containsOnlyNonProjects()) {
			// A mixed selection of projects and non-projects cannot be deleted.
			return false;
        }
        
        // Obtain the selected resources
		List resources = getSelectedResources();
        
        // If the selection is empty then cannot delete
		if (resources.size() == 0) {
			return false;
        }
        
        // Check to ensure that all of the selected resources exist, 
        // if any do not exist return false, implying that the resources
        // can not be deleted
		Iterator e = resources.iterator();
		while (e.hasNext()) {
			IResource next = (IResource) e.next();
			// A phantom resource does not exist, so it blocks deletion of the whole selection.
			if (next.isPhantom()) {
				return false;
            }
		}
        
        // The only deletable resources are projects and real (non-project)
        // resources.  All of the deletable resources are either projects or
        // real-projects and all of the resources selected for deletion exist.
        // Allow the deletion to be performed
		return true;
	}

	/**
	 *	Returns whether the selection contains only projects
	 *
     *  @return {@link boolean}
	 */
	boolean containsOnlyProjects() {
        // If the selected resources contain non-resource
		if (getSelectedNonResources().size() > 0) {
			return false;
        }
        
        // Get then selected resource tyes
		int types = getSelectedResourceTypes();
        
        // Return whether or not the selected resources are only projects
		if (types == IResource.PROJECT) {
			return true;
        }
		return false;
	}

	/**
	 * Returns whether the selection contains only non-projects
     *  
     * @return {@link boolean}
	 */
	boolean containsOnlyNonProjects() {
        // If the selecte resources contain non-resources
		if (getSelectedNonResources().size() > 0) {
			return false;
        }        
        
        // Get all of the selected resource types
		int types = getSelectedResourceTypes();
        
        // If no resources types selected
		if (types == 0) {
			return false;
        }
        
		// Any project in the selection sets the PROJECT bit.
		if ((types & IResource.PROJECT) == 0) {
			return true;
        }
		return false;
	}

	/**
	 * Prompts for confirmation.
	 */
	boolean confirmDelete() {
		// A mixed selection never reaches this point because canDelete rejects it.
		if (containsOnlyProjects()) {
			return confirmDeleteProjects();
		} else {
			return confirmDeleteNonProjects();
        }
	}

	/**
	 * Prompts user to confirm deletion.
	 */
	boolean confirmDeleteNonProjects() {
		String title;
		String msg;
		List resources = getSelectedResources();
		if (resources.size() == 1) {
			IResource res = (IResource) resources.get(0);
			title = NavigatorMessages.getString("DeleteResourceAction.title1"); //$NON-NLS-1$
			msg =
				NavigatorMessages.format(
					"DeleteResourceAction.confirm1", //$NON-NLS-1$
					new Object[] { res.getName()});
		} else {
			title = NavigatorMessages.getString("DeleteResourceAction.titleN"); //$NON-NLS-1$
			msg =
				NavigatorMessages.format(
					"DeleteResourceAction.confirmN", //$NON-NLS-1$
					new Object[] { new Integer(resources.size())});
		}

		return MessageDialog.openQuestion(shell, title, msg);

	}

	/**
	 * Prompts user to confirm deletion.
	 */
	boolean confirmDeleteProjects() {
		List resources = getSelectedResources();
		DeleteProjectDialog dialog = new DeleteProjectDialog(shell, resources);
		int code = dialog.open();
		// The choice is read even when the user cancels, and is then unused.
		deleteContent = dialog.getDeleteContent();
		if (code == 0)
			return true;
		else
			return false;
	}

	/** 
	 *	Return an or'ing (using the | operator) of the types of resources
	 *	current selected.
     * 
	 */
	int getSelectedResourceTypes() {
        // Set types to nothing initially
		int types = 0;
        
		Iterator i = getSelectedResources().iterator();
        
        // Iterate through the loop
		while (i.hasNext()) {
			IResource r = (IResource) i.next();
			// For example, a file plus a folder gives FILE | FOLDER; duplicates do not change the
			// result.
			types |= r.getType();
		}
		return types;
	}

	/* (non-Javadoc)
	 * Returns the resources to process.
	 */
	protected List getActionObjects() {
		List selectedResources = getSelectedResources();
		// Projects whose contents are kept skip the read-only check, since no files are removed.
		if (containsOnlyProjects() && !deleteContent) {
			return selectedResources;
        }
        
        
        // Delete content of projects, or non-project resources
        
        // Check for read-only files (this check
        // will filter out such files).
        
		ReadOnlyStateChecker checker =
			new ReadOnlyStateChecker(shell, NavigatorMessages.getString(
                                                          "DeleteResourceAction.title1"), //$NON-NLS-1$
					NavigatorMessages.getString("DeleteResourceAction.readOnlyQuestion")); //$NON-NLS-1$
		IResource[] resArray = new IResource[0];
		resArray = (IResource[]) selectedResources.toArray(resArray);
		// The checker may prompt the user and drops the read-only resources that are not to be
		// deleted.
		resArray = checker.checkReadOnlyResources(resArray);
		List checkedResources = new ArrayList(resArray.length);
		for (int i = 0; i < resArray.length; i++) {
			checkedResources.add(resArray[i]);
        }
		return checkedResources;
	}

	/* (non-Makdoc)
	 * Get the operation message to display.
	 */
	String getOperationMessage() {
		return NavigatorMessages.getString("DeleteResourceAction.progress"); //$NON-NLS-1$
	}

	/* (non-Makdoc)
	 * Process the specified resoruce from the selection in the action
	 * and capture the resources that are able to be deleted.	
	 */
	void invokeOperation(Object object, IProgressMonitor monitor)
		throws CoreException {
        
        // Get the resource for the selected object
		IResource resource = getAdaptedResource(object);
		// Selected objects that do not adapt to a resource are skipped silently.
		if (resource == null) {
			return;
        }
        
        // Start of the operation for the resource
        try {
			if (resource.getType() == IResource.PROJECT) {
				((IProject) resource).delete(deleteContent, false, monitor);    //Refactor after the delete
                // A zero-tick sub-monitor, so the refactor does not advance the overall progress.
                NavigatorUtils.refactor(resource, null, new SubProgressMonitor(monitor,0));
			} else {
				// Files and folders keep local history so the deletion can be recovered from it.
				resource.delete(IResource.KEEP_HISTORY, monitor);
                NavigatorUtils.refactor(resource, null, new SubProgressMonitor(monitor,0));

			}
		} catch (CoreException exception) {
			// catch out-of-sync file problems; the deletion can then be
			// forced, after asking the user
			if (resource.getType() != IResource.FILE) {
				// Only files get the out-of-sync retry; other failures propagate.
				throw exception;
            }   

            // Get the status of the interior resources (that cannot be deleted)
			IStatus[] children = exception.getStatus().getChildren();

            // Only a single out-of-sync status is handled here
			if ((children.length != 1)
				|| (children[0].getCode() != IResourceStatus.OUT_OF_SYNC_LOCAL)) {
				throw exception;
            }
			if (forceOutOfSyncDelete) {
				resource.delete(IResource.FORCE | IResource.KEEP_HISTORY, monitor);
                NavigatorUtils.refactor(resource, null, new SubProgressMonitor(monitor,0));

			}
			else {
				int result = queryDeleteOutOfSync(resource);
				if (result == IDialogConstants.YES_ID) {
					resource.delete(IResource.FORCE | IResource.KEEP_HISTORY, monitor);
                    NavigatorUtils.refactor(resource, null, new SubProgressMonitor(monitor,0));

				}
                
				else
					if (result == IDialogConstants.YES_TO_ALL_ID) {
						forceOutOfSyncDelete = true;
						resource.delete(IResource.FORCE | IResource.KEEP_HISTORY, monitor);
                        NavigatorUtils.refactor(resource, null, new SubProgressMonitor(monitor,0));

					}
					else
						if (result == IDialogConstants.CANCEL_ID) {
							// Cancel aborts the rest of the operation.
							throw new OperationCanceledException();
                        }
			}
		}
	}

	/**
	 * Returns whether the specified resource is accessible.
	 * A resource is accessible if it exists and is open.
	 * Note that projects are always accessible, regardless of whether they
     * are open.
     * <br><br>
     * Updated to account for projects being accessible, using <code>IResource.getType()</code>
	 * 
	 * The IResource.isAccessible() method isn't suitable because it says
	 * projects are inaccessible when closed.
     * 
     * @param {@link IResource}
     * @return {@link boolean}
     * 
	 */
	boolean isAccessible(IResource resource) {
        // Closed projects still count as accessible, so they can be selected and deleted.
        if(resource.getType() == IResource.PROJECT) {
            return true;
        }
        
		return super.isAccessible(resource);
	}

	/**
	 * Queries the user about and out-of-sync deletion of the given resource.
	 */
	private int queryDeleteOutOfSync(IResource resource) {
		final MessageDialog dialog =
			new MessageDialog(shell,
                              NavigatorMessages.getString(
                                                   "DeleteResourceAction.messageTitle"), //$NON-NLS-1$
                                                    null, //accept the default window icon
                                                    NavigatorMessages.format(
                                                                           "DeleteResourceAction.outOfSyncQuestion", //$NON-NLS-1$
                                                                           new Object[] { resource.getName()}), MessageDialog.QUESTION, new String[] { IDialogConstants.YES_LABEL, IDialogConstants.YES_TO_ALL_LABEL, IDialogConstants.NO_LABEL, IDialogConstants.CANCEL_LABEL }, 0);

        // Run sync exec
		shell.getDisplay().syncExec(new Runnable() { 
                public void run() { dialog.open(); }
		});
		int result = dialog.getReturnCode();
        
        // If result == 0 (first selection) 
		if (result == 0) {
			return IDialogConstants.YES_ID;
		}
            
        // If the result == 1 
        if(result == 1) {
			return IDialogConstants.YES_TO_ALL_ID;
        }
            
		// Determine selection based on result	
        
        // If result == 2 (third selection)
		if (result == 2) {
			return IDialogConstants.NO_ID;
        } else {
            // result is the fourth or another selection
			return IDialogConstants.CANCEL_ID;
        }
	}

	/* (non-Javadoc)
	 * Method declared on IAction.
	 */
	public void run() {

		// Confirmation comes before super.run; declining does nothing at all.
		if (!confirmDelete()) {
			return;
        }      
        
		super.run();
	}
    
    /*
     * Enables the action only when the selection can be deleted.
     */
    protected boolean updateSelection(IStructuredSelection selection) {

        if (!super.updateSelection(selection)) {
            return false;
		}
        
		// The action stays enabled only when the superclass accepts the selection and canDelete
		// does.
		if (!canDelete()) {
			return false;
        }
        
		return true;
    }
}
