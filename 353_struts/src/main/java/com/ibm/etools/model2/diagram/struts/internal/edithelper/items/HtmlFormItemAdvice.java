/*
 * Keeps the resource in step when a form item is added to or removed from a diagram node. Creation
 * resolves the file behind the container node through WebProvider. It then adds a form-creation
 * command for that file with an empty string and true. Deleting a form item adds a delete command
 * built from the destroyed NodeItem and the "resources to delete" request parameter. Any other
 * request returns null and adds nothing.
 */
package com.ibm.etools.model2.diagram.struts.internal.edithelper.items;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.requests.CreateNonModelElementRequest;
import com.ibm.etools.diagram.model.internal.requests.DestroyNonModelElementRequest;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.CreateStrutsFormResourceCommand;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.DeleteStrutsFormResourceCommand;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

public class HtmlFormItemAdvice extends AbstractEditHelperAdvice {

    public ICommand getAfterEditCommand(IEditCommandRequest request) {
        if (request instanceof CreateNonModelElementRequest) {
            CreateNonModelElementRequest req = (CreateNonModelElementRequest) request;
            // The container must be an MNode; the file backing it is the resource the form is
            // written into.
            IFile file = WebProvider.getFileForNode((MNode) req.getContainer());
            return new CreateStrutsFormResourceCommand(file, "", true);
        }
        return null;
    }

    public ICommand getBeforeEditCommand(IEditCommandRequest request) {

        if (request instanceof DestroyNonModelElementRequest) {
            DestroyNonModelElementRequest req = (DestroyNonModelElementRequest) request;
            // The destroyed element must be a NodeItem.
            NodeItem item = (NodeItem) req.getElementToDestroy();
            // Stays null if the requester did not provide the list.
            List resourcesToDelete = (List) request.getParameter("resources to delete");
            DeleteStrutsFormResourceCommand delete = new DeleteStrutsFormResourceCommand(item, resourcesToDelete);
            return delete;
        }
        return null;
    }
}
