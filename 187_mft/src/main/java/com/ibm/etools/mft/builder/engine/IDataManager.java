package com.ibm.etools.mft.builder.engine;

/** Data managers encapsulate how values in columns are stored. For example they could be de-duplicated
 * some way.
 */
public interface IDataManager {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Store the given object value. Once this method returns this manager will return the same reference
	 * from this and other invocations. This method must only be called with objects that satisfy
	 * the constraints of the target type in the table schema.
	 *
	 * @param object to manage by the data manager
	 * @return the managed object.
	 */
	public Object manageObject(final Object object);
}
