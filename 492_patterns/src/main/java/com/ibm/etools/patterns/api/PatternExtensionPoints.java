package com.ibm.etools.patterns.api;

/**
 * Container for the two kinds of contribution point on a pattern: package ones and
 * pattern-instance ones. Each can be looked up by id or fetched in full.
 */
public interface PatternExtensionPoints {

	public static final String copyright =
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Examplesoft Ltd. 2010 - All Rights Reserved. US Government Users Restricted Rights - "//$NON-NLS-1$
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$


	/**
	 * Gets the parent container or pattern for the extension points
	 * 
	 * @return {@link Pattern}
	 */
	public Pattern getPattern();


	/**
	 * Gets the package contribution extension point
	 * 
	 * @param extensionId
	 * @return {@link PackageExtensionPoint}
	 */
	public PackageExtensionPoint getPackageExtensionPoint(String extensionId);


	/**
	 * Gets the package contribution points
	 * 
	 * @return {@link PackageExtensionPoint}[]
	 */
	public PackageExtensionPoint[] getPackageExtensionPoints();


	/**
	 * Gets the pattern instance contribution extension point
	 * 
	 * @param extensionId
	 * @return PatternInstanceExtensionPoint
	 */
	public PatternInstanceExtensionPoint getPatternInstanceExtensionPoint(String extensionId);


	/**
	 * Gets the apply extension points
	 * 
	 * @return {@link PatternInstanceExtensionPoint}[]
	 */
	public PatternInstanceExtensionPoint[] getPatternInstanceExtensionPoints();

}
