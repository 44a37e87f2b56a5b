/*
 * Sets a node's rotation to a given value and restores the previous value on undo. A value of zero
 * is applied by unsetting the node's rotation feature instead of setting a rotation kind.
 */
package com.ibm.etools.fcb.commands;

import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.FCMRotationKind;
import com.ibm.etools.eflow.model.MOF;

import org.eclipse.gef.commands.Command;

public class FCBUpdateNodeRotationCommand extends Command {
	
	public static final String copyright =
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright IBM Corp. 2002, 2007 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP" //$NON-NLS-1$
			+ " Schedule Contract with IBM Corp."; //$NON-NLS-1$

	protected FCMNode fNode = null;
	protected int fRotation = 0;
	protected int fOldRotation = 0;

	/**
	 * Constructor for FCBUpdateNodeRotationCommand.
	 */
	public FCBUpdateNodeRotationCommand(FCMNode node, int rotation) {
		super(IFCBCommandLabels.ROTATE);
		fNode = node;
		this.fRotation = rotation;
	}

	public void cancel() {
	}

	/**
	 * Return whether the command can execute.
	 */
	public boolean canExecute() {
		if (fNode == null) {
			return false;
		}
		return true;
	}

	public void execute() {
		// The old rotation is read at execute time, not at construction, so undo restores what the
		// node held when the command actually ran.
		fOldRotation = fNode.getRotation().getValue();
		// Zero unsets the feature. Any other value is mapped through FCMRotationKind.get and set
		// on the node.
		if (fRotation == 0) {
			fNode.eUnset(MOF.eflowPackage.getFCMNode_Rotation());
		} else {
			fNode.setRotation(FCMRotationKind.get(fRotation));
		}
	}

	/**
	 * Undo the rotation
	 * @see org.eclipse.gef.commands.Command#undo()
	 */
	public void undo() {
		// Undo applies the same zero-means-unset rule to the saved value.
		if (fOldRotation == 0) {
			fNode.eUnset(MOF.eflowPackage.getFCMNode_Rotation());
		} else {
			fNode.setRotation(FCMRotationKind.get(fOldRotation));
		}
	}
}
