package com.ibm.etools.patterns.api;

/**
 * Metadata for one pattern parameter. It carries its id and referenceId, its display and
 * validation flags, the targets it writes into, and its actions and slaves.
 */
public interface PatternParameter {

	public static final String copyright =
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Examplesoft Ltd. 2010 - All Rights Reserved. US Government Users Restricted Rights - "//$NON-NLS-1$
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$


	/**
	 * Get the "id" of a <code>PatternParameter</code>.
	 * 
	 * @return Returns the parameterId.
	 */
	public String getParameterId();


	/**
	 * Get the "referenceId" of a <code>PatternParameter</code>.
	 * 
	 * @return Returns the referenceId.
	 */
	public String getReferenceId();


	/**
	 * Gets the parent group of the parameter
	 * 
	 * @return group
	 */
	public PatternGroup getGroup();


	/**
	 * Return defaultTranslated flag of a <code>PatternParameter</code>.
	 * 
	 * @return true or false
	 */
	public boolean isDefaultTranslated();


	/**
	 * Get the display name of a <code>PatternParameter</code>. It will be
	 * translatable accordingly.
	 * 
	 * @return Returns the displayName.
	 */
	public String getDisplayName();


	/**
	 * Get the default of a <code>PatternParameter</code>.
	 * 
	 * @return Returns the default.
	 */
	public String getDefaultValue();


	/**
	 * Get the watermark of a <code>PatternParameter</code>. It will be
	 * translatable accordingly.
	 * 
	 * @return Returns the watermark.
	 */
	public String getWaterMark();


	/**
	 * Return mandatory flag of a <code>PatternParameter</code>.
	 * 
	 * @return true or false
	 */
	public boolean isMandatory();


	/**
	 * Return configurable flag of a <code>PatternParameter</code>.
	 * 
	 * @return true or false
	 */
	public boolean isConfigurable();


	/**
	 * Get the editor of a <code>PatternParameter</code>.
	 * 
	 * @return Returns the editor.
	 */
	public String getEditor();


	/**
	 * Get the targets of a <code>PatternParameter</code>.
	 * @return Returns the targets.
	 */
	public String[] getTargets();


	/**
	 * Get the schemaType info for a parameter
	 * @return PatternSchemaType
	 */
	public PatternSchemaType getSchemaType();


	/**
	 * Get the help text of a <code>PatternParameter</code>.
	 * 
	 * @return Returns the helpText.
	 */
	public String getHelpText();


	/**
	 * @return expression
	 */
	public String getExpression();


	/**
	 * Return visibility flag of a <code>PatternParameter</code>.
	 * 
	 * @return true or false
	 */
	public boolean isVisible();


	/**
	 * Get the actions of a <code>PatternParameter</code>.
	 * @return Returns the actions.
	 */
	public PatternAction[] getActions();


	/**
	 * Get the slaves of a <code>PatternParameter</code>.
	 * 
	 * @return Returns the slave.
	 */
	public PatternSlave[] getSlaves();

}
