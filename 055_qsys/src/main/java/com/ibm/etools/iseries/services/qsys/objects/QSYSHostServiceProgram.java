package com.ibm.etools.iseries.services.qsys.objects;

import com.ibm.etools.iseries.services.qsys.api.IQSYSServiceProgram;
import com.ibm.etools.iseries.services.qsys.rse.SystemMessageException;

/**
 * Service program whose attribute queries all throw UnsupportedOperationException.
 */
public class QSYSHostServiceProgram extends QSYSHostObject implements IQSYSServiceProgram
{
	
	public static   String copyright = "(C) Copyright Example Vendor 2008."; //$NON-NLS-1$

	public QSYSHostServiceProgram(){
	}

	/**
	 * Clearing attributes throws, unlike the inherited clearCachedProperties, which does nothing.
	 */
	public void clearCachedAttributes()
	{
		throw new UnsupportedOperationException();
	}
	
	/**
	* Query if this service program is contains debug information.
	* @return If true, this service program has debug information; if false it does not.
	 */
	public boolean isDebuggable()  throws SystemMessageException
	{
		throw new UnsupportedOperationException();
    
	}
	
	/**
	* Query if this service program is an OPM service program.
	* @return If true, this service program is an OPM service program; if false, it is an ILE service program.
	 */
	public boolean isOPMProgram()  throws SystemMessageException
	{
		 // OPM or ILE cannot be determined from this object, so the call always throws.
		 throw new UnsupportedOperationException();
	}

	/**
	* Query the list of modules for this service program.
	 */
	public Object[] getModuleList()  throws SystemMessageException
	{
		throw new UnsupportedOperationException();
	}
}
