/*
 * Builds one composite command that gives a diagram node its workspace resources and then realizes
 * each faces edge joining that node to an already realized neighbour. The constructor picks a
 * node-level command first, then walks input and output edges and calls addEdgeRealizationCommands
 * for each qualifying edge. That method branches on the edge kind (action invocation, action
 * outcome or page-global) and composes resource, navigation-rule and edge-property commands,
 * always ending with a refresh of the edge. getTargetPath turns the new value into the path string
 * used by those commands. The nested RemovePageCode changes nothing on execute or redo and, on
 * undo, removes the page's managed bean and page code file.
 */
package com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds.nodes;

import com.ibm.etools.diagram.model.internal.Debug;
import com.ibm.etools.diagram.model.internal.commands.IWorkspaceLockMarker;
import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.jsf.pagecode.api.CodeBehindUtil;
import com.ibm.etools.model2.diagram.faces.internal.FacesChangeCommand;
import com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds.FacesTargetUtilities;
import com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds.NavRuleDescriptor;
import com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds.TargetNodeAdapter;
import com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds.UICommandTypeAdapter;
import com.ibm.etools.model2.diagram.faces.internal.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.model2.diagram.faces.internal.resource.cmds.items.CreateFacesActionNavigationRuleCommand;
import com.ibm.etools.model2.diagram.faces.internal.resource.cmds.items.CreatePageCodeNavigationRuleCommand;
import com.ibm.etools.model2.diagram.faces.internal.resource.cmds.items.CreateUICommandResourceCommand;
import com.ibm.etools.model2.diagram.faces.internal.resource.cmds.items.UpdateFacesActionInvocationResourceCommand;
import com.ibm.etools.model2.diagram.faces.internal.resource.cmds.items.UpdateNavigationRuleResourceCommand;
import com.ibm.etools.model2.diagram.faces.internal.resource.cmds.nodes.CreateFacesActionNodeResourceCompositeCommand;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.IAdapterProxy;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.PropertyValueAdapter;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.edges.UpdateDupIndexProperty;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.edges.UpdateEdgeNameProperty;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.edges.UpdateEdgePropertyCommand;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.internal.resource.cmds.RefreshEdgeRealizationCommand;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.web.WebUtil;
import com.ibm.etools.references.web.faces.FacesAction;
import com.ibm.etools.references.web.faces.FacesLinkUtil;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.common.core.command.IdentityCommand;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigPackage;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanType;

public class RealizeFacesActionNodeCommand extends CompositeCommand implements IWorkspaceLockMarker {

	/**
	 * When createResource is false, no edge commands are composed at all; a faces action node only
	 * loses its FacesAction and IFile adapters, and other nodes get an identity command so the
	 * composite is never empty.
	 */
	public RealizeFacesActionNodeCommand(TransactionalEditingDomain domain, MNode node, Object newValue,
			boolean createDuplicates, boolean createResource) {
		super(ResourceHandler.CreateFacesAction);
		// getTargetPath returns an empty string rather than null for values it does not recognise,
		// so targetPath is never null here.
		String targetPath = getTargetPath(newValue);
		if (FacesProvider.isFacesActionNode(node)) {
			if (createResource) {
				CreateFacesActionNodeResourceCompositeCommand cmd = new CreateFacesActionNodeResourceCompositeCommand(
						node, targetPath);
				compose(cmd);
			} else {
				node.removeAdapter(FacesAction.class);
				node.removeAdapter(IFile.class);
				compose(IdentityCommand.INSTANCE);
			}
		} else {
			if (createResource) {
				// RemovePageCode has no effect when run; its work happens only if this composite
				// is undone, when it removes the page code created for the node.
				compose(new RemovePageCode(node));
			} else {
				compose(IdentityCommand.INSTANCE);
			}
		}
		if (createResource) {
			// For input edges the realized node is the target, so the path derived from newValue
			// is passed unless it is null; edges from unrealized sources or non-faces edges are
			// skipped.
			List<MEdge> inputEdges = node.getInput();
			for (Iterator<MEdge> iter = inputEdges.iterator(); iter.hasNext();) {
				MEdge edge = (MEdge) iter.next();
				if (edge.getSource().isRealized()) {
					if (FacesProvider.isFacesEdge(edge)) {
						if (targetPath == null) {
							String path = FacesTargetUtilities.getTargetNodePath(edge.getTarget());
							addEdgeRealizationCommands(domain, edge, path);
						} else {
							addEdgeRealizationCommands(domain, edge, targetPath);
						}
					}
				}
			}

			// For output edges the realized node is the source, so each edge gets the path of its
			// own target node rather than the node's new path; only edges to realized targets are
			// handled.
			List<MEdge> outputEdges = node.getOutput();
			for (Iterator<MEdge> iter = outputEdges.iterator(); iter.hasNext();) {
				MEdge edge = (MEdge) iter.next();
				if (edge.getTarget().isRealized()) {
					if (FacesProvider.isFacesEdge(edge)) {
						String path = FacesTargetUtilities.getTargetNodePath(edge.getTarget());
						addEdgeRealizationCommands(domain, edge, path);
					}
				}
			}
		}
	}
	
