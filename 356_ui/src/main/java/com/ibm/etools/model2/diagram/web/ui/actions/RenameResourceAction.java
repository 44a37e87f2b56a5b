/*
 * Renames the resource behind one selected diagram node by setting the value of its title property
 * to a name typed into RenameDialog. The change runs through the edit command of the node's
 * element type. The action is enabled only when the selection resolves to a node whose title
 * property exists and is editable. Selection resolution follows the same rules as the move action:
 * an MNode directly, or an Item's owning node.
 */
package com.ibm.etools.model2.diagram.web.ui.actions;

import com.ibm.etools.diagram.model.internal.emf.DiagramModelPackage;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.model2.diagram.web.ui.internal.dialogs.RenameDialog;
import com.ibm.etools.model2.diagram.web.ui.nls.Messages;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.ui.util.IWorkbenchPartDescriptor;
import org.eclipse.gmf.runtime.diagram.ui.actions.DiagramAction;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.jface.dialogs.Dialog;

public class RenameResourceAction extends DiagramAction {

	public RenameResourceAction(IWorkbenchPartDescriptor partDescriptor) {
		super(partDescriptor.getPartPage());
		setText(Messages.Rename);
	}

	/**
	 * Returns null unless exactly one edit part is selected and its semantic element is an MNode
	 * or an Item.
	 */
	private MNode getResourceNode() {
		MNode resourceNode = null;
		if (getStructuredSelection().size() == 1) {
			Object selection = getStructuredSelection().getFirstElement();
			if (selection instanceof IGraphicalEditPart) {
				IGraphicalEditPart part = (IGraphicalEditPart) selection;				
				EObject o = part.resolveSemanticElement();
				if (o instanceof MNode) {
				  resourceNode = (MNode) o;
				} else if (o instanceof Item) {
					final Item item = (Item) o;
					resourceNode = item.getNode();
				}
			}
		}
		return resourceNode;
	}

	/**
	 * For an Item selection, it is the owning node's title property that must be present and
	 * editable.
	 */
	protected boolean calculateEnabled() {
		MNode node = getResourceNode();		
		if (node != null) {
			Property property = node.getTitleProperty();
			if (property != null && property.isEditable()) {
				return true;
			}
		}
		return false;
	}

	protected void doRun(IProgressMonitor progressMonitor) {
		MNode node = getResourceNode();
		if (node != null) {
			Property nameProperty = node.getTitleProperty();
			// The dialog receives the current title property; only OK leads to a change, and
			// Cancel leaves the model untouched.
			RenameDialog dialog = new RenameDialog(getWorkbenchPart().getSite().getShell(), nameProperty);
			int code = dialog.open();
			if (code == Dialog.OK) {
				String newPath = dialog.getNewName();									
				executeMoveCommand(progressMonitor, node, newPath);
			}
		}
	}

	/**
	 * Sets the title property's value to the entered string through a SetRequest and the element
	 * type's edit command, executed as a GEF command proxy.
	 */
	private void executeMoveCommand(IProgressMonitor progressMonitor, MNode node, String newPath) {
		Property prop = node.getTitleProperty();
		SetRequest req = new SetRequest(prop, DiagramModelPackage.eINSTANCE.getProperty_Value(), newPath.toString());		

		// The selection is read again here, so it must not have changed since doRun resolved the
		// node.
		ICommand command = getResourceNode().getElementType().getEditCommand(req);
		ICommandProxy commandProxy = new ICommandProxy(command);

		execute(commandProxy, progressMonitor);
	}

	/**
	 * Not a selection listener; calculateEnabled reads the selection only when enablement is
	 * requested.
	 */
	@Override
	protected boolean isSelectionListener() {
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gmf.runtime.diagram.ui.actions.DiagramAction#createTargetRequest()
	 */
	@Override
	protected Request createTargetRequest() {
		// No target request is needed because the change goes through a SetRequest.
		return null;
	}

}
