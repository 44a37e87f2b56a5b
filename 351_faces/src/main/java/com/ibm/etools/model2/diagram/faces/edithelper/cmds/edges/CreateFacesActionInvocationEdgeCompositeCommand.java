/*
 * Assembles, at construction time, the ordered commands that create a faces action invocation edge
 * and update its resources. The edge command is composed first and, when it runs, fills in
 * approvers, a target adapter, an edge adapter and an edge proxy; the commands composed after it
 * are handed these same instances. For a new edge the chain creates the UI command resource,
 * deletes the edges collected for replacement and, when the source item has a link handle, updates
 * the invocation resource. When the request names no Item or MNode source, nothing is composed.
 */
package com.ibm.etools.model2.diagram.faces.edithelper.cmds.edges;

import com.ibm.etools.diagram.model.internal.commands.IWorkspaceLockMarker;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.model2.diagram.faces.edithelper.cmds.NavRuleDescriptor;
import com.ibm.etools.model2.diagram.faces.edithelper.cmds.TargetNodeAdapter;
import com.ibm.etools.model2.diagram.faces.edithelper.cmds.UICommandTypeAdapter;
import com.ibm.etools.model2.diagram.faces.providers.FacesProvider;
import com.ibm.etools.model2.diagram.faces.resource.cmds.items.CreateUICommandResourceAndEdgePropertiesCommand;
import com.ibm.etools.model2.diagram.faces.resource.cmds.items.UpdateFacesActionInvocationResourceAndEdgePropertiesCommand;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.EdgeAdapter;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.IAdapterProxy;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.resource.cmds.DeleteEdgesCommand;
import com.ibm.etools.model2.faces.util.FacesImageUtility;
import com.ibm.etools.model2.webtools.handles.LinkHandle;

import org.eclipse.core.resources.IFile;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;

public class CreateFacesActionInvocationEdgeCompositeCommand extends CompositeCommand implements IWorkspaceLockMarker{
	
	/**
	 * Reads the action name from the target adapter's node at call time, so it gives the value the
	 * edge command stored there and not one from construction.
	 */
	private static class TargetNodeToNavRuleDescriptorBridge extends NavRuleDescriptor{
		private final TargetNodeAdapter targetNodeAdapter;
		
		public TargetNodeToNavRuleDescriptorBridge(TargetNodeAdapter targetNodeAdapter) {
			this.targetNodeAdapter = targetNodeAdapter;
		}
		
		public String getFromAction() {
			String fromAction = FacesProvider.getStringProperty("faces.action.node.name", targetNodeAdapter.getNode());
			fromAction = FacesImageUtility.addMethodValueExpression(fromAction);
			return fromAction;
		}
	}
	
	
	/**
	 * The source node is taken from an Item's node or from the MNode itself; any other source
	 * leaves the composite empty.
	 */
	public CreateFacesActionInvocationEdgeCompositeCommand(String label, CreateRelationshipRequest request) {
		super(label);
		MNode source = null;
		if(request.getSource() instanceof Item){
			source = ((Item) request.getSource()).getNode();
		} 
		else if(request.getSource() instanceof MNode){
			source = (MNode) request.getSource();
		}
		if (null != source) {
			// Created once here and shared by every composed command, so flags and edges set
			// during one command's execution can be reached by the later ones.
			TargetNodeAdapter targetAdapter = new TargetNodeAdapter();
			CommandExecutionAprover createAprover = new CommandExecutionAprover();
			CommandExecutionAprover updateAprover = new CommandExecutionAprover();
			IAdapterProxy edgeProxy = new IAdapterProxy();
			EdgeAdapter edgeAdapter = new EdgeAdapter();
			compose(new CreateFacesActionInvocationEdgeCommand(label, request, createAprover, updateAprover, targetAdapter,
					edgeAdapter, edgeProxy));	
			Boolean isExisting = (Boolean)request.getParameter("existing edge");
			if(isExisting != null && isExisting.booleanValue()){
				compose(new CreateFacesActionInvocationEdgeCommand(label, request, createAprover, updateAprover, targetAdapter,
						edgeAdapter, edgeProxy));	
			}
			else{
			// Without a selected item type, the UI command type defaults to the page code outcome
			// sub item.
			UICommandTypeAdapter createType = new UICommandTypeAdapter();
			IElementType selectedType = (IElementType) request
					.getParameter("Selected Item Type Parameter Key");
			if (null == selectedType) {
				createType.setUICommandType("com.ibm.etools.model2.diagram.faces.PageCodeOutcomeSubItem");
			} else {
				createType.setUICommandType(selectedType.getId());
			}
			IFile sourceFile = WebProvider
					.getFileForNode(source);
			// Gives the create command its action name through the target adapter instead of a
			// fixed value.
			TargetNodeToNavRuleDescriptorBridge createDescriptor = new TargetNodeToNavRuleDescriptorBridge(targetAdapter);
			compose(new CreateUICommandResourceAndEdgePropertiesCommand(request.getEditingDomain(), 
					sourceFile,
					true,
					createType,
					createAprover,
					createDescriptor,
					edgeProxy));
			
			// Runs after resource creation and deletes whatever edges the edge command handed to
			// the shared edge adapter.
			compose(new DeleteEdgesCommand(edgeAdapter));
			
			// The update command is composed only when the source node item adapts to the faces
			// action link handle.
			NodeItem sourceItem = (NodeItem) request.getParameter("source node item");
			if (null != sourceItem) {
				Class handleClass = linkHandleClass;
				if (handleClass == null) {
					try {
						handleClass = Class
								.forName("com.ibm.etools.model2.faces.index.webtools.LinkToFacesActionHandle");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					linkHandleClass = handleClass;
				}
				LinkHandle handle = (LinkHandle) sourceItem
						.getAdapter(handleClass);
				if (null != handle) {
					compose(new UpdateFacesActionInvocationResourceAndEdgePropertiesCommand(request.getEditingDomain(),
							source, 
							sourceItem,
							new NavRuleDescriptor(),
							targetAdapter,
							null,
							updateAprover,
							edgeProxy));
				}
			}
			}
		}
		
		
	}
	
	/**
	 * Lazily filled cache for the handle class, separate from the edge command's cache.
	 */
	static Class linkHandleClass;
}
