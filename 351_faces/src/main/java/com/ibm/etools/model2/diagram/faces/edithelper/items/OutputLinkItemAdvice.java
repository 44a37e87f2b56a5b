/*
 * Turns item requests on output links into commands that edit the backing page. For a destroy
 * request, before the edit, it returns a command that removes the link from the page file of the
 * node that holds the item. That command also receives the list of resources the request marks for
 * deletion. For a create request, after the edit, it returns a command that inserts a new output
 * link into the container node's page with duplicates allowed. Set requests and all other requests
 * get no command.
 */
package com.ibm.etools.model2.diagram.faces.edithelper.items;

import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.requests.CreateNonModelElementRequest;
import com.ibm.etools.diagram.model.internal.requests.DestroyNonModelElementRequest;
import com.ibm.etools.model2.diagram.faces.resource.cmds.items.CreateOutputLinkResourceCommand;
import com.ibm.etools.model2.diagram.faces.resource.cmds.items.DeleteFacesLinkResourceCommand;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

public class OutputLinkItemAdvice extends AbstractEditHelperAdvice {
	
	/**
	 * Instantiate.
	 */
	public OutputLinkItemAdvice() {
	}

	/*
	 * @see org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice#getBeforeEditCommand(org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest)
	 */
	public ICommand getBeforeEditCommand(IEditCommandRequest request) {
		if (request instanceof SetRequest) 
		{
			SetRequest request1 = (SetRequest) request;
			return null;
		}
		// destroy chosen
		else if (request instanceof DestroyNonModelElementRequest) 
		{
			DestroyNonModelElementRequest req = (DestroyNonModelElementRequest) request;
			Item item = (Item)req.getElementToDestroy();
			// The item's container's container must be an MNode, since the cast fails otherwise.
			// That node's page file is the one edited.
			IFile file = WebProvider.getFileForNode((MNode)req.getElementToDestroy().eContainer().eContainer());
			
			// The list is read under this exact string key and passed on unchanged, so it is null
			// when the request carries no such parameter.
			List resourcesToDelete = (List)req.getParameter("resources to delete");
			return new DeleteFacesLinkResourceCommand(file, item, resourcesToDelete);
		}
		return null;
	}

	/**
	 * @see org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice#getAfterEditCommand(org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest)
	 */
	public ICommand getAfterEditCommand(IEditCommandRequest request) {
		if (request instanceof CreateNonModelElementRequest) {
			CreateNonModelElementRequest req = (CreateNonModelElementRequest) request;
			
			
			// The true argument allows duplicates, so the new link is inserted without scanning
			// the page for an existing one with the same path.
			return new CreateOutputLinkResourceCommand((MNode)req.getContainer(), true);
		}
		return null;
	}
}
