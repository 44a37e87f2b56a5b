package com.ibm.etools.weblogic.ejb.editor.command;

import com.ibm.etools.common.command.AbstractCommand;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicRdbmsBeanElement;

/**
 * Base class for undoable commands that modify a
 * WeblogicRdbmsBeanElement.
 */

public abstract class WeblogicRdbmsBeanElementCommand
	extends AbstractCommand
{
	protected WeblogicRdbmsBeanElement beanElement;


	public WeblogicRdbmsBeanElementCommand(WeblogicRdbmsBeanElement beanElement)
	{
		super();
		this.beanElement = beanElement;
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
		// Redo simply runs execute again, which re-reads the old value before setting the new one.
		execute();
	}
}
