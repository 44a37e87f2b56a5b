package com.ibm.etools.patterns.api;

/**
 * One entry in a PatternList. Its display name is what users see; getValue is what gets stored.
 */
public interface PatternListItem {

	public static final String copyright =
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Examplesoft Ltd. 2010 - All Rights Reserved. US Government Users Restricted Rights - "//$NON-NLS-1$
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$


	/**
	 * Get the "id" of a <code>PatternListItem</code>.
	 * 
	 * @return Returns the listItemId.
	 */
	public String getListItemId();


	/**
	 * Gets the pattern list
	 * 
	 * @return pattern list
	 */
	public PatternList getList();


	/**
	 * Get the display name of a <code>PatternListItem</code>. It will be
	 * translatable accordingly.
	 * 
	 * @return Returns the displayName.
	 */
	public String getDisplayName();


	/**
	 * Return value of a <code>PatternListItem</code>.
	 * @return String
	 */
	public String getValue();

}
