/*
 * Collects the commands built for an add action into one compound command, and reports the values
 * assigned by its contained SetCommands as affected objects ahead of those the superclass reports.
 */
package com.ibm.etools.msg.editor.command;

import com.ibm.etools.common.command.CompoundCommand;
import org.eclipse.emf.edit.command.SetCommand;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class AddCompoundCommand extends CompoundCommand {

	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	private Object fSelectedObject;

	public void setSelectedObject(Object selectedObject) {
		fSelectedObject = selectedObject;
	}

	/**
	 * Returns the values of the contained set commands, followed by the inherited affected objects.
	 * 
	 * @return java.util.Collection
	 */
	public Collection getAffectedObjects() {

		Collection myAffectedObjects = new ArrayList();

		Collection affectedObjects = super.getAffectedObjects();
		Object item = null;
		// Only SetCommand entries contribute their value here; any other command type in the list
		// adds nothing in this loop.
		for (Iterator i = super.commandList.iterator(); i.hasNext();) {
			item = i.next();
			if (item instanceof SetCommand) {
				myAffectedObjects.add(((SetCommand) item).getValue());
			}
		}
		// The inherited objects are appended after the set values, so set values come first, and
		// an object present in both lists appears twice.
		myAffectedObjects.addAll(affectedObjects);

		return myAffectedObjects;
	}

}
