/*
 * Action that, for each selected diagram node, asks QuickCreateCommandFactory for a command built
 * from the node's title value with a create-resource flag. It collects the executable commands in
 * one FixCompositeCommand wrapped for GEF, and returns an unexecutable command when there is no
 * diagram workbench part.
 */
package com.ibm.etools.model2.diagram.web.ui.actions;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.ui.internal.editpolicies.QuickCreateCommandFactory;
import com.ibm.etools.model2.diagram.web.ui.nls.Messages;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.diagram.ui.actions.DiagramAction;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.ui.IWorkbenchPage;

public class CreateAction extends DiagramAction {

	public CreateAction(IWorkbenchPage workbenchPage) {
		super(workbenchPage);
		// Binds the action to the page's active part, whose viewer selection getCommand reads.
		setWorkbenchPart(workbenchPage.getActivePart());
		setId("createAction");
		setText(Messages.Create);
	}

	protected Request createTargetRequest() {
		return null;
	}

	protected boolean isSelectionListener() {
		return false;
	}

	protected Command getCommand() {
		if (getDiagramWorkbenchPart() != null) {
			List selectedParts = getDiagramWorkbenchPart()
					.getDiagramGraphicalViewer().getSelectedEditParts();
			FixCompositeCommand cc = new FixCompositeCommand(Messages.Create);
			for (Iterator iter = selectedParts.iterator(); iter.hasNext();) {
				// Every selected part is cast to IGraphicalEditPart, and parts whose semantic
				// element is not an MNode are skipped.
				IGraphicalEditPart part = (IGraphicalEditPart) iter.next();
				EObject object = part.resolveSemanticElement();
				if (object instanceof MNode) {
					MNode node = (MNode) object;
					HashMap extendedData = new HashMap();
					extendedData.put("Create Resource",Boolean.TRUE);
					String value = node.getTitleProperty().getValue();
					ICommand cmd = QuickCreateCommandFactory
							.getQuickCreateCommand(node, value, extendedData);
					// Non-executable commands are dropped so the rest can still run; if none
					// remain, the composite is empty.
					if (cmd.canExecute()) {
						cc.add(cmd);
					}
				}
			}
			return new ICommandProxy(cc);
		}
		return UnexecutableCommand.INSTANCE;
	}

}
