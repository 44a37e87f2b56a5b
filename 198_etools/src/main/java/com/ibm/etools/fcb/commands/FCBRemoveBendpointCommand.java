/*
 * Removes the bendpoint at one index of a connection, both taken from the parent bendpoint
 * command. Execute saves the bendpoint before deleting it, and undo reinserts it at the same
 * index, so undo must follow execute and the index must still be valid then.
 */
package com.ibm.etools.fcb.commands;

import com.ibm.etools.fcb.plugin.FCBBendpoint;
import com.ibm.etools.fcb.plugin.FCBPlugin;

public class FCBRemoveBendpointCommand extends FCBBendpointCommand {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";   //$NON-NLS-1$
	
	private FCBBendpoint bendpoint;

	/**
	 * Default Constructor
	 */
	public FCBRemoveBendpointCommand() {
		this(FCBPlugin.getString("cmdl0046")); //$NON-NLS-1$
	}

	/**
	 * Construct a new <code>FCBRemoveBendpointCommand</code>.
	 *
	 * @param label  The Command name.
	 */
	public FCBRemoveBendpointCommand(String label) {
		super(label);
	}

	/**
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	public void execute() {
		// Read before removal because removing shifts every later bendpoint down one index.
		bendpoint = (FCBBendpoint) getConnection().getBendPoints().get(getIndex());
		getConnection().getBendPoints().remove(getIndex());
	}

	/**
	 * @see org.eclipse.gef.commands.Command#undo()
	 */
	public void undo() {
		getConnection().getBendPoints().add(getIndex(), bendpoint);
	}

}
