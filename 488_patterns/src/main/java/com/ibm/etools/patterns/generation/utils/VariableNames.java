/*
 * Holds the fixed string names of plugin, pattern, category and file variables as public
 * constants, so every user of a name shares one spelling; there is no state or behaviour beyond
 * these values, and all nineteen names are distinct.
 */
package com.ibm.etools.patterns.generation.utils;

/**
 * Final with a private constructor, so it can be neither subclassed nor instantiated, and its
 * members are reached statically.
 */
public final class VariableNames {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2010 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private VariableNames() {
		// Hidden constructor
	}

	// PLUGIN VARIABLE NAMES
	public static final String PLUGIN_PATH = "pluginPath";
	/**
	 * The trailing marker tells Eclipse string externalization that this literal is not a
	 * translatable message.
	 */
	public static final String PLUGIN_ROOT_ABSOLUTE_PATH = "pluginRootAbsolutePath"; //$NON-NLS-1$
	public static final String PLUGIN_NAME = "pluginName";
	public static final String PLUGIN_ROOT_RELATIVE_PATH = "pluginRootRelativePath"; //$NON-NLS-1$
	public static final String PLUGIN_LOCALE = "pluginLocale";

	// PATTERN VARIABLE NAMES
	public static final String PATTERN_PATH = "patternPath";
	public static final String PATTERN_KEY = "patternKey"; //$NON-NLS-1$
	public static final String PATTERN_ABSOLUTE_PATH = "patternAbsolutePath"; //$NON-NLS-1$
	/**
	 * The value lacks the pattern prefix, unlike categoryResourcesPath, so any code matching this
	 * name by its literal text must use resourcesPath.
	 */
	public static final String PATTERN_RESOURCES_PATH = "resourcesPath"; //$NON-NLS-1$
	public static final String PATTERN_TEMPLATE_PATH = "patternTemplatePath"; //$NON-NLS-1$
	public static final String PATTERN_RELATIVE_PATH = "patternRelativePath"; //$NON-NLS-1$

	// CATEGORY VARIABLE NAMES
	public static final String CATEGORY_KEY = "categoryKey";
	public static final String CATEGORY_PATH = "categoryPath";
	public static final String CATEGORY_TEMPLATE_PATH = "categoryTemplatePath"; //$NON-NLS-1$
	public static final String CATEGORY_RESOURCES_PATH = "categoryResourcesPath"; //$NON-NLS-1$

	// FILE VARIABLE NAMES
	public static final String FILE_PATH = "filePath";
	/**
	 * The value starts with "is" rather than "file", so it does not follow the naming of the rest
	 * of this group.
	 */
	public static final String FILE_IS_TRANSFORM_ON_GENERATE = "isTransformOnGenerate"; //$NON-NLS-1$
	public static final String FILE_NAME = "fileName";
	public static final String FILE_EXTENSION = "fileExtension";

}
