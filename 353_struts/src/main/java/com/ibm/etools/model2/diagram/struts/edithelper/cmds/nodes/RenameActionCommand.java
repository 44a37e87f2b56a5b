/*
 * Renames a Struts action from a diagram edit. Execution first retargets every incoming edge of
 * the action's node onto that same node. It then renames the Java compilation unit of the action
 * class to a name built from the new path, and writes the new path and class name into the action
 * mapping of the struts config. Actions whose names contain wildcards are left alone, both by
 * canExecute and at execution. The edge commands and the config change are kept in fields so undo,
 * redo and dispose can replay or release them, with undo running in the reverse order of redo.
 */
package com.ibm.etools.model2.diagram.struts.edithelper.cmds.nodes;

import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.diagram.struts.DiagramStrutsPlugin;
import com.ibm.etools.model2.diagram.struts.edithelper.cmds.edges.RetargetStrutsEdgeCommand;
import com.ibm.etools.model2.diagram.web.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle;
import com.ibm.etools.struts.util.ActionMappingWildcardUtil;
import com.ibm.etools.struts.util.StrutsChangeCommand;
import com.ibm.etools.webtools.javamodel.api.JavaCodeUtil;

import java.util.Iterator;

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

/**
 * Handles the case when the action in Struts is renamed. The rename retargets the edges pointing at the action,
 * renames the action class and updates the action's path and type in struts-config.
 * 
 */
public class RenameActionCommand extends ResourceModificationCommand {

	/**
	 * Set request whose value is the new path; the element it edits sits inside the action's
	 * diagram node.
	 */
	private SetRequest request;

	/**
	 * Config change made at execution and kept for undo, redo and dispose; it stays null when no
	 * struts config file was found.
	 */
	private StrutsChangeCommand strutsChangeCommand;

	/**
	 * Composition of one retarget command per incoming edge; it stays null when the node has no
	 * incoming edges.
	 */
	private ICommand renameEdges;

	public RenameActionCommand(String label, SetRequest request) {
		super(label);
		this.request = request;
	}

	/**
	 * Refuses the rename when the mapping's name contains wildcards, the same test that execution
	 * repeats.
	 */
	public boolean canExecute() {
		MNode node = getNode();
		com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle handle = (com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle)node
				.getAdapter(com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle.class);

		com.ibm.etools.struts.util.ActionMappingWildcardUtil wcu = new com.ibm.etools.struts.util.ActionMappingWildcardUtil(
				handle.getName());
		return !wcu.actionHasWildcards();
	}

	public void dispose() {
		super.dispose();

		if (strutsChangeCommand != null)
			strutsChangeCommand.dispose();

		if (renameEdges != null)
			renameEdges.dispose();

	}

