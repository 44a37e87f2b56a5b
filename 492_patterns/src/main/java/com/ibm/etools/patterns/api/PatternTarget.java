package com.ibm.etools.patterns.api;

/**
 * One spot inside a pattern file that a parameter writes into. Its type says which kind of
 * property it is.
 */
public interface PatternTarget {

	public static final String copyright =
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Examplesoft Ltd. 2010 - All Rights Reserved. US Government Users Restricted Rights - "//$NON-NLS-1$
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$


	/**
	 * Get the target id of this <code>PatternTarget</code>.
	 * 
	 * @return Returns the targetId.
	 */
	public String getTargetId();


	/**
	 * Get the pattern file for the target
	 * 
	 * @return pattern file
	 */
	public PatternFile getFile();


	/**
	 * Get the display name of this <code>PatternTarget</code>. It will be
	 * translatable accordingly.
	 * 
	 * @return Returns the displayName.
	 */
	public String getDisplayName();


	/**
	 * Get the enabled state of this <code>PatternTarget</code>.
	 * 
	 * @return Returns the enabled.
	 */
	public boolean isEnabled();


	/**
	 * Get the type of this <code>PatternTarget</code>.
	 * 
	 * @return Returns the target type
	 */
	public PatternTargetEnum getType();


	/**
	 * Get the node id of this <code>PatternTarget</code>.
	 * 
	 * @return Returns the nodeId.
	 */
	public String getNodeId();


	/**
	 * Get the property id of this <code>PatternTarget</code>.
	 * 
	 * @return Returns the propertyId.
	 */
	public String getPropertyId();


	/**
	 * Get the schema type of this <code>PatternTarget</code>.
	 * 
	 * @return Returns the PatternSchemaType.
	 */
	public PatternSchemaType getSchemaType();


	/**
	 * Get the property editor id of this <code>PatternTarget</code>.
	 * 
	 * @return Returns the propertyEditorId.
	 */
	public String getPropertyEditorId();

}
