package com.ibm.etools.iseries.services.qsys.splf;

import com.ibm.etools.iseries.services.qsys.api.IQSYSSplf;
import com.ibm.etools.iseries.services.qsys.api.IQSYSSplfFactory;

/**
 * SPLF Factory: Convenience class to create splfs
 */
public class QSYSHostSplfFactory implements IQSYSSplfFactory
{

	public static String copyright = "(C) Copyright IBM Corp 2009."; 

	/** 
	 * @return new QSYSHostSplf
	 */
	public IQSYSSplf createSplf()
	{
		// Each call returns a fresh, empty splf; its identity stays unset until setSplfIdentity is
		// called.
		return new QSYSHostSplf();
	}

	
}
