package com.ibm.etools.patterns.api;

/**
 * Links a parameter to another parameter id and the events that tie them together.
 */
public interface PatternSlave {

	public static final String copyright =
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Examplesoft Ltd. 2010 - All Rights Reserved. US Government Users Restricted Rights - "//$NON-NLS-1$
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$


	/**
	 * Get the "id" of a <code>PatternSlave</code>.
	 * 
	 * @return Returns the parameterId.
	 */
	public String getParameterId();


	/**
	 * Get the names of linked function
	 * 
	 * @return Returns the events.
	 */
	public String[] getEvents();
}
