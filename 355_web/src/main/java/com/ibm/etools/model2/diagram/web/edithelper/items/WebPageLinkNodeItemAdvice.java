/*
 * Adds resource commands to the creation and deletion of link items on web page diagram nodes.
 * Before a destroy request for a non-model element, it wraps the element being destroyed in an
 * adaptable and passes it, with any "resources to delete" list, to a delete command. After a
 * create request for a non-model element, it returns a create-link command only when the container
 * node maps to a file that exists. The NodeItem class used for adapter matching is loaded by name
 * once and kept in a static field.
 */
package com.ibm.etools.model2.diagram.web.edithelper.items;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.requests.CreateNonModelElementRequest;
import com.ibm.etools.diagram.model.internal.requests.DestroyNonModelElementRequest;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.TargetAdapter;
import com.ibm.etools.model2.diagram.web.nls.Messages;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.internal.resource.cmds.items.CreateWebPageLinkResourceCommand;
import com.ibm.etools.model2.diagram.web.resource.cmds.items.DeleteWebPageLinkResourceCommand;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.core.command.UnexecutableCommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

public class WebPageLinkNodeItemAdvice extends AbstractEditHelperAdvice {
	
	/* (non-Javadoc)
	 * @see org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice#getBeforeEditCommand(org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest)
	 */
	public ICommand getBeforeEditCommand(IEditCommandRequest request) {
		if(request instanceof DestroyNonModelElementRequest){
			final DestroyNonModelElementRequest req = (DestroyNonModelElementRequest)request;
			IAdaptable itemAdaptable = new IAdaptable() {
				public Object getAdapter(Class adapter) {
					// The class is resolved by name on the first call and stored in the shared
					// static field, so later calls skip Class.forName.
					Class nodeItemClass = WebPageLinkNodeItemAdvice.cachedNodeItemClass;
					if(nodeItemClass == null) {
						try {
							nodeItemClass = Class.forName("com.ibm.etools.diagram.model.internal.emf.NodeItem"); //$NON-NLS-1$
						} catch(ClassNotFoundException e) {
							// A missing class is rethrown as an Error, so it escapes getAdapter
							// instead of producing a null answer.
							throw new NoClassDefFoundError(e.getMessage());
						}
						WebPageLinkNodeItemAdvice.cachedNodeItemClass = nodeItemClass;
					}
					// This is an identity test: only the exact NodeItem class yields the destroyed
					// element, and any other requested type, including supertypes, gets null.
					if(adapter == nodeItemClass){
						return req.getElementToDestroy();
					}
					return null;
				}
			};
			// A request without this parameter passes a null list on, and a value that is not a
			// List fails here with ClassCastException.
			List resourcesToDelete = (List) request.getParameter("resources to delete"); //$NON-NLS-1$
			return new DeleteWebPageLinkResourceCommand(Messages.DeleteHTMLLink,itemAdaptable,resourcesToDelete);
		}
		return null;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice#getAfterEditCommand(org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest)
	 */
	public ICommand getAfterEditCommand(IEditCommandRequest request) {
		if(request instanceof CreateNonModelElementRequest){
			CreateNonModelElementRequest req = (CreateNonModelElementRequest)request;
			IFile file = WebProvider.getFileForNode(((MNode)req.getContainer()));
			// Without an existing page file there is nothing to write the link into, so the
			// unexecutable command keeps the creation from being run.
			if(file == null || !file.exists()) {
				return UnexecutableCommand.INSTANCE;
			}
			// The new link starts with an empty target and the default HREF label text.
			return new CreateWebPageLinkResourceCommand(((MNode)req.getContainer()),true,new CommandExecutionAprover(true),new TargetAdapter("",Messages.HREFLinkLabelText)); //$NON-NLS-1$
		}
		return null;
	}
	
	/**
	 * Shared by all instances and null until the first getAdapter call on any advice's adaptable.
	 */
	static Class cachedNodeItemClass;
}
