package com.ibm.etools.msg.editor.command;

import org.eclipse.emf.edit.command.AbstractOverrideableCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

import java.util.List;

/**
 * This is a command which inserts an object into a list at a given index.
 */
public class InsertListCommand extends AbstractOverrideableCommand {
	protected List fTargetList;
	private Object fTargetObject;
	private int fTargetIndex;

	/**
	 * InsertListCommand constructor
	 * 
	 * @param domain
	 * @param targList
	 * @param targObj
	 * @param targIdx
	 */
	public InsertListCommand(EditingDomain domain, List targList, Object targObj, int targIdx) {
		super(domain);
		fTargetList = targList;
		fTargetObject = targObj;
		fTargetIndex = targIdx;
	}

	/**
	 * @see com.ibm.etools.emf.edit.command.AbstractOverrideableCommand#prepare()
	 */
	protected boolean prepare() {
		// An index equal to the size is allowed, which appends. For example, a list of size 3
		// accepts index 3. A null list or a larger index makes the command unexecutable.
		return (fTargetList != null) && fTargetList.size() >= fTargetIndex;
	}

	/**
	 * @see com.ibm.etools.emf.edit.command.AbstractOverrideableCommand#doExecute()
	 */
	public void doExecute() {
		fTargetList.add(fTargetIndex, fTargetObject);
	}

	/**
	 * @see com.ibm.etools.emf.edit.command.AbstractOverrideableCommand#doUndo()
	 */
	public void doUndo() {
		// Undo removes the first equal element, not the one at the stored index. If the list
		// already held an equal object, a different position may be removed.
		fTargetList.remove(fTargetObject);
	}

	/**
	 * @see com.ibm.etools.emf.edit.command.AbstractOverrideableCommand#doRedo()
	 */
	public void doRedo() {
		doExecute();
	}

}
