package com.ibm.etools.patterns.api;

/**
 * A category arranges patterns by package. getParentPackage links it into a tree of categories.
 */
public interface PatternCategory {

	public static final String copyright =
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Examplesoft Ltd. 2010 - All Rights Reserved. US Government Users Restricted Rights - "//$NON-NLS-1$
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$

	/**
	 * Gets the package for the category
	 * 
	 * @return package id
	 */
	public String getPackage();


	/**
	 * Gets the parent package
	 * 
	 * @return package id
	 */
	public String getParentPackage();


	/**
	 * Gets the {@link PatternPlugin}
	 * 
	 * @return {@link PatternPlugin}
	 */
	public PatternPlugin getPlugin();


	/**
	 * @return display name
	 */
	public String getDisplayName();


	/**
	 * @return specification of the category
	 */
	public PatternSpecification getSpecification();
}
