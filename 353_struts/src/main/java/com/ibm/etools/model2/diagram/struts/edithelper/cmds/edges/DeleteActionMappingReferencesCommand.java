/*
 * Clears the target reference that a deleted diagram edge stood for in its source's Struts
 * resource. doExecuteWithResult finds the node item that generated the edge and builds one reset
 * command for each item kind it matches, each writing an empty path or target. It then runs them
 * in order. The built commands stay in cmds so that undo can reverse them and dispose can release
 * them.
 */
package com.ibm.etools.model2.diagram.struts.edithelper.cmds.edges;

import com.ibm.etools.diagram.model.internal.commands.IWorkspaceLockMarker;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.model2.diagram.struts.nls.Messages;
import com.ibm.etools.model2.diagram.struts.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.UpdateActionInputResourceCommand;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.UpdateExceptionPathResourceCommand;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.UpdateForwardPathResourceCommand;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.UpdateStaticForwardResourceCommand;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.UpdateStaticIncludeResourceCommand;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.UpdateStrutsSourceResourceCommand;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;

public class DeleteActionMappingReferencesCommand extends AbstractCommand implements IWorkspaceLockMarker{
	private final MEdge edge;
	/**
	 * Struts config file of the item's node, cached by getFile after the first non-null lookup.
	 */
	private org.eclipse.core.resources.IFile file;
	/**
	 * Reset commands of the latest execution, rebuilt on each execute or redo.
	 */
	private List cmds = new ArrayList();

	public DeleteActionMappingReferencesCommand(MEdge edge) {
		super(Messages.DeleteReferences);
		this.edge = edge;
	}

	/**
	 * Disposes every child command before the superclass releases this one.
	 */
	public void dispose() {
		Iterator iter = cmds.iterator();
		while(iter.hasNext()) {
			ICommand cmd = (ICommand) iter.next();
			cmd.dispose();
		}
		super.dispose();
	}
	
	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		// Cleared so that a redo, which re-runs this method, does not leave the previous run's
		// commands in the list that undo walks.
		cmds.clear();
		// remove references from othe parts of the model
		NodeItem item = (NodeItem) EdgeGeneratorService.getInstance().getEdgesItem(edge.getSource().getCompartments(), edge);
		
		IFile objectFile = null;

		// When no item generated the edge, no commands are built and an OK result is returned.
		if(item!=null) {
			objectFile = getFile ((MNode)item.getNode());
			// A node with no Struts config file is left untouched and reported as OK.
			if(objectFile == null){
				return CommandResult.newOKCommandResult();
			}
			
			// The checks are independent, so an item matching more than one kind gets one reset
			// command per match.
			if (StrutsProvider.isForwardItem(item)) {
				UpdateForwardPathResourceCommand reset = new UpdateForwardPathResourceCommand(item, "", null, null); //$NON-NLS-1$
				cmds.add(reset);
			}
			if (StrutsProvider.isExceptionItem(item)) {
				// reset the exception path
				UpdateExceptionPathResourceCommand updateException = new UpdateExceptionPathResourceCommand(item, "", null); //$NON-NLS-1$
				cmds.add(updateException);
			}
			if (StrutsProvider.isActionInputItem(item)) {
				// reset the page in the action
				UpdateActionInputResourceCommand updateAction = new UpdateActionInputResourceCommand(item.getNode(), "", null); //$NON-NLS-1$
				cmds.add(updateAction);
			}
			if (StrutsProvider.isStaticForwardItem(item)) {
				// reset the target
				UpdateStaticForwardResourceCommand updateStaticForward = new UpdateStaticForwardResourceCommand(item.getNode(), "", null); //$NON-NLS-1$
				cmds.add(updateStaticForward);
			}
			if (StrutsProvider.isStaticIncludeItem(item)) {
				// reset the target
				UpdateStaticIncludeResourceCommand updateStaticInclude = new UpdateStaticIncludeResourceCommand(item.getNode(), "", null); //$NON-NLS-1$
				cmds.add(updateStaticInclude);
			}
			if (StrutsProvider.isHtmlFormItem(item) || StrutsProvider.isHtmlLinkItem(item)) {
				// Forms and links reset their target path to empty with no module, passing the
				// edge's target node.
				UpdateStrutsSourceResourceCommand updateSource = new UpdateStrutsSourceResourceCommand(item, "", null, (MNode)edge.getTarget(), null); //$NON-NLS-1$
				cmds.add(updateSource);
			}
			
		}
		// Runs the resets in order and stops at the first result that is not OK, returning it;
		// commands already run stay applied.
		Iterator iter = cmds.iterator();
		while(iter.hasNext()) {
			ICommand cmd = (ICommand) iter.next();
			cmd.execute(progressMonitor, info);
			if(! cmd.getCommandResult().getStatus().isOK()) {
				return cmd.getCommandResult();
			}
		}
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		// Redo re-runs execution, which rebuilds the command list from the current model.
		return doExecuteWithResult(progressMonitor, info);
	}

	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		// Undoes each command in the order it ran, ignoring their results.
		Iterator iter = cmds.iterator();
		while(iter.hasNext()) {
			ICommand cmd = (ICommand) iter.next();
			cmd.undo(progressMonitor, info);
		}
		return CommandResult.newOKCommandResult();
	}

	/**
	 * @return the struts config file of the node, cached after the first lookup
	 */
	private IFile getFile (MNode eObj) {
		// A null lookup is not cached, so the next call looks the file up again.
		if (file == null) {
			file = StrutsProvider.getStrutsConfigFile(eObj);
		}
		return file;
	}

}
