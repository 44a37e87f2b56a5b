/*
 * Attaches GMF edit-helper advice to HTML link items so that diagram edits carry matching
 * workspace resource commands. Creating a non-model element is followed by a Struts link resource
 * creation command, and destroying one is preceded by a deletion command. Any other request gets
 * no advice.
 */
package com.ibm.etools.model2.diagram.struts.internal.edithelper.items;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.requests.CreateNonModelElementRequest;
import com.ibm.etools.diagram.model.internal.requests.DestroyNonModelElementRequest;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.CreateStrutsLinkResourceCommand;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.DeleteStrutsLinkResourceCommand;

import java.util.List;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

public class HtmlLinkItemAdvice extends AbstractEditHelperAdvice {
	/**
	 * Runs after the create edit; the request's container is cast to MNode, so a container of
	 * another type fails with ClassCastException.
	 */
	public ICommand getAfterEditCommand(final IEditCommandRequest request) {
		if (request instanceof CreateNonModelElementRequest) {
			final CreateNonModelElementRequest req = (CreateNonModelElementRequest) request;
			return new CreateStrutsLinkResourceCommand(
					(MNode) req.getContainer(), null, true);
		}
		return null;
	}

	/*
	 * Delete associated workspace resource
	 */
	public ICommand getBeforeEditCommand(IEditCommandRequest request) {
		if (request instanceof DestroyNonModelElementRequest) {
			final DestroyNonModelElementRequest req = (DestroyNonModelElementRequest) request;
			final NodeItem item = (NodeItem) req.getElementToDestroy();
			// May be null when the caller set no such parameter; it is passed on to the delete
			// command unchanged.
			List<?> resourcesToDelete = (List<?>) request
					.getParameter("resources to delete");
			return new DeleteStrutsLinkResourceCommand(item, resourcesToDelete);
		}
		return null;
	}
}
