/*
 * Advises edits on local exception items of an action mapping. Creation is followed by a resource
 * command seeded with java.lang.Exception and an empty string. Destruction is preceded by a
 * resource delete, unless the owning action mapping uses wildcards, in which case the whole edit
 * is blocked. Setting a property is preceded by a name update wrapped in a transaction. Requests
 * of other kinds return null, meaning no advice.
 */
package com.ibm.etools.model2.diagram.struts.internal.edithelper.items;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.requests.CreateNonModelElementRequest;
import com.ibm.etools.diagram.model.internal.requests.DestroyNonModelElementRequest;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.CreateLocalExceptionResourceCommand;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.DeleteLocalExceptionResourceCommand;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.TransactionalCommandWrapper;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.UpdateExceptionNameResourceCommand;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.struts.core.util.ActionMappingWildcardUtil;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.core.command.UnexecutableCommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

public class LocalExceptionItemAdvice extends AbstractEditHelperAdvice {
	public ICommand getAfterEditCommand(final IEditCommandRequest request) {
		if (request instanceof CreateNonModelElementRequest) {
			final CreateNonModelElementRequest req = (CreateNonModelElementRequest) request;
			return new CreateLocalExceptionResourceCommand(
					"java.lang.Exception", "", (MNode) req.getContainer(), true); //$NON-NLS-1$
		}
		return null;
	}

	/*
	 * If you delete a Local Exception whose Action Mapping contains wildcards,
	 * the delete is disallowed by returning UnexecutableCommand. Otherwise the
	 * associated exception resource is deleted.
	 */
	public ICommand getBeforeEditCommand(final IEditCommandRequest request) {
		if (request instanceof DestroyNonModelElementRequest) {
			final DestroyNonModelElementRequest req = (DestroyNonModelElementRequest) request;
			// The grandparent of the destroyed item is taken as the action mapping node and
			// adapted to ILink; if that adapter is null the method falls through and returns null,
			// so no delete command is added.
			ILink handle = (ILink) ((MNode) req.getElementToDestroy()
					.eContainer().eContainer()).getAdapter(ILink.class);
			if (handle != null) {
				ActionMappingWildcardUtil wcu = new ActionMappingWildcardUtil(
						handle.getContainer().getResource().getProject(),
						handle.getName());
				// Returning an unexecutable command in before-advice makes the composed destroy
				// command unexecutable, so the item stays.
				if (wcu.actionHasWildcards())
					return UnexecutableCommand.INSTANCE;
				final NodeItem item = (NodeItem) req.getElementToDestroy();
				List<?> resourcesToDelete = (List<?>) request
						.getParameter("resources to delete");
				return new DeleteLocalExceptionResourceCommand(item,
						resourcesToDelete);
			}
		} else if (request instanceof SetRequest) {
			SetRequest req = (SetRequest) request;
			// The edited element must be a Property, and its container is passed to the update as
			// the IAdaptable; the new value is cast to String, so a non-string value fails here.
			Property property = (Property) req.getElementToEdit();
			UpdateExceptionNameResourceCommand update = new UpdateExceptionNameResourceCommand(
					(IAdaptable) property.eContainer(), (String) req.getValue());
			/*
			 * Run the resource command under a transaction of the property's
			 * editing domain.
			 */
			return new TransactionalCommandWrapper(TransactionUtil
					.getEditingDomain(property), update);
		}
		return null;
	}
}
