package com.ibm.etools.patterns.api;

/**
 * Root of the pattern metadata: a version plus the plugins, each of which can be looked up by id.
 */
public interface PatternModel {

	public static final String copyright =
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Examplesoft Ltd. 2010 - All Rights Reserved. US Government Users Restricted Rights - "//$NON-NLS-1$
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$


	/**
	 * Get a plugin based on the plugin <code>id</code> parameter
	 * 
	 * @param pluginId
	 * @return pattern plugin based on the <code>id</code> parameter
	 */
	public PatternPlugin getPlugin(String pluginId);


	/**
	 * Get the version of a <code>PatternModel</code>.
	 * 
	 * @return Returns the version.
	 */
	public String getVersion();


	/**
	 * Get the plugins of a <code>PatternModel</code> object.
	 * 
	 * @return Returns the plugins.
	 */
	public PatternPlugin[] getPlugins();

}
