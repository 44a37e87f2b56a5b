package com.ibm.etools.patterns.api;

/**
 * A named, ordered group of parameters within one pattern. It also carries display, documentation
 * and visibility flags.
 */
public interface PatternGroup {

	public static final String copyright =
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Examplesoft Ltd. 2010 - All Rights Reserved. US Government Users Restricted Rights - "//$NON-NLS-1$
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$


	/**
	 * Get the "id" of a <code>PatternGroup</code>.
	 * 
	 * @return Returns the groupId.
	 */
	public String getGroupId();


	/**
	 * Get the pattern this group belongs to
	 * 
	 * @return pattern
	 */
	public Pattern getPattern();


	/**
	 * Get the display name of a <code>PatternGroup</code>. It will be
	 * translatable accordingly.
	 * 
	 * @return Returns the displayName.
	 */
	public String getDisplayName();


	/**
	 * Return specification flag of a <code>PatternGroup</code>.
	 * 
	 * @return true or false
	 */
	public boolean isGenerateDocumentation();


	/**
	 * Get the description of a <code>PatternGroup</code>.It will be translatable
	 * accordingly.
	 * 
	 * @return Returns the description.
	 */
	public String getDescription();


	/**
	 * Return visibility flag of a <code>PatternGroup</code>.
	 * 
	 * @return true or false
	 */
	public boolean isVisible();


	/**
	 * Get parameter indexed on the id
	 * 
	 * @param parameterId
	 * @return pattern parameter indexed by id
	 */
	public PatternParameter getParameter(String parameterId);


	/**
	 * Get the parameters of a <code>PatternGroup</code>.
	 * 
	 * @return Returns the parameters.
	 */
	public PatternParameter[] getParameters();
}
