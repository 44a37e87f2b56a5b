/*
 * Edit advice for welcome nodes that overrides only the before hook, delegating it to the
 * superclass, so it adds nothing beyond the inherited behaviour.
 */
package com.ibm.etools.model2.diagram.web.edithelper.nodes;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

public class WelcomeNodeAdvice extends AbstractEditHelperAdvice {

	/* (non-Javadoc)
	 * @see org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice#getBeforeEditCommand(org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest)
	 */
	public ICommand getBeforeEditCommand(IEditCommandRequest request) {
		return super.getBeforeEditCommand(request);
	}

}
