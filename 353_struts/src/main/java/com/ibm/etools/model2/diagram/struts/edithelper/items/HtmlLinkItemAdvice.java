/*
 * Supplies GMF edit-helper advice for HTML link items. Before a destroy it returns a command that
 * deletes the item's backing resources. After a create it returns a command that adds a link for
 * the container node. Other requests get no advice.
 */
package com.ibm.etools.model2.diagram.struts.edithelper.items;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.requests.CreateNonModelElementRequest;
import com.ibm.etools.diagram.model.internal.requests.DestroyNonModelElementRequest;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.CreateStrutsLinkResourceCommand;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.DeleteStrutsLinkResourceCommand;

import java.util.List;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

public class HtmlLinkItemAdvice extends AbstractEditHelperAdvice {
	public ICommand getBeforeEditCommand(IEditCommandRequest request) {
		if (request instanceof DestroyNonModelElementRequest) {
			DestroyNonModelElementRequest req = (DestroyNonModelElementRequest) request;
			// The destroyed element must be a NodeItem and is handed over directly, with no
			// wildcard check.
			NodeItem item= (NodeItem) req.getElementToDestroy();
			// The caller sets this list as a request parameter, and it is passed on unchecked, so
			// it may be null.
			List resourcesToDelete = (List) request.getParameter("resources to delete");
			return new DeleteStrutsLinkResourceCommand(item, resourcesToDelete);
		}
		return null;
	}

    public ICommand getAfterEditCommand(IEditCommandRequest request) {
        if (request instanceof CreateNonModelElementRequest) {
            CreateNonModelElementRequest req = (CreateNonModelElementRequest) request;
            // The container is cast to MNode and the second argument is passed as null.
            return new CreateStrutsLinkResourceCommand((MNode) (req.getContainer()), null);
        }
        return null;
    }
}
