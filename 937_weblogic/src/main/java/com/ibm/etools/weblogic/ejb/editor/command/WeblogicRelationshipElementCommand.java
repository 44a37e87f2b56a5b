package com.ibm.etools.weblogic.ejb.editor.command;

import com.ibm.etools.common.command.AbstractCommand;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicRdbmsRelationElement;

/**
 * Base class for undoable commands that modify a
 * WeblogicRdbmsRelationElement.
 */

public abstract class WeblogicRelationshipElementCommand
	extends AbstractCommand
{
	protected WeblogicRdbmsRelationElement relationElement;


	public WeblogicRelationshipElementCommand(WeblogicRdbmsRelationElement relationElement)
	{
		super();
		this.relationElement = relationElement;
	}

	
	/**
	 * Every subclass records its old value in execute, so undo is always offered.
	 */
	public boolean canUndo() {
		return true;
	}

	/**
	 * this method is inherited from AbstractCommand
	 */
	protected boolean prepare()
	{
		return true;
	}


	public void redo()
	{
		// Redo reruns execute, which captures the current value again before reapplying the new
		// one.
		execute();
	}
}
