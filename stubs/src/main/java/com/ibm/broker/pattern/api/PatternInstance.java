// Stand-in for the integration broker's pattern API (com.ibm.broker.pattern.api): one instance of a
// pattern, with the parameter values the user gave it.
package com.ibm.broker.pattern.api;

public interface PatternInstance {

	String getPatternInstanceName();

	/** The value of the parameter with that id, or null when it has none. */
	String getParameterValue(String parameterId);

	// The members below are defaults for instances that do not hold the feature; the pattern
	// framework's instances (the maker's, not here) override them.

	/** Writes to the instance's log (here java.util.logging, logger com.ibm.broker.pattern). */
	default void logInformation(String message) {
		java.util.logging.Logger.getLogger("com.ibm.broker.pattern").info("[" + getPatternInstanceName() + "] " + message); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	default void logError(String message) {
		java.util.logging.Logger.getLogger("com.ibm.broker.pattern").severe("[" + getPatternInstanceName() + "] " + message); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/** A transform's failure: logged as an error. */
	default void onException(PatternException exception) {
		logError(exception.getMessage());
	}

	/** The pattern model (plug-ins, patterns, parameter groups) the instance was made from. */
	default PatternModel getPatternModel() {
		throw new UnsupportedOperationException("pattern instance " + getPatternInstanceName() + " has no pattern model"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** Whether the parameter is a table (rows of columns); no parameter is by default. */
	default boolean isParameterTable(String parameterId) {
		return false;
	}

	/** The table parameter's rows, or null when it is no table. */
	default com.ibm.broker.config.appdev.patterns.PatternParameterTable getParameterTable(String parameterId) {
		return null;
	}

	default boolean setParameterValue(String parameterId, String value) {
		return false;
	}

	default String[] getParameterList() {
		return new String[0];
	}

	/** The resource manager of that name (e.g. MessageFlowResourceManager), or null. */
	default com.ibm.broker.pattern.extensions.api.PatternInstanceResourceManager getResourceManager(String name) {
		return null;
	}

	default Object getUserDefinedValue(String key) {
		return null;
	}

	default void setUserDefinedValue(String key, Object value) {
		throw new UnsupportedOperationException("pattern instance " + getPatternInstanceName() + " keeps no values"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** Loads a class of a plug-in (here through this class loader). */
	default Class<?> getPluginClass(String bundleId, String className) throws ClassNotFoundException {
		return Class.forName(className, true, getClass().getClassLoader());
	}

	/**
	 * Commits the changes the instance's resource managers hold; an instance without resource
	 * managers (the default) has nothing to commit.
	 */
	default void commitResourceManagers() {
	}

	/** Records a project the instance generated. */
	default void addProjectToPatternInstance(String projectName) throws IllegalArgumentException {
		if (projectName == null || projectName.length() == 0) {
			throw new IllegalArgumentException("no project name"); //$NON-NLS-1$
		}
		logInformation("Generated project [" + projectName + "]"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
