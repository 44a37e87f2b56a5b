package com.ibm.etools.model2.diagram.struts.edithelper.cmds.nodes;

import com.ibm.etools.diagram.model.internal.DiagramCommandResult;
import com.ibm.etools.diagram.model.internal.commands.support.IDeletionCommand;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceDescriptor;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceTree;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.diagram.struts.DiagramStrutsPlugin;
import com.ibm.etools.model2.diagram.struts.nls.Messages;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle;
import com.ibm.etools.struts.util.ActionMappingWildcardUtil;
import com.ibm.etools.struts.util.StrutsChangeCommand;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFileState;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.osgi.util.NLS;

/**
 * @generated NOT
 */
public class DeleteActionMappingCommand extends ResourceModificationCommand
		implements IDeletionCommand {

	/**
	 * @generated
	 */
	private final DestroyElementRequest request;

	private StrutsChangeCommand strutsChangeCommand;

	private IFile file;

	private IFile javaClassFile;

	/**
	 * @generated
	 */
	public DeleteActionMappingCommand(String label,
			DestroyElementRequest request) {
		super(label);
		this.request = request;
	}

	public boolean canExecute() {
		if (getNode().isRealized()) {
			return super.canExecute();
		} else {
			return true;
		}
	}

	/**
	 * @generated NOT
	 */
	private void deleteActionMapping(IProgressMonitor progressMonitor) {
		MNode node = getNode();
		ActionMappingHandle actionMappingHandle = (ActionMappingHandle) node
				.getAdapter(ActionMappingHandle.class);
		if (actionMappingHandle != null) {
			IFile strutsConfig = WorkspaceSynchronizer
					.getFile(actionMappingHandle
							.getActionMapping().eResource());
			if (strutsConfig != null && strutsConfig.exists()) {

				String concreteActionName = WebProvider.getStringProperty(
						"struts.action.name.key", getNode());
				javaClassFile = getJavaClassFile(actionMappingHandle,
						concreteActionName);

				List resourceToDelete = (List) request
						.getParameter("resources to delete");
				if (resourceToDelete != null) {
					boolean found = false;
					for (int i = 0, numResources = resourceToDelete.size(); i < numResources; i++) {
						Object resource = resourceToDelete.get(i);
						if (resource instanceof ActionMappingHandle) {
							ActionMappingHandle linkToDelete = (ActionMappingHandle) resource;
							if (linkToDelete.getName().equals(
									actionMappingHandle.getName())) {
								found = true;
								break;
							}
						}
					}

					if (found) {
						strutsChangeCommand = new StrutsChangeCommand(
								actionMappingHandle
										.getActionMapping().eContainer()) {
							protected boolean doStrutsChanges(
									StrutsConfig strutsConfig) {
								StrutsConfig config = (StrutsConfig) actionMappingHandle
										.getActionMapping().eContainer();
								config.getActionMappings().remove(
										actionMappingHandle.getActionMapping());
								return true;
							}
						};
						strutsChangeCommand.execute();
					}
				}

				if (javaClassFile != null && resourceToDelete != null) {
					if (resourceToDelete.contains(javaClassFile)) {
						try {
							javaClassFile.delete(true, true, progressMonitor);
						} catch (CoreException e) {
							DiagramStrutsPlugin.getDefault().getLog().log(
									e.getStatus());
						}
					}
				}
			}
		}
	}

	public void dispose() {
		super.dispose();
		if (strutsChangeCommand != null) {
			strutsChangeCommand.dispose();
		}
	}

	/**
	 * @generated
	 */
	protected CommandResult doExecuteResourceModification(
			IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {
		deleteActionMapping(progressMonitor);
		return CommandResult.newOKCommandResult();
	}

	/**
	 * @generated
	 */
	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		if (strutsChangeCommand != null) {
			strutsChangeCommand.redo();
		}
		return CommandResult.newOKCommandResult();
	}

	/**
	 * @generated NOT
	 */
	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		if (strutsChangeCommand != null && strutsChangeCommand.canUndo()) {
			strutsChangeCommand.undo();
		}
		if (javaClassFile != null) {
			try {
				IFileState[] state = javaClassFile.getHistory(progressMonitor);
				if (state != null && state.length > 0) {
					javaClassFile.create(state[0].getContents(), false,
							progressMonitor);
				}
			} catch (CoreException e) {
				StrutsPlugin.getDefault().getLog().log(e.getStatus());
				return DiagramCommandResult.newErrorCommandResult(e);
			}
		}
		return CommandResult.newOKCommandResult();
	}

	/**
	 * @generated NOT
	 */
	public ResourceTree getDeletionTree() {
		ResourceTree tree = new ResourceTree();
		MNode node = getNode();
		ActionMappingHandle actionMappingHandle = (ActionMappingHandle) node
				.getAdapter(ActionMappingHandle.class);
		if (actionMappingHandle != null) {
			String concreteActionName = WebProvider.getStringProperty(
					"struts.action.name.key", getNode());
			IFile javaClass = getJavaClassFile(actionMappingHandle,
					concreteActionName);
			boolean hasChildren = false;
			ResourceDescriptor classResource = null;
			if (javaClass != null && javaClass.exists()) {
				classResource = new ResourceDescriptor(javaClass);
				classResource.setDisplayText(NLS
						.bind(
								Messages.RemoveActionClassX,
								javaClass.getProjectRelativePath()
										.makeAbsolute().toString()));
			}
			ActionMappingWildcardUtil wcUtil = new ActionMappingWildcardUtil(
					actionMappingHandle.getName());
			if (!wcUtil.actionHasWildcards()) {
				ResourceDescriptor mappingResource = new ResourceDescriptor(
						actionMappingHandle);
				IFile file = WorkspaceSynchronizer
						.getFile(actionMappingHandle
								.getActionMapping().eResource());
				mappingResource.setDisplayText(NLS.bind(
						Messages.RemoveActionXinX, actionMappingHandle
								.getName(), file.getProjectRelativePath()
								.makeAbsolute().toString()));
				tree.addChild(mappingResource);
				hasChildren = true;
			}
			if (classResource != null) {
				tree.addChild(classResource);
				hasChildren = true;
			}
			if (hasChildren) {
				return tree;
			}
		}
		return null;
	}

	/**
	 * @generated NOT
	 */
	protected IFile getFileToModify() {
		if (file == null) {
			MNode node = getNode();
			ActionMappingHandle actionMappingHandle = (ActionMappingHandle) node
					.getAdapter(ActionMappingHandle.class);
			if (actionMappingHandle != null) {
				if (actionMappingHandle.getActionMapping() != null
						&& actionMappingHandle
								.getActionMapping().eResource() != null)
					file = WorkspaceSynchronizer
							.getFile(actionMappingHandle
									.getActionMapping().eResource());
			}
		}
		return file;
	}

	private IFile getJavaClassFile(ActionMappingHandle actionMappingLink,
			String concreteActionName) {
		if (actionMappingLink != null) {
			ActionMappingWildcardUtil wcUtil = new ActionMappingWildcardUtil(
					actionMappingLink.getName());
			String rawType = actionMappingLink.getActionMapping().getType();
			String concreteType = wcUtil.getConcreteAttributeValue(rawType,
					concreteActionName);
			if (concreteType != null) {
				IFile strutsConfig = WorkspaceSynchronizer
						.getFile(actionMappingLink
								.getActionMapping().eResource());
				IJavaProject project = JavaCore.create(strutsConfig
						.getProject());
				try {
					IType type = project.findType(concreteType);
					if (type == null)
						return null;
					IFile file = (IFile) type.getUnderlyingResource();
					return file;
				} catch (JavaModelException e) {
					DiagramStrutsPlugin.getDefault().getLog().log(
							e.getStatus());
				}
			}
		}
		return null;
	}

	/**
	 * @generated
	 */
	private MNode getNode() {
		return (MNode) request.getElementToDestroy();
	}
}
