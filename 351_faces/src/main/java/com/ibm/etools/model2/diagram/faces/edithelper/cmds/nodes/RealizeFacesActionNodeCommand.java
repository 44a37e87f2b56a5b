/*
 * Builds one composite command that realizes a diagram node and then wires up its faces edges. For
 * a faces action node, the first child either creates the action resource or, when no resource is
 * wanted, clears the node's cached adapters. Any other node gets a RemovePageCode step, whose only
 * effect is on undo. When resources are created, the constructor then walks the node's input and
 * output edges whose opposite end is already realized. It hands each one to
 * addEdgeRealizationCommands, which picks resource and property commands by edge kind and ends
 * every edge with a refresh command.
 */
package com.ibm.etools.model2.diagram.faces.edithelper.cmds.nodes;

import com.ibm.etools.diagram.model.internal.Debug;
import com.ibm.etools.diagram.model.internal.commands.IWorkspaceLockMarker;
import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.jsf.facesconfig.emf.FacesConfigType;
import com.ibm.etools.model2.diagram.faces.edithelper.cmds.FacesTargetUtilities;
import com.ibm.etools.model2.diagram.faces.edithelper.cmds.NavRuleDescriptor;
import com.ibm.etools.model2.diagram.faces.edithelper.cmds.TargetNodeAdapter;
import com.ibm.etools.model2.diagram.faces.edithelper.cmds.UICommandTypeAdapter;
import com.ibm.etools.model2.diagram.faces.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.faces.providers.FacesProvider;
import com.ibm.etools.model2.diagram.faces.resource.cmds.items.CreateFacesActionNavigationRuleCommand;
import com.ibm.etools.model2.diagram.faces.resource.cmds.items.CreatePageCodeNavigationRuleCommand;
import com.ibm.etools.model2.diagram.faces.resource.cmds.items.CreateUICommandResourceCommand;
import com.ibm.etools.model2.diagram.faces.resource.cmds.items.UpdateFacesActionInvocationResourceCommand;
import com.ibm.etools.model2.diagram.faces.resource.cmds.items.UpdateNavigationRuleResourceCommand;
import com.ibm.etools.model2.diagram.faces.resource.cmds.nodes.CreateFacesActionNodeResourceCompositeCommand;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.IAdapterProxy;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.PropertyValueAdapter;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.edges.UpdateDupIndexProperty;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.edges.UpdateEdgeNameProperty;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.edges.UpdateEdgePropertyCommand;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.resource.cmds.RefreshEdgeRealizationCommand;
import com.ibm.etools.model2.faces.index.facesconfig.ManagedBeanHandle;
import com.ibm.etools.model2.faces.index.webtools.FacesActionHandle;
import com.ibm.etools.model2.faces.util.FacesChangeCommand;
import com.ibm.etools.model2.faces.util.FacesImageUtility;
import com.ibm.etools.webtools.codebehind.api.CodeBehindUtil;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.common.core.command.IdentityCommand;

/*
 * Composite command that realizes a faces action node (or, for other nodes, removes the page code
 * on undo) and adds realization commands for the faces edges connected to the node.
 */

public class RealizeFacesActionNodeCommand extends CompositeCommand implements IWorkspaceLockMarker {

	/**
	 * Command whose execute and redo do nothing, so it only acts when undone. On undo it removes
	 * the managed bean and page code file that belong to the node's JSP page.
	 */
	public static class RemovePageCode extends AbstractCommand {

		/**
		 * May be null; undo checks for null and does nothing in that case.
		 */
		private final MNode node;

		public RemovePageCode(MNode node) {
			super(ResourceHandler.RemovePageCode);
			this.node = node;
		}

