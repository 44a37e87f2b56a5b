package com.ibm.etools.iseries.services.qsys;

public interface IQSYSCommandService {


	  public static String copyright = "(C) Copyright IBM Corp 2008."; //$NON-NLS-1$

}
