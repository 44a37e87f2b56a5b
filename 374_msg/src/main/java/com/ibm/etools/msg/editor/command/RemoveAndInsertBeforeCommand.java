package com.ibm.etools.msg.editor.command;

import org.eclipse.emf.edit.command.AbstractOverrideableCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class RemoveAndInsertBeforeCommand extends
		AbstractOverrideableCommand {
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
	 * The object before which the source object will be inserted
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
	 *            The object before which the source object will be inserted
	 */
	public RemoveAndInsertBeforeCommand(final EditingDomain domain,
			final List sourceList, final Object sourceObject,
			final List targetList, final Object targetObject){
		
		super(domain);
		
		this.fSourceList = sourceList;
		this.fTargetList = targetList;
		this.fSourceObject = sourceObject;
		this.fTargetObject = targetObject;		

		this.fSourceIndex = this.fSourceList.indexOf(this.fSourceObject);
		// The index is the target's own position, so the object goes in front of it; the same-list
		// shift applies when the source sits before the target.
		this.fTargetIndex = this.fTargetList.indexOf(this.fTargetObject);
	}

	/**
	 * Returns the moved object as the affected object.
	 */
	public Collection doGetAffectedObjects() {
		return Collections.singleton(this.fSourceObject);
	}

	/**
	 * This command is executable only if the source list and the target list
	 * both contain their items.
	 */
	protected boolean prepare() {
		// Both objects must still be present when the command is prepared; the indexes stored in
		// the constructor are not rechecked.
		return (this.fSourceList.indexOf(this.fSourceObject) != -1)
				&& (this.fTargetList.indexOf(this.fTargetObject) != -1);
	}

	/**
	 * This methods sets the item into the target list into its new location.
	 */
	public void doExecute() {
		// Move the objects.
		//
		this.fSourceList.remove(this.fSourceObject);
		this.fTargetList.add(this.fTargetIndex,
				this.fSourceObject);
	}

	/**
	 * This method will restore the item into the source list into its original
	 * location.
	 */
	public void doUndo() {
		// Move the objects back.
		//
		this.fTargetList.remove(this.fSourceObject);
		// Undo puts the object back at its original source index, assuming neither list has
		// changed since construction.
		this.fSourceList.add(this.fSourceIndex,
				this.fSourceObject);
	}

	/**
	 * This method will repeat the operation that was originally performed.
	 */
	public void doRedo() {
		this.doExecute();
	}
}
