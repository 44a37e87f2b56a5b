/*
 * A command that changes nothing when executed or redone, always reports itself as prepared, and
 * refuses undo through canUndo returning false.
 */
package com.ibm.etools.msg.editor.commands;

import org.eclipse.emf.common.command.AbstractCommand;

public class SeparatorCommand extends AbstractCommand {

	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public boolean prepare() {
		return true;
	}

	public void execute() {}
	
	public boolean canUndo() {
		return false;
	}
	
	public void redo() {}

}
