/*
 * Edit advice for web application nodes. Before a node is destroyed, it contributes a command that
 * deletes the web project; after one is created, it contributes a command that creates the web
 * application element. Both commands receive the original request and read the element and its
 * parameters from it.
 */
package com.ibm.etools.model2.diagram.web.edithelper.nodes;

import com.ibm.etools.model2.diagram.web.edithelper.cmds.nodes.CreateWebAppElementCommand;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.nodes.DeleteWebAppCommand;
import com.ibm.etools.model2.diagram.web.nls.Messages;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

public class WebApplicationAdvice extends AbstractEditHelperAdvice {

	/* (non-Javadoc)
	 * @see org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice#getBeforeEditCommand(org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest)
	 */
	public ICommand getBeforeEditCommand(IEditCommandRequest request) {
		if(request instanceof DestroyElementRequest){
			DestroyElementRequest req = (DestroyElementRequest)request;
			return new DeleteWebAppCommand(Messages.DeleteWebProject,req);
		}
		return null;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice#getAfterEditCommand(org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest)
	 */
	public ICommand getAfterEditCommand(IEditCommandRequest request) {
		if(request instanceof CreateElementRequest){
			CreateElementRequest req = (CreateElementRequest)request;
			// The label is the localized create text followed directly by the element type's
			// display name, with no separator added here.
			return new CreateWebAppElementCommand(Messages.CreateWebProject+req.getElementType().getDisplayName(),req);
		}
		return null;
	}

}
