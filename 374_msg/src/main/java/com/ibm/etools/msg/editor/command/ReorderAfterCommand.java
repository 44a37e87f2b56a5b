package com.ibm.etools.msg.editor.command;

import org.eclipse.emf.edit.command.AbstractOverrideableCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.common.util.EList;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Moves one object of an owner list so that it sits directly after a target object, with undo
 * restoring the original position.
 */
public class ReorderAfterCommand extends AbstractOverrideableCommand {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	protected EList fOwnerList;
	private Object fSourceObject;
	private int fSourceIndex;
	private Object fTargetObject;
	private int fTargetIndex;


	public ReorderAfterCommand(EditingDomain domain, EList ownerList, Object sourceObject, Object targetObject) {
		super(domain);
		fOwnerList = ownerList;
		fSourceObject = sourceObject;
		fTargetObject = targetObject;
		// Both indexes are captured once here, so execute and undo work from the positions at
		// construction time, not at execution time.
		fSourceIndex = ((List) fOwnerList).indexOf(fSourceObject);
		fTargetIndex = ((List) fOwnerList).indexOf(fTargetObject);	
	}


	/**
	 * Returns the moved object as the only affected object.
	 */
	public Collection doGetAffectedObjects() {
		return Collections.singleton(fSourceObject);
	}

	/**
	 * This is called as part of <code>canExecute()</code>.
	 * Checks that both objects are in the list and that a move is needed.
	 */
	protected boolean prepare() {
		// Fails when either object is missing, when the source equals the target, or when the
		// source already follows the target.
		return ((List) fOwnerList).indexOf(fSourceObject) !=-1 && ((List) fOwnerList).indexOf(fTargetObject) !=-1 && (isMovingAbove() || isMovingBelow());
	}

	/**
	 * This does the move in model.
	 */
	public void doExecute() {
		if (isMovingBelow()) {
			// When moving down, removing the source shifts the target up by one, so fTargetIndex
			// is the slot just after it.
			fOwnerList.move(fTargetIndex, fSourceObject);
		} else if (isMovingAbove()) { 
			// When moving up, the source is removed from below the target, so the target keeps its
			// index and the slot after it is fTargetIndex+1.
			fOwnerList.move(fTargetIndex+1, fSourceObject);
		}
	}
	
	private boolean isMovingAbove() {
		// A source already at fTargetIndex+1 is directly after the target, so this is false and no
		// move is needed.
		return fSourceIndex > fTargetIndex +1;
	}

	private boolean isMovingBelow() {
			return fTargetIndex > fSourceIndex;
	}

	/**
	 * This is called by undo().
	 */
	public void doUndo() {
			fOwnerList.move(fSourceIndex, fSourceObject);
	}

	/**
	 * This is called by redo(). It performs the move again.
	 */
	public void doRedo() {
		doExecute();
	}
}
