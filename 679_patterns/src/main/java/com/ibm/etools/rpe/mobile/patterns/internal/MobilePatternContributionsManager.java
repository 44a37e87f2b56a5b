package com.ibm.etools.rpe.mobile.patterns.internal;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

/**
 * Reads the framework contributions of the mobile patterns extension point.
 */
public class MobilePatternContributionsManager {
	/**
	 * Same extension point as InitializationHandler, but this class reads the framework elements
	 * rather than the mobilePatterns elements.
	 */
	private static final String EXTENSION_ID = "com.ibm.etools.rpe.mobile.patterns.mobilePatterns"; //$NON-NLS-1$
	private static final String MOBILE_PATTERNS_ELEMENT_NAME = "framework"; //$NON-NLS-1$
	private static final String MOBILE_PATTERNS_LOCATION_ATTRIBUTE_NAME = "location"; //$NON-NLS-1$

	/** The only instance of {@link MobilePatternContributionsManager}. */
	private static MobilePatternContributionsManager instance;

	/**
	 * @return the only instance of this class, creating it if necessary
	 */
	public synchronized MobilePatternContributionsManager getInstance() {
		if (instance == null) {
			instance = new MobilePatternContributionsManager();
		}
		return instance;
	}

	private MobilePatternContributionsManager() {
		// load external extensions
		IConfigurationElement[] extensions = Platform.getExtensionRegistry().getConfigurationElementsFor(EXTENSION_ID);
		for (int i = 0; i < extensions.length; i++) {
			IConfigurationElement configurationElement = extensions[i];
			if (MOBILE_PATTERNS_ELEMENT_NAME.equals(configurationElement.getName())) {
				// The location value is read but not stored, so nothing from the contributions is
				// kept.
				configurationElement.getAttribute(MOBILE_PATTERNS_LOCATION_ATTRIBUTE_NAME);
			}
		}
	}

}
