/*
 * Undoable command that runs the diagram's arrange layout either on every part or only on parts
 * added after it was built, plus a given selection. The constructor snapshots the diagram edit
 * part's children, so the command must be created before new parts appear and executed after. At
 * execution, unless setArrangeAll(true) was called, the current children minus the snapshot plus
 * the selected parts are arranged. The diagram edit part supplies the layout command for an
 * ArrangeRequest, and that command is run directly.
 */
package com.ibm.etools.model2.diagram.web.ui.actions;

import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.model2.diagram.web.ui.nls.Messages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.ArrangeRequest;

public class ArrangeNewEditPartsCommand extends AbstractCommand {

	private final MDiagram diagram;
	private final PreferencesHint hint;
	private final IGraphicalEditPart diagramEditPart;
	private List snapshot;
	private final List selectedEditParts;
	private Command layoutCmd;
	private boolean arrangeAll = false;

	public ArrangeNewEditPartsCommand(MDiagram diagram,
                                      PreferencesHint hint,
                                      IGraphicalEditPart diagramEditPart,
                                      List selectedEditParts) {

		super(Messages.ArrangeNodes);
		this.diagram = diagram;
		this.selectedEditParts = selectedEditParts;
		this.snapshot = new ArrayList(diagramEditPart.getChildren());
		this.hint = hint;
		this.diagramEditPart = diagramEditPart;
	}
	
	public void setArrangeAll(boolean arrangeAll) {
		this.arrangeAll = arrangeAll;
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		progressMonitor.beginTask("", 2); //$NON-NLS-1$
		progressMonitor.subTask(Messages.ArrangeNodes);

		//check for new parts
		List currentEditParts = new ArrayList(diagramEditPart.getChildren());
		if(!arrangeAll) {
			// Example: snapshot {A, B}, children {A, B, C} and selection {A} give {C, A}; a new
			// part that is also selected appears twice.
			currentEditParts.removeAll(snapshot);
			currentEditParts.addAll(selectedEditParts);
		}
		
		
		String arrangeScope = "arrangeSelectionAction";
		if(arrangeAll) {
			arrangeScope ="arrangeAllAction";
		}
			ArrangeRequest request = new ArrangeRequest(arrangeScope,"DEFAULT");
			if(!arrangeAll) {
				request.setPartsToArrange(currentEditParts);
			}
			layoutCmd = diagramEditPart.getCommand(request);
		progressMonitor.worked(1);
		// A missing or non-executable layout is skipped, and the result is still OK.
		if (layoutCmd != null && layoutCmd.canExecute() ) {
            layoutCmd.execute();			
		}
		progressMonitor.worked(1);

		progressMonitor.done();
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		// Redo builds a fresh layout from the current children instead of replaying layoutCmd.
		doExecuteWithResult(progressMonitor, info);
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		// Undo leaves positions as arranged and reports OK.
		return CommandResult.newOKCommandResult();
	}
}
