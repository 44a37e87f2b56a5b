/*
 * Rebuilds a web diagram from its project in two phases inside one transaction. First it asks the
 * reverse engineering service for node adapters of the project, given the existing nodes, turns
 * each into a node creation command and runs them. Then it sends every node an edge-phase
 * configure request and runs those commands too. Both phases get their edit commands from the
 * diagram's own element type and carry one shared options map. Nodes must be created before the
 * edge phase is assembled, because that phase reads the node list again afterwards.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.actions;

import com.ibm.etools.diagram.model.internal.commands.IWorkspaceLockMarker;
import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.requests.CreateExistingElementRequest;
import com.ibm.etools.diagram.model.internal.services.ReverseEngineerConstants;
import com.ibm.etools.diagram.model.internal.services.ReverseEngineeringService;
import com.ibm.etools.diagram.model.internal.services.TypeGeneratorService;
import com.ibm.etools.model2.diagram.web.ui.internal.nls.Messages;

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

final class ReverseEngineerCommand extends AbstractTransactionalCommand
        implements IWorkspaceLockMarker {
    /**
     * Target of the whole pass: its resource locates the project, its nodes feed the adapter
     * lookup and are re-read for the edge phase, and it travels to handlers as the DIAGRAM_NODE
     * option.
     */
    private final MDiagram diagram;

    public ReverseEngineerCommand(TransactionalEditingDomain domain, String label,
            Map options, List affectedFiles, MDiagram diagram,
            PreferencesHint preferencesHint,
            IGraphicalEditPart diagramEditPart) {
        // AbstractTransactionalCommand runs doExecuteWithResult inside a write transaction on this
        // domain, so every change below belongs to that one transaction.
        super(domain, label, options, affectedFiles);
        this.diagram = diagram;
    }

    public boolean canUndo() {
        return super.canUndo();
    }

    protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info)
            throws ExecutionException {
        
        // The budget is 10000 ticks: 2000 for gathering adapters and building node requests, 2000
        // for running node creation and 6000 for edges.
        progressMonitor.beginTask("", 10000);
        
        // WorkspaceSynchronizer maps the diagram's EMF resource to a workspace IFile. It gives
        // null for a resource outside the workspace, and then the whole pass is skipped.
        IFile file = WorkspaceSynchronizer
                .getFile(diagram.eResource());
        if (file != null) {
            IElementType webDiagramType = diagram.getElementType();
            IProject project = file.getProject();
            
            Map<Object,Object> options = new HashMap<Object,Object>();
            options.put("use defaults", Boolean.TRUE);
            options.put(ReverseEngineerConstants.REVERSE_ENGINEERING, Boolean.TRUE);
            options.put(ReverseEngineerConstants.DIAGRAM_NODE, diagram);

            
            SubProgressMonitor gatherMonitor = new SubProgressMonitor(progressMonitor, 2000);
            gatherMonitor.beginTask("", 2);
            gatherMonitor.subTask(Messages.GatheringResources);
            
            Collection adaptables = ReverseEngineeringService.getInstance()
                    .getNodeAdapters(project, options, diagram.getNodes());
            
            gatherMonitor.worked(1);
            
            // The filter gets a read-only view, so it has to return its result rather than edit
            // the collection. Its return value replaces the gathered adapters.
            adaptables = ReverseEngineeringService.getInstance()
                    .filterNodeAdapters(project, options, Collections.unmodifiableCollection(adaptables));

            // One tick of the gather monitor is spread over one tick per adapter. With no adapters
            // the loop is skipped and an empty composite is run.
            SubProgressMonitor createNodeRequests = new SubProgressMonitor(gatherMonitor, 1);
            createNodeRequests.beginTask("", adaptables.size());
            CompositeCommand createNodesCommand = new CompositeCommand(Messages.CreatingNodes);
            Iterator iter = adaptables.iterator();
            while(iter.hasNext()) {
                createNodeRequests.worked(1);
                Object adaptable = iter.next();
                // Adapters with no known element type are skipped, so the composite may hold fewer
                // commands than there are adapters.
                IElementType typeToCreate = TypeGeneratorService.getInstance().getElementType(adaptable);
                if (typeToCreate!=null) {
                    CreateExistingElementRequest request = new CreateExistingElementRequest(
                            adaptable, diagram, typeToCreate);
                    request.setParameter("existing from adapter", adaptable);
                    request.setParameter("configure phase", "nodePhase");
                    request.addParameters(options);
                    ICommand cmd = webDiagramType.getEditCommand(request);
                    createNodesCommand.add(cmd);
                }
                
                // Cancelling while requests are still being built returns before any command has
                // run, so the model is unchanged at this point.
                if (progressMonitor.isCanceled())
                    return CommandResult.newCancelledCommandResult();
            }
            createNodeRequests.done();
            gatherMonitor.done();
            
            progressMonitor.subTask(Messages.CreatingNodes);
            SubProgressMonitor createNodesMonitor = new SubProgressMonitor(progressMonitor, 2000);
            // Node creation runs to completion before any edge request is built. A non-OK status
            // is returned as it is, and no edges are attempted.
            createNodesCommand.execute(createNodesMonitor, info);
            if(!createNodesCommand.getCommandResult().getStatus().isOK())
                return createNodesCommand.getCommandResult();
            
            // Re-read after creation, so the edge phase covers both the nodes that were already
            // there and the ones just added.
            List allNodes = diagram.getNodes(); //maybe it got bigger... 
            CompositeCommand createEdgeCommands = new CompositeCommand(Messages.CreatingEdges);
            Iterator iter1 = allNodes.iterator();
            while(iter1.hasNext()) {
                MNode node = (MNode) iter1.next();
                IElementType type = node.getElementType();
                // Every node, old or new, gets an edge-phase configure request typed with its own
                // element type, and the diagram's edit helper supplies the command.
                ConfigureRequest request = new ConfigureRequest(node, type);
                request.setParameter("configure phase", "edgePhase");
                request.addParameters(options);
                ICommand configCmd = webDiagramType.getEditCommand(request);
                createEdgeCommands.compose(configCmd);
                
                if (progressMonitor.isCanceled())
                    return CommandResult.newCancelledCommandResult();
            }
            
            progressMonitor.subTask(Messages.CreatingEdges);
            SubProgressMonitor createEdgesMonitor = new SubProgressMonitor(progressMonitor, 6000);
            createEdgeCommands.execute(createEdgesMonitor, info);
            if(!createEdgeCommands.getCommandResult().getStatus().isOK())
                return createEdgeCommands.getCommandResult();
            
            // All 10000 ticks are already allotted by now (2000 + 2000 + 6000), so this subtask
            // only changes the label before done().
            progressMonitor.subTask(Messages.CreatingViews);
            
            progressMonitor.done();
            return CommandResult.newOKCommandResult();
        }
        
        // Reached only when the diagram has no workspace file. Nothing was changed, and the
        // command still reports success.
        progressMonitor.done();
        return CommandResult.newOKCommandResult();
    }


}
