package com.ibm.etools.patterns.api;

/**
 * Occurrence bounds and type name for a parameter or target value.
 */
public interface PatternSchemaType {

	public static final String copyright =
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Examplesoft Ltd. 2010 - All Rights Reserved. US Government Users Restricted Rights - "//$NON-NLS-1$
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$


	/**
	 * @return Returns the maxOccurs.
	 */
	public int getMaxOccurs();


	/**
	 * @return Returns the minOccurs.
	 */
	public int getMinOccurs();


	/**
	 * @return Returns the type.
	 */
	public String getType();
}
