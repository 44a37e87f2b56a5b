/*
 * Diagram menu action that builds a CreateGenericPageDataCommand for the one web page node the
 * user has selected. getResourceNode maps the selection to an MNode, and takes the owning node
 * when an item inside a node is selected. isEnabled uses that node to allow the action only for a
 * web page node that has a data compartment. getCommand wraps the command for that node in a GEF
 * proxy.
 */
package com.ibm.etools.model2.diagram.web.ui.actions;

import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.edges.items.CreateGenericPageDataCommand;
import com.ibm.etools.model2.diagram.web.ui.nls.Messages;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.ui.actions.DiagramAction;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.ui.IWorkbenchPage;

public class AddGenericPageDataAction extends DiagramAction {

	public AddGenericPageDataAction(IWorkbenchPage workbenchPage) {
		super(workbenchPage);
		setText(Messages.AddDataToPage);
	}

	protected Request createTargetRequest() {
		// No target request is built; the command comes from getCommand.
		return null;
	}

	protected boolean isSelectionListener() {
		return false;
	}

	protected Command getCommand() {
		return new ICommandProxy(new CreateGenericPageDataCommand(
				getResourceNode()));
	}

	private MNode getResourceNode() {
		// Exactly one selected element is required; zero or several give null, which disables the
		// action.
		if (getStructuredSelection().size() == 1) {
			Object selection = getStructuredSelection().getFirstElement();
			if (selection instanceof IGraphicalEditPart) {
				IGraphicalEditPart part = (IGraphicalEditPart) selection;
				EObject element = part.resolveSemanticElement();
				if (element instanceof MNode) {
					return (MNode) element;
				} else if (element instanceof Item) {
					return ((Item) element).getNode();
				}
			}
		}
		return null;
	}

	public boolean isEnabled() {
		MNode node = getResourceNode();
		if (node == null) {
			return false;
		}
		// Both type strings must match exactly, and a web page node with no compartments stays
		// disabled.
		if (!"com.ibm.etools.model2.diagram.web.WebPageNode".equals(node.getType())) {
			return false;
		}
		List compartments = node.getCompartments();
		Iterator iter = compartments.iterator();
		while (iter.hasNext()) {
			Compartment compartment = (Compartment) iter.next();
			if ("com.ibm.etools.model2.diagram.web.DataCompartment".equals(compartment
					.getType()))
				return true;
		}

		return false;
	}

}
