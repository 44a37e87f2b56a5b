/*
 * Renames a Faces action node from a direct-edit value split into a bean name and an action name,
 * and renames the matching action method in the managed bean's class. The constructor takes the
 * old action name from the node's action handle, or else from its name property, and parses the
 * new value. Execution asks once whether references should be updated and passes the answer to the
 * approver. It then validates the names and renames the method in the bean file's project. Redo
 * and undo repeat that rename forward or backward, using the class name and project recorded
 * during execution.
 */
package com.ibm.etools.model2.diagram.faces.edithelper.cmds.nodes;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.diagram.faces.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.model2.diagram.web.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.model2.faces.index.facesconfig.ManagedBeanHandle;
import com.ibm.etools.model2.faces.index.webtools.FacesActionHandle;
import com.ibm.etools.model2.faces.util.FacesUtils;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.PlatformUI;

/**
 * A command to rename a Faces action node and rename the action method in its managed bean class.
 */
public class RenameFacesActionNodeCommand extends ResourceModificationCommand {

	private final MNode node;
	private final CommandExecutionAprover aprover;
	/**
	 * These two fields keep whether the question dialog has been shown and what the user answered.
	 * A repeated execute reuses the first answer instead of asking again.
	 */
	private boolean shownMessage = false;
	private boolean ok = false;
	private final String oldActionName;
	private final String newBeanName;
	private final String newActionName;
	/**
	 * The project and class name are filled in only when execution reaches the rename. Redo and
	 * undo act only when a class name was recorded.
	 */
	private IProject project;
	private String className;
	/**
	 * Set lazily by getFileToModify. It stays null when the node has no action handle or managed
	 * bean handle, and the lookup is retried on the next call.
	 */
	private IFile file;

	/**
	 * The constructor.
	 * 
	 * @param req The set request from the direct edit policy
	 * @param aprover An aprover told whether the user agreed to update the action references
	 */
	public RenameFacesActionNodeCommand(SetRequest req, CommandExecutionAprover aprover) {
		super(ResourceHandler.RenameFacesAction);
		this.aprover = aprover;
		// The edited element sits inside the node being renamed, so its container is that node.
		node = (MNode)req.getElementToEdit().eContainer();
		
		FacesActionHandle facesActionHandle = (FacesActionHandle) node.getAdapter(FacesActionHandle.class);
		if (facesActionHandle == null) {
			String oldAction = FacesProvider.getStringProperty("faces.action.node.name", node);
			List facesAction = FacesProvider.getNameSegments(oldAction);
			// With two or more segments the second is the action name. With a single segment, that
			// segment is taken as the action name.
			if (facesAction.size() > 1) {
				oldActionName = (String) facesAction.get(1);
			} 
			else {
				oldActionName = (String) facesAction.get(0);
			}	
		}
		else {
			oldActionName = facesActionHandle.getActionName();
		}
		
		String newValue = (String) req.getValue();
		List facesAction = FacesProvider.getNameSegments(newValue);
		// A value with fewer than two segments leaves both new names empty. isValidFacesActionName
		// later rejects that with the format message.
		if (facesAction.size() > 1) {
			newBeanName = (String) facesAction.get(0);
			newActionName = (String) facesAction.get(1);
		}
		else {
			newBeanName = "";
			newActionName = "";
		}
	}

	/**
	 * Resolves the managed bean's file through the node's action handle and its managed bean
	 * handle. It returns null if either handle is missing.
	 */
	protected IFile getFileToModify() {
		if (file == null) {
			FacesActionHandle handle = (FacesActionHandle) node.getAdapter(FacesActionHandle.class);
			if (handle != null) {
				ManagedBeanHandle managedBeanHandle = handle.getManagedBeanHandle();
				if (managedBeanHandle != null)
					file = WorkspaceSynchronizer.getFile(managedBeanHandle.getManagedBean().eResource());
			}
		}
		
		return file;
	}

	public boolean canExecute() {
		return true;
	}

	protected CommandResult doExecuteResourceModification(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		if (!shownMessage) {
			ok = MessageDialog.openQuestion(Display.getCurrent().getActiveShell(), ResourceHandler.UpdateActionReferences,
					ResourceHandler.WouldYouLikeToUpdateNonWildcard);
			shownMessage = true;
		}
		// The approver gets the answer before validation, so it is set even when the rename is
		// then cancelled.
		aprover.setProceed(ok);

		if (!isValidFacesActionName(newBeanName, newActionName))
			return CommandResult.newCancelledCommandResult();
		
		// A change to the bean name alone returns OK without touching the bean class.
		if (!oldActionName.equals(newActionName)) {
			FacesActionHandle facesActionHandle = (FacesActionHandle) node.getAdapter(FacesActionHandle.class);
			if (facesActionHandle != null) {
				ManagedBeanHandle managedBeanHandle = facesActionHandle.getManagedBeanHandle(); 
				if (managedBeanHandle != null) {
					className = managedBeanHandle.getClassname();
					Resource res = managedBeanHandle.getManagedBean().eResource();
					if (res != null){
						IFile file = WorkspaceSynchronizer.getFile(res);
						if (file != null) {
							project = file.getProject();
							FacesUtils.renameManagedBeanAction(project, className, oldActionName,
									newActionName, progressMonitor);

							// After the method rename, the FacesActionHandle adapter is dropped
							// from the node; redo and undo do the same.
							node.removeAdapter(FacesActionHandle.class);
						}
					}
				}
			}
		}
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		if (!oldActionName.equals(newActionName) && className != null) {
			FacesUtils.renameManagedBeanAction(project, className, oldActionName, newActionName, progressMonitor);
			node.removeAdapter(FacesActionHandle.class);
		}
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		if (!oldActionName.equals(newActionName) && className != null) {
			// Undo passes the names in reverse order, renaming the new method name back to the old
			// one.
			FacesUtils.renameManagedBeanAction(project, className, newActionName, oldActionName, progressMonitor);
			node.removeAdapter(FacesActionHandle.class);
		}
		return CommandResult.newOKCommandResult();
	}

	public void dispose() {
		super.dispose();
	}
	
	/**
	 * Checks run in this order: both parts non-empty, the action a valid Java method name, the
	 * bean a valid Java field name. The first failure shows an OK message box and returns false.
	 * For example, an action "1go" fails the method-name check because a Java identifier cannot
	 * start with a digit.
	 */
	private boolean isValidFacesActionName(String newBeanName, String newActionName) {
		if (newBeanName.length() == 0 || newActionName.length() == 0) {
			MessageBox box = new MessageBox(PlatformUI.getWorkbench().getDisplay().getActiveShell(), SWT.OK);
			box.setText(ResourceHandler.InvalidRename);
			box.setMessage(ResourceHandler.FacesActionStringMustHaveTheFormat);
			box.open();

			return false;
		}

		if (!JavaConventions.validateMethodName(newActionName).isOK()) {

			MessageBox box = new MessageBox(PlatformUI.getWorkbench().getDisplay().getActiveShell(), SWT.OK);
			box.setText(ResourceHandler.InvalidRename);
			box.setMessage(ResourceHandler.TheFacesActionMustHaveValidMethodName);
			box.open();

			return false;
		}
		if (!JavaConventions.validateFieldName(newBeanName).isOK()) {
			MessageBox box = new MessageBox(PlatformUI.getWorkbench().getDisplay().getActiveShell(), SWT.OK);
			box.setText(ResourceHandler.InvalidRename);
			box.setMessage(ResourceHandler.FacesBeanNameMustBeValidField);
			box.open();

			return false;
		}
		return true;
	}
}
