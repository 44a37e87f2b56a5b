/*
 * Names the model property that holds the generated JSF page entries, extending the JSR portlet
 * creation properties.
 */
package com.ibm.etools.portlet.jsf.internal.wizard;

import com.ibm.etools.portlet.wizard.internal.newportlet.jsr.IJSRPortletCreationDataModelProperties;

public interface IFacesPortletCreationDataModelProperties extends IJSRPortletCreationDataModelProperties {
	public final static String INTERNAL_JSF_FILES = "IFacesPortletCreationDataModelProperties.jsfFiles"; //$NON-NLS-1$
}
