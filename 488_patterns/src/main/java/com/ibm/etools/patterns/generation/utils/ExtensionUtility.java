package com.ibm.etools.patterns.generation.utils;

import com.ibm.etools.patterns.extensions.api.PatternExtensionPointManager;
import com.ibm.etools.patterns.extensions.edit.api.PatternEditorExtensionPointManager;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Utility class to get hold of Exension point manager objects.
 *  
 */
public final class ExtensionUtility {
	/**
	 * Copyright
	 */
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2010 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/** Namespace separator */
	private static final String EXTENSION_SEPARATOR = "."; //$NON-NLS-1$

	/** Name of plugin where extension point is defined */
	private static final String EXTENSION_POINT_BUNDLE = "com.ibm.etools.patterns.api";

	/** Name of extension manager for patterns */
	private static final String PATTERN_EXTENSION_POINT_MANAGER_NAME = "PatternExtensionPointManager";

	/** ID of extension manager for patterns */
	private static final String PATTERN_EXTENSION_POINT_MANAGER_ID = EXTENSION_POINT_BUNDLE
			+ EXTENSION_SEPARATOR + PATTERN_EXTENSION_POINT_MANAGER_NAME;

	/** Name of extension manager for pattern visual edit designers */
	private static final String PATTERN_EDITOR_EXTENSION_POINT_MANAGER_NAME = "PatternEditorExtensionPointManager";

	/** ID of extension manager for pattern visual edit designers */
	private static final String PATTERN_EDITOR_EXTENSION_POINT_MANAGER_ID = EXTENSION_POINT_BUNDLE
			+ EXTENSION_SEPARATOR + PATTERN_EDITOR_EXTENSION_POINT_MANAGER_NAME;

	/** name of the class attribute used by extension points */
	private static final String CLASS_ATTRIBUTE_NAME = "class";

	/** Reference to the pattern extension point manager object */
	private static PatternExtensionPointManager patternExtensionPointManager = null;

	/** Reference to the pattern editor extension point manger object */
	private static PatternEditorExtensionPointManager patternEditorExtensionPointManager = null;

	/**
	 * This class has only static methods so just the one private constructor to
	 * keep people from accidentally creating an instance.
	 */
	private ExtensionUtility() {
		//empty default constructor
	}

	/**
	 * Loads the pattern extension point manager object using the extension
	 * registry.
	 * 
	 */
	private static void loadPatternExtensionPointManagers() {
		// Loads only the pattern manager; the editor manager field is never assigned here, so
		// getPatternEditorExtensionPointManager keeps returning null and retries this load on
		// every call.
		try {
			final IExtensionRegistry registry = Platform.getExtensionRegistry();
			IConfigurationElement[] configElements;

			configElements = registry
					.getConfigurationElementsFor(PATTERN_EXTENSION_POINT_MANAGER_ID);
			// Only the first contributed element is used; with no contributions the array is
			// empty, the index throws, and the catch below leaves the field null so the next
			// getter call tries again.
			patternExtensionPointManager = (PatternExtensionPointManager) configElements[0]
					.createExecutableExtension(CLASS_ATTRIBUTE_NAME);

		} catch (Exception e) {
			//  log, but otherwise ignore
			e.printStackTrace();
		}
	}

	/**
	 * Returns the pattern editor extension point manger object.
	 * 
	 * @return Returns the pattern editor extension point manger object.
	 */
	public static PatternEditorExtensionPointManager getPatternEditorExtensionPointManager() {
		// Lazy load with no synchronization; concurrent first calls may each run the registry
		// lookup.
		if (null == patternEditorExtensionPointManager) {
			loadPatternExtensionPointManagers();
		}
		return patternEditorExtensionPointManager;
	}

	/**
	 * Returns the pattern extension point manger object.
	 * 
	 * @return Returns the pattern extension point manger object.
	 */
	public static PatternExtensionPointManager getPatternExtensionPointManager() {
		// A failed load leaves this null, so callers must handle a null manager and each call
		// repeats the lookup until one succeeds.
		if (null == patternExtensionPointManager) {
			loadPatternExtensionPointManagers();
		}
		return patternExtensionPointManager;
	}
}
