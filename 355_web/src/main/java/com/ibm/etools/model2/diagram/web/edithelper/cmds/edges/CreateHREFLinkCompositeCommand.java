/*
 * Assembles the commands that create a web link edge. A CreateHREFLinkCommand comes first. For a
 * new edge, commands follow that write the link into the source page and remove superseded edges,
 * plus one that updates the item's link when the source item has a link handle. The commands are
 * wired together through one TargetAdapter, one EdgeAdapter and two CommandExecutionAprover
 * objects. CompositeCommand runs its children in the order composed, so the first command's
 * decisions reach the later ones.
 */
package com.ibm.etools.model2.diagram.web.edithelper.cmds.edges;

import com.ibm.etools.diagram.model.internal.commands.IWorkspaceLockMarker;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.EdgeAdapter;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.TargetAdapter;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.resource.cmds.DeleteEdgesCommand;
import com.ibm.etools.model2.diagram.web.resource.cmds.items.CreateWebPageLinkResourceCommand;
import com.ibm.etools.model2.diagram.web.resource.cmds.items.UpdateWebPageLinkResourceCommand;
import com.ibm.etools.model2.webtools.handles.LinkHandle;

import java.util.Collections;

import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;

public class CreateHREFLinkCompositeCommand extends CompositeCommand implements IWorkspaceLockMarker {
	
	public CreateHREFLinkCompositeCommand(String label, CreateRelationshipRequest request) {
		super(label);

		MNode source = null;
		// The source node comes from an Item's owning node or from an MNode directly. Any other
		// source leaves the composite empty.
		if (request.getSource() instanceof Item) {
			source = ((Item) request.getSource()).getNode();
		} else if (request.getSource() instanceof MNode) {
			source = (MNode) request.getSource();
		}
		if (source != null) {
			TargetAdapter targetAdapter = new TargetAdapter();
			CommandExecutionAprover createAprover = new CommandExecutionAprover();
			CommandExecutionAprover updateAprover = new CommandExecutionAprover();
			EdgeAdapter edgeAdapter = new EdgeAdapter();
			
			compose(new CreateHREFLinkCommand(label, request, createAprover, updateAprover, targetAdapter, edgeAdapter)); 
			Boolean isExisting = (Boolean) request.getParameter("existing edge");
			// An existing edge needs only its properties rebuilt, so no resource commands follow.
			if(isExisting != null && isExisting.booleanValue()){
				//no commands are composed
			}else{
				//source adapter
				compose(new CreateWebPageLinkResourceCommand(source, true, createAprover, targetAdapter));
				compose(new DeleteEdgesCommand(edgeAdapter));
				
				//source item change (if relevant)
				NodeItem sourceItem = (NodeItem)request.getParameter("source node item");
				if(sourceItem != null)
				{
					// LinkHandle class loaded by name once and cached statically; a load failure
					// becomes NoClassDefFoundError.
					Class handleClass = linkHandleClass;
					if(handleClass == null){
						try {
							handleClass = linkHandleClass = Class.forName("com.ibm.etools.model2.webtools.handles.LinkHandle");
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}	
					}
					LinkHandle handle = (LinkHandle) sourceItem.getAdapter(handleClass);
					if(handle != null)
					{
						String oldPath = handle.getContextRootRelativePath(WebProvider.getVirtualComponent(sourceItem.getNode()));
						// The old path is made context-root relative without a leading slash, so
						// "/pages/a.jsp" becomes "pages/a.jsp". It is then passed both as the old
						// path and as the single entry of the list.
						if (oldPath != null && oldPath.length() > 0 && oldPath.charAt(0) == '/') 
							oldPath = oldPath.substring(1);
						compose(new UpdateWebPageLinkResourceCommand(oldPath, sourceItem, 
								Collections.singletonList(oldPath), updateAprover, targetAdapter));
					}
			}	}
		}
	}
	static Class linkHandleClass;
	
}
