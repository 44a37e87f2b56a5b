package com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.edges;

import com.ibm.etools.diagram.model.internal.commands.IWorkspaceLockMarker;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.EdgeAdapter;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.TargetAdapter;
import com.ibm.etools.model2.diagram.web.internal.resource.cmds.DeleteEdgesCommand;
import com.ibm.etools.model2.diagram.web.internal.resource.cmds.items.CreateWebPageLinkResourceCommand;
import com.ibm.etools.model2.diagram.web.internal.resource.cmds.items.UpdateWebPageLinkResourceCommand;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.web.AbstractWebProvider;

import java.util.Collections;

import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;

/**
 * Composes the commands that create an HREF link edge and create, update or 
 * delete the corresponding links and edges in the web resources.
 */
public class CreateHREFLinkCompositeCommand extends CompositeCommand implements IWorkspaceLockMarker
{
	/**
	 * The source may be an item or a node; for any other source nothing is composed, and the
	 * composite is empty.
	 */
	public CreateHREFLinkCompositeCommand(String label, CreateRelationshipRequest request)
	{
		super(label);

		MNode source = null;

		if (request.getSource() instanceof Item)
			source = ((Item) request.getSource()).getNode();
		else if (request.getSource() instanceof MNode)
			source = (MNode) request.getSource();
			
		if (source != null)
		{
			//Create an adapter to temporarily store the target for this source node
			//before creating the target element.
			TargetAdapter targetAdapter = new TargetAdapter();
			//create model2 transactional command
			CommandExecutionAprover createAprover = new CommandExecutionAprover();
			CommandExecutionAprover updateAprover = new CommandExecutionAprover();
			EdgeAdapter edgeAdapter = new EdgeAdapter();
			// The transactional command runs first; it sets the approvers, target adapter and edge
			// adapter that the resource commands after it depend on.
			compose(new CreateHREFLinkCommand(label, request, createAprover, updateAprover, targetAdapter, edgeAdapter));
			
			//when restoring an existing edge, no resource commands are added.
			Boolean isExisting = (Boolean) request.getParameter("existing edge");
			// A missing "existing edge" parameter counts as a new edge, so the resource commands
			// are added.
			if (isExisting == null || !isExisting.booleanValue()){
				//create non-transactional WEB compatible command for creating hrefs.
				compose(new CreateWebPageLinkResourceCommand(source, true, createAprover, targetAdapter));
				
				//create non-transactional WEB compatible command for deleting edges if necessary.
				compose(new DeleteEdgesCommand(edgeAdapter));
				
				//create update resource command if the source item has a link reference.
				NodeItem sourceItem = (NodeItem) request.getParameter("source node item");
				if (sourceItem != null){
					ILink handle = (ILink)sourceItem.getAdapter(ILink.class);
					if (handle != null){
						String oldPath = handle.getLinkText();
						oldPath = AbstractWebProvider.trimQuotes(oldPath);
						// Resource paths are compared without a leading slash, so "/a/b.html"
						// becomes "a/b.html". The null and length checks guard trimQuotes output
						// and an empty link.
						if (oldPath!=null && oldPath.length()>0 && oldPath.charAt(0)=='/')
							oldPath = oldPath.substring(1);//remove first slash if it exists
						// The old path serves as both the link to match and the single old value
						// to replace. The command runs only if the transactional command sets the
						// update approver.
						compose(new UpdateWebPageLinkResourceCommand(oldPath, sourceItem, Collections.singletonList(oldPath), updateAprover, targetAdapter));
					}
				}
			}
		}
	}
}
