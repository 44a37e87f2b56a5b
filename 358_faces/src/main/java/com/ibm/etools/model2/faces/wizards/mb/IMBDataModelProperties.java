/*
 * String keys under which the managed bean creation wizard's data model stores its values.
 * MBCreationOperation reads them to build the faces-config entry and the action method.
 */
package com.ibm.etools.model2.faces.wizards.mb;

public interface IMBDataModelProperties {
	public static final String PROJECT_NAME = "IMBDataModelProperties.PROJECT_NAME"; //$NON-NLS-1$
	public static final String CONFIG_FILE = "IMBDataModelProperties.CONFIG_FILE"; //$NON-NLS-1$
	public static final String BEAN_NAME = "IMBDataModelProperties.BEAN_NAME"; //$NON-NLS-1$
	public static final String SCOPE = "IMBDataModelProperties.SCOPE"; //$NON-NLS-1$
	/**
	 * Names the action method that MBCreationOperation adds to the bean class if it is missing.
	 */
	public static final String ACTION = "IMBDataModelProperties.ACTION"; //$NON-NLS-1$
	/**
	 * Passed to the Java model's findType, so it must hold a fully qualified class name.
	 */
	public static final String BEAN_CLASS = "IMBDataModelProperties.BEAN_CLASS"; //$NON-NLS-1$
	public static final String CREATE_BEAN_CLASS = "IMBDataModelProerties.CREATE_BEAN_CLASS"; //$NON-NLS-1$
	/**
	 * MBCreationOperation casts this property to IVirtualComponent.
	 */
	public static final String COMPONENT = "IMBDataModelProerties.COMPONENT"; //$NON-NLS-1$
}
