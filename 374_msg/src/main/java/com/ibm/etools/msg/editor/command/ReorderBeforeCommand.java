/*
 * Moves one object in an EMF list so that it ends up directly before a target object, as an
 * undoable command. The constructor records both indices once. prepare, doExecute, doUndo and
 * doRedo all work from those stored indices, so the list order should not change between creating
 * the command and running it.
 */
package com.ibm.etools.msg.editor.command;

import org.eclipse.emf.edit.command.AbstractOverrideableCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.common.util.EList;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ReorderBeforeCommand extends AbstractOverrideableCommand {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	protected EList fOwnerList;
	private Object fSourceObject;
	/**
	 * Original position of the source; undo moves the object back here.
	 */
	private int fSourceIndex;
	private Object fTargetObject;
	private int fTargetIndex;


	public ReorderBeforeCommand(EditingDomain domain, EList ownerList, Object sourceObject, Object targetObject) {
		super(domain);
		fOwnerList = ownerList;
		fSourceObject = sourceObject;
		fTargetObject = targetObject;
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
	 */
	protected boolean prepare() {
		return ((List) fOwnerList).indexOf(fSourceObject) !=-1 && ((List) fOwnerList).indexOf(fTargetObject) !=-1 && (isMovingAbove() || isMovingBelow());
	}

	/**
	 * This does the move in model.
	 */
	public void doExecute() {
		if (isMovingBelow()) {
			// Removing the source first shifts the target down by one, hence target-1: in
			// [A,B,C,D], moving A before D gives move(2, A) and [B,C,A,D].
			fOwnerList.move(fTargetIndex-1, fSourceObject);
		} else if (isMovingAbove()) { 
			fOwnerList.move(fTargetIndex, fSourceObject);
		}
	}
	
	private boolean isMovingAbove() {
		return fSourceIndex > fTargetIndex;
	}

	private boolean isMovingBelow() {
		// A source already directly in front of the target (source = target-1) counts as neither
		// direction, so prepare rejects that move.
		return fTargetIndex -1 > fSourceIndex;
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