		/**
		 * Cleanup runs only for a realized node whose file is a JSP. The faces config edit and the
		 * page code deletion are independent, so either can happen without the other.
		 */
		protected CommandResult doUndoWithResult(final IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
			if (node != null && node.isRealized()) {
				IFile webPageFile = FacesProvider.getFileForNode(node);
				if (WebProvider.isJSP(webPageFile)) {
					// Both the page code file and the bean name are resolved from the web page
					// file before anything is removed, so the lookups still see the bean in the
					// index.
					IFile pageCodeFile = CodeBehindUtil.getPageCodeFile(webPageFile);
					String managedBeanName = CodeBehindUtil.getManagedBeanName(webPageFile);
					final ManagedBeanHandle managedBeanHandle = FacesImageUtility.getManagedBeanHandle(managedBeanName, webPageFile.getProject());
					// If no bean handle is found, config editing is skipped, but the page code
					// file is still deleted below.
					if (managedBeanHandle != null) {
						Resource res = managedBeanHandle.getManagedBean().eResource();
						IFile facesConfigFile = null;
						if (res != null) {
							facesConfigFile = WorkspaceSynchronizer.getFile(res);
						}
						// The faces config is edited only when the bean's EMF resource maps to a
						// workspace file that exists.
						if (facesConfigFile != null && facesConfigFile.exists()) {

							// The change command is built on the bean's container, and its
							// callback removes that exact bean object from the config's
							// managed-bean list.
							FacesChangeCommand facesChangeCommand = new FacesChangeCommand(managedBeanHandle.getManagedBean().eContainer()) {
								protected boolean doFacesChanges(FacesConfigType facesConfig) {
									facesConfig.getManagedBean().remove(managedBeanHandle.getManagedBean());
									return true;
								}
							};
							// Executed and disposed at once instead of being composed, so this
							// removal is not recorded as a separate undoable child.
							facesChangeCommand.execute();
							facesChangeCommand.dispose();
						}
					}
					if (pageCodeFile != null && pageCodeFile.exists()) {
						try {
							// Forced delete; a CoreException is swallowed, so the undo still
							// reports OK even if the file stays.
							pageCodeFile.delete(true, progressMonitor);
						} catch (CoreException e) {
						}
					}
				}
			}
			// OK is returned on every path, including a null, unrealized or non-JSP node.
			return CommandResult.newOKCommandResult();
		}

		/**
		 * No-op, which keeps execution from touching files; all of this command's work is in the
		 * undo.
		 */
		protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
			return CommandResult.newOKCommandResult();
		}

		protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
			return CommandResult.newOKCommandResult();
		}

		public void dispose() {
			super.dispose();
		}

	}

	/**
	 * Turns the new value into a target path: a String passes through unchanged, and a
	 * FacesActionHandle becomes bean name, a dot and action name (bean "cart", action "checkout"
	 * gives "cart.checkout"). Any other value, including null, gives an empty string.
	 */
	private String getTargetPath(Object newValue) {
		if (newValue instanceof String) {
			return (String) newValue;
		}
		if (newValue instanceof FacesActionHandle) {
			String name = ((FacesActionHandle) newValue).getBeanName() + "." + ((FacesActionHandle) newValue).getActionName();
			return name;
		}
		return "";
	}

	/**
	 * The node's own step is always composed first, so it precedes every edge command in the
	 * composite. With createResource false, no edge commands are added at all.
	 */
	public RealizeFacesActionNodeCommand(TransactionalEditingDomain domain, MNode node, Object newValue, boolean createDuplicates, boolean createResource) {
		super(ResourceHandler.CreateFacesAction);
		String targetPath = getTargetPath(newValue);
		if(FacesProvider.isFacesActionNode(node)) {
			CreateFacesActionNodeResourceCompositeCommand cmd = null;
			if (createResource) {
				cmd = new CreateFacesActionNodeResourceCompositeCommand(node, targetPath);
				compose(cmd);
			} else {
				// Without resource creation, the node's FacesActionHandle and IFile adapters are
				// removed, and an IdentityCommand stands in as the node's step.
				node.removeAdapter(FacesActionHandle.class);
				node.removeAdapter(IFile.class);
				compose(IdentityCommand.INSTANCE);
			}
		} else {
			if(createResource) {
				// For a non-action node, the page code step is added only when resources are
				// created.
				compose(new RemovePageCode(node));
			} else {
				compose(IdentityCommand.INSTANCE);
			}
		}
		// Edges are processed only when resources are being created.
		if (createResource) {
			MEdge edge;
			List inputEdges = node.getInput();
			for (Iterator iter = inputEdges.iterator(); iter.hasNext();) {
				edge = (MEdge) iter.next();
				// An input edge is realized only when its source is already realized and the edge
				// is a faces edge; it uses this node's target path.
				if (edge.getSource().isRealized() && FacesProvider.isFacesEdge(edge)) {
					if (targetPath == null) {
						String path = FacesTargetUtilities.getTargetNodePath(edge.getTarget());
						addEdgeRealizationCommands(domain, edge, path);
					} else {
						addEdgeRealizationCommands(domain, edge, targetPath);
					}
				}
			}
			// Output edges need a realized target, and their path comes from that target node
			// rather than from newValue.
			List outputEdges = node.getOutput();
			for (Iterator iter = outputEdges.iterator(); iter.hasNext();) {
				edge = (MEdge) iter.next();
				if (edge.getTarget().isRealized() && FacesProvider.isFacesEdge(edge)) {
					String path = FacesTargetUtilities.getTargetNodePath(edge.getTarget());
					addEdgeRealizationCommands(domain, edge, path);
				}
			}
		}
	}

	/**
	 * Looks up the item in the source node's compartments that backs the edge, then branches on
	 * edge kind: action invocation, action outcome or page global. Any other edge kind gets only
	 * the closing refresh command.
	 */
	private void addEdgeRealizationCommands(TransactionalEditingDomain domain, MEdge edge, String targetPath) {
		Item item = EdgeGeneratorService.getInstance().getEdgesItem(edge.getSource().getCompartments(), edge);
		if (FacesProvider.isActionInvocationEdge(edge)) {
			if (item != null) {
				NavRuleDescriptor descriptor = new NavRuleDescriptor();
				// The target path is wrapped as a method value expression; the same string becomes
				// the rule's from-action and the edge's action property.
				String action = FacesImageUtility.addMethodValueExpression(targetPath);
				descriptor.setFromAction(action);

				TargetNodeAdapter adapter = new TargetNodeAdapter();
				adapter.setTargetPath(targetPath);
				adapter.setNode(edge.getTarget());
				// When an item already backs the edge, its invocation resource is updated in place
				// to point at the edge's target node.
				UpdateFacesActionInvocationResourceCommand cmd = new UpdateFacesActionInvocationResourceCommand(edge.getSource(), item, descriptor, adapter, null);
				compose(cmd);
				UpdateEdgePropertyCommand updateEdgeProperty = new UpdateEdgePropertyCommand("faces.action.invocation.edge.action.key", edge, new PropertyValueAdapter(action), null, true);
				compose(updateEdgeProperty);
			} else {
				// With no backing item, the edge's item-type property decides which UI command to
				// create in the source page; if it is null or an unknown type, only the refresh is
				// added.
				String property = FacesProvider.getStringProperty("faces.item.type.for.edge", edge);
				if (property != null) {
					if ("com.ibm.etools.model2.diagram.faces.FacesRequestLinkItem".equals(property)) {
						IFile sourceFile = FacesProvider.getFileForNode(edge.getSource());
						String action = FacesImageUtility.addMethodValueExpression(targetPath);
						NavRuleDescriptor descriptor = new NavRuleDescriptor();
						descriptor.setFromAction(action);
						CreateUICommandResourceCommand cmd = new CreateUICommandResourceCommand(sourceFile, false, new UICommandTypeAdapter("com.ibm.etools.model2.diagram.faces.FacesRequestLinkItem"), new CommandExecutionAprover(true), descriptor);
						compose(cmd);
						UpdateEdgePropertyCommand updateEdgeProperty = new UpdateEdgePropertyCommand("faces.action.invocation.edge.action.key", edge, new PropertyValueAdapter(action), null, true);
						compose(updateEdgeProperty);
						// Once the UI command is composed, this removes the item-type property
						// from the edge.
						UpdateEdgePropertyCommand deleteItemType = new UpdateEdgePropertyCommand(null, edge, null, Collections.singleton(property), false);
						compose(deleteItemType);

						// The duplicate index is computed only when the edge is among the source's
						// outputs.
						if (edge.getSource().getOutput().contains(edge)) {
							// Index = number of request-link items in the links compartment with
							// an edge to this target, plus the source's earlier outputs to the
							// same target. For example, two such items plus one earlier output to
							// the same target gives 3.
							int index = 0;
							// Get the sorted items of the links compartment
							Compartment links = WebProvider.getLinksCompartment(edge.getSource());
							List list = links.getSortedItems();
							Item i;
							MEdge e;
							// Count the items of this type that have an edge to this edge's target
							for (Iterator iter = list.iterator(); iter.hasNext();) {
								i = (Item) iter.next();
								if ("com.ibm.etools.model2.diagram.faces.FacesRequestLinkItem".equals(i.getType())) {
									boolean sameTarget = false;
									List itemsEdges = EdgeGeneratorService.getInstance().getItemsEdges(i);
									for (Iterator iterator = itemsEdges.iterator(); iterator.hasNext();) {
										MEdge itemEdge = (MEdge) iterator.next();
										if (edge.getTarget() == itemEdge.getTarget()) {
											sameTarget = true;
											break;
										}
									}
									if (sameTarget) {
										index++;
									}
								}
							}
							// Count earlier outputs of the source that go to the same target
							List outputs = edge.getSource().getOutput();
							// Stops at this edge, so only outputs listed before it add to the
							// index.
							for (Iterator iter = outputs.iterator(); iter.hasNext();) {
								e = (MEdge) iter.next();
								if (edge == e) {
									break;
								} else if (e.getTarget() == edge.getTarget()){
									index++;
								}
							}
							// The count is stored on the edge as a decimal string.
							UpdateDupIndexProperty updateindex = new UpdateDupIndexProperty(domain, edge, Integer.toString(index), null, true);
							compose(updateindex);
						}
					} else if ("com.ibm.etools.model2.diagram.faces.FacesActionInvocationItem".equals(property)) {
						IFile sourceFile = FacesProvider.getFileForNode(edge.getSource());
						String action = FacesImageUtility.addMethodValueExpression(targetPath);
						NavRuleDescriptor descriptor = new NavRuleDescriptor();
						descriptor.setFromAction(action);
						CreateUICommandResourceCommand cmd = new CreateUICommandResourceCommand(sourceFile, false, new UICommandTypeAdapter("com.ibm.etools.model2.diagram.faces.FacesActionInvocationItem"), new CommandExecutionAprover(true), descriptor);
						compose(cmd);
						UpdateEdgePropertyCommand updateEdgeProperty = new UpdateEdgePropertyCommand("faces.action.invocation.edge.action.key", edge, new PropertyValueAdapter(action), null, true);
						compose(updateEdgeProperty);
						UpdateEdgePropertyCommand deleteItemType = new UpdateEdgePropertyCommand(null, edge, null, Collections.singleton(property), false);
						compose(deleteItemType);

						if (edge.getSource().getOutput().contains(edge)) {
							int index = 0;
							// Get the sorted items of the links compartment
							Compartment links = WebProvider.getLinksCompartment(edge.getSource());
							List list = links.getSortedItems();
							Item i;
							MEdge e;
							// Count the items of this type that have an edge to this edge's target
							for (Iterator iter = list.iterator(); iter.hasNext();) {
								i = (Item) iter.next();
								// Only action-invocation items are counted here, so request-link
								// items to the same target don't raise this index.
								if ("com.ibm.etools.model2.diagram.faces.FacesActionInvocationItem".equals(i.getType())) {
									boolean sameTarget = false;
									List itemsEdges = EdgeGeneratorService.getInstance().getItemsEdges(i);
									for (Iterator iterator = itemsEdges.iterator(); iterator.hasNext();) {
										MEdge itemEdge = (MEdge) iterator.next();
										if (edge.getTarget() == itemEdge.getTarget()) {
											sameTarget = true;
											break;
										}
									}
									if (sameTarget) {
										index++;
									}
								}
							}
							// Count earlier outputs of the source that go to the same target
							List outputs = edge.getSource().getOutput();
							for (Iterator iter = outputs.iterator(); iter.hasNext();) {
								e = (MEdge) iter.next();
								if (edge == e) {
									break;
								} else if (e.getTarget() == edge.getTarget()) {
									index++;
								}
							}
							// Stores the action-invocation index as a decimal string, the same way
							// as the request-link branch.
							UpdateDupIndexProperty updateindex = new UpdateDupIndexProperty(domain, edge, Integer.toString(index), null, true);
							compose(updateindex);
						}
					}
				}
			}
		} else if (FacesProvider.isActionOutcomeEdge(edge)) {
			// An outcome edge with an item updates that item's navigation rule. Without an item, a
			// new rule is created and the edge itself is passed in.
			if(item != null) {
				UpdateNavigationRuleResourceCommand cmd = new UpdateNavigationRuleResourceCommand(edge.getSource(), item, new TargetNodeAdapter(null, targetPath), null, new CommandExecutionAprover(true));
				compose(cmd);
			} else {
				MNode source = edge.getSource();
				CreateFacesActionNavigationRuleCommand cmd = new CreateFacesActionNavigationRuleCommand(source, null, new TargetNodeAdapter(null, targetPath), edge, new CommandExecutionAprover(true));
				compose(cmd);
			}
		} else if (FacesProvider.isPageGlobalEdge(edge)) {
			// The edge's name is set to the target path first, whichever item branch follows.
			UpdateEdgeNameProperty updateEdgeProperties = new UpdateEdgeNameProperty(domain, edge, targetPath, null, true);
			compose(updateEdgeProperties);
			if (item != null) {
				// A page code outcome item has its navigation rule updated. Other items get a new
				// page-code navigation rule, typed by the edge's item-type property or, if that is
				// null, by the outcome sub-item type.
				if (FacesProvider.isPageCodeOutcomeItem(item)) {
					UpdateNavigationRuleResourceCommand cmd = new UpdateNavigationRuleResourceCommand(edge.getSource(), item, new TargetNodeAdapter(null, targetPath), null, new CommandExecutionAprover(true));
					compose(cmd);
				} else {
					String property = FacesProvider.getStringProperty("faces.item.type.for.edge", edge);
					if (property != null) {
						IFile sourceFile = FacesProvider.getFileForNode(edge.getSource());
						CreatePageCodeNavigationRuleCommand cmd = new CreatePageCodeNavigationRuleCommand(domain, edge.getSource(), item, new TargetNodeAdapter(null, targetPath), sourceFile, new IAdapterProxy(edge), new UICommandTypeAdapter(property), new CommandExecutionAprover(true));
						compose(cmd);
					} else {
						IFile sourceFile = FacesProvider.getFileForNode(edge.getSource());
						CreatePageCodeNavigationRuleCommand cmd = new CreatePageCodeNavigationRuleCommand(domain, edge.getSource(), item, new TargetNodeAdapter(null, targetPath), sourceFile, new IAdapterProxy(edge), new UICommandTypeAdapter("com.ibm.etools.model2.diagram.faces.PageCodeOutcomeSubItem"), new CommandExecutionAprover(true));
						compose(cmd);
					}
				}
			} else {
				// With no backing item, the same creation runs with a null item, using the same
				// rule for choosing the UI command type.
				String property = FacesProvider.getStringProperty("faces.item.type.for.edge", edge);
				if (property != null) {
					IFile sourceFile = FacesProvider.getFileForNode(edge.getSource());
					CreatePageCodeNavigationRuleCommand cmd = new CreatePageCodeNavigationRuleCommand(domain, edge.getSource(), item, new TargetNodeAdapter(null, targetPath), sourceFile, new IAdapterProxy(edge), new UICommandTypeAdapter(property), new CommandExecutionAprover(true));
					compose(cmd);
				} else {
					IFile sourceFile = FacesProvider.getFileForNode(edge.getSource());
					CreatePageCodeNavigationRuleCommand cmd = new CreatePageCodeNavigationRuleCommand(domain, edge.getSource(), item, new TargetNodeAdapter(null, targetPath), sourceFile, new IAdapterProxy(edge), new UICommandTypeAdapter("com.ibm.etools.model2.diagram.faces.PageCodeOutcomeSubItem"), new CommandExecutionAprover(true));
					compose(cmd);
				}
			}
		}
		// Composed after all of this edge's commands, so the refresh runs after them during
		// execution.
		compose(new RefreshEdgeRealizationCommand(edge));
		Debug.noop();
	}
}
