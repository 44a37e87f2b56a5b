/*
 * Narrows a navigation container to one that can find an AssignedMessageSet from its assigned
 * message set id string.
 */
package com.ibm.etools.mft.admin.model.artifacts;

public interface IMessageSetContainer extends IMBDANavigContainer
{
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  public AssignedMessageSet getMessageSet( String assignedMessageSetId);
}

// End Of File
