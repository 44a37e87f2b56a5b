package com.ibm.etools.patterns.api;

/**
 * Build settings for a pattern plugin. Right now it holds one flag.
 */
public interface PatternPluginBuildOptions {

	public static final String copyright =
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Examplesoft Ltd. 2010 - All Rights Reserved. US Government Users Restricted Rights - "//$NON-NLS-1$
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$


	/**
	 * Returns a boolean indicating if the option is set to create a translation
	 * plugin stub
	 * 
	 * @return true or false
	 */
	public boolean isCreateTranslationPluginsId();

}
