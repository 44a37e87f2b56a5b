package com.ibm.etools.webtools.generation.util;

import org.eclipse.wst.sse.core.internal.preferences.CommonModelPreferenceNames;

/**
 * Constants used to store preferences for HTML features
 */

public interface HTMLFilesPreferenceNames extends CommonModelPreferenceNames {
	/**
	 * Stored preferences are found by these key strings, so changing one loses existing values.
	 * HTML_SUFFIX and GENERATOR are values rather than key names.
	 */
	public static final String DEFAULT_SUFFIX = "defaultSuffix"; //$NON-NLS-1$
	public static final String HTML_SUFFIX = "html"; //$NON-NLS-1$
	public static final String GENERATE_DOCUMENT_TYPE = "generateDocumentType"; //$NON-NLS-1$
	public static final String GENERATE_CONTENT_TYPE = "generateContentType"; //$NON-NLS-1$
	public static final String GENERATE_GENERATOR = "generateGenerator"; //$NON-NLS-1$
	public static final String GENERATOR = "IBM Software Development Platform"; //$NON-NLS-1$
}
