package com.ibm.etools.patterns.api;

/**
 * Top-level definition of one pattern inside a plugin. Groups, referenced projects, extension
 * points, lists and specification all hang off it.
 */
public interface Pattern {

	/**
	 * Interface constant, so every implementing class inherits this field.
	 */
	public static final String copyright =
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Examplesoft Ltd. 2010 - All Rights Reserved. US Government Users Restricted Rights - "//$NON-NLS-1$
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$


	/**
	 * Get the "id" of a <code>Pattern</code>.
	 * 
	 * @return Returns the patternId.
	 */
	public String getPatternId();


	/**
	 * Get the {@link PatternPlugin} for this pattern
	 * 
	 * @return Returns the PatternPlugin
	 */
	public PatternPlugin getPlugin();


	/**
	 * Get the package name of a <code>Pattern</code>.
	 * 
	 * @return Returns the package.
	 */
	public String getPackage();


	/**
	 * Get the category package of a <code>Pattern</code>.
	 * 
	 * @return Returns the categoryPackage.
	 */
	public String getCategoryPackage();


	/**
	 * Get the display name of a <code>Pattern</code>. It will be translatable
	 * accordingly.
	 * 
	 * @return Returns the displayName.
	 */
	public String getDisplayName();


	/**
	 * Get a pattern group based on the group <code>id</code> parameter.
	 * 
	 * @param groupId
	 *            group id
	 * @return pattern group with given group id.
	 */
	public PatternGroup getGroup(String groupId);


	/**
	 * Get all groups of this pattern
	 * 
	 * @return <code>PatternGroup[]</code>
	 */
	public PatternGroup[] getGroups();


	/**
	 * Get referenced project
	 * 
	 * @param referencedProjectId
	 *            referenced projectid of a <code>Pattern</code>
	 * @return referenced project
	 */
	public PatternReferencedProject getReferencedProject(String referencedProjectId);


	/**
	 * Get a single referenced project by its name
	 * 
	 * @param name
	 *            the name of the referenced project
	 * @return PatternReferencedProject
	 */

	public PatternReferencedProject getReferencedProjectByName(String name);


	/**
	 * Get all referenced projects of this pattern
	 * 
	 * @return PatternReferencedProject[]
	 */
	public PatternReferencedProject[] getReferencedProjects();


	/**
	 * Get extension points
	 * 
	 * @return extension points
	 */
	public PatternExtensionPoints getPatternExtensionPoints();


	/**
	 * Get pattern lists
	 * 
	 * @return pattern lists
	 */
	public PatternList[] getPatternLists();


	/**
	 * Get specification
	 * 
	 * @return specification
	 */
	public PatternSpecification getSpecification();


	/**
	 * Gets the parameter with the given target
	 * 
	 * @param targetId
	 * @return PatternParameter
	 */
	public PatternParameter getParameterForTarget(String targetId);

	/**
	 * Gets the parameter with the given id, among the parameters of the pattern's groups
	 * 
	 * @param parameterId
	 * @return PatternParameter, or null when no group holds it
	 */
	public PatternParameter getParameter(String parameterId);


	/**
	 * Gets the pattern list with the given list id
	 * 
	 * @param listId
	 * @return PatternList, or null when the pattern has no such list
	 */
	public PatternList getList(String listId);


	/**
	 * Gets the pattern table with the given table id
	 * 
	 * @param tableId
	 * @return PatternTable, or null when the pattern has no such table
	 */
	public PatternTable getTable(String tableId);
}
