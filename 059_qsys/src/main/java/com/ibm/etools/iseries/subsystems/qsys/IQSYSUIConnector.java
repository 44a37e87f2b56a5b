package com.ibm.etools.iseries.subsystems.qsys;

import com.ibm.etools.iseries.services.qsys.api.IQSYSSplf;

import org.eclipse.rse.core.model.IHost;

/**
 * Callback for displaying a spooled file; implementations decide how it is shown.
 */
public interface IQSYSUIConnector
 {

 	/**
 	 * Display a spooled file
 	 * @param host -  Host for which you are viewing a spooled file
 	 * @param spooledFile - The spooled file to view
 	 */
 	public void viewSplf(IHost host, IQSYSSplf spooledFile);

}
