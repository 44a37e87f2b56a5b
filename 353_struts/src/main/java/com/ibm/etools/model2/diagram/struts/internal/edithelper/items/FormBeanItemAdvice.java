/*
 * Attaches form-bean commands to diagram edits. Creation and deletion are both handled in the
 * after-edit hook, and the before-edit hook always returns null. Creation builds a command
 * labelled with the type being created. Deletion walks two containers up from the destroyed
 * element to its owning MNode and adapts it to an ILink. It refuses the delete when that action
 * mapping has wildcards, and otherwise builds a delete command from the request and the owning
 * node.
 */
package com.ibm.etools.model2.diagram.struts.internal.edithelper.items;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.requests.CreateNonModelElementRequest;
import com.ibm.etools.diagram.model.internal.requests.DestroyNonModelElementRequest;
import com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.items.CreateStrutsFormBeanCommand;
import com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.items.DeleteStrutsFormBeanCommand;
import com.ibm.etools.model2.diagram.struts.internal.nls.Messages;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.struts.core.util.ActionMappingWildcardUtil;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.core.command.UnexecutableCommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

public class FormBeanItemAdvice extends AbstractEditHelperAdvice {

	public ICommand getAfterEditCommand(IEditCommandRequest request) {

		if (request instanceof CreateNonModelElementRequest) {
				CreateNonModelElementRequest req = (CreateNonModelElementRequest) request;
				// The label appends the display name of the type to create to the message prefix.
				return new CreateStrutsFormBeanCommand(Messages.CreateFormBeanForX + req.getTypeToCreate().getDisplayName(), req);
			}
        else if(request instanceof DestroyNonModelElementRequest) {
            // Handled after the base destroy, unlike the other item advice, which deletes before.
            DestroyNonModelElementRequest req = (DestroyNonModelElementRequest) request;
            // The element must be nested exactly two levels under an MNode for this cast to
            // succeed.
            ILink handle = (ILink) ((MNode) req.getElementToDestroy().eContainer().eContainer()).getAdapter(ILink.class);
            if (handle != null) {
                ActionMappingWildcardUtil wcu = new ActionMappingWildcardUtil(handle.getContainer().getResource().getProject(), handle.getName());
                // A wildcard action mapping makes the delete unexecutable.
                if(wcu.actionHasWildcards())
                	return UnexecutableCommand.INSTANCE;
                // Recomputes the same owning node and passes it with the request.
                return new DeleteStrutsFormBeanCommand(Messages.DeleteFormBean, req, (MNode) req.getElementToDestroy().eContainer().eContainer());
            }
        }
		// Null for other requests or when the node adapts to no ILink.
		return null;
	}

	public ICommand getBeforeEditCommand(IEditCommandRequest request) {
		return null;
	}

}
