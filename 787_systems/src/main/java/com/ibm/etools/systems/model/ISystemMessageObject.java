package com.ibm.etools.systems.model;

/**
 * A message shown in place of a tree node's children (for example "Cancelled" or "Empty list"):
 * its text, its type and the node it stands under.
 */
public interface ISystemMessageObject
{
	public String getMessage();

	/** The kind of message (0 error, 1 cancelled, 4 empty, ...). */
	public int getType();

	public Object getParent();

	/** Whether the message is thrown away when the node is refreshed. */
	public boolean isTransient();
}
