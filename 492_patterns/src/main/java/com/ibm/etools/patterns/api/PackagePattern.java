package com.ibm.etools.patterns.api;

/**
 * Gives a pattern's code its model, its current state and a place to log messages. It has the same
 * logging contract as PatternInstance, but no parameter values.
 */
public interface PackagePattern {

	public static final String copyright =
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Examplesoft Ltd. 2010 - All Rights Reserved. US Government Users Restricted Rights - "//$NON-NLS-1$
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$


	/**
	 * Gets the pattern model for this pattern
	 * 
	 * @return {@link PatternModel}
	 */
	public PatternModel getPatternModel();


	/**
	 * Gets the pattern state that corresponds to this pattern.
	 * 
	 * @return {@link PatternState}
	 */
	public PatternState getPatternState();


	/**
	 * Log a new error message. This can be used to associate an error on the
	 * pattern with any configuration issues the pattern adopter might have when
	 * configuring inputs to the pattern. The error messages will 1.) not be
	 * written to the output console, and 2.) not cause the entire pattern
	 * adoption to fail. This is distinct from Java Exceptions, which will not
	 * necessarily be associated with the pattern.
	 * 
	 * @param message
	 */

	public void logError(String message);


	/**
	 * Log a new warning message. This can be used to associate a warning on the
	 * pattern with any configuration issues the pattern adopter might have when
	 * configuring inputs to the pattern. The messages will 1.) not be written
	 * to the output console, and 2.) not cause the entire pattern adoption to
	 * fail.
	 * 
	 * @param message
	 */

	public void logWarning(String message);


	/**
	 * Log a new information message. This can be used to associate information
	 * with the pattern. The messages will 1.) not be written to the output
	 * console, and 2.) not cause the entire pattern adoption to fail.
	 * 
	 * @param message
	 */

	public void logInformation(String message);

}
