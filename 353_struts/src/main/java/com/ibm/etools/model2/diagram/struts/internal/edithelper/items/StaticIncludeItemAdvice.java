/*
 * Advises edits on static include items, following the same pattern as static forwards. After
 * creation with a non-null container it adds an include resource command with an empty string and
 * false. Before destruction it looks up the owning action mapping's ILink, blocks the edit when
 * the mapping has wildcards, and otherwise deletes the include's resources. Other requests get
 * null.
 */
package com.ibm.etools.model2.diagram.struts.internal.edithelper.items;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.requests.CreateNonModelElementRequest;
import com.ibm.etools.diagram.model.internal.requests.DestroyNonModelElementRequest;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.CreateStaticIncludeResourceCommand;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.DeleteStaticIncludeResourceCommand;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.struts.core.util.ActionMappingWildcardUtil;

import java.util.List;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.core.command.UnexecutableCommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

public class StaticIncludeItemAdvice extends AbstractEditHelperAdvice {
	public ICommand getAfterEditCommand(final IEditCommandRequest request) {
		if (request instanceof CreateNonModelElementRequest) {
			final CreateNonModelElementRequest req = (CreateNonModelElementRequest) request;
			MNode dest = (MNode) req.getContainer();
			// With a null container the method returns null and the create proceeds without a
			// resource command.
			if (dest != null)
				return new CreateStaticIncludeResourceCommand("", dest, false); //$NON-NLS-1$
		}
		return null;
	}

	public ICommand getBeforeEditCommand(final IEditCommandRequest request) {
		if (request instanceof DestroyNonModelElementRequest) {
			final DestroyNonModelElementRequest req = (DestroyNonModelElementRequest) request;
			ILink handle = (ILink) ((MNode) req.getElementToDestroy()
					.eContainer().eContainer()).getAdapter(ILink.class);
			if (handle != null) {
				ActionMappingWildcardUtil wcu = new ActionMappingWildcardUtil(
						handle.getContainer().getResource().getProject(),
						handle.getName());
				// An unexecutable before-command vetoes the whole destroy, so the include stays in
				// the diagram and its resources are kept.
				if (wcu.actionHasWildcards())
					return UnexecutableCommand.INSTANCE;
				List<?> resourcesToDelete = (List<?>) request
						.getParameter("resources to delete");
				return new DeleteStaticIncludeResourceCommand(handle,
						resourcesToDelete);
			}
		}
		return null;
	}
}
