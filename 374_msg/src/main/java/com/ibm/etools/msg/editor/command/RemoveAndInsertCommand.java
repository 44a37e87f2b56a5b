package com.ibm.etools.msg.editor.command;

import org.eclipse.emf.edit.command.AbstractOverrideableCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class RemoveAndInsertCommand extends AbstractOverrideableCommand {
	final static public String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

	/**
	 * List from which the target is removed
	 */
	protected List fSourceList;

	/**
	 * List into which the target is inserted
	 */
	protected List fTargetList;

	/**
	 * The object to remove
	 */
	private Object fSourceObject;

	/**
	 * The source object's index
	 */
	private int fSourceIndex;

	/**
	 * Target index
	 */
	private int fTargetIndex;

	/**
	 * Base command class constructor.
	 * 
	 * @param domain
	 *            The editing domain in which the command will be executed
	 * @param sourceList
	 *            The list from which the command will remove items from
	 * @param sourceObject
	 *            The object that will be removed from the source list
	 * @param targetList
	 *            The list to whose end the source object will be added
	 */
	public RemoveAndInsertCommand(EditingDomain domain, List sourceList, Object sourceObject, List targetList) {
		super(domain);

		fSourceList = sourceList;
		fTargetList = targetList;
		fSourceObject = sourceObject;

		fSourceIndex = fSourceList.indexOf(fSourceObject);
		// The end position is fixed at construction; if source and target are the same list, the
		// size then is one past the end after removal, and add throws IndexOutOfBoundsException.
		fTargetIndex = fTargetList.size();
	}

	/**
	 * Returns the moved object as the affected object.
	 */
	public Collection doGetAffectedObjects() {
		return Collections.singleton(fSourceObject);
	}

	/**
	 * This command is executable only if the source list contains the source
	 * object.
	 */
	protected boolean prepare() {
		// The target list isn't checked because appending needs no anchor object.
		return (fSourceList.indexOf(fSourceObject) != -1);
	}

	/**
	 * This methods sets the item into the target list into its new location.
	 */
	public void doExecute() {
		// Move the objects.
		//
		fSourceList.remove(fSourceObject);
		fTargetList.add(fTargetIndex, fSourceObject);
	}

	/**
	 * This method will restore the item into the source list into its original
	 * location.
	 */
	public void doUndo() {
		// Move the objects back.
		//
		fTargetList.remove(fSourceObject);
		// Restores the position captured at construction; later changes to the source list can
		// move it elsewhere.
		fSourceList.add(fSourceIndex, fSourceObject);
	}

	/**
	 * This method will repeat the operation that was originally performed.
	 */
	public void doRedo() {
		doExecute();
	}
}
