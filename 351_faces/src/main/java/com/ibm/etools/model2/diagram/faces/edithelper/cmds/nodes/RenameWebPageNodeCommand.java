/*
 * Handles the rename of a web page node by pointing the Faces navigation cases that lead to it at
 * the page's path. The constructor scans the node's incoming edges and builds one change per
 * qualifying edge, collecting them in a compound command. Execute, undo and redo delegate to that
 * compound, and dispose releases it. getFileToModify returns null.
 */
package com.ibm.etools.model2.diagram.faces.edithelper.cmds.nodes;

import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.jsf.facesconfig.emf.FacesConfigType;
import com.ibm.etools.model2.diagram.faces.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.model2.diagram.web.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.model2.faces.index.facesconfig.NavigationCaseHandle;
import com.ibm.etools.model2.faces.util.FacesChangeCommand;
import com.ibm.etools.model2.faces.util.FacesImageUtility;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;

/**
 * Command to rename a web page node.
 */
public class RenameWebPageNodeCommand extends ResourceModificationCommand {

	private CompoundCommand cc;

	/**
	 * The constructor creates the command.
	 * 
	 * @param node The node which is being renamed
	 */
	public RenameWebPageNodeCommand(MNode node) {
		super(ResourceHandler.RenameWebPage);
		List inputEdges = node.getInput();
		cc = new CompoundCommand();

		// Only edges whose source node is realized and that are Faces edges are passed on.
		// updateFacesEdges can still return null for edges it does not handle.
		for (Iterator iter = inputEdges.iterator(); iter.hasNext();) {
			MEdge edge = (MEdge) iter.next();
			if (edge.getSource().isRealized() && FacesProvider.isFacesEdge(edge))
				cc.append(updateFacesEdges(edge));
		}
	}

	protected CommandResult doExecuteResourceModification(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		// The compound runs only if it reports it can execute. The result is OK either way,
		// including when no edge produced a change.
		if (cc.canExecute())
			cc.execute();
		return CommandResult.newOKCommandResult();
	}

	/**
	 * A change command is built only for action-outcome or page-global edges. The source's
	 * compartments must also yield an item whose navigation case exists and belongs to a resource.
	 * Otherwise the method returns null.
	 */
	private FacesChangeCommand updateFacesEdges(final MEdge edge) {
		FacesChangeCommand cmd = null;
		if (FacesProvider.isActionOutcomeEdge(edge) || FacesProvider.isPageGlobalEdge(edge)) {
			Item item = EdgeGeneratorService.getInstance().getEdgesItem(edge.getSource().getCompartments(), edge);
			if (item != null) {
				final NavigationCaseHandle handle = (NavigationCaseHandle) item.getAdapter(NavigationCaseHandle.class);
				if (handle != null && handle.getNavigationCase() != null && handle.getNavigationCase().eResource() != null) {
					cmd = new FacesChangeCommand(handle.getNavigationCase()) {
						protected boolean doFacesChanges(FacesConfigType facesConfig) {
							// The target's web path is read when the change runs, not when it is
							// built. A leading slash is added before the path becomes the case's
							// to-view id.
							String path = FacesImageUtility.addLeadingSlash(FacesProvider.getStringProperty("web.path.key", edge.getTarget()));
							handle.getNavigationCase().setToViewId(path);
							return true;
						}
					};
				}
			}
		}
		return cmd;
	}

	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		// An UnsupportedOperationException from the compound's redo is swallowed, and the result
		// is still OK.
		try {
			if (cc != null)
				cc.redo();
		}
		catch (UnsupportedOperationException e) {
			// ignored: redo is not supported
		}
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		// Undo is skipped when the compound reports it cannot undo, for example when it was never
		// executed.
		if (cc != null && cc.canUndo())
			cc.undo();
		return CommandResult.newOKCommandResult();
	}

	public void dispose() {
		if (cc != null)
			cc.dispose();
		super.dispose();
	}

	protected IFile getFileToModify() {
		// No file is named for modification; the navigation case changes go through the collected
		// FacesChangeCommands.
		return null;
	}

	public boolean canExecute() {
		// Always true, even when no edge produced a change.
		return true;
	}
}
