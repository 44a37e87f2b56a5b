/*
 * Builds the editor's delete command and adds an MFTDeleteWarningCommand in front of it when a
 * selected node block is an Assign or an Invoke, or is a While whose nested composition holds one
 * at any depth. createDeleteCommand scans the selection and hands the recursive search to
 * containsAssignOrInvokeNode. The deletion itself still comes from the inherited DeleteAction
 * command.
 */
package com.ibm.etools.seqflow.editor.internal.actions;

import com.ibm.etools.fcb.editparts.FCBNodeEditPart;
import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.seqflow.Assign;
import com.ibm.etools.eflow.seqflow.Invoke;
import com.ibm.etools.eflow.seqflow.While;
import com.ibm.etools.seqflow.editor.internal.commands.MFTDeleteWarningCommand;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.ui.actions.DeleteAction;
import org.eclipse.ui.IWorkbenchPart;

public class MFTDeleteAction extends DeleteAction {
	public static final String copyright =
			"Licensed Materials - Property of Example Vendor AIMCSFM00 (C) Copyright Example Vendor 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	public MFTDeleteAction(IWorkbenchPart part) {
		super(part);
	}

	/**
	 * Only FCBNodeEditPart selections whose model is an FCMBlock are inspected. Other selected
	 * objects are skipped here but still reach the inherited delete. The scan stops at the first
	 * match, since one hit is enough to warn.
	 */
	public Command createDeleteCommand(List objects) {
		CompoundCommand command = new CompoundCommand("delete"); //$NON-NLS-1$
		boolean showWarning = false;
		for (int i = 0; i < objects.size(); i++) {
			Object obj = objects.get(i);
			if (obj instanceof FCBNodeEditPart) {
				Object model = ((FCBNodeEditPart) obj).getModel();
				if (model != null && model instanceof FCMBlock) {
					EClass eClass = ((FCMBlock) model).eClass();
					if (eClass instanceof Assign) {
						showWarning = true;
						break;
					}
					if (eClass instanceof Invoke) {
						showWarning = true;
						break;
					}
					if (eClass instanceof While
							&& containsAssignOrInvokeNode(((While) eClass)
									.getComposition())) {
						showWarning = true;
						break;
					}
				}
			}
		}
		// The warning goes in before the delete so it runs first inside the compound command. With
		// no match, the compound holds only the inherited delete.
		if (showWarning) {
			command.add(new MFTDeleteWarningCommand(getWorkbenchPart()));
		}
		command.add(super.createDeleteCommand(objects));
		return command;
	}

	/**
	 * Returns true as soon as any node is an Assign or an Invoke, and recurses into each nested
	 * While's composition. An empty node list yields false. Each element of getNodes is cast to
	 * FCMNode.
	 */
	private boolean containsAssignOrInvokeNode(Composition scl) {
		boolean result = false;
		List nodes = scl.getNodes();
		for (int i = 0; i < nodes.size(); i++) {
			FCMNode node = (FCMNode) nodes.get(i);
			EClass eClass = node.eClass();
			if (eClass instanceof Assign) {
				result = true;
				break;
			}
			if (eClass instanceof Invoke) {
				result = true;
				break;
			}
			if (eClass instanceof While) {
				result = containsAssignOrInvokeNode(((While) eClass)
						.getComposition());
				if (result) {
					break;
				}
			}
		}
		return result;
	}
}
