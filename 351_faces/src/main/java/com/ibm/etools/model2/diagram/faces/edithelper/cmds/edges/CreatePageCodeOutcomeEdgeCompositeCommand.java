/*
 * Builds the undoable command for drawing an outcome edge from a page-code source, and for a new
 * edge adds follow-up commands that create the page code, delete edges, create a navigation rule
 * and update the navigation rule resource. The adapters, proxy and the two approvers are created
 * once and passed both to the edge command and to the follow-up commands, which is how those
 * commands share state. GMF runs composed children in the order they are added, so the edge
 * command always runs before the follow-ups.
 */
package com.ibm.etools.model2.diagram.faces.edithelper.cmds.edges;

import com.ibm.etools.diagram.model.internal.commands.IWorkspaceLockMarker;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.diagram.faces.edithelper.cmds.TargetNodeAdapter;
import com.ibm.etools.model2.diagram.faces.edithelper.cmds.UICommandTypeAdapter;
import com.ibm.etools.model2.diagram.faces.resource.cmds.CreatePageCodeCommand;
import com.ibm.etools.model2.diagram.faces.resource.cmds.items.CreatePageCodeNavigationRuleCommand;
import com.ibm.etools.model2.diagram.faces.resource.cmds.items.UpdateNavigationRuleResourceCommand;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.EdgeAdapter;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.IAdapterProxy;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.resource.cmds.DeleteEdgesCommand;

import org.eclipse.core.resources.IFile;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;

public class CreatePageCodeOutcomeEdgeCompositeCommand extends CompositeCommand implements IWorkspaceLockMarker {

	public CreatePageCodeOutcomeEdgeCompositeCommand(String label, CreateRelationshipRequest request) {
		super(label);
		// The source node comes from the item's owning node when the request source is an Item, or
		// is the source itself when it is an MNode; for any other source it stays null.
		MNode source = null;
		if (request.getSource() instanceof Item) {
			source = ((Item)request.getSource()).getNode();
		}
		else if (request.getSource() instanceof MNode) {
			source = (MNode)request.getSource();
		}

		EdgeAdapter adapter = new EdgeAdapter();
		IAdapterProxy edgeProxy = new IAdapterProxy();
		TargetNodeAdapter targetNodeAdapter = new TargetNodeAdapter();
		
		// Two separate approvers are kept: one pairs the edge command with the navigation-rule
		// creation, the other with the navigation-rule resource update.
		CommandExecutionAprover createAprover = new CommandExecutionAprover();
		CommandExecutionAprover updateAprover = new CommandExecutionAprover();


		compose(new CreatePageCodeOutcomeEdgeCommand(label,request,adapter,edgeProxy,targetNodeAdapter,createAprover,updateAprover));

		IFile file = WebProvider.getFileForNode(source);

		Boolean isExisting = (Boolean)request.getParameter("existing edge"); //$NON-NLS-1$		
		// A missing "existing edge" parameter counts as a new edge, so only an explicit TRUE skips
		// every follow-up command and leaves just the edge command.
		if (isExisting == null || !isExisting.booleanValue()) {
			// Page code is created only for a file that exists on disk; the later commands still
			// receive the file, even when it is null.
			if (file != null && file.exists())
				compose(new CreatePageCodeCommand(file));
			compose(new DeleteEdgesCommand(adapter));
			Item sourceItem = (Item)request.getParameter("source node item");
			IElementType itemType = (IElementType)request.getParameter("Selected Item Type Parameter Key");
			
			// The navigation rule is created only when a selected item type was supplied, using
			// that type's id.
			if (itemType != null) {
				String iType = itemType.getId();			
				compose(new CreatePageCodeNavigationRuleCommand(request.getEditingDomain(), source, sourceItem, targetNodeAdapter, file, edgeProxy, new UICommandTypeAdapter(iType), createAprover));
			}
			// The resource update needs the source item, so it is composed only when the request
			// carries one.
			if (sourceItem != null)
				compose(new UpdateNavigationRuleResourceCommand(source, sourceItem, targetNodeAdapter, null, updateAprover));
			
		}
	}
	
	public boolean canExecute() {
		return super.canExecute();
	}
}
