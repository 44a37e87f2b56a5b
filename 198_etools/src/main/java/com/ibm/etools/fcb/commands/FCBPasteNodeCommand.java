/*
 * Pastes a copied node into a destination composition. Execute shifts the node right by 55 units
 * for each paste counted by the transfer buffer, renames block, source and sink nodes so they are
 * unique in the destination, and then attaches the node. Undo builds a remove-node command on
 * first use and executes it; redo undoes that removal, so redo needs a prior undo.
 */
package com.ibm.etools.fcb.commands;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.FCMSink;
import com.ibm.etools.eflow.FCMSource;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.actions.FCBTransferBuffer;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.gef.emf.utility.ConstantString;
import com.ibm.etools.gef.emf.utility.TranslatableString;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.commands.Command;

public class FCBPasteNodeCommand extends Command {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";	//$NON-NLS-1$
	public Node fNode;
	public Command fUndoCommand;
	public Composition fDestComposition;

	public FCBPasteNodeCommand(Node node, Composition destComposition) {
		super(IFCBCommandLabels.PASTE);
		fNode = node;
		fDestComposition = destComposition;
	}

	/**
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	public void execute() {
		Point point = fNode.getLocation();
		int x = point.x;
		int y = point.y;
		// Example: with a paste count of 2, a node at (10, 20) moves to (120, 20); y is kept.
		fNode.setLocation(new Point(x + (55 * FCBTransferBuffer.getPasteCount()), y));
		if (fNode instanceof FCMBlock)
			setNodeName((FCMBlock) fNode);
		else if (fNode instanceof FCMSource || fNode instanceof FCMSink) {
			setTerminalNodeName((FCMNode)fNode, fDestComposition);
		}
		// The node joins the composition only after its location and name are already set.
		fNode.setComposition(fDestComposition);
	}

	private void setNodeName(FCMBlock copy) {
		String name = copy.getDisplayName();
		char lastChar = name.charAt(name.length() - 1);
		// Trailing digits are stripped one at a time to get a base name, so 'Compute12' becomes
		// 'Compute'; if stripping exposes a dot, as in 'Compute.3', the full display name is used
		// unchanged.
		while (Character.isDigit(lastChar)) {
			name = name.substring(0, name.length() - 1);
			if (name.endsWith(".")) { //$NON-NLS-1$
				// Original name was of the format 'xxxx.n'
				name = copy.getDisplayName();
				break;
			}
			lastChar = name.charAt(name.length() - 1);
		}
		// The base name goes to the utility that makes it unique within the destination, and the
		// result is stored as a constant string translation.
		String uniqueName = FCBUtils.getUniqueNodeName(fDestComposition, name);
		ConstantString nlsName = MOF.utilityFactory.createConstantString();
		nlsName.setString(uniqueName);
		copy.setTranslation(nlsName);
	}

	private void setTerminalNodeName(FCMNode copy, Composition destComp) {
		TranslatableString original = (TranslatableString)copy.getTranslation();
		String name = original.getStringValue();
		char lastChar = name.charAt(name.length() - 1);
		while (Character.isDigit(lastChar)) {
			name = name.substring(0, name.length() - 1);
			if (name.endsWith(".")) { //$NON-NLS-1$
				// Original name was of the format 'xxxx.n'
				name = original.getStringValue();
				break;
			}
			lastChar = name.charAt(name.length() - 1);
		}
		// Unlike blocks, source and sink nodes keep the original bundle name and plugin id, use
		// the unique name as the translation key, and also get it as their ID in the destination
		// resource.
		String uniqueName = FCBUtils.getUniqueNodeName(fDestComposition, name);
		TranslatableString nlsName = MOF.utilityFactory.createTranslatableString();
		nlsName.setKey(uniqueName);
		nlsName.setBundleName(original.getBundleName());
		nlsName.setPluginId(original.getPluginId());
		copy.setTranslation(nlsName);
		MOF.setID(destComp.eResource(), copy, uniqueName);
	}

	/**
	 * @see org.eclipse.gef.commands.Command#undo()
	 */
	public void undo() {
		if (fUndoCommand == null) {
			fUndoCommand = new FCBRemoveNodeCommand(fNode, fDestComposition);
		}
		fUndoCommand.execute();
	}

	/**
	 * @see org.eclipse.gef.commands.Command#redo()
	 */
	public void redo() {
		fUndoCommand.undo();
	}
}
