package com.ibm.etools.mft.debug.zzz.internal.obsolete;

import java.io.Serializable;
import java.util.Vector;

/**
 * Ordered list of debug commands sent together; Vector keeps them in insertion order.
 */
public class CommandEnvelope    implements Serializable
{
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	static final long serialVersionUID = - 9176591015594153660L;
	Vector commands;
	
	/**
	 * Constructor
	 */
	public CommandEnvelope(int initialSize) {
		super();
		this.commands = new Vector(initialSize);
	}
	
	/**
	 * Constructor
	 */
	public CommandEnvelope() {
		super();
		this.commands = new Vector();
	}

	/**
	 * Adds a command to the envelope.
	 * @param cmd the command
	 */
	public void addCommand(JdcDebugCommand cmd) {
		commands.add(cmd);
	}
	/**
	 * Returns the number of commands.
	 * @return int
	 */
	public int size() {
		return commands.size();
	}
	/**
	 * Returns the command at the given index, or null past the end.
	 * @return the command
	 * @param i int
	 */
	public JdcDebugCommand getElementAt(int i) {
		// Only indexes past the end give null; a negative index is not checked and throws from the
		// Vector.
		if (i >= this.size())
		  return null;
		else
		  return (JdcDebugCommand) commands.elementAt(i);
	}
}
