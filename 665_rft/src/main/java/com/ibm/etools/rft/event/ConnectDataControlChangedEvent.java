/*
 * Property change event carrying an integer index, set once by the constructor and read back
 * through getChangeErrorIndex.
 */
package com.ibm.etools.rft.event;

public class ConnectDataControlChangedEvent extends PropertyChangeEvent
{

	public static final String copyright =
		"(c) Copyright Acme Corporation 2001.";

	/**
	 * The zero default is always replaced, since the only constructor assigns it.
	 */
	int changeErrorIndex = 0;
	public ConnectDataControlChangedEvent(int index)
	{
		changeErrorIndex = index;
	}
	
	public int getChangeErrorIndex()
	{
		return changeErrorIndex;
	}

}
