/*
 * Expands the data compartment on every notation node view that points at a given model node,
 * inside a transactional command. The command finds all objects referencing the node, keeps only
 * Node views, and checks each child view. Where a child's element is a data compartment and it
 * carries a DrawerStyle, its collapsed flag is cleared.
 */
package com.ibm.etools.model2.diagram.web.edithelper.cmds.edges.items;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.TypedElement;
import com.ibm.etools.model2.diagram.web.nls.Messages;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.core.util.EMFCoreUtil;
import org.eclipse.gmf.runtime.notation.DrawerStyle;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;

public class ExpandDataSectionCommand extends AbstractTransactionalCommand {

	
	private final MNode node;

	public ExpandDataSectionCommand(MNode node) {
		// The editing domain is derived from the node, so the node must already belong to one.
		super(TransactionUtil.getEditingDomain(node), Messages.ExpandSection, Collections.EMPTY_LIST);
		this.node = node;
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		// search for views that reference this node
		// and set their data compartment's collapse to be false 
		
		Collection referencers = EMFCoreUtil.getReferencers(node, null);
		// Referencers can include objects that are not Node views; the instanceof check below
		// filters those out.
		for (Iterator iter = referencers.iterator(); iter.hasNext();) {
			EObject object = (EObject) iter.next();
			if (object instanceof Node) { // ensure its a node view (e.g. not a diagram link)
				Node n = (Node)object;
				List children = n.getChildren();
				for (Iterator someItr = children.iterator(); someItr.hasNext();) {
					View v = (View) someItr.next();
					// The child's element is cast to TypedElement, so a child whose element is
					// another type throws ClassCastException here.
					if (WebProvider.isDataCompartment((TypedElement)v.getElement())) {
						DrawerStyle style = (DrawerStyle)v.getStyle(NotationPackage.eINSTANCE.getDrawerStyle());
						// Compartments without a DrawerStyle have no collapse state and are
						// skipped.
						if (style != null) {
							// Only collapsed compartments are written, so already-expanded ones
							// are left as they are.
							if (style.isCollapsed()) {
								style.setCollapsed(false);
							}
						}
					}
				}
			}
		}
		
		// Success is reported even when no view referenced the node.
		return CommandResult.newOKCommandResult();
	}
}
