/*
 * Builds the command chain for creating a page code outcome edge and wires shared holders between
 * its steps. CreatePageCodeOutcomeEdgeCommand runs first and fills the EdgeAdapter, IAdapterProxy,
 * TargetNodeAdapter and the two approvers. For a new edge, the chain then makes sure page code
 * exists for the source file and deletes the edges collected for retargeting. It also adds
 * navigation rule create and update commands, which proceed only if the first command approved
 * them. For an existing edge, only the first command is composed.
 */
package com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds.edges;

import com.ibm.etools.diagram.model.internal.commands.IWorkspaceLockMarker;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds.TargetNodeAdapter;
import com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds.UICommandTypeAdapter;
import com.ibm.etools.model2.diagram.faces.internal.resource.cmds.CreatePageCodeCommand;
import com.ibm.etools.model2.diagram.faces.internal.resource.cmds.items.CreatePageCodeNavigationRuleCommand;
import com.ibm.etools.model2.diagram.faces.internal.resource.cmds.items.UpdateNavigationRuleResourceCommand;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.EdgeAdapter;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.IAdapterProxy;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.internal.resource.cmds.DeleteEdgesCommand;

import org.eclipse.core.resources.IFile;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;

public class CreatePageCodeOutcomeEdgeCompositeCommand extends CompositeCommand implements IWorkspaceLockMarker {
	
	/**
	 * Constructor
	 * @param label
	 */
	public CreatePageCodeOutcomeEdgeCompositeCommand(String label, CreateRelationshipRequest request) {
		super(label);
		
		
		// The source node is taken from an item's owning node or from a node source; any other
		// kind of source leaves it null.
		MNode source = null;
		
		if(request.getSource() instanceof Item){
			source = ((Item)request.getSource()).getNode();
		}else if (request.getSource() instanceof MNode){
			source = (MNode)request.getSource();
		}
		

		// These holders are empty here and are filled only when the first composed command
		// executes, not at construction.
		EdgeAdapter adapter = new EdgeAdapter();
		IAdapterProxy edgeProxy = new IAdapterProxy();
		TargetNodeAdapter targetNodeAdapter = new TargetNodeAdapter();		

		//command for retargetting items nodes and direct editing target property when the source is a page or a subItem
		//the create aprover is called in this command
		CommandExecutionAprover createAprover = new CommandExecutionAprover();
		CommandExecutionAprover updateAprover = new CommandExecutionAprover();
		// Composed first because every later command reads what it stores.
		compose(new CreatePageCodeOutcomeEdgeCommand(label, request, adapter, edgeProxy, targetNodeAdapter, createAprover, updateAprover));
		
		
		//create page code if it doesn't exist and the action to appropriately reflect model changes
		IFile file = WebProvider.getFileForNode(source);
		
		//check whether this command is executed for an existing edge case
		Boolean isExisting = (Boolean) request.getParameter("existing edge");
		if (isExisting != null && isExisting){
			//Nothing to do here!
		}else{
			// Page code is created only for a file that exists.
			if (file != null && file.exists()){
				compose(new CreatePageCodeCommand(file));
			}
			// Deletes whatever edges the first command placed in the adapter, and is composed even
			// when none end up collected.
			compose(new DeleteEdgesCommand(adapter));
			
			
	
			// The source item for the rule commands comes from a request parameter, not from
			// request.getSource().
			Item sourceItem = (Item) request.getParameter("source node item");

			//create navigation rule command
			IElementType itemType = (IElementType) request.getParameter("Selected Item Type Parameter Key");
			// The create rule command is composed only when an item type was chosen, and it
			// proceeds only if createAprover was switched on.
			if (itemType != null){
				final String iType = itemType.getId();
				compose(
						new CreatePageCodeNavigationRuleCommand(request.getEditingDomain() , source, sourceItem, targetNodeAdapter, file, edgeProxy, new UICommandTypeAdapter(iType), createAprover)
						);
			}
			if (sourceItem != null){
				// Composed for any source item given in the parameters; it does its work only if
				// updateAprover was switched on.
				compose(new UpdateNavigationRuleResourceCommand(source, sourceItem, targetNodeAdapter, null, updateAprover));
			}				
			
			
			
		}
		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gmf.runtime.common.core.command.CompositeCommand#canExecute()
	 */
	@Override
	public boolean canExecute() {
		// Adds no checks of its own beyond the composite's.
		return super.canExecute();
	}	
}
