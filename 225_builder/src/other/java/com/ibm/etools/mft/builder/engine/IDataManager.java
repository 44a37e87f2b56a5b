package com.ibm.etools.mft.builder.engine;

/**
 * Interface (to be) implemented by classes acting
 * as data managers.
 */
public interface IDataManager
{
	static public final String copyright = 
"Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme."; //$NON-NLS-1$
	
	/**
	 * When the value of a column within a table is set, a data manager can be
	 * used to modify the value associated with a column.
	 * 
	 * @param		obj Object the set to manage
	 * @return		Object To set into this IDataManager's column
	 */
	public Object manageObject(Object obj);
}
