package com.ibm.etools.iseries.services.qsys;

public interface IQSYSObjectService {

	  public static String copyright = "(C) Copyright IBM Corp 2008."; //$NON-NLS-1$

}
