/*
 * Keeps a diagram to a single Struts global node and attaches mapping cleanup to the deletion of
 * global elements. Before a create request it walks the container's contents. If a notation node
 * of type StrutsGlobalNode is already there, it vetoes the create with an unexecutable command.
 * Before a destroy it returns a DeleteGlobalActionMappingCommand, and other requests get null.
 */
package com.ibm.etools.model2.diagram.struts.internal.edithelper.nodes;

import com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.nodes.DeleteGlobalActionMappingCommand;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.core.command.UnexecutableCommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.gmf.runtime.notation.impl.NodeImpl;

public class StrutsGlobalAdvice extends AbstractEditHelperAdvice {

	/**
	 * @see org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice#getBeforeEditCommand(org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest)
	 */
	public ICommand getBeforeEditCommand(IEditCommandRequest request) {
		if (request instanceof CreateElementRequest) {
			CreateElementRequest createElementRequest = (CreateElementRequest) request;
			EObject container = createElementRequest.getContainer();
			
			// don't allow creating multiple global containers on a diagram
			if (container != null) {
				// eAllContents walks the container's whole containment tree, so nested views are
				// checked as well as direct children.
				TreeIterator diagramContents = container.eAllContents();
				EObject nextElementInDiagram = (EObject)diagramContents.next();
				
				while (diagramContents.hasNext()) {
					nextElementInDiagram = (EObject)diagramContents.next();
					// The match is on the notation type string alone, so any view carrying that
					// type id blocks the create.
					if (nextElementInDiagram instanceof NodeImpl && ((NodeImpl)nextElementInDiagram).getType().equals("com.ibm.etools.model2.diagram.struts.StrutsGlobalNode")) {
						return UnexecutableCommand.INSTANCE;
					}
				}
			}
		} else if (request instanceof DestroyElementRequest) {
			// Every destroy request routed to this advice gets the global-mapping delete as
			// before-advice.
			return new DeleteGlobalActionMappingCommand();
		}
		
		return null;
	}

}
