/*
 * Edit advice for page-data items on a diagram node. It vetoes their deletion and, after one is
 * created, adds a command that builds the generic page-data content for the owning node. GMF runs
 * the before command ahead of the edit helper's own command and the after command behind it, and a
 * null return adds nothing.
 */
package com.ibm.etools.model2.diagram.web.edithelper.items;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.requests.CreateNonModelElementRequest;
import com.ibm.etools.diagram.model.internal.requests.DestroyNonModelElementRequest;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.edges.items.CreateGenericPageDataCommand;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.core.command.UnexecutableCommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

public class PageDataNodeItemAdvice extends AbstractEditHelperAdvice {

	/* (non-Javadoc)
	 * @see org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice#getBeforeEditCommand(org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest)
	 */
	public ICommand getBeforeEditCommand(IEditCommandRequest request) {
		// Returning the unexecutable command makes the whole composed destroy command
		// non-executable, so these items cannot be deleted through this path.
		if(request instanceof DestroyNonModelElementRequest){
			return UnexecutableCommand.INSTANCE;
		}
		return null;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice#getAfterEditCommand(org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest)
	 */
	public ICommand getAfterEditCommand(IEditCommandRequest request) {
		if(request instanceof CreateNonModelElementRequest){
			CreateNonModelElementRequest req = (CreateNonModelElementRequest)request;
			// The container is cast to MNode without a check, so the request's container must be a
			// node.
			MNode node = (MNode)req.getContainer();
			return new CreateGenericPageDataCommand(node);
		}
		return null;
	}

}
