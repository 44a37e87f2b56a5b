/*
 * Supplies GMF edit-helper advice for HTML form items. Before a destroy it returns a command that
 * deletes the item's backing resources. After a create it resolves the file behind the container
 * node and returns a command that adds a form to that file. Other requests get no advice.
 */
package com.ibm.etools.model2.diagram.struts.edithelper.items;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.requests.CreateNonModelElementRequest;
import com.ibm.etools.diagram.model.internal.requests.DestroyNonModelElementRequest;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.CreateStrutsFormResourceCommand;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.DeleteStrutsFormResourceCommand;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

public class HtmlFormItemAdvice extends AbstractEditHelperAdvice {
	public ICommand getBeforeEditCommand(IEditCommandRequest request) {
		if (request instanceof DestroyNonModelElementRequest) {
			DestroyNonModelElementRequest req = (DestroyNonModelElementRequest) request;
			// The destroyed element must be a NodeItem; it is passed to the delete command without
			// any node or wildcard lookup.
			NodeItem item= (NodeItem) req.getElementToDestroy();
			// The caller sets this list as a request parameter, and it is passed on unchecked, so
			// it may be null.
			List resourcesToDelete = (List) request.getParameter("resources to delete");
			return new DeleteStrutsFormResourceCommand(item, resourcesToDelete);
		}
		return null;
	}

    public ICommand getAfterEditCommand(IEditCommandRequest request) {
        if (request instanceof CreateNonModelElementRequest) {
            CreateNonModelElementRequest req = (CreateNonModelElementRequest) request;
            // The target file is resolved from the container node through WebProvider and passed
            // on without a null check.
            IFile file = WebProvider.getFileForNode((MNode) (req.getContainer()));
            // The form is created with an empty initial value.
            return new CreateStrutsFormResourceCommand(file, ""); //$NON-NLS-1$
        }
        // Requests other than create get no advice after the edit.
        return null;
    }
}
