package com.ibm.etools.iseries.services.qsys;

public interface IQSYSCommandService extends org.eclipse.rse.services.IService {


	  public static String copyright = "(C) Copyright IBM Corp 2008."; //$NON-NLS-1$

}
