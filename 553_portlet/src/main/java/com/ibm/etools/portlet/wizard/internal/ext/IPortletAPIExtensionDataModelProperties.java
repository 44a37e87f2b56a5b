/*
 * Declares the string keys under which a portlet API extension's wizard settings are held in a
 * data model, adding to the keys inherited from the artifact edit operation properties. Each value
 * starts with the interface name. The model matches these exact strings, so code should refer to
 * the constants, and after a value changes the model no longer finds properties stored under the
 * old string.
 */
package com.ibm.etools.portlet.wizard.internal.ext;

import org.eclipse.wst.common.componentcore.internal.operation.IArtifactEditOperationDataModelProperties;

public interface IPortletAPIExtensionDataModelProperties extends IArtifactEditOperationDataModelProperties {

	public static final String PORTLET_NAME = "IPortletAPIExtensionDataModelProperties.PORTLET_NAME"; //$NON-NLS-1$
    /**
     * The key string differs from the constant name here: PACKAGE_PREFIX is stored as a key ending
     * in PACKAGE, and CLASS_PREFIX likewise uses CLASSPFX.
     */
    public static final String PACKAGE_PREFIX = "IPortletAPIExtensionDataModelProperties.PACKAGE"; //$NON-NLS-1$
    public static final String CLASS_PREFIX = "IPortletAPIExtensionDataModelProperties.CLASSPFX"; //$NON-NLS-1$
    public static final String PORTLET_CLASS_NAME = "IPortletAPIExtensionDataModelProperties.CLASSNAME"; //$NON-NLS-1$
    public static final String SUPER_CLASS_NAME = "IPortletAPIExtensionDataModelProperties.superCLASSNAME"; //$NON-NLS-1$
    public static final String JAVA_RESOURCE_PACKAGE = "IPortletAPIExtensionDataModelProperties.javaResourcePkg"; //$NON-NLS-1$
    /**
     * JAVA_RESOURCE_NAME uses the string javaResourcePrefix, so search for the constant rather
     * than the stored key.
     */
    public static final String JAVA_RESOURCE_NAME = "IPortletAPIExtensionDataModelProperties.javaResourcePrefix"; //$NON-NLS-1$
    public static final String INIT_PARAMS = "IPortletAPIExtensionDataModelProperties.INITPARAMS"; //$NON-NLS-1$
    public static final String LOCALE_SPECIFIC_INFO = "IPortletAPIExtensionDataModelProperties.LOCALE_SPECIFIC_INFO"; //$NON-NLS-1$
    /**
     * LOCALE_INFO and LOCALE_SPECIFIC_INFO are separate keys; this one's string ends in LOCAL, not
     * LOCALE.
     */
    public static final String LOCALE_INFO = "IPortletAPIExtensionDataModelProperties.LOCAL"; //$NON-NLS-1$
    public static final String PORTLET_MODE_SUPPORT	 = "IPortletAPIExtensionDataModelProperties.MODES"; //$NON-NLS-1$
    public static final String BP_INIT_TEMPLATE_NAME = "IPortletAPIExtensionDataModelProperties.BP_TEMPLATE"; //$NON-NLS-1$
	public static final String BP_WSDL_PATH	 = "IPortletAPIExtensionDataModelProperties.BP_WSDL_PATH"; //$NON-NLS-1$
    public static final String BP_ENABLE_TASK = "IPortletAPIExtensionDataModelProperties.BP_TASK"; //$NON-NLS-1$
	public static final String BP_ENABLE = "IPortletAPIExtensionDataModelProperties.BP_ENABLE"; //$NON-NLS-1$
	public static final String BP_ENABLE_INIT = "IPortletAPIExtensionDataModelProperties.BP_INIT"; //$NON-NLS-1$
	public static final String CV_ENABLE = "IPortletAPIExtensionDataModelProperties.CV_ENABLE"; //$NON-NLS-1$
	public static final String CV_SHOW_PASSWORD = "IPortletAPIExtensionDataModelProperties.CV_SHOW_PASSWORD"; //$NON-NLS-1$
	public static final String CV_SLOT_TYPE = "IPortletAPIExtensionDataModelProperties.CV_SLOT_TYPE"; //$NON-NLS-1$
	
	/**
	 * This is the name of the slot to be used in ?xsl:param[@name=’P_foo’] 
   	 * The value of this property is from elements /xsl:transform/xsl:param/@name 
   	 * with the leading “P_” stripped. E.g., PropertyName of “P_cookies” 
   	 * ---> Slot constructor with “#cookies” 
	 */
	public static final String CV_SLOT_NAME = "IPortletAPIExtensionDataModelProperties.CV_SLOT_NAME"; //$NON-NLS-1$
	
	public static final String CACHE_ENABLE = "IPortletAPIExtensionDataModelProperties.CACHE_ENABLE"; //$NON-NLS-1$
	
	public static final String RE_EVALUATE_MODES = "IPortletAPIExtensionDataModelProperties.RE_EVALUATE_MODES"; //$NON-NLS-1$

}
