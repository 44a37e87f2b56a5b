/*
 * Renames the action method of a managed bean when the label of a Faces action node in the diagram
 * is edited. The constructor fixes the old action name, taken from the node's FacesAction adapter
 * or else from its stored name property, and splits the requested value into new bean and action
 * names. Execution asks the user once whether to update action references and passes the answer to
 * the shared approver. It then validates the new names and, if the action name changed, renames
 * the bean method through FacesUtils. Undo and redo repeat that rename, with the names swapped or
 * kept, using the project and class recorded during execution.
 */
package com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds.nodes;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.diagram.faces.internal.FacesUtils;
import com.ibm.etools.model2.diagram.faces.internal.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.internal.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.references.web.AbstractWebProvider;
import com.ibm.etools.references.web.faces.FacesAction;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.PlatformUI;

/**
 * Command to rename backing bean method
 * 
 */
public class RenameFacesActionNodeCommand extends ResourceModificationCommand {

	/**
	 * The container of the edited element; its FacesAction adapter supplies the managed bean's
	 * class and file.
	 */
	private final MNode node;
	/**
	 * Approver shared with the outcome sub-item commands of the composite; it receives the user's
	 * answer to the reference-update question.
	 */
	private final CommandExecutionAprover aprover;
	/**
	 * Together with ok, limits the question dialog to the first execution; later executions reuse
	 * the stored answer.
	 */
	private boolean shownMessage = false;
	private boolean ok = false;
	private final String oldActionName;
	private final String newBeanName;
	private final String newActionName;
	/**
	 * Project and className are set only when execution reaches the rename, so undo and redo test
	 * className to know whether there is anything to reverse.
	 */
	private IProject project;
	private String className;
	private IFile file;

	/**
	 * @param req
	 * @param aprover
	 */
	public RenameFacesActionNodeCommand(SetRequest req,
			CommandExecutionAprover aprover) {
		super(ResourceHandler.RenameFacesAction);
		this.aprover = aprover;
		
		// The edited element sits inside the node, so its container is the node whose action is
		// renamed.
		node = (MNode) req.getElementToEdit().eContainer();

		// capture the old action name
		FacesAction facesActionHandle = (FacesAction)node.getAdapter(FacesAction.class);
		
		// Without an adapter the old name comes from the node's stored name property: with two or
		// more segments the second is the action, so segments [bean, go] give go, while a single
		// segment is used whole.
		if (facesActionHandle == null){
			String oldAction = WebProvider.getStringProperty(
					"faces.action.node.name", node); //$NON-NLS-1$
					
			List<String> facesAction = FacesProvider.getNameSegments(oldAction);
			if (facesAction.size() > 1){
				oldActionName = facesAction.get(1);
			} else {
				oldActionName = facesAction.get(0);
			}
			
		} else {
			oldActionName = facesActionHandle.getActionName();
		}
		
		String newValue = (String) req.getValue();

		// capture the new bean, and action names
		List<String> facesAction = FacesProvider.getNameSegments(newValue);
		// Fewer than two segments leaves both new names empty, which isValidFacesActionName
		// rejects, so execution is cancelled.
		if (facesAction.size() > 1) {
			newBeanName = facesAction.get(0);
			newActionName = facesAction.get(1);
		} else {
			newBeanName = ""; //$NON-NLS-1$
			newActionName = ""; //$NON-NLS-1$
		}
	}

	public boolean canExecute() {
		return true;
	}

	public void dispose() {
		super.dispose();
	}

	protected CommandResult doExecuteResourceModification(
			IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {

		// The answer is handed to the approver before validation, so the approver is set even when
		// the command is then cancelled.
		if (!shownMessage){
		ok = MessageDialog.openQuestion(Display.getCurrent().getActiveShell(), ResourceHandler.UpdateActionReferences,
				ResourceHandler.WouldYouLikeToUpdateNonWildcard);
		shownMessage = true;
		}
		aprover.setProceed(ok);
		
		// only update the bean method if the new property is valid
		if (!isValidFacesActionName(newBeanName, newActionName)) 
			return CommandResult.newCancelledCommandResult();
		// Nothing is renamed when only the bean part changed, because the method keeps its name.
		if (!oldActionName.equals(newActionName)) {
			FacesAction handle = (FacesAction) node.getAdapter(FacesAction.class);
			if (handle != null) {
				// The class name is the managed bean link text with its quotes trimmed, and the
				// project is taken from the file that holds that link.
				className = AbstractWebProvider.trimQuotes(handle.managedbean.getLinkText());
				IFile file = (IFile)handle.managedbean.getContainer().getResource();
				if (file != null) {
					project = file.getProject();
					FacesUtils.renameManagedBeanAction(project, className, 
							oldActionName, newActionName, progressMonitor);
					//reset handle
					node.removeAdapter(FacesAction.class);
				}
			}
		}
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {

		// Redo repeats the rename only if execution recorded a class, that is, only if the rename
		// actually ran.
		if (!oldActionName.equals(newActionName) && className != null) {
			FacesUtils.renameManagedBeanAction(project, className, 
					oldActionName, newActionName, progressMonitor);
			//reset handle
			node.removeAdapter(FacesAction.class);
		}

		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {

		// Undo renames the method back from the new name to the old one, in the same class and
		// project.
		if (!oldActionName.equals(newActionName) && className != null) {
			
			FacesUtils.renameManagedBeanAction(project, className, 
					newActionName, oldActionName, progressMonitor);
			//reset handle
			node.removeAdapter(FacesAction.class);
		}

		return CommandResult.newOKCommandResult();
	}

	/**
	 * While no file is stored, the file holding the managed bean link of the node's FacesAction
	 * adapter is returned; without an adapter the result is null.
	 */
	protected IFile getFileToModify() {
		if (file == null) {
			FacesAction handle = (FacesAction) node.getAdapter(FacesAction.class);
			if (handle!= null)
				return (IFile)handle.managedbean.getContainer().getResource();
		}
		return file;
	}

	/**
	 * Determine if the new Faces action is valid
	 * 
	 * @param newBeanName
	 * @param newActionName
	 * @return Is the new Faces action valid
	 */
	private boolean isValidFacesActionName(String newBeanName,
			String newActionName) {

		// The checks run in order and stop at the first failure, each showing an OK message box:
		// both names must be present, the action must be a valid Java method name, and the bean
		// must be a valid Java field name.
		if (newBeanName.length() == 0 ||
			newActionName.length() == 0) {
			MessageBox box = new MessageBox(PlatformUI.getWorkbench()
					.getDisplay().getActiveShell(), SWT.OK);
			box.setText(ResourceHandler.InvalidRename);
			box
					.setMessage(ResourceHandler.FacesActionStringMustHaveTheFormat);
			box.open();

			return false;
		}

		
		if (!JavaConventions.validateMethodName(newActionName).isOK()) {
			MessageBox box = new MessageBox(PlatformUI.getWorkbench()
					.getDisplay().getActiveShell(), SWT.OK);
			box.setText(ResourceHandler.InvalidRename);
			box
					.setMessage(ResourceHandler.TheFacesActionMustHaveValidMethodName);
			box.open();
			
			return false;
		}
		
		if (!JavaConventions.validateFieldName(newBeanName).isOK()) {
			MessageBox box = new MessageBox(PlatformUI.getWorkbench()
					.getDisplay().getActiveShell(), SWT.OK);
			box.setText(ResourceHandler.InvalidRename);
			box
					.setMessage(ResourceHandler.FacesBeanNameMustBeValidField);
			box.open();
			
			return false;
		}
		
		return true;
	}

	
}
