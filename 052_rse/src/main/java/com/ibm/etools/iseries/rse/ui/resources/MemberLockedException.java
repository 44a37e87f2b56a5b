/*
 * Checked exception that carries the lock object of a locked member. It sets no message or cause,
 * so handlers read the details through getObjLock.
 */
package com.ibm.etools.iseries.rse.ui.resources;

import com.ibm.etools.iseries.comm.interfaces.ISeriesHostObjectLock;

public class MemberLockedException extends Exception
{	
    public static String copyright="© Copyright Sample Vendor 2008.";
	
    private static final long serialVersionUID = 1L;
	
	private ISeriesHostObjectLock objLock;
	
	public MemberLockedException(ISeriesHostObjectLock lock)
	{
		objLock = lock;
	}

	public ISeriesHostObjectLock getObjLock() 
	{
		return objLock;
	}
	
}
