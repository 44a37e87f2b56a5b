package com.ibm.etools.msg.editor.command;

import org.eclipse.emf.edit.command.AbstractOverrideableCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class RemoveAndInsertAfterCommand extends AbstractOverrideableCommand {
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
	 * The object after which the source object will be inserted
	 */
	private Object fTargetObject;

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
	 *            The list to which the command will add items to
	 * @param targetObject
	 *            The object after which the source object will be inserted
	 */
	public RemoveAndInsertAfterCommand(EditingDomain domain, List sourceList, Object sourceObject, List targetList, Object targetObject) {
		super(domain);

		fSourceList = sourceList;
		fTargetList = targetList;
		fSourceObject = sourceObject;
		fTargetObject = targetObject;

		fSourceIndex = fSourceList.indexOf(fSourceObject);
		// The insert point is just after the target, taken at construction; if the target is
		// missing, indexOf gives -1 and this becomes 0, but prepare then rejects the command.
		fTargetIndex = fTargetList.indexOf(fTargetObject) + 1;
	}

	/**
	 * Returns the moved object as the affected object.
	 */
	public Collection doGetAffectedObjects() {
		return Collections.singleton(fSourceObject);
	}

	/**
	 * This command is executable only if the source list and the target list
	 * both contain their items.
	 */
	protected boolean prepare() {
		// Checks current membership, not the indexes stored at construction.
		return (fSourceList.indexOf(fSourceObject) != -1) && (fTargetList.indexOf(fTargetObject) != -1);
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
		// Undo reinserts at the index recorded at construction, which restores the original order
		// only if the lists have not changed since.
		fSourceList.add(fSourceIndex, fSourceObject);
	}

	/**
	 * This method will repeat the operation that was originally performed.
	 */
	public void doRedo() {
		doExecute();
	}
}
