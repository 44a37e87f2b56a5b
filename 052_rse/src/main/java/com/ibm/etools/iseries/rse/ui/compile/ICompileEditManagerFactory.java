/*
 * Declares a factory interface whose one method supplies an ICompileEditManager for callers.
 */
package com.ibm.etools.iseries.rse.ui.compile;

public interface ICompileEditManagerFactory {

	public static final String Copyright = "(C) Copyright Example Software Co. 2008.  All Rights Reserved.";

	public ICompileEditManager createCompileEditManager();
}
