package com.ibm.etools.patterns.api;

/**
 * Where a pattern's templates live: a project, a relative path inside it, and its folders.
 */
public interface PatternSpecification {

	public static final String copyright =
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Examplesoft Ltd. 2010 - All Rights Reserved. US Government Users Restricted Rights - "//$NON-NLS-1$
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$


	/**
	 * Get the name of the specification project.
	 * 
	 * @return Returns the project name.
	 */
	public String getProjectName();


	/**
	 * Get the folder name within the project.
	 * 
	 * @return Returns the folder.
	 */
	public String getRelativePath();


	/**
	 * Get the template folders of a <code>PatternSpecification</code>.
	 * 
	 * @return Returns the template folders.
	 */
	public PatternFolder[] getFolders();

}
