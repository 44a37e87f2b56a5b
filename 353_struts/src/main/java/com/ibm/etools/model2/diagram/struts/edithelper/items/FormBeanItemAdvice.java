/*
 * Supplies GMF edit-helper advice for form bean items and does all of its work after the edit. A
 * create request gets a command that creates the form bean. A destroy request gets a command that
 * removes it from its action mapping node. Deletion is refused with an unexecutable command when
 * the mapping name contains wildcards.
 */
package com.ibm.etools.model2.diagram.struts.edithelper.items;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.requests.CreateNonModelElementRequest;
import com.ibm.etools.diagram.model.internal.requests.DestroyNonModelElementRequest;
import com.ibm.etools.model2.diagram.struts.edithelper.cmds.items.CreateStrutsFormBeanCommand;
import com.ibm.etools.model2.diagram.struts.edithelper.cmds.items.DeleteStrutsFormBeanCommand;
import com.ibm.etools.model2.diagram.struts.nls.Messages;
import com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle;
import com.ibm.etools.struts.util.ActionMappingWildcardUtil;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.core.command.UnexecutableCommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

public class FormBeanItemAdvice extends AbstractEditHelperAdvice {
	/**
	 * No advice is given before the edit; create and destroy are both handled in
	 * getAfterEditCommand.
	 */
	public ICommand getBeforeEditCommand(IEditCommandRequest request) {
		return null;
	}

    public ICommand getAfterEditCommand(IEditCommandRequest request) {
        if (request instanceof CreateNonModelElementRequest) {
            CreateNonModelElementRequest req = (CreateNonModelElementRequest) request;
            // The command label joins a localized message with the display name of the requested
            // element type.
            return new CreateStrutsFormBeanCommand(
                Messages.CreateFormBeanForX + req.getTypeToCreate().getDisplayName(), req);
        }
        else if(request instanceof DestroyNonModelElementRequest) {
        	DestroyNonModelElementRequest req = (DestroyNonModelElementRequest) request;
			// The grandparent of the destroyed item is taken as the action mapping node, and the
			// same lookup is repeated when the delete command is built below.
			MNode node = (MNode) req.getElementToDestroy().eContainer().eContainer();
			ActionMappingHandle handle = (ActionMappingHandle)node.getAdapter(ActionMappingHandle.class);
			if (handle != null) {
				ActionMappingWildcardUtil wcu = new ActionMappingWildcardUtil(handle.getName());
				
				// The unexecutable command makes the destroy fail as a whole rather than leaving
				// the form bean in place silently.
				if (wcu.actionHasWildcards())
					return UnexecutableCommand.INSTANCE;
				
            	return new DeleteStrutsFormBeanCommand(
    				Messages.DeleteFormBean, req, (MNode)req.getElementToDestroy().eContainer().eContainer());
			}
        }
        	
        // Reached for other request types and when no action mapping handle adapts from the node.
        return null;
    }
}
