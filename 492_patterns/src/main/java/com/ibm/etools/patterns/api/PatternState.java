package com.ibm.etools.patterns.api;

/**
 * The current place in a walk over plugin, pattern, referenced project, folder and file. Each one
 * is the current item at its own level.
 */
public interface PatternState {

	public static final String copyright =
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Examplesoft Ltd. 2010 - All Rights Reserved. US Government Users Restricted Rights - "//$NON-NLS-1$
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$


	/**
	 * Get the current plugin
	 * 
	 * @return {@link PatternPlugin}
	 */
	public PatternPlugin getPlugin();


	/**
	 * Get the current pattern
	 * 
	 * @return {@link Pattern}
	 */
	public Pattern getPattern();


	/**
	 * Get the current referenced project
	 * 
	 * @return {@link PatternReferencedProject}
	 */
	public PatternReferencedProject getReferencedProject();


	/**
	 * Get the current folder
	 * 
	 * @return {@link PatternFolder}
	 */
	public PatternFolder getFolder();


	/**
	 * Get the current file
	 * 
	 * @return {@link PatternFile}
	 */
	public PatternFile getFile();

}