	/**
	 * Composes the commands that realize one edge, choosing them by edge kind and by whether the
	 * source node already has an item for this edge; an edge of none of the three kinds still gets
	 * the final refresh command.
	 */
	private void addEdgeRealizationCommands(TransactionalEditingDomain domain, MEdge edge, String targetPath)
	{
		// item is null when the source's compartments hold no item generated for this edge; the
		// branches below then fall back on the edge's "faces.item.type.for.edge" property to
		// decide what to create.
		Item item = EdgeGeneratorService.getInstance().getEdgesItem(
				edge.getSource().getCompartments(), edge);
		if (FacesProvider.isActionInvocationEdge(edge)) {
			
			
			if(item != null) {
				NavRuleDescriptor descriptor = new NavRuleDescriptor();
				// The result of BindingUtil.makeVbl on targetPath is used both as the navigation
				// rule's from-action and as the edge's action property, so the two hold the same
				// string.
				String action =BindingUtil.makeVbl(targetPath);
				descriptor.setFromAction(action);
				
				TargetNodeAdapter adapter = new TargetNodeAdapter();
				adapter.setTargetPath(targetPath);
				adapter.setNode(edge.getTarget());
				
		
				UpdateFacesActionInvocationResourceCommand cmd = new UpdateFacesActionInvocationResourceCommand(
						edge.getSource(),
						item,
						descriptor,
						adapter,
						null);
				compose(cmd);
				UpdateEdgePropertyCommand updateEdgeProperty = 
					new UpdateEdgePropertyCommand("faces.action.invocation.edge.action.key", 
							edge, 
							new PropertyValueAdapter(action), 
							null, true);
				compose(updateEdgeProperty);
			}
			else {			
				// Only the two item-type values tested below lead to commands; a null or any other
				// value leaves just the refresh composed at the end.
				String property = (String)WebProvider.getStringProperty("faces.item.type.for.edge", edge);	
				if(property != null) {					
					if("com.ibm.etools.model2.diagram.faces.FacesRequestLinkItem".equals(property)) {
						IFile sourceFile = WebProvider.getFileForNode(edge.getSource());
						String action =BindingUtil.makeVbl(targetPath);
						NavRuleDescriptor descriptor = new NavRuleDescriptor();
						descriptor.setFromAction(action);
						// Creates a new request-link UI command in the source node's file,
						// carrying the from-action descriptor built above.
						CreateUICommandResourceCommand cmd = new CreateUICommandResourceCommand(
								sourceFile, 
								false, 
								new UICommandTypeAdapter("com.ibm.etools.model2.diagram.faces.FacesRequestLinkItem"), 
								new CommandExecutionAprover(true),
								descriptor);
						compose(cmd);												
						UpdateEdgePropertyCommand updateEdgeProperty = 
							new UpdateEdgePropertyCommand("faces.action.invocation.edge.action.key", 
									edge, 
									new PropertyValueAdapter(action), 
									null, true);
						compose(updateEdgeProperty);		
						
						UpdateEdgePropertyCommand deleteItemType = 
							new UpdateEdgePropertyCommand(null, 
									edge, 
									null, 
									Collections.singleton(property), false);
						compose(deleteItemType);
						
						// The duplicate index is computed only when this edge is in its source's
						// output list; otherwise no index update is composed.
						if(edge.getSource().getOutput().contains(edge)){

							// index counts request-link items in the source's links compartment
							// that already have an edge to this edge's target, plus earlier output
							// edges of the source with the same target; for example two such items
							// and one earlier edge to page B give index 3.
							int index = 0;
							Compartment links = WebProvider.getLinksCompartment(edge.getSource());
							List<NodeItem> list = links.getSortedItems();

							for (Iterator<NodeItem> iter = list.iterator(); iter.hasNext();){
								Item i = (Item)iter.next();
								if ("com.ibm.etools.model2.diagram.faces.FacesRequestLinkItem".equals(i.getType())){

									boolean sameTarget = false;			
									List<MEdge> itemsEdges = EdgeGeneratorService.getInstance().getItemsEdges(i);
									for (Iterator<MEdge> iterator = itemsEdges.iterator(); iterator.hasNext();) {
										MEdge itemEdge = (MEdge) iterator.next();
										if(edge.getTarget() == itemEdge.getTarget()){
											sameTarget = true;
											// Stopping at the first match makes an item count once
											// even if several of its edges lead to the same
											// target.
											break;
										}
									}

									if(sameTarget){
										index++;
									}
								}
							}

							List<MEdge> outputs = edge.getSource().getOutput();
							// Only output edges ahead of this one in the source's list are
							// counted, since the loop breaks on reaching this edge.
							for (Iterator<MEdge> iter = outputs.iterator(); iter.hasNext();) {
								MEdge e = (MEdge) iter.next();
								if(edge == e){
									break;
								}

								if(e.getTarget()==edge.getTarget()){
									index++;
								}
							}

							// The index is stored on the edge as a decimal string.
							UpdateDupIndexProperty updateindex=new UpdateDupIndexProperty(domain,edge,Integer.toString(index),null,true);
							compose(updateindex);	

						}
					}	
					else if ("com.ibm.etools.model2.diagram.faces.FacesActionInvocationItem".equals(property)) {
						IFile sourceFile = WebProvider.getFileForNode(edge.getSource());
						String action =BindingUtil.makeVbl(targetPath);
						NavRuleDescriptor descriptor = new NavRuleDescriptor();
						descriptor.setFromAction(action);
						CreateUICommandResourceCommand cmd = new CreateUICommandResourceCommand(
								sourceFile, 
								false, 
								new UICommandTypeAdapter("com.ibm.etools.model2.diagram.faces.FacesActionInvocationItem"), 
								new CommandExecutionAprover(true),
								descriptor);
						compose(cmd);												
						UpdateEdgePropertyCommand updateEdgeProperty = 
							new UpdateEdgePropertyCommand("faces.action.invocation.edge.action.key", 
									edge, 
									new PropertyValueAdapter(action), 
									null, true);
						compose(updateEdgeProperty);		
						
						UpdateEdgePropertyCommand deleteItemType = 
							new UpdateEdgePropertyCommand(null, 
									edge, 
									null, 
									Collections.singleton(property), false);
						compose(deleteItemType);
						
						if(edge.getSource().getOutput().contains(edge)){

							int index = 0;
							Compartment links = WebProvider.getLinksCompartment(edge.getSource());
							List<NodeItem> list = links.getSortedItems();

							for (Iterator<NodeItem> iter = list.iterator(); iter.hasNext();){
								Item i = (Item)iter.next();
								if ("com.ibm.etools.model2.diagram.faces.FacesActionInvocationItem".equals(i.getType())){

									boolean sameTarget = false;			
									List<MEdge> itemsEdges = EdgeGeneratorService.getInstance().getItemsEdges(i);
									for (Iterator<MEdge> iterator = itemsEdges.iterator(); iterator.hasNext();) {
										MEdge itemEdge = (MEdge) iterator.next();
										if(edge.getTarget() == itemEdge.getTarget()){
											sameTarget = true;
											break;
										}
									}

									if(sameTarget){
										index++;
									}
								}
							}

							List<MEdge> outputs = edge.getSource().getOutput();
							for (Iterator<MEdge> iter = outputs.iterator(); iter.hasNext();) {
								MEdge e = (MEdge) iter.next();
								if(edge == e){
									break;
								}

								if(e.getTarget()==edge.getTarget()){
									index++;
								}
							}

							UpdateDupIndexProperty updateindex=new UpdateDupIndexProperty(domain,edge,Integer.toString(index),null,true);
							compose(updateindex);	

						}
					}
				}
			}
		}
		else if (FacesProvider.isActionOutcomeEdge(edge)) {
			// With an existing item the navigation rule is retargeted to targetPath; without one a
			// new rule is created on the source node, with the edge passed to the create command.
			if(item != null) {
				UpdateNavigationRuleResourceCommand cmd = new UpdateNavigationRuleResourceCommand(
						edge.getSource(),
						item,
						new TargetNodeAdapter(null, targetPath),
						null,
						new CommandExecutionAprover(true));
				compose(cmd);	
			}
			else {
				MNode source = edge.getSource();
				CreateFacesActionNavigationRuleCommand cmd = 
					new CreateFacesActionNavigationRuleCommand(
							source, 
							null, 
							new TargetNodeAdapter(null, targetPath), 
							edge, 
							new CommandExecutionAprover(true));
				compose(cmd);
			}
		}	
		else if (FacesProvider.isPageGlobalEdge(edge))
		{
			// Update the edge label
			UpdateEdgeNameProperty updateEdgeProperties = new UpdateEdgeNameProperty(domain, edge, targetPath, null, true);
			compose(updateEdgeProperties);

			if(item != null) {
				// An existing page-code outcome item is updated in place; any other item leads to
				// a new navigation rule created through CreatePageCodeNavigationRuleCommand.
				if(FacesProvider.isPageCodeOutcomeItem( item ))
				{
					UpdateNavigationRuleResourceCommand cmd = new UpdateNavigationRuleResourceCommand(
							edge.getSource(),
							item,
							new TargetNodeAdapter(null, targetPath),
							null,
							new CommandExecutionAprover(true));
					compose(cmd);					
				}
				else //Not a PageCode Outcome Item, but maybe a PageCode Item
				{
					// The UI command type comes from the edge's item-type property when it is set,
					// otherwise PageCodeOutcomeSubItem is used.
					String property = (String)WebProvider.getStringProperty("faces.item.type.for.edge", edge);
					if(property != null)//this is a PageCode Item, not an Item
					{
						IFile sourceFile = WebProvider.getFileForNode(edge.getSource());
						
						CreatePageCodeNavigationRuleCommand cmd = new CreatePageCodeNavigationRuleCommand(domain,
								edge.getSource(), 
								item, 
								new TargetNodeAdapter(null, targetPath), 
								sourceFile,
								new IAdapterProxy(edge),
								new UICommandTypeAdapter(property),
								new CommandExecutionAprover(true));
						compose(cmd);
					}
					else
					{
						IFile sourceFile = WebProvider.getFileForNode(edge.getSource());
						
						CreatePageCodeNavigationRuleCommand cmd = new CreatePageCodeNavigationRuleCommand(domain,
								edge.getSource(), 
								item, 
								new TargetNodeAdapter(null, targetPath), 
								sourceFile,
								new IAdapterProxy(edge),
								new UICommandTypeAdapter("com.ibm.etools.model2.diagram.faces.PageCodeOutcomeSubItem"),
								new CommandExecutionAprover(true));
						compose(cmd);
					}
				}
			}
			else
			{
				// Same choice of UI command type as above, but here item is null and is passed as
				// null to the create command.
				String property = (String)WebProvider.getStringProperty("faces.item.type.for.edge", edge);
				if(property != null)//this is a PageCode Item, not an Item
				{
					IFile sourceFile = WebProvider.getFileForNode(edge.getSource());
					
					CreatePageCodeNavigationRuleCommand cmd = new CreatePageCodeNavigationRuleCommand(domain,
							edge.getSource(), 
							item, 
							new TargetNodeAdapter(null, targetPath), 
							sourceFile,
							new IAdapterProxy(edge),
							new UICommandTypeAdapter(property),
							new CommandExecutionAprover(true));
					compose(cmd);
				}
				else
				{
					IFile sourceFile = WebProvider.getFileForNode(edge.getSource());
					
					CreatePageCodeNavigationRuleCommand cmd = new CreatePageCodeNavigationRuleCommand(domain,
							edge.getSource(), 
							item, 
							new TargetNodeAdapter(null, targetPath), 
							sourceFile,
							new IAdapterProxy(edge),
							new UICommandTypeAdapter("com.ibm.etools.model2.diagram.faces.PageCodeOutcomeSubItem"),
							new CommandExecutionAprover(true));
					compose(cmd);
				}
			}
		} 
		// Composed after the kind-specific commands for every edge, so it runs once those have
		// been applied.
		compose(new RefreshEdgeRealizationCommand(edge));
		
		Debug.noop();
	}
	/**
	 * Maps newValue to a path: a String is returned unchanged, a FacesAction becomes bean name,
	 * dot, action name (bean "pc_Index" with action "doSave" gives "pc_Index.doSave"), an IFile
	 * becomes its document-root-relative path, and anything else, including a file with no such
	 * path, gives "".
	 */
	private String getTargetPath(Object newValue) {
		if (newValue instanceof String){
			return (String) newValue ;
		}
		else if (newValue instanceof FacesAction) {
			String name = ((FacesAction)newValue).getBeanName() +"." + ((FacesAction)newValue).getActionName();
			return name;			
		}
		else if (newValue instanceof IFile) {
			IPath path = WebUtil.getDocumentRootRelativePath((IFile)newValue);
			if (path != null) {
				return path.toString();
			}
		}
		return "";
	}

	
	/**
	 * Execute and redo only report OK; undo does the work, removing the managed bean entry and the
	 * page code file of the node's JSP.
	 */
	public static class RemovePageCode extends AbstractCommand
	{
		private final MNode node;

