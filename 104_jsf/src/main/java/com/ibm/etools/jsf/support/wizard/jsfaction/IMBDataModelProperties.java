/*
 * Holds the string keys under which the managed bean wizard's data model stores project, config
 * file, bean name, scope, method signature parts and bean class choices. Each value is prefixed
 * with the interface name so the keys do not collide with properties of other data models.
 */
package com.ibm.etools.jsf.support.wizard.jsfaction;

public interface IMBDataModelProperties 
{
	public static final String PROJECT_NAME = "IMBDataModelProperties.PROJECT_NAME"; 	//$NON-NLS-1$
	public static final String CONFIG_FILE = "IMBDataModelProperties.CONFIG_FILE"; 	//$NON-NLS-1$
	public static final String BEAN_NAME = "IMBDataModelProperties.BEAN_NAME"; 	//$NON-NLS-1$
	public static final String SCOPE = "IMBDataModelProperties.SCOPE"; 	//$NON-NLS-1$
	/**
	 * The key's value ends in METHODNAME rather than ACTION, so code must look it up through this
	 * constant rather than by its name.
	 */
	public static final String ACTION = "IMBDataModelProperties.METHODNAME"; 	//$NON-NLS-1$
	public static final String RETURNTYPE = "IMBDataModelProperties.RETURNTYPE"; 	//$NON-NLS-1$
	public static final String PARAMS = "IMBDataModelProperties.PARAMS"; 	//$NON-NLS-1$
	public static final String EXCEPTIONS = "IMBDataModelProperties.EXCEPTIONS"; 	//$NON-NLS-1$
	public static final String BEAN_CLASS = "IMBDataModelProperties.BEAN_CLASS"; 	//$NON-NLS-1$
	public static final String CREATE_BEAN_CLASS = "IMBDataModelProerties.CREATE_BEAN_CLASS"; 	//$NON-NLS-1$
	public static final String COMPONENT = "IMBDataModelProerties.COMPONENT"; 	//$NON-NLS-1$

	
}
