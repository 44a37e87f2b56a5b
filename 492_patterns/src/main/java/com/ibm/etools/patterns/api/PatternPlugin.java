package com.ibm.etools.patterns.api;

/**
 * A plugin that packages patterns and categories. Each can be looked up by id, and getModel leads
 * back to the owning model.
 */
public interface PatternPlugin {

	public static final String copyright =
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Examplesoft Ltd. 2010 - All Rights Reserved. US Government Users Restricted Rights - "//$NON-NLS-1$
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$


	/**
	 * Get the "id" of a <code>PatternPlugin</code>.
	 * 
	 * @return Returns the pluginId.
	 */
	public String getPluginId();


	/**
	 * Get the parent container of a <code>PatternPlugin</code>.
	 * 
	 * @return PatternModel
	 */
	public PatternModel getModel();


	/**
	 * Get the display name of a <code>PatternPlugin</code>. It will be
	 * translatable accordingly.
	 * 
	 * @return Returns the The displayName.
	 */
	public String getDisplayName();


	/**
	 * Get the package name of a <code>PatternPlugin</code>.
	 * 
	 * @return Returns the package.
	 */
	public String getPackage();


	/**
	 * Get the description of a <code>PatternPlugin</code>. It will be
	 * translatable accordingly.
	 * 
	 * @return Returns the description.
	 */
	public String getDescription();


	/**
	 * Get the version of a <code>PatternPlugin</code>.
	 * 
	 * @return Returns the version.
	 */
	public String getVersion();


	/**
	 * Get the provider name of a <code>PatternPlugin</code>.
	 * 
	 * @return Returns the Provider.
	 */
	public String getProvider();


	/**
	 * Get a pattern in the plugin
	 * 
	 * @param patternId
	 * @return pattern
	 */
	public Pattern getPattern(String patternId);


	/**
	 * Get the patterns of the plugin.
	 * 
	 * @return Returns the patterns.
	 */
	public Pattern[] getPatterns();


	/**
	 * Get a category based on id
	 * 
	 * @param categoryId
	 * @return pattern category with id
	 */
	public PatternCategory getCategory(String categoryId);


	/**
	 * Get the categories of the plugin.
	 * 
	 * @return Returns the categories.
	 */
	public PatternCategory[] getCategories();


	/**
	 * Gets the PatternPluginBuildOptions for this plugin
	 * 
	 * @return PatternPluginBuildOptions
	 */
	public PatternPluginBuildOptions getPluginBuildOptions();

}
