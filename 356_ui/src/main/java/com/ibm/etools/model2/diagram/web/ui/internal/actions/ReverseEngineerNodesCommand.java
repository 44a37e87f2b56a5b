/*
 * Reverse engineers only the selected nodes, in three steps inside one transaction. It scans their
 * items for references whose target node descriptors match nothing on the diagram, creates nodes
 * for those, then asks each selected node to build its edges. In each step, commands are first
 * collected from the diagram edit part and then executed directly. The scan compares against the
 * diagram's nodes as they were before any creation. The edge phase starts only after every queued
 * create command has run, so the new nodes already exist when edges are configured.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.actions;

import com.ibm.etools.diagram.model.internal.commands.IWorkspaceLockMarker;
import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.providers.ModelDescriptor;
import com.ibm.etools.diagram.model.internal.providers.SourceReference;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.diagram.model.internal.services.EdgeResolverService;
import com.ibm.etools.diagram.model.internal.services.ReverseEngineerConstants;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.ui.internal.nls.Messages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

public class ReverseEngineerNodesCommand extends AbstractTransactionalCommand
        implements IWorkspaceLockMarker {
    
    private final MDiagram diagram;
    /**
     * Source of every node and edge command: each request is wrapped for it, and its getCommand
     * returns the GEF command.
     */
    private final IGraphicalEditPart diagramEditPart;
    /**
     * Kept by reference, not copied, and read twice, once for the scan and once for the edge
     * phase, so the caller must leave it unchanged in between.
     */
    private final List<Object> selectedNodes; //MNode
    
    public ReverseEngineerNodesCommand(TransactionalEditingDomain domain,
            String label, Map options, List affectedFiles, MDiagram diagram,
            PreferencesHint preferencesHint,
            IGraphicalEditPart diagramEditPart,
            List<Object> selectedNodes) {
        super(domain, label, options, affectedFiles);
        this.diagram = diagram;
        this.diagramEditPart = diagramEditPart;
        this.selectedNodes = selectedNodes;
    }

    protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info)
            throws ExecutionException {
        
        // 6000 ticks are split evenly: 2000 for scanning the selection, 2000 for creating nodes
        // and 2000 for edges.
        progressMonitor.beginTask("", 6000);
        
        progressMonitor.subTask(Messages.ResolvingTargetNodes);
        // Nothing executes during the scan, so while descriptors are checked this list holds only
        // nodes that existed before the command.
        List allNodes = diagram.getNodes();

        List allNodeTypes;
        // Candidate target types come from the first node only: all registered element types that
        // match it. With an empty diagram the list is empty, so no nodes are created and only the
        // edge phase runs.
        if(allNodes.size()>0)
            allNodeTypes = Arrays.asList(ElementTypeRegistry.getInstance().getAllTypesMatching( (MNode) allNodes.get(0)));
        else
            allNodeTypes = Collections.EMPTY_LIST;
        
        // Base parameters, copied into every create request and added to every edge-phase request.
        Map<Object,Object> reverseEngineerOptions = new HashMap<Object,Object>();
        reverseEngineerOptions.put("use defaults", Boolean.TRUE);
        reverseEngineerOptions.put(ReverseEngineerConstants.REVERSE_ENGINEERING, Boolean.TRUE);

        
        List<Command> createNodeCommands = new ArrayList<Command>();
        SubProgressMonitor selectedNodeMonitor = new SubProgressMonitor(progressMonitor, 2000);
        // One tick per selected node. An empty selection turns every phase into a no-op, and the
        // command still reports success.
        selectedNodeMonitor.beginTask("", selectedNodes.size());
        
        Iterator itr = selectedNodes.iterator();
        while(itr.hasNext()) {
            MNode node = (MNode) itr.next();
            
            List compartments = node.getCompartments();
            Iterator iter = compartments.iterator();
            while (iter.hasNext()) {
                Compartment compartment = (Compartment) iter.next();
                // Data compartments are skipped; only items of the other compartments, in sorted
                // order, are searched for references.
                if (!WebProvider.isDataCompartment(compartment)) {

                    List items = compartment.getSortedItems();
                    Iterator iterator = items.iterator();
                    while (iterator.hasNext()) {
                        NodeItem item = (NodeItem) iterator.next();
                        List genEdgeTypes = EdgeGeneratorService.getInstance()
                                .getGenerableEdgeTypes(item);
                        Iterator gItr = genEdgeTypes.iterator();
                        while(gItr.hasNext()) {
                            IElementType edgeType = (IElementType) gItr.next();
                            Iterator allNodesItr = allNodeTypes.iterator();
                            while(allNodesItr.hasNext()) {
                                IElementType nodeType = (IElementType) allNodesItr.next();
                                
                                List resolvableEdgeTypes = EdgeResolverService.getInstance().getResolvableEdgeTypes(nodeType);
                                // An edge type is followed only when the candidate node type can
                                // resolve it. For example, an item with two generable edge types
                                // and three candidate types is tested six times here.
                                if (resolvableEdgeTypes.contains(edgeType)) {
                                    // References the item already holds for this edge type,
                                    // computed with the item's own element type.
                                    List sourceReferences = EdgeGeneratorService.getInstance().generateExistingReferences(item, edgeType, item.getElementType());
                                    Iterator srItr = sourceReferences.iterator();
                                    while(srItr.hasNext()) {
                                        SourceReference ref = (SourceReference) srItr.next();
                                        if(ref==SourceReference.HIDDEN)
                                            continue; //we don't care about hidden edges.
                                        
                                        // One reference may yield several target descriptors, and
                                        // each one is checked on its own.
                                        List nodeDescriptors = EdgeResolverService.getInstance().getTargetableNodeDescriptors(nodeType, ref);
                                        Iterator nDescItr = nodeDescriptors.iterator();
                                        while(nDescItr.hasNext()) {
                                            ModelDescriptor descriptor = (ModelDescriptor) nDescItr.next();
                                            
                                            // Linear search that stops at the first existing node
                                            // the descriptor matches; a matched descriptor queues
                                            // nothing.
                                            boolean foundExisting = false;
                                            Iterator nodeItr = allNodes.iterator();
                                            while(nodeItr.hasNext()) {
                                                MNode possibleExistingNode = (MNode) nodeItr.next();
                                                if(descriptor.matches(possibleExistingNode)) {
                                                    foundExisting = true;
                                                    break;
                                                }
                                            }
                                            
                                            // There is no de-duplication across references. A
                                            // missing descriptor reached twice queues two create
                                            // requests, because none of them runs until the scan
                                            // ends.
                                            if(!foundExisting) {
                                                CreateElementRequest request = new CreateElementRequest(
                                                        getEditingDomain(),
                                                        diagram, nodeType);
                                                // A fresh map per request, so each request carries
                                                // its own descriptor and reference while sharing the
                                                // base flags.
                                                HashMap<Object,Object> m = new HashMap<Object,Object>();
                                                m.putAll(reverseEngineerOptions);
                                                m.put("existing node", Boolean.TRUE);
                                                m.put("target node descriptor", descriptor);
                                                m.put("source reference", ref);
                                                m.put("existing edge", Boolean.TRUE);
                                                request.addParameters(m);
                                                
                                                // Wrapped so the diagram edit part can turn the
                                                // semantic request into a GEF command. Here the
                                                // command is only stored, not run.
                                                EditCommandRequestWrapper wrapper = new EditCommandRequestWrapper(
                                                        request);
                                                Command cmd = diagramEditPart.getCommand(wrapper);
                                                createNodeCommands.add(cmd);
                                            }
                                        }
                                    }
                                }
                                
                            }
                        }
                    }
                }
            }
            
            // Cancel is checked once per selected node, after all its items are scanned. Returning
            // here leaves the model unchanged, because nothing has executed yet.
            if(progressMonitor.isCanceled())
                return CommandResult.newCancelledCommandResult();
            selectedNodeMonitor.worked(1);
        }
        selectedNodeMonitor.done();
        
        SubProgressMonitor createNodesMonitor = new SubProgressMonitor(progressMonitor, 2000);
        createNodesMonitor.beginTask("", createNodeCommands.size());
        createNodesMonitor.subTask(Messages.CreatingNodes);
        Iterator<Command> createNodesItr = createNodeCommands.iterator();
        while(createNodesItr.hasNext()) {
            Command cmd = createNodesItr.next();
            // Executed directly, not through a command stack, so the changes become part of this
            // command's transaction.
            cmd.execute();
            createNodesMonitor.worked(1);
            
            // Cancelling here returns after some nodes have already been created in this
            // transaction.
            if(progressMonitor.isCanceled())
                return CommandResult.newCancelledCommandResult();
        }
        createNodesMonitor.done();
        
        progressMonitor.subTask(Messages.FindingEdges);

        List<Command> createEdgeCommands = new ArrayList<Command>();
        // Only the selected nodes get edge-phase configure requests, not the nodes just created.
        // Each request uses the node's own element type plus the base flags.
        Iterator<Object> iter = selectedNodes.iterator();
        while(iter.hasNext()) {
            MNode node = (MNode) iter.next();
            IElementType type = node.getElementType();
            ConfigureRequest request = new ConfigureRequest(node, type);
            request.setParameter("configure phase", "edgePhase");
            request.addParameters(reverseEngineerOptions);
            Command configCmd = diagramEditPart.getCommand(new EditCommandRequestWrapper(request));
            createEdgeCommands.add(configCmd);
        }
        
        SubProgressMonitor createEdgesMonitor = new SubProgressMonitor(progressMonitor, 2000);
        // One tick per configure command. These run only after every create command has finished.
        createEdgesMonitor.beginTask("", createEdgeCommands.size());
        createEdgesMonitor.subTask(Messages.CreatingEdges);
        Iterator<Command> iter1 = createEdgeCommands.iterator();
        while(iter1.hasNext()) {
            Command cmd = iter1.next();
            cmd.execute();
            createEdgesMonitor.worked(1);
            
            if(progressMonitor.isCanceled())
                return CommandResult.newCancelledCommandResult();
        }
        createEdgesMonitor.done();
        
        progressMonitor.done();
        return CommandResult.newOKCommandResult();
    }


}