	protected CommandResult doExecuteResourceModification(IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {

		MNode node = getNode();
		com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle handle = (com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle)node
				.getAdapter(com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle.class);
		// A node with no action mapping handle has nothing to rename, so the command succeeds
		// without changes.
		if (handle == null)
			return CommandResult.newOKCommandResult();

		com.ibm.etools.struts.util.ActionMappingWildcardUtil wcu = new com.ibm.etools.struts.util.ActionMappingWildcardUtil(
				handle.getName());
		if (wcu.actionHasWildcards())
			return CommandResult.newOKCommandResult();

		final String newValue = (String) request.getValue();
		MNode currentNode = getNode();

		EList list = currentNode.getInput();

		// retarget every incoming edge to the renamed node
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			MEdge edge = (MEdge) iterator.next();

			// The node is both the old and the new target, so each edge stays attached here while
			// its retarget command runs.
			ReorientRelationshipRequest req = new ReorientRelationshipRequest(edge, currentNode, currentNode, ReorientRelationshipRequest.REORIENT_TARGET);
					
			RetargetStrutsEdgeCommand retargetEdge = new RetargetStrutsEdgeCommand(req);

			// The first command becomes the base and later ones are composed onto it, so two
			// incoming edges give one composite of two commands.
			if (renameEdges == null)
				renameEdges = retargetEdge;
			else
				renameEdges = renameEdges.compose(retargetEdge);

		}

		if (renameEdges != null) {
			renameEdges.execute(progressMonitor, info);
			// A failed retarget stops the rename before the Java class or the config is touched.
			if (!renameEdges.getCommandResult().getStatus().isOK()) {
				return renameEdges.getCommandResult();
			}
		}

		String className = null;
		try {
			className = handle.getActionMapping().getType();
			if (className != null) {
				// The mapping's type is looked up in the Java project that holds the diagram's own
				// file.
				IJavaProject project = JavaCore.create(WorkspaceSynchronizer.getFile(currentNode.eResource())
						.getProject());
				IType type = project.findType(className);
				if (type != null) {
					String newActionName = getActionFromPath(newValue);

					ICompilationUnit cu = type.getCompilationUnit();
					IPackageFragment fragment = (IPackageFragment) cu.getParent();
					// After the rename the old handle names the old file, so the renamed unit is
					// fetched again from the same package fragment by its new name.
					cu.rename(newActionName + ".java", false, progressMonitor); //$NON-NLS-1$

					cu = fragment.getCompilationUnit(newActionName + ".java"); //$NON-NLS-1$

					// The first type of the renamed unit is taken as the action class, and its
					// qualified name replaces the old type in the config below.
					type = cu.getTypes()[0];
					className = type.getFullyQualifiedName();
				}

			}
		} catch (JavaModelException e) {
			// A Java model failure is only logged; the config update still runs with className as
			// far as it got, either the old type name or null.
			DiagramStrutsPlugin.getDefault().getLog().log(e.getStatus());
		}

		if (getFileToModify() != null) {

			final String tempClassName = className;
			strutsChangeCommand = new StrutsChangeCommand(handle.getActionMapping()) {

				protected boolean doStrutsChanges(StrutsConfig strutsConfig) {
					// The save is forced, and the type is written only when a class name exists,
					// while the path always takes the new value.
					shouldForceSave = true;
					if (tempClassName != null)
						handle.getActionMapping().setType(tempClassName);
					handle.getActionMapping().setPath(newValue);
					return true;
				}

			};

			strutsChangeCommand.execute();
		}

		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {

		if (strutsChangeCommand != null)
			strutsChangeCommand.redo();

		if (renameEdges != null)
			renameEdges.redo(progressMonitor, info);

		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {

		// Undo runs in the reverse of redo's order: edges first, then the config change, each only
		// if it reports that it can undo.
		if (renameEdges != null && renameEdges.canUndo())
			renameEdges.undo(progressMonitor, info);
		
		if (strutsChangeCommand != null && strutsChangeCommand.canUndo())
			strutsChangeCommand.undo();

		return CommandResult.newOKCommandResult();
	}

	/**
	 * For /login, StringUtil.replace drops the slash to give login, which JavaCodeUtil turns into
	 * a legal, capitalized identifier before Action is appended.
	 */
	public String getActionFromPath(String path) {
		String stripped = StringUtil.replace(path, "/", "", false); //$NON-NLS-1$ //$NON-NLS-2$

		return JavaCodeUtil.capitalizeFirst(JavaCodeUtil.legalizeJavaIdentifier(stripped)) + "Action"; //$NON-NLS-1$
	}

	/**
	 * Returns the workspace file holding the action mapping, or null without a handle; execution
	 * writes the config only when this is non-null.
	 */
	protected IFile getFileToModify() {
		MNode node = getNode();

		com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle handle = (com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle)node
				.getAdapter(com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle.class);
		if (handle != null) {
			return WorkspaceSynchronizer.getFile(handle.getActionMapping().eResource());
		}

		return null;
	}

	/**
	 * The request edits an element inside the node, so the node is that element's container.
	 */
	private MNode getNode() {
		return (MNode) request.getElementToEdit().eContainer();
	}
}
