package com.ibm.etools.patterns.api;

/**
 * One applied instance of a pattern. It holds the parameter values and the traversal state used
 * while the pattern is being applied.
 */
public interface PatternInstance {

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
	 * Clear the pattern state. The state must be clear when entering a new
	 * context or you can run into unexpected behavior.
	 */
	public void clearPatternState();


	/**
	 * Get the value of a parameter specified by the parameter reference. The
	 * parameter reference can be an id or referenceId, depending on the cases.
	 * 
	 * @param parameterId
	 * @return parameter value
	 */
	public String getParameterValue(String parameterId);


	/**
	 * The name of the instance, or the name of root folder in the pattern
	 * project.
	 * 
	 * @return String
	 */
	public String getPatternInstanceName();


	/**
	 * Set the value of a parameter.
	 * 
	 * @param parameterId
	 * @param parameterValue
	 */
	public void setParameterValue(String parameterId, String parameterValue);


	/**
	 * Log a new error message. This can be used to associate an error on the
	 * pattern with any configuration issues the pattern adopter might have when
	 * configuring inputs to the pattern. The error messages will 1.) not be
	 * written to the output console, and 2.) not cause the entire pattern
	 * adoption to fail. This is distinct from Java Expceptions, which will not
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
