/*
 * Fills a diagram from the resources of its project within one transactional command.
 * doExecuteWithResult finds the project from the diagram's file and gathers and filters node
 * adapters through ReverseEngineeringService. It builds one creation request per adapter that
 * TypeGeneratorService can type, and runs them as one composite. It then sends each diagram node a
 * configure request in an edge phase. Both phases share one options map, and edges must come
 * second because they iterate over the nodes creation produced. The undo and redo hooks return an
 * OK result without further work.
 */
package com.ibm.etools.model2.diagram.web.ui.actions;

import com.ibm.etools.diagram.model.internal.commands.IWorkspaceLockMarker;
import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.requests.CreateExistingElementRequest;
import com.ibm.etools.diagram.model.internal.services.ReverseEngineerConstants;
import com.ibm.etools.diagram.model.internal.services.ReverseEngineeringService;
import com.ibm.etools.diagram.model.internal.services.TypeGeneratorService;
import com.ibm.etools.model2.diagram.web.ui.nls.Messages;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;

final class ReverseEngineerCommand extends AbstractTransactionalCommand implements IWorkspaceLockMarker {

	/**
	 * Target diagram; its resource gives the workspace file and thus the project searched.
	 */
	private final MDiagram diagram;

	private final PreferencesHint preferencesHint;

	private final IGraphicalEditPart diagramEditPart;

	/**
	 * Label, options and affected files go to the transactional superclass; the remaining
	 * arguments are kept on the instance.
	 */
	public ReverseEngineerCommand(TransactionalEditingDomain domain, String label, Map options, List affectedFiles, MDiagram diagram, PreferencesHint preferencesHint, IGraphicalEditPart diagramEditPart) {
		super(domain, label, options, affectedFiles);
		this.diagram = diagram;
		this.preferencesHint = preferencesHint;
		this.diagramEditPart = diagramEditPart;
	}
	
	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
	
		// Work totals 10000 units: 2000 for gathering, 2000 for node creation and 6000 for edge
		// creation, each carved out by a sub-monitor below.
		progressMonitor.beginTask("", 10000); //$NON-NLS-1$
		// If the diagram has no workspace file, nothing is gathered or created and an OK result is
		// returned.
		IFile file = WorkspaceSynchronizer.getFile(diagram.eResource());
		if (file != null) {				
			IElementType webDiagramType = diagram.getElementType();
			IProject project = file.getProject();
					
			// make options
			Map options = new HashMap();
			// This map goes to both service calls and to every request in both phases.
			options.put("use defaults", Boolean.TRUE); //$NON-NLS-1$
			options.put(ReverseEngineerConstants.REVERSE_ENGINEERING, Boolean.TRUE);
			options.put(ReverseEngineerConstants.DIAGRAM_NODE, diagram);			

			SubProgressMonitor gatherMonitor = new SubProgressMonitor(progressMonitor, 2000);
			// Two ticks: one for collecting adapters and one for the request-building loop below.
			gatherMonitor.beginTask("", 2); //$NON-NLS-1$
			gatherMonitor.subTask(Messages.GatheringResources);
			
			// The service receives the project, the options and the diagram's current nodes.
			Collection adaptables = ReverseEngineeringService.getInstance().getNodeAdapters(project, options, diagram.getNodes());
			gatherMonitor.worked(1);			
			// The filter gets an unmodifiable view, so it must return a new collection rather than
			// edit the gathered one in place.
			adaptables = ReverseEngineeringService.getInstance().filterNodeAdapters(project, options, Collections.unmodifiableCollection(adaptables));
			
			SubProgressMonitor createNodeRequests = new SubProgressMonitor(gatherMonitor, 1);
			// One tick per adapter, e.g. 40 adapters makes each iteration a fortieth of the gather
			// monitor's second tick.
			createNodeRequests.beginTask("", adaptables.size());
			
			CompositeCommand createNodesCommand = new CompositeCommand(Messages.CreatingNodes);			
			for (Iterator iter = adaptables.iterator(); iter.hasNext();) {
				createNodeRequests.worked(1);
				Object adaptable = (Object) iter.next();
								
				IElementType typeToCreate = TypeGeneratorService.getInstance().getElementType(adaptable);
				// Adapters for which no element type is generated are skipped without error.
				if (typeToCreate != null) {
					CreateExistingElementRequest request = new CreateExistingElementRequest(adaptable, diagram, typeToCreate);
					// These parameters carry the adapter and mark the request as the node phase.
					request.setParameter("existing from adapter", adaptable);
					request.setParameter("configure phase", "nodePhase");
					request.addParameters(options);
					// The diagram's own element type supplies the creation command for each node
					// type.
					final ICommand cmd = webDiagramType.getEditCommand(request);
					
					createNodesCommand.add(cmd);
				}
				// Cancelling during this loop returns before any built command has been executed.
				if (progressMonitor.isCanceled()) {
					return CommandResult.newCancelledCommandResult();
				}
			}
			createNodeRequests.done();
			gatherMonitor.done();
			
			progressMonitor.subTask(Messages.CreatingNodes);
			SubProgressMonitor createNodesMonitor = new SubProgressMonitor(progressMonitor, 2000);
			// All node creations run as one composite, and a non-OK status is returned at once, so
			// no edges are attempted.
			createNodesCommand.execute(createNodesMonitor, info);
			if (!createNodesCommand.getCommandResult().getStatus().isOK()) {
				return createNodesCommand.getCommandResult();
			}
			
			// Read after creation, so the list holds the new nodes as well as any that were
			// already on the diagram.
			List allNodes = diagram.getNodes();
			CompositeCommand createEdgeCommands = new CompositeCommand(Messages.CreatingEdges);
			for (Iterator iter = allNodes.iterator(); iter.hasNext();) {
				MNode node = (MNode) iter.next();
				IElementType type = node.getElementType();
				ConfigureRequest request = new ConfigureRequest(node, type);
				// The edge phase reuses the same options but asks each node's configuration to
				// handle connections.
				request.setParameter("configure phase", "edgePhase");
				request.addParameters(options);
				
				ICommand configCmd = webDiagramType.getEditCommand(request);				
				createEdgeCommands.compose(configCmd);
				// A cancel detected here returns after node creation has already run.
				if (progressMonitor.isCanceled()) {
					return CommandResult.newCancelledCommandResult();
				}
			}
			
			progressMonitor.subTask(Messages.CreatingEdges);
			// Edge creation gets the largest share, 6000 of the 10000 units.
			SubProgressMonitor createEdgesMonitor = new SubProgressMonitor(progressMonitor, 6000);
			createEdgeCommands.execute(createEdgesMonitor, info);
			if (!createEdgeCommands.getCommandResult().getStatus().isOK()) {
				return createEdgeCommands.getCommandResult();
			}
			
			// Only a progress label is reported here; no work follows in this method.
			progressMonitor.subTask(Messages.CreatingViews);			
		}		
		progressMonitor.done();
		return CommandResult.newOKCommandResult();
	}

	public boolean canUndo() {
		// Delegates unchanged to the superclass.
		return super.canUndo();
	}

	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		// Returns OK without additional work of its own.
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		// Returns OK without additional work of its own.
		return CommandResult.newOKCommandResult();
	}

	
}
