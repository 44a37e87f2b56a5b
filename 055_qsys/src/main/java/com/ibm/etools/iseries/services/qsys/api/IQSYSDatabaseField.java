package com.ibm.etools.iseries.services.qsys.api;

import com.ibm.etools.iseries.comm.interfaces.IISeriesHostDatabaseField;

/**
 * A host database field.
 */
public interface IQSYSDatabaseField extends IQSYSFileField, IISeriesHostDatabaseField
{
	/**
	 * This interface only joins its two parent interfaces and adds no members.
	 */
	public static String copyright = "(C) Copyright ExampleCo 2008."; 
}
