/*
 * Gives global Struts nodes a delete-mapping command before any destroy request and gives every
 * other request no command.
 */
package com.ibm.etools.model2.diagram.struts.edithelper.nodes;

import com.ibm.etools.model2.diagram.struts.edithelper.cmds.nodes.DeleteGlobalActionMappingCommand;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

/**
 * StrutsGlobal Edit helper advice
 */
public class StrutsGlobalAdvice extends AbstractEditHelperAdvice {

	public ICommand getBeforeEditCommand(IEditCommandRequest request) {
		if (request instanceof DestroyElementRequest) {
			// The command is built without the request, so none of the destroy request's details
			// are passed to it from here.
			return new DeleteGlobalActionMappingCommand();
		}
		return null;
	}

}
