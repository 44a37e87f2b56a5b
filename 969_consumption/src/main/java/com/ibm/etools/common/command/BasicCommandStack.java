package com.ibm.etools.common.command;

/**
 * The plain command stack (executes, undoes, redoes, remembers the save point): EMF's BasicCommandStack
 * under the tools' name.
 */
public class BasicCommandStack extends org.eclipse.emf.common.command.BasicCommandStack implements CommandStack {

	public BasicCommandStack() {
		super();
	}
}
