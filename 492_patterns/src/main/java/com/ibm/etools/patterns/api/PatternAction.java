package com.ibm.etools.patterns.api;

/**
 * An action attached to a parameter: a type, a default, and a condition and value given as
 * expression strings.
 */
public interface PatternAction {

	public static final String copyright =
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Examplesoft Ltd. 2010 - All Rights Reserved. US Government Users Restricted Rights - "//$NON-NLS-1$
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$


	/**
	 * Gets the action type
	 * 
	 * @return String
	 */
	public String getType();


	/**
	 * Gets the default
	 * 
	 * @return String
	 */
	public String getDefault();


	/**
	 * Gets the optional condition for the action
	 * 
	 * @return String
	 */
	public String getConditionExpression();


	/**
	 * @return value expression
	 */
	public String getValueExpression();
}
