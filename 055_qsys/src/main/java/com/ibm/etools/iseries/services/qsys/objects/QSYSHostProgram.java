package com.ibm.etools.iseries.services.qsys.objects;

import com.ibm.etools.iseries.services.qsys.api.IQSYSProgram;
import com.ibm.etools.iseries.services.qsys.rse.SystemMessageException;

	/**
	 * Program object whose attribute queries all throw UnsupportedOperationException.
	 */
	public class QSYSHostProgram extends QSYSHostObject implements IQSYSProgram
{

	public static   String copyright = "(C) Copyright Example Vendor 2008."; //$NON-NLS-1$
	
	public QSYSHostProgram()	 {
	}

	/**
	 * Clearing attributes throws, unlike the inherited clearCachedProperties, which does nothing.
	 */
	public void clearCachedAttributes()
	{
		throw new UnsupportedOperationException();
	}
	
	/**
	* Query if this program is contains debug information.
	* @return If true, this program is debuggable; if false it is not.
	 */
	public boolean isDebuggable()  throws SystemMessageException
	{
		// Debug information cannot be queried from this object, so the call always throws.
		throw new UnsupportedOperationException();
	}
	
	/**
	* Query if this program is an OPM program.
	* @return If true, this program is an OPM program; if false, it is an ILE program.
	 */
	public boolean isOPMProgram()  throws SystemMessageException
	{
		throw new UnsupportedOperationException();
	}
	
	/**
	* Query the list of modules for this program.
	 */
	public Object[] getModuleList()  throws SystemMessageException
	{
		throw new UnsupportedOperationException();
	}
}
