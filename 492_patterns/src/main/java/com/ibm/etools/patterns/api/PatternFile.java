package com.ibm.etools.patterns.api;

/**
 * One file in a referenced project or folder. It owns the PatternTargets that parameters write
 * into.
 */
public interface PatternFile {

	public static final String copyright =
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Examplesoft Ltd. 2010 - All Rights Reserved. US Government Users Restricted Rights - "//$NON-NLS-1$
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$


	/**
	 * Get file name
	 * 
	 * @return file name
	 */
	public String getFileName();


	/**
	 * Get relative path
	 * 
	 * @return relative path
	 */
	public String getRelativePath();


	/**
	 * Return enabled status of a <code>PatternFile</code>.
	 * 
	 * @return true or false
	 */
	public boolean isEnabled();


	/**
	 * Get pattern target indexed on the id
	 * 
	 * @param targetId
	 * @return pattern target indexed by id
	 */
	public PatternTarget getTarget(String targetId);


	/**
	 * Get all pattern targets for this pattern file
	 * 
	 * @return pattern targets
	 */
	public PatternTarget[] getTargets();
}
