/*
 * Defines string keys for portlet component creation properties. Each value is the interface name
 * followed by the property name, which keeps keys distinct across property interfaces.
 */
package com.ibm.etools.portlet.wizard.internal.newcomp;

public interface IPortletComponentCreationDataModelProperties {

	/**
	 * Whether to create a portlet or not.
	 */
	public static final String CREATE_PORTLET = "IPortletComponentCreationDataModelProperties.CREATE_PORTLET"; //$NON-NLS-1$

	public static final String INTERNAL_OLD_MAIN_FACETS = "IPortletComponentCreationDataModelProperties.oldMainFacets"; //$NON-NLS-1$

	public final static String CONTEXT_ROOT_PORTLET = "IPortletComponentCreationDataModelProperties.CONTEXT_ROOT_PORTLET"; //$NON-NLS-1$

}
