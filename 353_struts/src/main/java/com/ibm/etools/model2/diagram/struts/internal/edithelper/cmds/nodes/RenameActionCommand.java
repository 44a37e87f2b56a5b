/*
 * Renames a Struts action node in four steps. It retargets each incoming edge onto the node, and
 * if the node's link is a type attribute, it renames the action class's compilation unit to a name
 * derived from the new path. It then rewrites the matching action mapping in the configuration
 * file with the new path and, when known, the new class name. The edge commands and the
 * configuration change command are kept in fields for undo and redo: undo reverses the edges first
 * and the configuration second, and redo runs in the opposite order. The compilation unit rename
 * is not repeated or reversed by redo or undo.
 */
package com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.nodes;

import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.diagram.struts.internal.DiagramStrutsPlugin;
import com.ibm.etools.model2.diagram.struts.internal.StrutsChangeCommand;
import com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.edges.RetargetStrutsEdgeCommand;
import com.ibm.etools.model2.diagram.web.internal.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.web.AbstractWebProvider;
import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigPackage;
import com.ibm.etools.struts.util.StrutsLinksSearchUtil;
import com.ibm.etools.webtools.javamodel.api.JavaCodeUtil;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.core.util.StringUtil;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public class RenameActionCommand extends ResourceModificationCommand {

	/**
	 * Chain of retarget commands, one per input edge. It stays null when the node has no input
	 * edges.
	 */
	private ICommand renameEdges;

	private final SetRequest request;

	/**
	 * Set during execution only when the node's link yields a file to modify.
	 */
	private StrutsChangeCommand strutsChangeCommand;

	public RenameActionCommand(String label, SetRequest request) {
		super(label);
		this.request = request;
	}

	public boolean canExecute() {
		return true;
	}

	public void dispose() {
		super.dispose();

		if (strutsChangeCommand != null) {
			strutsChangeCommand.dispose();
		}

		if (renameEdges != null) {
			renameEdges.dispose();
		}
	}

	protected CommandResult doExecuteResourceModification(
			IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {
		// The request value is the new action path.
		String newValue = (String) request.getValue();

		MNode node = getNode();
		EList<MEdge> list = node.getInput();
		for (MEdge edge : list) {
			// Using the same node as both old and new target makes each edge recompute its
			// reference against the renamed node.
			ReorientRelationshipRequest req = new ReorientRelationshipRequest(
					edge, node, node, ReorientRelationshipRequest.REORIENT_TARGET);
			RetargetStrutsEdgeCommand retargetEdge = new RetargetStrutsEdgeCommand(
					req);

			if (renameEdges == null) {
				renameEdges = retargetEdge;
			} else {
				renameEdges = renameEdges.compose(retargetEdge);
			}
		}

		// If retargeting fails, the command returns that failing result before any Java or
		// configuration change is made.
		if (renameEdges != null) {
			renameEdges.execute(progressMonitor, info);

			if (!renameEdges.getCommandResult().getStatus().isOK()) {
				return renameEdges.getCommandResult();
			}
		}

		final ILink handle = (ILink) getNode().getAdapter(ILink.class);
		String className = null;
		try {
			// The class is renamed only when the link is the mapping's "type" attribute. In that
			// case its trimmed text is the fully qualified class name.
			if (handle != null && "type".equals(handle.getParameter("attributeParam"))) {

				className = AbstractWebProvider.trimQuotes(handle.getLinkText());
				if (className != null) {
					IJavaProject project = JavaCore
							.create(WorkspaceSynchronizer.getFile(node
									.eResource()).getProject());
					IType type = project.findType(className);
					if (type != null) {
						String path = newValue;

						String newActionName = getActionFromPath(path);

						ICompilationUnit cu = type.getCompilationUnit();
						IPackageFragment fragment = (IPackageFragment) cu
								.getParent();
						cu.rename(newActionName + ".java", false,
								progressMonitor);

						// After the rename, the unit is fetched again under its new name from the
						// same package. Its first type's qualified name becomes the mapping's new
						// type.
						cu = fragment.getCompilationUnit(newActionName
								+ ".java");
						type = cu.getTypes()[0];
						className = type.getFullyQualifiedName();
					}
				}
			}
		} catch (JavaModelException e) {
			// A Java model failure is only logged. The configuration update still runs, with
			// whatever class name was resolved by that point.
			DiagramStrutsPlugin.getDefault().getLog().log(e.getStatus());
		}

		if (getFileToModify() != null) {
			// A final copy is needed so the anonymous StrutsChanges can read the class name.
			final String tempClassName = className;
			StrutsChangeCommand.StrutsChanges changes = new StrutsChangeCommand.StrutsChanges() {
				protected boolean doStrutsChanges(StrutsConfig strutsConfig) {
					// Looks up the action mapping that corresponds to this node's link. If none is
					// found, nothing is changed, but the change still reports true.
					ActionMapping actionMapping = (ActionMapping) StrutsLinksSearchUtil
							.getCorrespondingEObject(StrutsconfigPackage.eINSTANCE
									.getActionMapping(), strutsConfig, handle);

					if (actionMapping != null) {
						if (tempClassName != null) {
							actionMapping.setType(tempClassName);
						}
						actionMapping.setPath(newValue);
					}

					return true;
				}
			};

			strutsChangeCommand = StrutsChangeCommand.getStrutsCommand(
					getFileToModify(), changes, true);

			if (strutsChangeCommand != null) {
				strutsChangeCommand.execute();
			}
		}

		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		// Redo replays the configuration change before the edges; undo below reverses them in the
		// opposite order.
		if (strutsChangeCommand != null) {
			strutsChangeCommand.redo();
		}

		if (renameEdges != null) {
			renameEdges.redo(progressMonitor, info);
		}

		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		if (renameEdges != null && renameEdges.canUndo()) {
			renameEdges.undo(progressMonitor, info);
		}

		if (strutsChangeCommand != null && strutsChangeCommand.canUndo()) {
			strutsChangeCommand.undo();
		}

		return CommandResult.newOKCommandResult();
	}

	/**
	 * Derives an action name from the path.
	 */
	public String getActionFromPath(String path) {
		// Example: "/user/login" loses its slashes to become "userlogin". If legalizing leaves it
		// unchanged, capitalizing and the suffix give "UserloginAction".
		String p = StringUtil.replace(path, "/", "", false);
		return JavaCodeUtil.capitalizeFirst(JavaCodeUtil
				.legalizeJavaIdentifier(p))
				+ "Action";
	}

	/**
	 * Gets the file that contains the link of this node.
	 * 
	 * @return The file or <code>null</code> if no file can be obtained.
	 */
	protected IFile getFileToModify() {
		final ILink handle = (ILink) getNode().getAdapter(ILink.class);
		if (handle != null) {
			// The file is the resource of the link's container.
			return (IFile) handle.getContainer().getResource();
		}

		return null;
	}

	private MNode getNode() {
		// The edited element is a child of the node, so the node is its EMF container.
		return (MNode) request.getElementToEdit().eContainer();
	}
}
