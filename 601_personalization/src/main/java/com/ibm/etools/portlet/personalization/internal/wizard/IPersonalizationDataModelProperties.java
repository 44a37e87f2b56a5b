package com.ibm.etools.portlet.personalization.internal.wizard;

/**
 * An interface defining the property names of the personalization data model.
 *
 */
public interface IPersonalizationDataModelProperties {
	/**
	 * Keys are qualified with the interface name so they stay distinct from other data model
	 * properties.
	 */
	public static final String SOURCE_FOLDER = "IPersonalizationDataModelProperties.SourceFolder"; //$NON-NLS-1$
	public static final String PACKAGE_NAME = "IPersonalizationDataModelProperties.PackageName"; //$NON-NLS-1$
	public static final String PROJECT_NAME = "IPersonalizationDataModelProperties.projectName"; //$NON-NLS-1$

}
