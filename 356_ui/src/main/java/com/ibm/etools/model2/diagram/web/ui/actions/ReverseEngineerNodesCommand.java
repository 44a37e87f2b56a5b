/*
 * Reverse engineers the nodes selected in a web diagram inside one transactional command, in three
 * phases tracked on the progress monitor. First it walks the items in each selected node's
 * non-data compartments and asks the edge generator for their existing references. For each
 * reference target that no diagram node matches, it builds a create-element command through the
 * diagram edit part. It then executes those create commands, and last it builds and executes one
 * edge-phase configure command per selected node. Each phase checks the monitor for cancellation
 * and stops with a cancelled result.
 */
package com.ibm.etools.model2.diagram.web.ui.actions;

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
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.ui.nls.Messages;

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

/**
 * Carries the diagram, its edit part and the selected nodes given by the caller; the edit part is
 * the only source of the create and configure commands, which this command executes directly
 * during its own execution.
 */
public class ReverseEngineerNodesCommand extends AbstractTransactionalCommand
		implements IWorkspaceLockMarker {
	private final MDiagram diagram;
	private final PreferencesHint preferencesHint;
	private final IGraphicalEditPart diagramEditPart;
	/**
	 * Every element is cast to MNode; an empty list yields no create or configure commands and
	 * ends with an OK result.
	 */
	private final List selectedNodes;

	public ReverseEngineerNodesCommand(TransactionalEditingDomain domain,
			String label, Map options, List affectedFiles,
			MDiagram diagram, PreferencesHint preferencesHint, 
			IGraphicalEditPart diagramEditPart, List selectedNodes) {
		super(domain, label, options, affectedFiles);
		this.diagram = diagram;
		this.preferencesHint = preferencesHint;
		this.diagramEditPart = diagramEditPart;
		this.selectedNodes = selectedNodes;
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		// The total of 6000 units is split into three sub-monitors of 2000 each: gathering,
		// creating nodes and creating edges.
		progressMonitor.beginTask("", 6000); //$NON-NLS-1$
		progressMonitor.subTask(Messages.ResolvingTargetNodes);
		List allNodes = diagram.getNodes();
		List allNodeTypes;
		// Candidate node types come only from the element types matching the first diagram node;
		// with no nodes in the diagram the list is empty, so the inner type loop never runs and
		// nothing is created.
		if (allNodes.size() > 0) {
			allNodeTypes = Arrays.asList(ElementTypeRegistry.getInstance()
				    .getAllTypesMatching((MNode) allNodes.get(0)));
		} else {
			allNodeTypes = Collections.EMPTY_LIST;
		}
		// These shared options go into every create and configure request built below, marking
		// each one as a reverse engineering request that uses default values.
		Map reverseEngineerOptions = new HashMap();
		reverseEngineerOptions.put("use defaults", Boolean.TRUE); //$NON-NLS-1$
		reverseEngineerOptions.put(ReverseEngineerConstants.REVERSE_ENGINEERING, 
		    Boolean.TRUE);
		List createNodeCommands = new ArrayList();
		// One tick per selected node, so a selection of 4 nodes advances the overall monitor by
		// 500 units per node.
		SubProgressMonitor selectedNodeMonitor = new SubProgressMonitor(progressMonitor, 2000);
		selectedNodeMonitor.beginTask("", selectedNodes.size()); //$NON-NLS-1$
		Iterator itr = selectedNodes.iterator();
		while( itr.hasNext() ) {
			MNode node = (MNode) itr.next();
			List compartments = node.getCompartments();
			Iterator iter = compartments.iterator();
			while (iter.hasNext()) {
				Compartment compartment = (Compartment) iter.next();
				// Data compartments are skipped; only the items of other compartments are scanned
				// for edges.
				if (WebProvider.isDataCompartment(compartment) == false) {
					List items = compartment.getItems();
					Iterator iterator = items.iterator();
					while (iterator.hasNext()) {
						NodeItem item = (NodeItem) iterator.next();
						List genEdgeTypes =
							EdgeGeneratorService.getInstance()
								.getGenerableEdgeTypes(item);
						Iterator gItr = genEdgeTypes.iterator();
						while (gItr.hasNext()) {
							IElementType edgeType = (IElementType) gItr.next();
							Iterator allNodesItr = allNodeTypes.iterator();
							while (allNodesItr.hasNext()) {
								IElementType nodeType =
									(IElementType) allNodesItr.next();
								List resolvableEdgeTypes =
									EdgeResolverService.getInstance()
										.getResolvableEdgeTypes(nodeType);
								// An edge type is followed only for node types that can resolve it
								// as a target; other pairs produce no references.
								if (resolvableEdgeTypes.contains(edgeType)) {
									List sourceReferences = EdgeGeneratorService
										.getInstance()
										.generateExistingReferences(item,
										    edgeType, item.getElementType());
									Iterator srItr = sourceReferences.iterator();
									while (srItr.hasNext()) {
										SourceReference ref =
											(SourceReference) srItr.next();
										// Hidden references are skipped and never lead to a new
										// node.
										if (ref == SourceReference.HIDDEN)
											continue;
										List nodeDescriptors =
											EdgeResolverService.getInstance()
												.getTargetableNodeDescriptors(
												nodeType, ref);
										Iterator nDescItr =
											nodeDescriptors.iterator();
										while (nDescItr.hasNext()) {
											ModelDescriptor descriptor =
												(ModelDescriptor) nDescItr
														.next();
											// A descriptor counts as satisfied when any node
											// already in the diagram matches it. Nothing is
											// created until the next phase, so the check sees the
											// diagram as it was before this command ran, and two
											// descriptors for the same absent target each yield a
											// command.
											boolean foundExisting = false;
											Iterator nodeItr =
												allNodes.iterator();
											while (nodeItr.hasNext()) {
												MNode possibleExistingNode =
													(MNode) nodeItr.next();
												if (descriptor.matches(
												    possibleExistingNode)) {
													foundExisting = true;
													break;
												}
											}
											if (foundExisting == false) {
												CreateElementRequest request =
													new CreateElementRequest(
													getEditingDomain(), 
													    diagram, nodeType);
                                                // A fresh map for each request keeps one request's
                                                // descriptor and reference from leaking into
                                                // another, while still copying the shared options.
                                                HashMap m = new HashMap();
                                                m.putAll(reverseEngineerOptions);
                                                m.put("existing node", //$NON-NLS-1$
												    Boolean.TRUE); 
												m.put("target node descriptor", //$NON-NLS-1$
												    descriptor);
												m.put("source reference", ref); //$NON-NLS-1$
												m.put("existing edge", //$NON-NLS-1$
												    Boolean.TRUE);
												request.addParameters(m);
												EditCommandRequestWrapper wrapper = 
												    new EditCommandRequestWrapper(request);
												// The diagram edit part turns the wrapped request
												// into a command; it is only collected here and runs
												// in the next phase.
												Command cmd = 
												    diagramEditPart.getCommand(wrapper);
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
			// Cancellation is checked once per selected node, after all its items have been
			// scanned, and returns before any node has been created.
			if (progressMonitor.isCanceled())
				return CommandResult.newCancelledCommandResult();
			selectedNodeMonitor.worked(1);
		}
		selectedNodeMonitor.done();
		// The create commands run in the order they were gathered, each worth one tick of this
		// sub-monitor.
		SubProgressMonitor createNodesMonitor = new SubProgressMonitor(progressMonitor, 2000);
		createNodesMonitor.beginTask("", createNodeCommands.size()); //$NON-NLS-1$
		createNodesMonitor.subTask(Messages.CreatingNodes);
		Iterator createNodesItr = createNodeCommands.iterator();
		while (createNodesItr.hasNext()) {
			Command cmd = (Command) createNodesItr.next();
			cmd.execute();
			createNodesMonitor.worked(1);
			if (progressMonitor.isCanceled())
				return CommandResult.newCancelledCommandResult();
		}
		createNodesMonitor.done();
		progressMonitor.subTask(Messages.FindingEdges);
		// Edge configuration is built only after the create commands have run, so the target nodes
		// made above are already in the diagram when each selected node is configured in the edge
		// phase.
		List createEdgeCommands = new ArrayList();
		Iterator iter = selectedNodes.iterator();
		while( iter.hasNext() ) {
			MNode node = (MNode) iter.next();
			IElementType type = node.getElementType();
			ConfigureRequest request = 
			    new ConfigureRequest(node, type);
			request.setParameter("configure phase", //$NON-NLS-1$
			    "edgePhase"); //$NON-NLS-1$
			request.addParameters(reverseEngineerOptions);
			Command configCmd = diagramEditPart.getCommand(
			    new EditCommandRequestWrapper(request));
			createEdgeCommands.add(configCmd);
		}
		// A cancel seen here stops the remaining configure commands; those already executed are
		// not undone by this loop.
		SubProgressMonitor createEdgesMonitor = new SubProgressMonitor(progressMonitor, 2000);
		createEdgesMonitor.beginTask("", createEdgeCommands.size()); //$NON-NLS-1$
		createEdgesMonitor.subTask(Messages.CreatingEdges);
		Iterator iter1 = createEdgeCommands.iterator();
		while (iter1.hasNext()) {
			Command cmd = (Command) iter1.next();
			cmd.execute();
			createEdgesMonitor.worked(1);
			if (progressMonitor.isCanceled())
				return CommandResult.newCancelledCommandResult();
		}
		createEdgesMonitor.done();
		progressMonitor.done();
		return CommandResult.newOKCommandResult();
	}
}
