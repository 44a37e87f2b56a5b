package com.ibm.etools.msg.editor.command;

import org.eclipse.emf.edit.command.AbstractOverrideableCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.common.util.EList;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Moves one object to the last position of its owner list, with undo restoring the original index.
 */
public class ReorderCommand extends AbstractOverrideableCommand  {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	protected EList fOwnerList;
	private Object fSourceObject;
	private int fSourceIndex;
	private int fTargetIndex;


	public ReorderCommand(EditingDomain domain, EList ownerList, Object sourceObject) {
		super(domain);
		fOwnerList = ownerList;
		fSourceObject = sourceObject;
		fSourceIndex = ((List) fOwnerList).indexOf(fSourceObject);
		// The last index is captured at construction, so a list that grows or shrinks before
		// execution is not tracked.
		fTargetIndex = ((List) fOwnerList).size()-1;	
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
		// Unlike the before and after commands, this is true even when the object is already last;
		// the move is then a no-op.
		return ((List) fOwnerList).indexOf(fSourceObject) !=-1;
	}

	/**
	 * This moves the object to the end of the list.
	 */
	public void doExecute() {
		fOwnerList.move(fTargetIndex, fSourceObject);
	}
	
	/**
	 * This is called by undo().
	 */
	public void doUndo() {
			// Relies on fSourceIndex from construction; the list must not have changed otherwise
			// between execute and undo.
			fOwnerList.move(fSourceIndex, fSourceObject);
	}
	/**
	 * This is called by redo(). It performs the move again.
	 */
	public void doRedo() {
		doExecute();
	}
}
