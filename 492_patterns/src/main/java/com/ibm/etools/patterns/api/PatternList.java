package com.ibm.etools.patterns.api;

/**
 * A named list of choices for a parameter. A system list also exposes its system items through a
 * separate method.
 */
public interface PatternList {

	public static final String copyright =
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Examplesoft Ltd. 2010 - All Rights Reserved. US Government Users Restricted Rights - "//$NON-NLS-1$
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$


	/**
	 * Get the "id" of a <code>PatternList</code>.
	 * 
	 * @return Returns the id.
	 */
	public String getListId();


	/**
	 * Get the display name of a <code>PatternList</code>.
	 * 
	 * @return Returns the Display Name.
	 */
	public String getDisplayName();


	/**
	 * Return system list flag of a <code>PatternList</code>.
	 * @return true or false
	 */
	public boolean isSystemList();


	/**
	 * Get the list items of a <code>PatternList</code>.
	 * @return PatternListItem[]
	 */
	public PatternListItem[] getListItems();


	/**
	 * Get the system list items
	 * @return system list items
	 */
	public PatternListItem[] getSystemListItems();
}