		public RemovePageCode(MNode node) 
		{
			super(ResourceHandler.RemovePageCode);
			this.node = node;
		}

		public void dispose() {
			super.dispose();
		}

		protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
			
			return CommandResult.newOKCommandResult();
			
		}

		protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
			return CommandResult.newOKCommandResult();
		}

		protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
			
			// Each guard below that fails simply ends with an OK result: the node must be
			// realized, its file a JSP, its page code file known and its managed bean name set.
			if(node!=null && node.isRealized()) {
				IFile webPageFile = WebProvider.getFileForNode(node);
				if(WebProvider.isJSP(webPageFile)) {
					IFile pageCodeFile = CodeBehindUtil.getPageCodeFile(webPageFile);
					if(pageCodeFile!=null) {
						
						String managedBeanName = CodeBehindUtil.getManagedBeanName(webPageFile);
						if(managedBeanName!=null) {
							// The managed bean is looked up by name in the JSP's project, and its
							// link's container resource is taken as the faces config file holding
							// the bean.
							final ILink managedBeanHandle = FacesLinkUtil.getManagedBeanLink(managedBeanName, webPageFile.getProject());
							if(managedBeanHandle!=null) {
								final IFile facesConfigFile = (IFile) managedBeanHandle.getContainer().getResource();
								
								if(facesConfigFile!=null && facesConfigFile.exists()) {
									
									// The change finds the ManagedBeanType that matches the link
									// inside the faces config model and removes it from the list
									// of managed beans.
									FacesChangeCommand.FacesChanges changes = new FacesChangeCommand.FacesChanges() {

										protected boolean doFacesChanges (FacesConfigType facesConfig)
										{
											ManagedBeanType type = (ManagedBeanType) FacesLinkUtil.getCorrespondingEObject(FacesConfigPackage.eINSTANCE.getManagedBeanType(), facesConfig, managedBeanHandle);
											facesConfig.getManagedBean().remove(type);
											return true;
										}
										
									};
									// The faces change is executed and disposed at once inside
									// this undo, not composed into this command, so it is not
									// itself tracked as a child command.
									FacesChangeCommand facesChangeCommand = FacesChangeCommand.getFacesCommand(facesConfigFile, changes, true);
									facesChangeCommand.execute();
									facesChangeCommand.dispose();
								}
							}
							
							// This deletion depends only on a managed bean name having been found;
							// it still happens when the bean link or the faces config file is
							// missing.
							if(pageCodeFile.exists()) 
							{
								try {
									// The true flag forces deletion even if the file is out of
									// sync with the file system; a CoreException is swallowed so
									// undo still returns an OK result.
									pageCodeFile.delete(true, progressMonitor);
								} catch (CoreException e) {
									// deletion failure is ignored
								}
							}
						}
						
					}
					
				}
				
				
			}
			
			return CommandResult.newOKCommandResult();
		}		
	};
}
