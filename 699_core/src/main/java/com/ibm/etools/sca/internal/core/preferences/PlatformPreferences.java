/*
 * Stores which registered implementation types are turned on, either for one project or
 * workspace-wide, as boolean strings. Each type's key is a fixed prefix plus that type's ID, and
 * every read and write goes through one PreferencesState. Setting writes a value for every
 * registered type, while getting rebuilds the set by reading each registered type's key.
 * restoreDefaults takes a snapshot before it removes the prefixed keys, so a following
 * cancelPreferences can put them back. flushPreferences persists the node and discards that
 * snapshot.
 */
package com.ibm.etools.sca.internal.core.preferences;

import com.ibm.etools.sca.internal.core.SCAPlatform;
import com.ibm.etools.sca.internal.core.platform.extensions.IImplementationType;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;

public class PlatformPreferences {

	/**
	 * Example: a type whose ID is "x" is stored under "configuredImplementationType.x".
	 */
	private static final String CONFIGURED_IMPL_TYPE_KEY_PREFIX = "configuredImplementationType."; //$NON-NLS-1$
	/**
	 * A type with no stored value in any consulted node counts as configured, because this default
	 * is what getValue returns then.
	 */
	private static final String CONFIGURED_IMPL_TYPES_DEFAULT_VALUE = "true"; //$NON-NLS-1$

	private PreferencesState preferencesState;

	public PlatformPreferences() {
		preferencesState = new PreferencesState(
				"com.ibm.etools.sca.core"); //$NON-NLS-1$
	}

	/**
	 * Registered types missing from the set are written as "false". Types in the set that are not
	 * registered get no key and are ignored.
	 */
	public void setConfiguredImplementationTypes(
			final Set<IImplementationType> implementationTypes,
			final IProject project) {

		final List<IImplementationType> registeredImplementationTypes = SCAPlatform
				.getRegisteredImplementationTypes();

		for (final IImplementationType implementationType : registeredImplementationTypes) {

			final boolean isAvailable = implementationTypes
					.contains(implementationType);

			configureImplementationType(implementationType.getID(),
					isAvailable, project);
		}
	}

	/**
	 * The result holds only registered types, so a stored key for a type that is no longer
	 * registered is never reported.
	 */
	public Set<IImplementationType> getConfiguredImplementationTypes(
			final IProject project) {

		final List<IImplementationType> registeredImplementationTypes = SCAPlatform
				.getRegisteredImplementationTypes();

		final Set<IImplementationType> configuredImplementationTypes = new HashSet<IImplementationType>();

		for (final IImplementationType implementationType : registeredImplementationTypes) {

			final boolean isConfigured = isConfigured(implementationType
					.getID(), project);

			if (isConfigured)
				configuredImplementationTypes.add(implementationType);
		}

		return configuredImplementationTypes;
	}

	/**
	 * The snapshot must be taken before the removal, or cancelPreferences would have nothing to
	 * put back.
	 */
	public void restoreDefaults(final IProject project) {

		preferencesState.saveValues(project);

		preferencesState.restoreDefaultWithKeyPrefix(
				CONFIGURED_IMPL_TYPE_KEY_PREFIX, project);
	}

	public void cancelPreferences(final IProject project) {

		preferencesState.restoreStoredValues(project);
	}

	public boolean isProjectEnabled(IProject project) {
		return preferencesState.isProjectEnabled(project);
	}

	public void setProjectEnabled(IProject project, boolean value) {
		preferencesState.setProjectEnabled(project, value);
	}

	public void flushPreferences() {
		// A null project selects the instance-scope node, so this persists the workspace-wide
		// values.
		preferencesState.flushValues( null );
	}

	public void flushPreferences( IProject project ) {
		preferencesState.flushValues( project );
	}

	private void configureImplementationType(
			final String implementationTypeID, final boolean configured,
			final IProject project) {

		preferencesState.setValue(CONFIGURED_IMPL_TYPE_KEY_PREFIX
				+ implementationTypeID, Boolean.toString(configured),
				project);
	}
	
	private boolean isConfigured(final String implementationTypeID,
			final IProject project) {

		// Boolean(String) yields true only for "true", ignoring case, so any other stored string
		// reads as not configured.
		return new Boolean(preferencesState.getValue(
				CONFIGURED_IMPL_TYPE_KEY_PREFIX + implementationTypeID,
				CONFIGURED_IMPL_TYPES_DEFAULT_VALUE, project));
	}
}
