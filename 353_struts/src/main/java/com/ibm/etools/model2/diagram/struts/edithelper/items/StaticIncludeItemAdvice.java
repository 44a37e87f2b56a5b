/*
 * Adds GMF advice for static include items inside a diagram node, working the same way as the
 * forward item advice. Before a non-model item is destroyed, it adapts the owning node to its
 * action mapping and builds a delete command, or an unexecutable command if the mapping name has
 * wildcards. After creation, it builds a create command for the container node. Other requests get
 * null.
 */
package com.ibm.etools.model2.diagram.struts.edithelper.items;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.requests.CreateNonModelElementRequest;
import com.ibm.etools.diagram.model.internal.requests.DestroyNonModelElementRequest;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.CreateStaticIncludeResourceCommand;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.DeleteStaticIncludeResourceCommand;
import com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle;
import com.ibm.etools.struts.util.ActionMappingWildcardUtil;

import java.util.List;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.core.command.UnexecutableCommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

public class StaticIncludeItemAdvice extends AbstractEditHelperAdvice {

	/**
	 * The ActionMappingHandle class is looked up by name on first use and then kept here for every
	 * instance.
	 */
	static Class actionMappingHandleClass;

	public ICommand getBeforeEditCommand(IEditCommandRequest request) {
		if (request instanceof DestroyNonModelElementRequest) {
			DestroyNonModelElementRequest req = (DestroyNonModelElementRequest) request;
			// The element being destroyed is two eContainer steps below the MNode whose adapter
			// gives the mapping handle.
			MNode node = (MNode) req.getElementToDestroy()
					.eContainer().eContainer();
			Class handleClass = actionMappingHandleClass;
			if (handleClass == null) {
				try {
					handleClass = Class
							.forName("com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				actionMappingHandleClass = handleClass;
			}
			ActionMappingHandle handle = (ActionMappingHandle) node
					.getAdapter(handleClass);
			// A node that does not adapt to a handle falls through and returns null, so no delete
			// command is added.
			if (handle != null) {
				ActionMappingWildcardUtil wcu = new ActionMappingWildcardUtil(
						handle.getName());
				// A wildcard in the mapping name blocks the destroy through the unexecutable
				// command.
				if (wcu.actionHasWildcards()) {
					return UnexecutableCommand.INSTANCE;
				}
				List resourcesToDelete = (List) request
						.getParameter("resources to delete");
				return new DeleteStaticIncludeResourceCommand(handle,
						resourcesToDelete);
			}
		}
		return null;
	}

	public ICommand getAfterEditCommand(IEditCommandRequest request) {
		if (request instanceof CreateNonModelElementRequest) {
			CreateNonModelElementRequest req = (CreateNonModelElementRequest) request;
			MNode node = (MNode) req.getContainer();
			if (node != null) {
				// Unlike the forward variant, this command takes an extra boolean, passed here as
				// false.
				return new CreateStaticIncludeResourceCommand("", node, false);
			}
		}
		return null;
	}
}
