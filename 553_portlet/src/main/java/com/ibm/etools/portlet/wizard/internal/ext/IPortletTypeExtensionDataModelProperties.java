/*
 * Declares data model property keys for portlet type extensions, on top of the artifact edit
 * operation keys.
 */
package com.ibm.etools.portlet.wizard.internal.ext;

import org.eclipse.wst.common.componentcore.internal.operation.IArtifactEditOperationDataModelProperties;

public interface IPortletTypeExtensionDataModelProperties extends IArtifactEditOperationDataModelProperties {
    
    public static final String PORTLET_RESOURCE_ENTRIES = "IPortletTypeExtensionDataModelProperties.PORTLET_RESOURCE_ENTRIES"; //$NON-NLS-1$
    
    public static final String GENERATE_CUSTOM_PORTLET_CLASS =  "IPortletTypeExtensionDataModelProperties.GENERATECUST"; //$NON-NLS-1$
    
    public static final String DEFAULT_SUPER_CLASS_NAME =  "IPortletTypeExtensionDataModelProperties.SUPERCLASS"; //$NON-NLS-1$
    
    /**
     * Read by SupportedPortletModes.getPortletModeList for new components. A non-empty value
     * ending in jsf-portletbridge.jar counts as the default bridge. Any other non-empty value
     * keeps config and edit_defaults out of the mode list in the JSF 7.0 case.
     */
    public static final String PORTLET_BRIDGE =  "IPortletTypeExtensionDataModelProperties.PORTLETBRIDGE"; //$NON-NLS-1$
    
    public static final String DEFAULT_CONTENT_TYPE =  "IPortletTypeExtensionDataModelProperties.DEFAULTCONTENTTYPE"; //$NON-NLS-1$
    
    public static final String ADD_EDIT_MODE =  "IPortletTypeExtensionDataModelProperties.addEditMode"; //$NON-NLS-1$
    public static final String ADD_CONFIG_MODE =  "IPortletTypeExtensionDataModelProperties.addConfigMode"; //$NON-NLS-1$
    public static final String REQUIRE_CV_HANDLING_IN_PORTLET =  "IPortletTypeExtensionDataModelProperties.cvHandling"; //$NON-NLS-1$
}
