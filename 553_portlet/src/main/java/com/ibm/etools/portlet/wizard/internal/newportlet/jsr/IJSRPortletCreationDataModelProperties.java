/*
 * Declares two string keys, beyond those of the inherited portlet API extension interface, naming
 * the resource bundle and preferences properties of a JSR portlet creation data model.
 */
package com.ibm.etools.portlet.wizard.internal.newportlet.jsr;

import com.ibm.etools.portlet.wizard.internal.ext.IPortletAPIExtensionDataModelProperties;

public interface IJSRPortletCreationDataModelProperties extends IPortletAPIExtensionDataModelProperties {

    public static final String PORTLET_RESOURCE_BUNDLE = "IJSRPortletCreationDataModelProperties.BUNDLE";

    public static final String PORTLET_PREFERENCES = "IJSRPortletCreationDataModelProperties.PREFS";

}
