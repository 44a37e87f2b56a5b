package com.ibm.etools.model2.diagram.web.edithelper.cmds.nodes;

import com.ibm.etools.diagram.model.internal.DiagramCommandResult;
import com.ibm.etools.diagram.model.internal.commands.support.IDeletionCommand;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceDescriptor;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceTree;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.diagram.web.internal.WebPlugin;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;

/**
 * Deletes the web project behind a web application node, in the way the page command deletes the
 * page file: the project is offered in the deletion tree and is deleted only when the caller lists
 * it in "resources to delete". A deleted project cannot be restored, so the command cannot be undone
 * once it has deleted one.
 */
public class DeleteWebAppCommand extends AbstractCommand implements IDeletionCommand {

	private final DestroyElementRequest request;
	private boolean deleted = false;

	public DeleteWebAppCommand(String label, DestroyElementRequest request) {
		super(label);
		this.request = request;
	}

	private IProject getProject() {
		return WebProvider.getProjectForNode((MNode) request.getElementToDestroy());
	}

	/** The tree holds only the project; null when the node names no existing project. */
	public ResourceTree getDeletionTree() {
		IProject project = getProject();
		if (project != null && project.exists())
			return new ResourceTree(new ResourceDescriptor(project));
		return null;
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		IProject project = getProject();
		if (project != null && project.exists()) {
			List resourcesToDelete = (List) request.getParameter("resources to delete"); //$NON-NLS-1$
			if (resourcesToDelete != null && resourcesToDelete.contains(project)) {
				try {
					project.delete(true, true, progressMonitor);
					deleted = true;
				} catch (CoreException e) {
					WebPlugin.getDefault().getLog().log(e.getStatus());
					return DiagramCommandResult.newErrorCommandResult(e);
				}
			}
		}
		return CommandResult.newOKCommandResult();
	}

	public boolean canUndo() {
		return !deleted;
	}
}
